/*
 * Scale is 1 at the centre, 0.9 half a width away, and 0.8 from a full width on.
 */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for com.leochuan's ScaleLayoutManager (no registry serves it): the carousel, with the items
 * shrinking as they leave the centre.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = 1f - 0.2f * Math.min(1f, distanceFromCenter(child) / Math.max(1, getWidth()));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
