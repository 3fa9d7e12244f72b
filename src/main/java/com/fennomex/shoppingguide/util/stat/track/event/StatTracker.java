/*
 * Offers three static helpers for tracking. trackEvent writes one log line, getPutFrom builds a
 * "page/event" source string, and appendJumpProperties adds a jump's type and value to an event's
 * properties.
 */
package com.fennomex.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;

public class StatTracker {

    /**
     * No analytics service is here: the event is recorded in the log under the tag "StatTracker".
     */
    public static void trackEvent(Context context, String eventType, String eventName, String pageName,
                                  String itemType, Properties properties) {
        // Null arguments print as "null", and properties print in the {key=value} form, for
        // example {gid=123}.
        Log.i("StatTracker", eventType + " " + pageName + "/" + eventName + " " + itemType + " " + properties);
    }

    /**
     * The source title "page/event", URL-encoded when asked.
     */
    public static String getPutFrom(boolean encode, String pageName, String eventName) {
        String putFrom = pageName + "/" + eventName;
        // pageName "a" and eventName "b" give "a/b", or "a%2Fb" when encoded, because Uri.encode
        // escapes the slash.
        return encode ? Uri.encode(putFrom) : putFrom;
    }

    public static Properties appendJumpProperties(Properties properties, JumpBean jumpBean) {
        // The type is stored as decimal text, for example 2 as "2". The given object is changed in
        // place and also returned.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        // A null value is skipped because Properties, a Hashtable, rejects null values.
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }
}
