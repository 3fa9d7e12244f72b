package com.fennomex.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * Both views are required, so binding fails if either id is absent from the inflated layout. root
 * resolves through the imported com.umeng.R, recyclerView through the app's R.
 */
public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, com.aixiao.goods.all.good.mall.R.id.recycerview, "field 'recyclerView'"), com.aixiao.goods.all.good.mall.R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.recyclerView = null;
    }
}
