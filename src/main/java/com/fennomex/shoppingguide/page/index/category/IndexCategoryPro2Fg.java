/*
 * A fragment that shows a two-pane category screen: a vertical tab list of first-level categories
 * beside a vertical pager of second-level pages. initView inflates the layout, sizes the top bar
 * for the status bar and calls lazyLoad. lazyLoad runs only when the fragment is both visible to
 * the user and has its view created. It then requests the page config, picks the search hint from
 * HomePresenter.hotSearchList, and loads categories if the pager has no adapter yet.
 * loadCategories shows a skeleton and installs an empty pager adapter. On success it resizes both
 * panes and fills the tab and pager adapters, while listeners keep the selected tab and page in
 * step. Pending requests are held in one CompositeDisposable that is cleared in onDestroyView.
 */
package com.fennomex.shoppingguide.page.index.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aixiao.goods.all.good.mall.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fennomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fennomex.shoppingguide.network.ApiServiceFactory;
import com.fennomex.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.fennomex.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.fennomex.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.fennomex.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.fennomex.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTab;
import com.fennomex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.fennomex.shoppingguide.page.index.home.presenter.HomePresenter;
import com.fennomex.shoppingguide.page.index.home.tmp.CommodityClassificationPageConfigureData;
import com.fennomex.shoppingguide.util.ui.ColorUtil;
import com.fennomex.shoppingguide.util.ui.DensityUtil;
import com.fennomex.shoppingguide.util.navigation.SearchNavigator;
import com.fennomex.shoppingguide.util.stat.track.event.StatEventBuilder;
import com.fennomex.shoppingguide.util.stat.track.event.StatTracker;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_base.device.DeviceInfo;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 超级分类
 */
