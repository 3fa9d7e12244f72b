/*
 * Shows a non-scrolling grid of PersonalTkConfigBean entries, each cell an image plus a label.
 * Callers push a list through setNewData or setItems; both hand it to the nested adapter and then
 * resize the columns through setSpanCount. The dataLocked flag decides whether setNewData may
 * replace what setItems put in. Click listeners are passed straight to the adapter, and getItemAt
 * reads back from the adapter's current list.
 */
package com.fennomex.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.utils.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed grid of entries for the personal page. The span count is reset to the item count on every
 * update, so all items share one row: 4 items give 4 columns, and an empty list keeps one.
 */
public class HotProxyAreaView extends RecyclerView {

    /**
     * Created during field initialisation, which runs before the constructor body, so initView can
     * attach it right away.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    private ScrollerGridLayoutManager layoutManager;

    // once set through setItems(), setNewData() no longer replaces the items
    private boolean dataLocked = false;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        // The 3 columns last only until the first list arrives and setSpanCount replaces them.
        // Every constructor passes through initView, so layoutManager is set before any public
        // method can run.
        layoutManager = new ScrollerGridLayoutManager(
                getContext(),
                3,
                GridLayoutManager.VERTICAL,
                false);
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt(int position) {
        return adapter.getItem(position);
    }

    /**
     * Ignored while a setItems call has locked the data. The list must not be null, because its
     * size is read after it is handed to the adapter.
     */
    public void setNewData(List<PersonalTkConfigBean> data) {
        if (!dataLocked) {
            adapter.setNewData(data);
            setSpanCount(data.size());
        }
    }

    /**
     * Always applies the list and overwrites the flag: after setItems(a, true), calls to
     * setNewData(b) do nothing until setItems(c, false) is called.
     */
    public void setItems(List<PersonalTkConfigBean> data, boolean locked) {
        dataLocked = locked;
        adapter.setNewData(data);
        setSpanCount(data.size());
    }

    public void setSpanCount(int spanCount) {
        // Clamped because GridLayoutManager rejects span counts below one, so setSpanCount(0) or a
        // negative value gives 1.
        layoutManager.setSpanCount(Math.max(1, spanCount));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PersonalTkConfigBean item) {
            bindItem(baseViewHolder, item);
        }


        /**
         * A non-empty image URL is loaded by Glide into the view; otherwise the bean's drawable
         * resource id is set as the view's background. The label uses text when it is non-empty
         * and falls back to name.
         */
        protected void bindItem(BaseViewHolder holder, PersonalTkConfigBean item) {
            AppCompatImageView imageView = holder.getView(R.id.imageView);
            if (!StringUtil.isEmpty(item.getImg())) {
                Glide.with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            } else {
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            if (StringUtil.isEmpty(item.getText())) {
                holder.setText(R.id.tv_label, item.getName());
            } else {
                holder.setText(R.id.tv_label, item.getText());
            }
        }
    }

}
