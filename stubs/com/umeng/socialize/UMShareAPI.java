/*
 * Never calls onError or onCancel, and onActivityResult ignores its arguments.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Plain stand-in for the social share service (an outside service, not rebuilt here): a share is logged under
 * the tag "UMShareAPI" and reported to the listener as started and done. No share screen returns a result.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void share(Activity activity, SHARE_MEDIA media, Bitmap image, String text, UMShareListener listener) {
        listener.onStart(media);
        Log.i("UMShareAPI", "share to " + media + ": image " + image.getWidth() + "x" + image.getHeight() + ", text '" + text + "'");
        listener.onResult(media);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
