/*
 * Drives the category page inside MainActivity against files the test server serves. Each test
 * writes list_cates.json and category_page-config.json, builds the activity and waits for the tab
 * strip. The tests cover the tab column weight, which depends on whether a category has an image.
 * They cover tab clicks and pager moves kept per page instance, the search bar's hot word and its
 * search intent, error and retry, and back-key handling. They also check that leaving the page
 * while requests or an image load are pending sends nothing to RxJava's error handler.
 */
package com.fennomex.shoppingguide.page.index.category;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aixiao.goods.all.good.mall.R;
import com.fennomex.shoppingguide.ApiTestBase;
import com.fennomex.shoppingguide.MainActivity;
import com.fennomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fennomex.shoppingguide.page.index.home.presenter.HomePresenter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest extends ApiTestBase {

    /**
     * Three top categories. The second takes its image from the format argument, so open("") gives
     * it an empty image string.
     */
    private static final String CATEGORIES = "[{\"name\":\"女装\",\"subcategories\":[{\"name\":\"连衣裙\"}]},"
            + "{\"name\":\"男装\",\"image\":\"%s\"},{\"name\":\"美食\"}]";
    private MainActivity activity;

    @After
    public void clearHotWords() {
        // The hot-word list is static and shared across tests, so it is emptied after each one.
        HomePresenter.hotSearchList.clear();
    }

    private void open(String image) throws Exception {
        write("list_cates.json", "{\"data\":" + String.format(CATEGORIES, image) + "}");
        // bgColor "#00FF00" parses to 0xFF00FF00, the indicator colour the first test waits for.
        write("category_page-config.json", "{\"data\":{\"bgColor\":\"#00FF00\",\"content\":{}}}");
        // Each call builds a new activity; the three tabs appear once the category list has
        // loaded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> tabs().getChildCount() == 3);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private IndexCategoryPro2Fg page() {
        // The page is looked up in the activity's content container, so MainActivity must host it
        // there.
        return (IndexCategoryPro2Fg) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private ViewGroup tabs() {
        return (ViewGroup) page().tabLayout.getChildAt(0);
    }

    private int indicatorColor(int tab) {
        // Each tab's indicator background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) tabs().getChildAt(tab).findViewById(R.id.tab_indicator).getBackground()).getColor();
    }

    private float tabWeight() {
        return ((LinearLayout.LayoutParams) page().tabLayout.getLayoutParams()).weight;
    }

    @Test
    public void opensWithTabsPagesAndPageConfig() throws Exception {
        // With an image on a category the tab column takes weight 0.3; with the empty image below,
        // 0.25.
        open("https://img.example/men.png");
        assertEquals(0.3f, tabWeight(), 0f);
        assertEquals(3, page().viewPager.getAdapter().getCount());
        assertTrue(view(R.id.linear_category_base).isShown());
        // The indicator colour comes with the page config, after the tabs exist, so it is polled.
        idleUntil(() -> indicatorColor(0) == 0xFF00FF00);

        open("");
        assertEquals(0.25f, tabWeight(), 0f);
    }

    @Test
    public void tabsAndPagesFollowEachOther() throws Exception {
        open("");
        MainActivity first = activity;
        ViewPager pager = page().viewPager;
        ViewGroup tabs = tabs();
        // A second page, as after a rotation, leaves the first one its own views.
        open("");
        // Clicking tab 1 of the first page moves only that page's pager; the new page stays at
        // item 0.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, page().viewPager.getCurrentItem());
        // Pointing activity back at the first one makes tabs() and indicatorColor read the first
        // page.
        activity = first;
        // Moving the pager to 2 updates the tabs: the previous selection's indicator clears to 0
        // and tab 2's gets a colour.
        pager.setCurrentItem(2);
        assertEquals(0, indicatorColor(1));
        assertTrue(indicatorColor(2) != 0);
    }

    @Test
    public void searchBarShowsTheLastAssignedHotWordAndSearchesIt() throws Exception {
        open("");
        // With no hot words the bar shows its default text.
        assertEquals("搜索", ((TextView) view(R.id.tv_search_keyword)).getText().toString());

        // Of the words with assign 1, the last, "b", is chosen; "c" comes later but has assign 0
        // and is passed over.
        HomePresenter.hotSearchList.addAll(Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"a\",\"assign\":1},{\"name\":\"b\",\"assign\":1},{\"name\":\"c\",\"assign\":0}]",
                Goods_Search_Hot_New[].class)));
        // Opened again because the first page, built with an empty list, still shows the default.
        open("");
        assertEquals("b", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        view(R.id.linear_title_search_bac).performClick();
        // Robolectric records started intents instead of resolving them, so ACTION_SEARCH is
        // captured even without a handler.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("b", search.getStringExtra(SearchManager.QUERY));
        assertEquals("超级分类/超级分类搜索", search.getStringExtra("sourceTitle"));
    }

    @Test
    public void failedLoadShowsErrorAndRetryOrReloadLoads() throws Exception {
        // With the server down the first load fails and the error view shows.
        server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> view(R.id.load_error).isShown());
        startServer();
        open("");
        server.stop();
        // Reloading an already loaded page while the server is down brings the error view back.
        page().reload();
        idleUntil(() -> view(R.id.load_error).isShown());

        startServer();
        // Retry loads again; after success the whole status view is hidden.
        view(R.id.btn_retry).performClick();
        idleUntil(() -> tabs().getChildCount() == 3);
        assertFalse(view(R.id.load_status_view).isShown());
    }

    @Test
    public void backKeyIsLeftToTheActivity() throws Exception {
        open("");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns false, so the activity handles back and finishes.
        assertFalse(page().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingThePageDropsWhatIsStillLoading() throws Exception {
        write("list_cates.json", "{\"data\":" + String.format(CATEGORIES, "") + "}");
        // bgColor "#123456" parses to 0xFF123456. The background image is an inline data URI, so
        // it loads without the server.
        write("category_page-config.json", "{\"data\":{\"bgColor\":\"#123456\",\"content\":{\"bg_img\":"
                + "\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQMgkDAAD4AJ3MaiF4AAAAAElFTkSuQmCC\"}}}");
        // On a device an error that reaches RxJava's handler ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // Errors that would reach RxJava's global handler are collected instead, so the test can
        // assert none arrived.
        RxJavaPlugins.setErrorHandler(crashes::add);
        CountDownLatch left = new CountDownLatch(1);
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The io scheduler becomes this single thread, whose first task waits on the latch, so
        // every request queued behind it stays pending until the latch opens.
        io.execute(() -> {
            try {
                left.await();
            } catch (InterruptedException ignored) {
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        try {
            // Left before the responses come.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The page is removed while its requests are still queued.
            activity.getSupportFragmentManager().beginTransaction().remove(page()).commitNow();
            // Opening the latch lets the queued requests run; shutdown and awaitTermination wait
            // for them to finish.
            left.countDown();
            io.shutdown();
            assertTrue(io.awaitTermination(10, TimeUnit.SECONDS));
            // Results posted to the main thread are delivered now, and none may have reached the
            // error handler.
            shadowOf(getMainLooper()).idle();
            assertTrue(crashes.isEmpty());
            // The next step uses the normal io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);

            // Left after the page config, before its background image.
            IndexCategoryPro2Fg.indicatorColor = 0;
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            IndexCategoryPro2Fg page = page();
            // Runs main-looper tasks one at a time until the page config has set 0xFF123456, at
            // most 500 rounds. The page can then be removed right away, before its image arrives.
            for (int i = 0; IndexCategoryPro2Fg.indicatorColor != 0xFF123456 && i < 500; i++) {
                if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(10);
                else shadowOf(getMainLooper()).runOneTask();
            }
            activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            // The image load is left to finish after removal; the wait ends when topBase's
            // background becomes a bitmap.
            idleUntil(() -> page.topBase.getBackground() instanceof BitmapDrawable);
            assertTrue(crashes.isEmpty());
        } finally {
            // reset restores every RxJava hook, including the error handler, even when an
            // assertion failed.
            RxJavaPlugins.reset();
        }
    }
}
