/*
 * Shows up to three banner images from a home-pick module in fixed slots and makes each slot track
 * a click and navigate. The constructor inflates the layout, binds root and img1 to img3 with
 * ButterKnife, and keeps both an application context and the Activity. bindData parses the module
 * JSON into MTopBannerData, returns if it holds no items, and otherwise pairs item i with image
 * slot i. Each slot's listener builds a click event, sends it through StatTracker and routes the
 * item's JumpBean.
 */
package com.fennomex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aixiao.goods.all.good.mall.R;
import com.fennomex.shoppingguide.page.index.home.obj.HomePickData;
import com.fennomex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.fennomex.shoppingguide.util.jump.router.JumpRouter;
import com.fennomex.shoppingguide.util.stat.track.event.StatEventBuilder;
import com.fennomex.shoppingguide.util.stat.track.event.StatTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

//图集拼接 样式3
public class JigsawPuzzleStyle3View extends FrameLayout {

    private String moduleTitle;
    private String moduleDataJson;

    /**
     * Kept across calls; a parse failure leaves the previous value in place, and the empty-list
     * check then tests that value.
     */
    private MTopBannerData bannerData;
    private HomePickData homePickData;
    private int position;

    private Context context;
    private Activity activity;

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;

    public JigsawPuzzleStyle3View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // Requires an Activity context; any other context throws ClassCastException on this cast.
        activity = (Activity) getContext();
    }

    public void bindData(HomePickData homePickData, int position) {
        this.position = position;
        this.homePickData = homePickData;
        // Any exception, such as one from a null homePickData or malformed JSON, is swallowed and
        // leaves the fields as they were.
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
        // Slot order fixes where each banner goes: item 0 to img1, item 1 to img2, item 2 to img3.
        List<SuperDraweeView> imgList = new ArrayList<>();
        imgList.add(img1);
        imgList.add(img2);
        imgList.add(img3);
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            // Items beyond the slot count are skipped, so with 5 items only the first 3 show. With
            // fewer items, say 2, img3 is not touched and keeps any image and listener from an
            // earlier bind.
            if (i < imgList.size()) {
                MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                ImageLoader.getInstance(context).loadImage(bannerItem.getBannerImgUrl(), imgList.get(i), 0);
                final int bannerPosition = i;
                // The lambda captures this iteration's bannerItem and bannerPosition, so each slot
                // reports and routes its own item.
                imgList.get(i).setOnClickListener(view -> {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    if (jumpBean != null) {
                        int jump_type = jumpBean.getJump_type();
                        //数据埋点事件
                        StatEventBuilder statEventBuilder = new StatEventBuilder();
                        statEventBuilder.setEventType("click");
                        // The name ends with the 1-based slot number; for example, img2 gives
                        // suffix 2.
                        statEventBuilder.setEventName("首页轮播banner" + (bannerPosition + 1));
                        statEventBuilder.setPageName("首页/首页顶部分类1");
                        Properties properties = new Properties();
                        // Jump type 1 is tracked as goods, with its jump value under gid. Any
                        // other type is tracked as normal, using the properties that
                        // appendJumpProperties returns.
                        if (jump_type == 1) {
                            statEventBuilder.setItemType("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else {
                            statEventBuilder.setItemType("normal");
                            properties = StatTracker.appendJumpProperties(properties, jumpBean);
                        }
                        statEventBuilder.setProperties(properties);
                        StatTracker.trackEvent(context,
                                statEventBuilder.getEventType(),
                                statEventBuilder.getEventName(),
                                statEventBuilder.getPageName(),
                                statEventBuilder.getItemType(),
                                statEventBuilder.getProperties());
                        //页面跳转
                        String PutFrom = StatTracker.getPutFrom(false, statEventBuilder.getPageName(), statEventBuilder.getEventName());
                        // The event is recorded before navigation, and put-from is built from the
                        // same page and event names.
                        JumpRouter.route(activity, jumpBean, PutFrom);
                    }
                });
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated root, not this FrameLayout itself.
        root.setBackgroundColor(color);
    }

}
