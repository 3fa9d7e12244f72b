/*
 * The swap keeps the shown view's index and layout params; a view with no parent stays put.
 */
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skeleton library's shown skeleton (no registry serves it): hide() puts the content back.
 */
public class SkeletonScreen {

    private final View content;
    private final View skeleton;

    SkeletonScreen(View content, View skeleton) {
        this.content = content;
        this.skeleton = skeleton;
        swap(content, skeleton);
    }

    public void hide() {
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
