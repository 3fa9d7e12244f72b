/*
 * Pager adapter that gives each category its own CategoryLevel2Fg; as a state adapter, it saves
 * the state of pages it destroys.
 */
package com.fennomex.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.fennomex.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.fennomex.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/**
 * One page per category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categories;

    public CategoryLevel2FgAdapter(FragmentManager fragmentManager, List<CategoryLevel1> categories, ViewPager viewPager, String pageName) {
        super(fragmentManager);
        this.categories = categories;
    }

    /**
     * The list is held, not copied, and must not be null, since getCount reads its size.
     */
    public void setData(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and call getItem
        // again, so setData shows new categories even at positions already filled.
        return POSITION_NONE;
    }
}
