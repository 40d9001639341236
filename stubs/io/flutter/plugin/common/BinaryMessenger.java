/*
 * Stand-in for the Flutter embedding (a host program, not served by any registry here): only what
 * this project calls, with no engine behind it. Calls travel as objects, not encoded bytes.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Holds each channel's handler under the channel's name and delivers calls to it. */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from the Dart side; with no handler on that channel it answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // Handler exceptions propagate; real Flutter turns them into an error reply.
            handler.onMethodCall(call, result);
        }
    }
}
