/*
 * Base activity for the MVP screens. onCreate sets the layout, binds views, creates and attaches
 * the presenter, then calls initView, and onDestroy undoes these steps. Rx subscriptions added
 * here end with the activity, and errors sent to the view are only logged.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dtk.lib_base.log.AppLogger;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseMvpActivity extends AppCompatActivity implements BaseView {

    protected Context context;
    private BasePresenter presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // createPresenter must not return null, because the presenter is attached here and
        // detached in onDestroy; attaching before initView lets initView use it.
        presenter = createPresenter();
        presenter.attachView(this);
        initView();
    }

    protected BasePresenter getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.error(getClass().getSimpleName() + ": " + e);
    }

    @Override
    protected void onDestroy() {
        // dispose, unlike clear, leaves the set closed, so anything added afterwards is disposed
        // at once.
        disposables.dispose();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
