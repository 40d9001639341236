/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app ids and keys of each platform, as the app sets them. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    public static class Platform {
        public String appId;
        public String appKey;
        public String redirectUrl;
        public String fileProvider;
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return PLATFORMS.computeIfAbsent(media, m -> new Platform());
    }

    private static void set(String appId, String appKey, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            getPlatform(media).appId = appId;
            getPlatform(media).appKey = appKey;
        }
    }

    public static void setWeixin(String appId, String appSecret) {
        set(appId, appSecret, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setWXFileProvider(String authority) {
        getPlatform(SHARE_MEDIA.WEIXIN).fileProvider = authority;
        getPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        set(appId, appKey, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setQQFileProvider(String authority) {
        getPlatform(SHARE_MEDIA.QQ).fileProvider = authority;
        getPlatform(SHARE_MEDIA.QZONE).fileProvider = authority;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        set(appKey, appSecret, SHARE_MEDIA.SINA);
        getPlatform(SHARE_MEDIA.SINA).redirectUrl = redirectUrl;
    }

    /** Null when the platform has no app id set. */
    static String appId(SHARE_MEDIA media) {
        String appId = getPlatform(media).appId;
        return appId == null || appId.isEmpty() ? null : appId;
    }
}
