/*
 * Callbacks for a category screen, covering its load states, retry, refresh and intents, plus
 * access to its host activity.
 */
package com.fennomex.shoppingguide.page.index.category;

import android.app.Activity;
import android.content.Intent;

public interface IndexCategoryView {

    Activity getHostActivity();

    void reload();

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable throwable);

    void showEmpty();

    void bindRetryListener();

    void handleIntent(Intent intent);

    void onRefreshed();

    Intent getLaunchIntent();
}
