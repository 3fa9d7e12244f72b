/*
 * Puts plain text on the system clipboard through the application instance, so no activity is
 * needed. The clip label is always "text".
 */
package com.fennomex.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fennomex.shoppingguide.App;

public class ClipboardUtil {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
