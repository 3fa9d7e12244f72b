/*
 * A LinearLayoutManager that, while attached, adds an item decoration centring the end items. It
 * reports a page only when scrolling goes idle on a new centre item.
 */
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the carousel layout manager of com.leochuan (no registry serves it): a horizontal list whose
 * first and last items can come to the centre, reporting the item at the centre when scrolling stops.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        /** The item at this position came to the centre. */
        void onPageSelected(int position);

        /** The scroll state changed. */
        void onPageScrollStateChanged(int state);
    }

    private final int itemSpace;
    private OnPageChangeListener listener;
    private int currentPosition;
    private final RecyclerView.ItemDecoration centring = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(child);
            // For example, with a list 1080 wide and items 600 wide, edge is 240, which centres
            // the first and last item. This reads the item's declared width, which must be a fixed
            // size.
            int edge = (parent.getWidth() - child.getLayoutParams().width) / 2;
            outRect.left = position == 0 ? edge : itemSpace;
            outRect.right = position == state.getItemCount() - 1 ? edge : 0;
        }
    };

    public ViewPagerLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** A carousel setting of the library that the caller turns on; taken and not applied. */
    public void j(boolean j) {
    }

    /** A carousel setting of the library that the caller turns on; taken and not applied. */
    public void d(boolean d) {
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(centring);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(centring);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener == null) return;
        listener.onPageScrollStateChanged(state);
        int position = centerPosition();
        if (state == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            listener.onPageSelected(position);
        }
    }

    private int centerPosition() {
        int position = RecyclerView.NO_POSITION;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = distanceFromCenter(child);
            if (distance < best) {
                best = distance;
                position = getPosition(child);
            }
        }
        return position;
    }

    protected float distanceFromCenter(View child) {
        return Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f);
    }
}
