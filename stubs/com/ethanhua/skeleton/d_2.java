package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skeleton library's builder (no registry serves it): a() shows the skeleton layout in place
 * of the view. The shimmer settings (a(boolean), c, b, d) are taken and not drawn.
 */
public class d_2 {

    private final View view;
    private int layoutRes;

    private d_2(View view) {
        this.view = view;
    }

    public static d_2 a(View view) {
        return new d_2(view);
    }

    public d_2 a(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public d_2 a(boolean shimmer) {
        return this;
    }

    public d_2 c(int duration) {
        return this;
    }

    public d_2 b(int colorRes) {
        return this;
    }

    public d_2 d(int angle) {
        return this;
    }

    public e_2 a() {
        return new e_2(view, LayoutInflater.from(view.getContext()).inflate(layoutRes, (ViewGroup) view.getParent(), false));
    }
}
