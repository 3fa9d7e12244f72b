/*
 * Single shared entry point for sharing images: shareImage maps the channel number to a share
 * platform and passes the activity, bitmap, text and listener to the share API.
 */
package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shares the image to the platform of the channel: 1 WeChat, 2 WeChat moments, 3 QQ, 4 QQ zone.
     */
    public void shareImage(Activity activity, int channel, Bitmap bitmap, String text, UMShareListener listener) {
        UMShareAPI.get(activity).share(activity, toMedia(channel), bitmap, text, listener);
    }

    private static SHARE_MEDIA toMedia(int channel) {
        // Any channel other than 2, 3 and 4, including 1, 0 and negatives, shares to WeChat.
        switch (channel) {
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
                return SHARE_MEDIA.QQ;
            case 4:
                return SHARE_MEDIA.QZONE;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
