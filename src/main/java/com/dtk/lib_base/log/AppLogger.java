/*
 * Writes info and error lines to the Android log, all under one shared tag.
 */
package com.dtk.lib_base.log;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
