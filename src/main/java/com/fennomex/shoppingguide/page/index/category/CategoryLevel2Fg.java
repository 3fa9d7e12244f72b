/*
 * Second-level category page. newInstance stores the category in the fragment's arguments, and
 * onCreateView reads it back and shows its sub-categories in a three-column grid built in code,
 * one cell each.
 */
package com.fennomex.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennomex.shoppingguide.page.index.category.bean.CategoryLevel1;

/**
 * A category's page: its sub-categories, each with its name and, where it has one, its image.
 */
public class CategoryLevel2Fg extends Fragment {

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        // Arguments are kept across recreation, so the category survives it; CategoryLevel1 is
        // Serializable for this.
        args.putSerializable("category", category);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must come from newInstance: without arguments, getArguments returns null
        // and this line throws.
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(new BaseQuickAdapter<CategoryLevel1, BaseViewHolder>(R.layout.layout_cell_mine_proxy_area, category.getSubcategories()) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryLevel1 item) {
                helper.setText(R.id.tv_label, item.getName());
                ImageView image = helper.getView(R.id.imageView);
                // Holders are reused, so visibility is set on every bind; otherwise a cell without
                // an image that follows one with an image would keep the old state.
                image.setVisibility(TextUtils.isEmpty(item.getImage()) ? View.GONE : View.VISIBLE);
                Glide.with(image).load(item.getImage()).into(image);
            }
        });
        return list;
    }
}
