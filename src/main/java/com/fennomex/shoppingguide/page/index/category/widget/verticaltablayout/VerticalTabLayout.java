/*
 * A ScrollView takes only one child, so the tabs go into a vertical LinearLayout. setTabAdapter
 * fills it, a click selects a tab and tells the listener, and refresh repaints every tab from
 * selected and indicatorColor.
 */
package com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical, scrolling list of the tabs that a tab adapter gives.
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        VerticalTab getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTab tab, int position);

        void onTabReselected(VerticalTab tab, int position);
    }

    private final LinearLayout container;
    private OnTabSelectedListener listener;
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int indicatorColor = 0xFFFF5A3C;
    private int selected;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * Only setTabAdapter reads this, so set it first; tabs already added keep their height.
     */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            VerticalTab tab = adapter.getTab(i);
            int position = i;
            tab.setOnClickListener(v -> {
                // Computed before setTabSelected changes selected: with tab 2 selected, clicking
                // tab 2 reports onTabReselected, and clicking tab 0 reports onTabSelected(tab, 0).
                boolean reselected = position == selected;
                setTabSelected(position);
                // The tab is selected even when there is no listener.
                if (listener == null) return;
                if (reselected) {
                    listener.onTabReselected(tab, position);
                } else {
                    listener.onTabSelected(tab, position);
                }
            });
            container.addView(tab, ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        }
        // Selects the first tab each time tabs are set; with no tabs, selected is 0 and nothing is
        // painted.
        setTabSelected(0);
    }

    /**
     * Does not call the listener; a position outside the tabs leaves none checked.
     */
    public void setTabSelected(int position) {
        selected = position;
        refresh();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((VerticalTab) container.getChildAt(i)).setChecked(i == selected, indicatorColor);
        }
    }
}
