/*
 * Overlay that shows one of three state views from view_load_status, or hides itself entirely for
 * the content state. It paints the page colour behind those views, so whatever lies under it stays
 * covered while a state shows.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aixiao.goods.all.good.mall.R;

/**
 * Covers the content while it loads, failed (with a retry button) or is empty; showContent uncovers it,
 * as it starts.
 */
public class LoadStatusView extends FrameLayout {

    private final View loading;
    private final View error;
    private final View empty;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_page);
        inflate(context, R.layout.view_load_status, this);
        loading = findViewById(R.id.load_loading);
        error = findViewById(R.id.load_error);
        empty = findViewById(R.id.load_empty);
        showContent();
    }

    public void showLoading() {
        show(loading);
    }

    public void showError() {
        show(error);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showContent() {
        show(null);
    }

    public void setRetryClickListener(OnClickListener listener) {
        findViewById(R.id.btn_retry).setOnClickListener(listener);
    }

    /**
     * Each call sets all four visibilities, so only the last call matters. showError makes this
     * view and the error view visible and the loading and empty views gone, and null hides this
     * view.
     */
    private void show(View shown) {
        setVisibility(shown == null ? GONE : VISIBLE);
        loading.setVisibility(loading == shown ? VISIBLE : GONE);
        error.setVisibility(error == shown ? VISIBLE : GONE);
        empty.setVisibility(empty == shown ? VISIBLE : GONE);
    }
}
