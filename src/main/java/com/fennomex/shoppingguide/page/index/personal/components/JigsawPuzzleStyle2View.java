/*
 * Renders one home-pick module as a staggered grid of banner images, where a click is tracked and
 * then routed. The constructor inflates the layout into this FrameLayout and binds root and
 * recyclerView with ButterKnife. bindData parses the module's JSON into MTopBannerData and stops
 * if no banner items came out; otherwise it installs a fresh StaggeredGridLayoutManager and
 * DetailsStillsAdapter. The adapter's click callback builds a click event, sends it through
 * StatTracker, and passes the JumpBean with a derived put-from string to JumpRouter.
 */
package com.fennomex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aixiao.goods.all.good.mall.R;
import com.fennomex.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.fennomex.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.fennomex.shoppingguide.page.index.home.obj.HomePickData;
import com.fennomex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.fennomex.shoppingguide.util.jump.router.JumpRouter;
import com.fennomex.shoppingguide.util.stat.track.event.StatEventBuilder;
import com.fennomex.shoppingguide.util.stat.track.event.StatTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

//图集拼接 样式2
public class JigsawPuzzleStyle2View extends FrameLayout {

    private String moduleTitle;
    private String moduleDataJson;

    /**
     * Survives between bindData calls: if parsing throws, the previous value stays and the
     * early-return check runs against it.
     */
    private MTopBannerData bannerData;
    private HomePickData homePickData;
    private int position;

    /**
     * The application context, used for the adapter and for tracking; routing uses activity
     * instead.
     */
    private Context context;
    private Activity activity;

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    /**
     * Added only on the first bind so that repeated bindData calls do not stack spacing; its span
     * count stays the one from that first call.
     */
    private GridSpacingItemDecoration spacingDecoration;
    private int spanCount;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaches the layout as a child of this view. This must come before ButterKnife.bind,
        // which looks up root and recycerview inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // This view can only be built with an Activity context; any other context throws
        // ClassCastException on this cast.
        activity = (Activity) getContext();
    }

    public void bindData(HomePickData homePickData, int spanCount) {
        this.spanCount = spanCount;
        this.homePickData = homePickData;
        // A null homePickData or malformed JSON lands in the empty catch and leaves bannerData and
        // the other fields unchanged.
        try {
            moduleTitle = this.homePickData.getModuleTitle();
            moduleDataJson = this.homePickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleDataJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception ignored) {

        }
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()) {
            return;
        }

        // Each call replaces the previous layout manager and adapter with new ones.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        DetailsStillsAdapter mAdapter = new DetailsStillsAdapter(context);
        recyclerView.setAdapter(mAdapter);
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
            recyclerView.addItemDecoration(spacingDecoration);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The adapter receives the whole module and the span count, not the parsed bannerData.
        mAdapter.setData(homePickData, spanCount);
        mAdapter.setOnBannerClickListener(new DetailsStillsAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(MTopBannerData.BannerItem bannerItem, int bannerPosition) {
                JumpBean jumpBean = bannerItem.getJumpBean();
                // Without a JumpBean, the click neither records an event nor navigates.
                if (jumpBean != null) {
                    int jump_type = jumpBean.getJump_type();
                    //数据埋点事件
                    StatEventBuilder statEventBuilder = new StatEventBuilder();
                    statEventBuilder.setEventType("click");
                    // The event name uses a 1-based position: the first banner, bannerPosition 0,
                    // gets suffix 1.
                    statEventBuilder.setEventName("首页轮播banner" + (bannerPosition + 1));
                    statEventBuilder.setPageName("首页/首页顶部分类1");
                    Properties properties = new Properties();
                    // Jump type 1 marks a goods item, tracked by its jump value under gid. Every
                    // other type is tracked as normal, and the Properties returned by
                    // appendJumpProperties replace the empty one.
                    if (jump_type == 1) {
                        statEventBuilder.setItemType("goods");
                        properties.put("gid", jumpBean.getJump_value());
                    } else {
                        statEventBuilder.setItemType("normal");
                        properties = StatTracker.appendJumpProperties(properties, jumpBean);
                    }
                    statEventBuilder.setProperties(properties);
                    // Tracking happens before routing, and the put-from value is derived from the
                    // same page and event names.
                    StatTracker.trackEvent(context,
                            statEventBuilder.getEventType(),
                            statEventBuilder.getEventName(),
                            statEventBuilder.getPageName(),
                            statEventBuilder.getItemType(),
                            statEventBuilder.getProperties());
                    //页面跳转
                    String PutFrom = StatTracker.getPutFrom(false, statEventBuilder.getPageName(), statEventBuilder.getEventName());
                    JumpRouter.route(activity, jumpBean, PutFrom);
                }
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated root layout rather than this FrameLayout, so root must already be
        // bound.
        root.setBackgroundColor(color);
    }

}
