/*
 * Shows a home module's banners from its JSON module data, one image per item through ImageLoader,
 * and passes each banner click on as the clicked item with its position.
 */
package com.fennomex.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;

import com.aixiao.goods.all.good.mall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dtk.lib_view.imageview.ImageLoader;
import com.fennomex.shoppingguide.page.index.home.obj.HomePickData;
import com.fennomex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The banners of a home page module, one image each.
 */
public class DetailsStillsAdapter extends BaseQuickAdapter<MTopBannerData.BannerItem, BaseViewHolder> {

    public interface BannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int position);
    }

    private final Context context;

    public DetailsStillsAdapter(Context context) {
        super(R.layout.item_details_stills, null);
        this.context = context;
    }

    /**
     * Module data that isn't the banners' JSON shows no banners.
     */
    public void setData(HomePickData homePickData, int spanCount) {
        MTopBannerData data = null;
        try {
            // Gson returns null for null or empty text, and malformed JSON throws a subclass of
            // JsonParseException; both paths end with null data.
            data = new Gson().fromJson(homePickData.getModuleDataJsonStr(), MTopBannerData.class);
        } catch (JsonParseException ignored) {
        }
        setNewData(data == null ? null : data.getBannerItemList());
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        // Each call replaces the earlier click listener; the item is looked up by the clicked
        // position.
        setOnItemClickListener((adapter, view, position) -> listener.onBannerClick(getItem(position), position));
    }

    @Override
    protected void convert(BaseViewHolder helper, MTopBannerData.BannerItem item) {
        // Each bind creates a new ImageLoader, tied to the adapter's context.
        ImageLoader.getInstance(context).loadImage(item.getBannerImgUrl(), helper.getView(R.id.image), 0);
    }
}
