/*
 * Starts a search from a hot word, carrying the caller's source labels as extras.
 */
package com.fennomex.shoppingguide.util.navigation;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.dtk.lib_base.log.AppLogger;
import com.fennomex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * No search screen is in this project: the search goes out as ACTION_SEARCH for the system to resolve.
 */
public class SearchNavigator {

    public static void openSearch(Activity activity, String from, String sourceTitle, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, hotWord == null ? null : hotWord.getName())
                .putExtra("from", from)
                .putExtra("sourceTitle", sourceTitle);
        // A missing handler is only logged; the caller sees no error.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error("no search screen: " + e);
        }
    }
}
