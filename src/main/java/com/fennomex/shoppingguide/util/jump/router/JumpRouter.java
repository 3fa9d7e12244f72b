/*
 * Turns a JumpBean and a source title into one outgoing Intent and starts it from the given
 * activity.
 */
package com.fennomex.shoppingguide.util.jump.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.AppLogger;

/**
 * None of the jump targets is in this project: a link goes out as ACTION_VIEW, any other jump as the action
 * "<package>.JUMP" with its value, both with the jump type and putFrom, for the system to resolve.
 */
public class JumpRouter {

    public static void route(Activity activity, JumpBean jumpBean, String putFrom) {
        String value = jumpBean.getJump_value();
        Intent intent = value != null && value.startsWith("http")
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(value))
                : new Intent(activity.getPackageName() + ".JUMP").putExtra("jump_value", value);
        intent.putExtra("jump_type", jumpBean.getJump_type()).putExtra("putFrom", putFrom);
        // A missing handler is logged rather than thrown, so a tap with no target does nothing
        // visible.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error("no page for the jump: " + e);
        }
    }
}
