/*
 * A ViewPager with nothing added; only the attribute constructor exists, so it is created from
 * layouts.
 */
package com.fennomex.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
