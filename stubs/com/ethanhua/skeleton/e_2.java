package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skeleton library's shown skeleton (no registry serves it): b() puts the content back.
 */
public class e_2 {

    private final View content;
    private final View skeleton;

    e_2(View content, View skeleton) {
        this.content = content;
        this.skeleton = skeleton;
        swap(content, skeleton);
    }

    public void b() {
        swap(skeleton, content);
    }

    private static void swap(View shown, View replacement) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(shown);
        parent.removeView(shown);
        parent.addView(replacement, index, shown.getLayoutParams());
    }
}
