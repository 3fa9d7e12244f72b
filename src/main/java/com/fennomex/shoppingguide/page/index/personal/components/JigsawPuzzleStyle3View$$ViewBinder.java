/*
 * Hands JigsawPuzzleStyle3View its root layout and three image views from the inflated hierarchy,
 * casting each to the field's type, and clears them again on unbind.
 */
package com.fennomex.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.aixiao.goods.all.good.mall.R;

/**
 * All four views are required, so binding fails if any id is missing from the inflated layout.
 */
public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
    }

    /**
     * After this, the fields no longer reference the views, and the target must be bound again
     * before use.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
