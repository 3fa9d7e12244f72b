/*
 * Only four of the SDK's platforms.
 */
package com.umeng.socialize.bean;

/**
 * Stand-in for the social share SDK's platforms (the SDK is no registry's).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
