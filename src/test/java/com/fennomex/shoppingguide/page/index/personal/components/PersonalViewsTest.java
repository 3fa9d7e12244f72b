/*
 * Tests the personal-page views on their own in a bare activity: HotProxyAreaView's grid of
 * entries, and the JigsawPuzzleStyle2, 3 and 4 views, which read banners from a module's JSON
 * text. Module data is wrapped in HomePickData through Gson, and entries are parsed into
 * PersonalTkConfigBean lists. Clicks are checked through Robolectric's record of started intents
 * and the StatTracker log tag.
 */
package com.fennomex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.fennomex.shoppingguide.page.index.home.obj.HomePickData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalViewsTest {

    /**
     * Four banners. 1 and 4 have no jump; 2 has type 1 and value "123"; 3 has type 2 and an https
     * value. Tests trim this string with replace.
     */
    private static final String BANNERS = "{\"bannerItemList\":[{\"bannerImgUrl\":\"https://img.example/1.png\"},"
            + "{\"bannerImgUrl\":\"https://img.example/2.png\",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"123\"}},"
            + "{\"bannerImgUrl\":\"https://img.example/3.png\",\"jumpBean\":{\"jump_type\":2,\"jump_value\":\"https://s.example\"}},"
            + "{\"bannerImgUrl\":\"https://img.example/4.png\"}]}";
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view) {
        activity.setContentView(view);
        // Idling the main looper lets layout and posted work run before the assertions.
        shadowOf(getMainLooper()).idle();
    }

    private static HomePickData pick(String moduleJson) {
        JsonObject data = new JsonObject();
        // The JSON goes in as a string property, because moduleDataJsonStr is itself text.
        data.addProperty("moduleDataJsonStr", moduleJson);
        return new Gson().fromJson(data, HomePickData.class);
    }

    private static List<PersonalTkConfigBean> entries(String json) {
        // The TypeToken keeps the generic List type that a plain Class would lose.
        return new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
    }

    @Test
    public void hotProxyAreaShowsEntriesInOneRowAndReportsClicks() {
        HotProxyAreaView view = new HotProxyAreaView(activity);
        show(view);
        List<PersonalTkConfigBean> four = entries("[{\"img\":\"https://img.example/a.png\",\"text\":\"A\",\"name\":\"a\"},"
                + "{\"imgResourceId\":" + R.drawable.shape_personal_list_bac + ",\"name\":\"b\"},{\"name\":\"c\"},{\"name\":\"d\"}]");
        // With the flag true, a later setNewData with one entry is not shown and the grid keeps
        // its four. Further down, with false, the one entry replaces them.
        view.setItems(four, true);
        view.setNewData(entries("[{\"name\":\"x\"}]"));
        shadowOf(getMainLooper()).idle();
        // Four entries fill one row of four spans.
        assertEquals(4, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(4, view.getChildCount());
        // Entry 0 shows its text "A". Entry 1 has no text, so it shows its name "b" and a
        // background from its resource id.
        assertEquals("A", ((TextView) view.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        assertEquals("b", ((TextView) view.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        assertTrue(view.getChildAt(1).findViewById(R.id.imageView).getBackground() != null);

        int[] clicked = {-1};
        // The listener gets the position, and getItemAt returns the very object passed to
        // setItems.
        view.setOnItemClickListener((adapter, item, position) -> clicked[0] = position);
        view.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        assertSame(four.get(2), view.getItemAt(2));

        view.setItems(four, false);
        view.setNewData(entries("[{\"name\":\"x\"}]"));
        assertEquals(1, view.getAdapter().getItemCount());
        // An empty list empties the grid, through either call.
        view.setNewData(entries("[]"));
        assertEquals(0, view.getAdapter().getItemCount());
        view.setItems(four, false);
        view.setItems(entries("[]"), false);
        assertEquals(0, view.getAdapter().getItemCount());
    }

    @Test
    public void style2ShowsBannersInColumnsAndRoutesClicks() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        show(view);
        RecyclerView grid = view.findViewById(R.id.recycerview);
        // Invalid JSON leaves the grid without an adapter instead of throwing.
        view.bindData(pick("{not json"), 2);
        assertNull(grid.getAdapter());
        // The replace drops banner 4, leaving three.
        view.bindData(pick(BANNERS.replace(",{\"bannerImgUrl\":\"https://img.example/4.png\"}", "")), 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
        // Bound with 2, the staggered grid has two columns, so the first two items sit side by
        // side.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getChildAt(0).getLeft() != grid.getChildAt(1).getLeft());

        // Banner 1 has no jump, so its click starts nothing.
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        grid.getChildAt(1).performClick();
        // Banner 2's logged event carries gid=123, taken from its jump value.
        assertTrue(ShadowLog.getLogsForTag("StatTracker").get(0).msg.contains("{gid=123}"));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".JUMP", route.getAction());
        assertEquals("123", route.getStringExtra("jump_value"));
        // The source title has three "/"-separated parts and ends in 2 for the banner at index 1.
        assertEquals("首页/首页顶部分类1/首页轮播banner2", route.getStringExtra("putFrom"));
    }

    @Test
    public void style3And4FillTheirSlotsInOrder() {
        JigsawPuzzleStyle3View style3 = new JigsawPuzzleStyle3View(activity);
        show(style3);
        style3.bindData(pick(BANNERS), 0);
        // img1 holds banner 1, which has no jump.
        style3.findViewById(R.id.img1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // img3 holds banner 3, whose https value goes out as ACTION_VIEW with that address as
        // data.
        style3.findViewById(R.id.img3).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://s.example", link.getDataString());
        assertTrue(ShadowLog.getLogsForTag("StatTracker").get(0).msg.contains("jump_value=https://s.example"));
        // The colour lands on the inner view with id root.
        style3.setBackgroundColor(0xFF123456);
        assertEquals(0xFF123456, ((ColorDrawable) style3.findViewById(R.id.root).getBackground()).getColor());

        JigsawPuzzleStyle4View style4 = new JigsawPuzzleStyle4View(activity);
        show(style4);
        // The regex removes banners 3 and 4, together with banner 3's nested jumpBean and both
        // closing braces, leaving two. The empty third slot gets no click listener.
        style4.bindData(pick(BANNERS.replaceAll(",\\{\"bannerImgUrl\":\"https://img.example/[34].png\".*?}}?", "")), 0);
        assertTrue(style4.findViewById(R.id.img2).hasOnClickListeners());
        assertFalse(style4.findViewById(R.id.img3).hasOnClickListeners());
        style4.findViewById(R.id.img2).performClick();
        // img2 holds banner 2, so the routed intent carries "123".
        assertEquals("123", shadowOf(activity).getNextStartedActivity().getStringExtra("jump_value"));
    }
}
