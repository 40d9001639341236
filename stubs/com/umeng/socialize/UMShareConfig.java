/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize;

/** Share and sign-in settings. */
public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /** True: every getPlatformInfo asks the platform app again instead of a kept authorisation. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
