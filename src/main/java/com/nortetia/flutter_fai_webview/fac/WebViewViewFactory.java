/*
 * Builds native WebViews for Flutter platform views and gives each one its own method channel for
 * loading further urls. The factory holds the messenger and passes it to every view it makes.
 * create reads the optional "url" from the creation map; the view loads it, then registers itself
 * as handler on a channel named from the view id. dispose unhooks that handler before destroying
 * the WebView, so calls that arrive later no longer reach it.
 */
package com.nortetia.flutter_fai_webview.fac;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes the native web views of the view type "com.flutter_to_native_webview". The creation params
 * are a map with the "url" to show; each view listens on its own channel for later urls.
 */
public class WebViewViewFactory extends PlatformViewFactory {
    /**
     * Shared by every view this factory makes; each view opens its channel on it.
     */
    private final BinaryMessenger messenger;

    public WebViewViewFactory(BinaryMessenger messenger) {
        // StandardMessageCodec decodes the creation params sent from Dart, which is why create can
        // expect a Map.
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlatformView create(Context context, int viewId, Object args) {
        // A null args gives no url and a blank WebView. An args that is not a Map, or a "url" that
        // is not a String, throws ClassCastException.
        Map<String, Object> params = (Map<String, Object>) args;
        return new FaiWebView(context, messenger, viewId, params == null ? null : (String) params.get("url"));
    }

    /**
     * One WebView; its channel "com.flutter_to_native_webview_<viewId>" answers "loadUrl".
     */
    private static class FaiWebView implements PlatformView, MethodChannel.MethodCallHandler {
        private final WebView webView;
        private final MethodChannel channel;

        FaiWebView(Context context, BinaryMessenger messenger, int viewId, String url) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside this view instead of the browser app.
            webView.setWebViewClient(new WebViewClient());
            // With no url the view starts blank and waits for loadUrl.
            if (url != null) {
                webView.loadUrl(url);
            }
            // For viewId 7 the channel is "com.flutter_to_native_webview_7".
            channel = new MethodChannel(messenger, "com.flutter_to_native_webview_" + viewId);
            channel.setMethodCallHandler(this);
        }

        @Override
        public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            // Only "loadUrl" is handled, with the url string as the whole argument; any other
            // method, such as "goBack", answers notImplemented.
            if (call.method.equals("loadUrl")) {
                webView.loadUrl((String) call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        }

        @Override
        public View getView() {
            return webView;
        }

        @Override
        public void dispose() {
            // Unhooked first, so a loadUrl sent after dispose no longer reaches the destroyed
            // WebView.
            channel.setMethodCallHandler(null);
            webView.destroy();
        }
    }
}
