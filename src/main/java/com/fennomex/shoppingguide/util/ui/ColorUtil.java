/*
 * Turns strings like "#00FF00" into ARGB ints; bad input throws IllegalArgumentException.
 */
package com.fennomex.shoppingguide.util.ui;

import android.graphics.Color;

public class ColorUtil {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
