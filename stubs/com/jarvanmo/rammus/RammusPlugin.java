/*
 * Stand-in for the push plugin (a push service, not rebuilt here): it keeps the application and
 * logs that the push service started; no push channel is opened.
 */
package com.jarvanmo.rammus;

import android.app.Application;
import android.util.Log;

public class RammusPlugin {
    private static Application application;

    public static void initPushService(Application application) {
        RammusPlugin.application = application;
        Log.i("RammusPlugin", "push service started for " + application.getPackageName());
    }
}
