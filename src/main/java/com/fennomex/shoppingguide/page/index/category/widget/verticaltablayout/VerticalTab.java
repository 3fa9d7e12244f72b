/*
 * One tab of VerticalTabLayout, inflated from item_vertical_tab; VerticalTabLayout calls
 * setChecked to paint the selected tab and clear the rest.
 */
package com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;

/**
 * A tab: its title, with its image where it has one, and a bar in the indicator colour while selected.
 */
public class VerticalTab extends LinearLayout {

    private final TextView title;

    public VerticalTab(Context context, String titleText, String image) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.item_vertical_tab, this);
        title = findViewById(R.id.tv_label);
        title.setText(titleText);
        ImageView icon = findViewById(R.id.image);
        // A null or empty image hides the icon and skips the load.
        if (TextUtils.isEmpty(image)) {
            icon.setVisibility(GONE);
        } else {
            Glide.with(context).load(image).into(icon);
        }
    }

    /**
     * Called for every tab on each refresh, so it sets both states. Checked gives the bar the
     * indicator colour, a white background and a bold title; unchecked makes the bar and
     * background transparent and the title normal.
     */
    void setChecked(boolean checked, int indicatorColor) {
        findViewById(R.id.tab_indicator).setBackgroundColor(checked ? indicatorColor : Color.TRANSPARENT);
        setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        title.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }
}
