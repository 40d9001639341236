/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * One per application. getPlatformInfo starts the platform app's authorisation for a result;
 * onActivityResult (the app forwards every result) answers the pending listener.
 */
public class UMShareAPI {
    /** Request codes of the platform apps' screens. */
    public static final int REQUEST_AUTH = 0x5A01;
    public static final int REQUEST_SHARE = 0x5A02;
    /** The intent action of the platform app's authorisation screen. */
    public static final String ACTION_AUTH = "com.umeng.socialize.action.AUTH";
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_INFO = 2;

    private static UMShareAPI sApi;

    private final Context app;
    /**
     * Authorisations are kept only in this in-memory map. When the process ends they are lost, and
     * getPlatformInfo starts the platform app's authorisation again. The Umeng SDK instead keeps a
     * platform's authorisation on the device across launches.
     */
    private final Map<SHARE_MEDIA, Map<String, String>> auths = new EnumMap<>(SHARE_MEDIA.class);
    private UMShareConfig config = new UMShareConfig();
    private SHARE_MEDIA authPlatform;
    private UMAuthListener authListener;
    private SHARE_MEDIA sharePlatform;
    private UMShareListener shareListener;

    private UMShareAPI(Context app) {
        this.app = app;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (sApi == null || sApi.app != app) {
            sApi = new UMShareAPI(app);
        }
        return sApi;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        auths.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String appId = PlatformConfig.appId(platform);
        if (appId == null) {
            listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no app id set for " + platform.getName()));
        } else if (!config.needAuthOnGetUserInfo && auths.containsKey(platform)) {
            listener.onComplete(platform, ACTION_GET_INFO, auths.get(platform));
        } else {
            authPlatform = platform;
            authListener = listener;
            Intent intent = new Intent(ACTION_AUTH).setPackage(platform.getAppPackage())
                    .putExtra("appId", appId).putExtra("callerPackage", activity.getPackageName());
            activity.startActivityForResult(intent, REQUEST_AUTH);
        }
    }

    /** ShareAction hands its pending share here before it starts the platform app. */
    void shareStarted(SHARE_MEDIA platform, UMShareListener listener) {
        sharePlatform = platform;
        shareListener = listener;
    }

    /** The WeChat app answers through the app's WXEntryActivity, not with an activity result. */
    public void onWXCallback(Intent intent) {
        if (authPlatform == SHARE_MEDIA.WEIXIN || authPlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            onActivityResult(REQUEST_AUTH, Activity.RESULT_OK, intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AUTH && authListener != null) {
            UMAuthListener listener = authListener;
            SHARE_MEDIA platform = authPlatform;
            authListener = null;
            authPlatform = null;
            if (resultCode == Activity.RESULT_OK) {
                Map<String, String> info = stringExtras(data);
                auths.put(platform, info);
                listener.onComplete(platform, ACTION_GET_INFO, info);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel(platform, ACTION_GET_INFO);
            } else {
                listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("authorisation failed: " + resultCode));
            }
        } else if (requestCode == REQUEST_SHARE && shareListener != null) {
            UMShareListener listener = shareListener;
            SHARE_MEDIA platform = sharePlatform;
            shareListener = null;
            sharePlatform = null;
            if (resultCode == Activity.RESULT_OK) {
                listener.onResult(platform);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel(platform);
            } else {
                listener.onError(platform, new IllegalStateException("share failed: " + resultCode));
            }
        }
    }

    /**
     * The info map is just the string extras of the platform app's result, under that app's own
     * keys, with non-string extras dropped. The Umeng SDK hands back user fields under its own
     * keys, such as uid, name and iconurl.
     */
    private static Map<String, String> stringExtras(Intent data) {
        Map<String, String> map = new HashMap<>();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}
