/*
 * Stand-in for the Flutter embedding (a host program, not served by any registry here): only what
 * this project calls, with no engine behind it. Calls travel as objects, not encoded bytes.
 */
package io.flutter.app;

import android.app.Application;

/** The application class a Flutter app extends; the stand-in starts no engine. */
public class FlutterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
