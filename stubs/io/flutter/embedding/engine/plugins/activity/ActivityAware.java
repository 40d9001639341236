/*
 * Stand-in for the Flutter embedding (a host program, not served by any registry here): only what
 * this project calls, with no engine behind it. Calls travel as objects, not encoded bytes.
 */
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that is told about the activity the engine runs in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
