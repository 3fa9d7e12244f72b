/*
 * Sets only the left and right item offsets; top and bottom are left untouched.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The given space, in pixels, between the items of a row; with includeEdge, also before the first and after each.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with space 10: without includeEdge, item 0 gets 0 and each later item gets 10 on
        // its left. With includeEdge, every item gets 10 on both sides, so neighbours sit 20
        // apart.
        outRect.left = includeEdge || parent.getChildAdapterPosition(view) > 0 ? space : 0;
        outRect.right = includeEdge ? space : 0;
    }
}
