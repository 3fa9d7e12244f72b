/*
 * True only for null or length 0; a string of spaces counts as non-empty.
 */
package com.dtk.lib_base.utils;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
