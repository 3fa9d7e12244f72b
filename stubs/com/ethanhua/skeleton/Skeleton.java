/*
 * show() inflates the layout given to load() against the bound view's parent and swaps it in at
 * once.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skeleton library's entry and builder (no registry serves it): show() shows the skeleton
 * layout in place of the view. The shimmer settings (shimmer, duration, color, angle) are taken and not drawn.
 */
public class Skeleton {

    private final View view;
    private int layoutRes;

    private Skeleton(View view) {
        this.view = view;
    }

    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    public Skeleton load(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public Skeleton shimmer(boolean shimmer) {
        return this;
    }

    public Skeleton duration(int duration) {
        return this;
    }

    public Skeleton color(int colorRes) {
        return this;
    }

    public Skeleton angle(int angle) {
        return this;
    }

    public SkeletonScreen show() {
        return new SkeletonScreen(view, LayoutInflater.from(view.getContext()).inflate(layoutRes, (ViewGroup) view.getParent(), false));
    }
}
