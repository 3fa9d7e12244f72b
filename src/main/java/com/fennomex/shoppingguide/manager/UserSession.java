/*
 * Keeps the sign-in token in private preferences; isLogin is true only while a non-empty token is
 * stored.
 */
package com.fennomex.shoppingguide.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennomex.shoppingguide.App;

/**
 * The signed-in user's session. The sign-in screen, not in this project, sets the token and clears it with null.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        // apply writes to disk later but updates memory at once, so isLogin sees the new token
        // right away; a null token removes the key.
        prefs().edit().putString("token", token).apply();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(prefs().getString("token", null));
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("user_session", 0);
    }
}
