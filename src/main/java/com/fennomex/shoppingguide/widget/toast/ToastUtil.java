/*
 * Shows a short toast with the application instance, so it works without an activity.
 */
package com.fennomex.shoppingguide.widget.toast;

import android.widget.Toast;

import com.fennomex.shoppingguide.App;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
