/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
