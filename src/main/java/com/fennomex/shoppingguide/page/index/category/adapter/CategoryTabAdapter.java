/*
 * Turns the category list into vertical tabs, one per category with its name and image; the list
 * is held, not copied.
 */
package com.fennomex.shoppingguide.page.index.category.adapter;

import android.app.Activity;

import com.fennomex.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTab;
import com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final Activity activity;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Activity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTab getTab(int position) {
        // Each call builds a new tab. VerticalTabLayout.setTabAdapter asks once per position, so
        // later changes to the list show only when the adapter is set again.
        CategoryLevel1 category = categories.get(position);
        return new VerticalTab(activity, category.getName(), category.getImage());
    }
}
