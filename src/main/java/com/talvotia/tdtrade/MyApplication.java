/*
 * When the application process starts, it sets up Flutter and then starts the push service through
 * RammusPlugin.
 */
package com.talvotia.tdtrade;

import com.jarvanmo.rammus.RammusPlugin;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        RammusPlugin.initPushService(this);
    }
}
