/*
 * Top bar inflated from view_top_bar; its methods only look up views already in that layout, so
 * calling them again adds nothing and returns the same views.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;

/**
 * A top bar with a back button and a title.
 */
public class QMUITopBar extends FrameLayout {

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_top_bar, this);
    }

    /**
     * The back button, which the bar's layout holds.
     */
    public View addLeftBackImageButton() {
        return findViewById(R.id.top_bar_back);
    }

    /**
     * Sets the title.
     */
    public TextView setTitle(String title) {
        // The view is returned so callers can style the title further.
        TextView view = findViewById(R.id.top_bar_title);
        view.setText(title);
        return view;
    }
}