public class IndexCategoryPro2Fg extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, IndexCategoryView {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    /**
     * Replaced on every showLoading call; hideLoading hides only the most recent one.
     */
    private SkeletonScreen skeletonScreen;
    // Requests still loading, dropped with the view in onDestroyView.
    private final CompositeDisposable disposables = new CompositeDisposable();
    FragmentActivity activity;
    /**
     * Static, so every instance shares it and the last applied config wins; it stays 0 until a
     * config with a background color arrives.
     */
    public static int indicatorColor;
    /**
     * Chosen by updateSearchHint and handed to the search screen on click; it is null until
     * lazyLoad has run once.
     */
    Goods_Search_Hot_New hotSearch;
    FrameLayout topBase;
    DummyViewPager viewPager;
    /**
     * The pager adapter, recreated on every loadCategories call; it is not the tab adapter built
     * in showCategories.
     */
    CategoryLevel2FgAdapter adapter;
    VerticalTabLayout tabLayout;


    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Driven by tabLayout, viewPager and activity, so it works only after initView has assigned
     * them. If any category has a non-empty image, the split is 0.3/0.7;
     * otherwise, including an empty list, it is 0.25/0.75. The scan stops at the first image
     * found.
     */
    public void showCategories(List<CategoryLevel1> response) {
        boolean isPicHaveData = false;
        for (CategoryLevel1 category : response) {
            if (!TextUtils.isEmpty(category.getImage())) {
                isPicHaveData = true;
                break;
            }
        }
        if (isPicHaveData) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        // The tab height matches the 45dp used for the top bar in initView.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        // This local shadows the pager-adapter field; it feeds the tab list only.
        CategoryTabAdapter adapter = new CategoryTabAdapter(activity, response);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * Does nothing until loadCategories has created the pager adapter.
     */
    public void updateCategoryPages(List<CategoryLevel1> response) {
        if (null != adapter)
            adapter.setData(response);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_category_top_base);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBase.getLayoutParams();
        // The bar is 45dp plus the status bar, and the padding pushes its content below the status
        // bar. For example, on a 3x screen with a 72px status bar, 135 + 72 gives a height of
        // 207px with 72px of top padding.
        layoutParams.height = DensityUtil.dp2px(45.0) + statusBarHeight;
        topBase.setLayoutParams(layoutParams);
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // The flag must be set before lazyLoad, or its guard would return at once.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    protected void initListeners() {
        // Records a click event, then opens search carrying whatever entry updateSearchHint last
        // chose.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatEventBuilder eventBuilder = new StatEventBuilder();
                eventBuilder.setEventType("click");
                eventBuilder.setEventName("超级分类搜索");
                eventBuilder.setPageName("超级分类");
                eventBuilder.setItemType("normal");
                StatTracker.trackEvent(activity.getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getPageName(), eventBuilder.getItemType(), eventBuilder.getProperties());
                // The source title is derived from the page and event names just tracked.
                String sourceTitle = StatTracker.getPutFrom(false, eventBuilder.getPageName(), eventBuilder.getEventName());
                SearchNavigator.openSearch(activity, "intent_search_from_normal_start", sourceTitle, hotSearch);
            }
        });
        // This needs loadStatusView, tabLayout and viewPager, all assigned in initView. The page
        // config is also requested again from lazyLoad.
        bindRetryListener();
        loadPageConfig();
        bindTabListeners();
    }

    /**
     * 修改展示的搜索框提示词
     */
    private void updateSearchHint() {
        // The field is null once the view has been unbound.
        if (null == tvSearch)
            return;
        List<Goods_Search_Hot_New> goods_search_hot_news = HomePresenter.hotSearchList;
        String hintText = "搜索";
        // hotSearchList must be non-null, otherwise size() throws here.
        AppLogger.info("IndexCategoryPro2Fg-hotSearchList-->" + goods_search_hot_news.size());
        // Starts from a fresh entry, and the loop keeps the last entry whose assign is 1. For
        // example, with assign values 0, 1, 1 the third entry wins. If none match, the fresh entry
        // is kept, and an empty name falls back to the default hint.
        hotSearch = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New goodsSearch : goods_search_hot_news) {
            if (goodsSearch.getAssign() == 1)
                hotSearch = goodsSearch;
        }
        String keyword = hotSearch.getName();
        if (!TextUtils.isEmpty(keyword)) {
            tvSearch.setText(keyword);
        } else
            tvSearch.setText(hintText);
    }

    /**
     * tab & viewpager 联动时同步事件逻辑
     */
    private void bindTabListeners() {
        // A tab tap moves the pager to the same index.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTab tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTab tab, int position) {
            }
        });
        // Swiping the pager selects the matching tab, so both directions stay in sync.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                tabLayout.setTabSelected(index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 加载一级类目数据
     */
    private void loadCategories() {
        // The content area stays invisible under the skeleton until a response arrives.
        showLoading("");
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categories = new ArrayList<>();
        // An empty adapter is set right away, so lazyLoad's null-adapter check skips later loads.
        // Only reload and the retry button call this again, and each call replaces the adapter.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categories, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        // The 80dp gap between pages is painted white.
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        Map<String, String> params = new HashMap<>();
        // The request parameters are signed with the host activity before sending.
        params.put("r", "list/cates");
        // The request runs on an io thread and the result is delivered on the main thread. It is
        // added to disposables so that onDestroyView can drop it.
        disposables.add(ApiServiceFactory.create("https://mapi.guide.example/")
                .getCategories(RequestSigner.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                               @Override
                               public void accept(ResponseCategoryProNew responseCategoryProNew) {
                                   // The loading state is cleared on both branches before the
                                   // content or error view is shown.
                                   hideLoading();
                                   if (responseCategoryProNew != null) {
                                       List<CategoryLevel1> categories = responseCategoryProNew.getData();
                                       linearCategoryBase.setVisibility(View.VISIBLE);
                                       // The panes are sized and the tabs filled first, then the
                                       // pager pages are updated with the same list.
                                       showCategories(categories);
                                       updateCategoryPages(categories);
                                   } else {
                                       showError(null);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // The error view's retry listener, set in bindRetryListener, calls
                                // loadCategories again.
                                showError(throwable);
                                throwable.printStackTrace();
                            }
                        }));
    }

    @Override
    protected void lazyLoad() {
        if (!userVisible || !viewCreated)
            return;
        loadPageConfig();
        updateSearchHint();
        // Failures from loadCategories here are only logged, so the screen keeps whatever state it
        // reached.
        try {
            if (null == viewPager.getAdapter())
                loadCategories();
        } catch (Exception e) {
            AppLogger.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * 获取自定页面配置信息
     */
    private void loadPageConfig() {
        Map<String, String> parameterMap = new HashMap<>();
        // terminalId and updateTime are sent as the fixed strings "1" and "0".
        parameterMap.put("terminalId", String.valueOf(1));
        // requireNonNull throws if the fragment has no context, so this must run while it is
        // attached.
        parameterMap.put("userId", DeviceInfo.getUserId(Objects.requireNonNull(getContext())));
        parameterMap.put("updateTime", String.valueOf(0));
        parameterMap.put("appVersion", DeviceInfo.getAppVersion(Objects.requireNonNull(getContext())));
        disposables.add(ApiServiceFactory.create("https://customapi.guide.example/")
                .getPageConfig(RequestSigner.sign(parameterMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommodityClassificationPageConfigureData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommodityClassificationPageConfigureData response) {
                        applyPageConfig(response);
                    }
                }));
    }

    private void applyPageConfig(CommodityClassificationPageConfigureData configureData) {
        // The config is applied only when a background color is present; the content and its image
        // are not checked here.
        if (configureData != null
                && configureData.getData() != null
                && configureData.getData().getBgColor() != null) {
            indicatorColor = ColorUtil.parseColor(configureData.getData().getBgColor());
            tabLayout.setIndicatorColor(indicatorColor);
            // requireContext throws if the fragment has been detached by the time this runs.
            Glide.with(requireContext())
                    .asBitmap()
                    .load(configureData.getData().getContent().getBg_img())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is wrapped using topBase's resources so it is scaled for
                            // the screen density.
                            BitmapDrawable stateNormal = new BitmapDrawable(topBase.getResources(), resource);
                            //配置背景
                            topBase.setBackground(stateNormal);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why later callbacks null-check them. The requests
        // still loading are dropped; a new view loads again.
        disposables.clear();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void reload() {
        // Behaves the same as the retry button: it reloads categories with a fresh, empty pager
        // adapter.
        loadCategories();
    }

    @Override
    public void showLoading(String msg) {
        // The previous skeleton is hidden before a new one is bound, so the references do not pile
        // up.
        hideLoading();
        skeletonScreen = Skeleton.bind(linearCategoryBase).load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true).duration(1000)
                .color(R.color.skeleton_shimmer_color).angle(30).show();
    }

    @Override
    public void hideLoading() {
        // Both checks are needed because the views are nulled on unbind and the skeleton exists
        // only after showLoading.
        if (null != loadStatusView)
            loadStatusView.showContent();
        if (null != skeletonScreen)
            skeletonScreen.hide();
    }

    @Override
    public void showError(Throwable throwable) {
        hideLoading();
        if (null == loadStatusView) return;
        loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (null == loadStatusView) return;
        loadStatusView.showEmpty();
    }

    @Override
    public void bindRetryListener() {
        // Nothing is registered if the view is already unbound.
        if (null == loadStatusView) return;
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Returns false only for the back key and true for every other key code.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public Intent getLaunchIntent() {
        // No launch intent is provided.
        return null;
    }
}
