/*
 * Small working replacement for the Weibo SDK's log helper (not served by any registry here).
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Logs every message in this stub, unlike the Weibo SDK's helper, which logs only after
     * enableLog has turned logging on.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
