/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

/** Started by the WeChat app with its answer: hands the intent to the pending authorisation. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onWXCallback(getIntent());
        finish();
    }
}
