/*
 * Base fragment that builds its view through the subclass's initView, binds ButterKnife fields to
 * it, then calls initListeners. Visibility changes reach onVisible or onInvisible, and onVisible
 * calls lazyLoad. lazyLoad runs on every setUserVisibleHint(true), repeated calls included, and
 * nothing in this class checks first that the view exists.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Loads lazily: lazyLoad runs each time the fragment becomes visible to the user (setUserVisibleHint(true));
 * subclasses let it through once their view is created.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected boolean viewCreated;
    protected boolean userVisible;
    protected Activity hostActivity;

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initListeners() {
    }

    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        // initView must assign rootView, because the binding and the returned view both use it;
        // hostActivity is already set when initView runs.
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
