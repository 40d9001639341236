/*
 * Registers a factory under the view type "com.flutter_to_native_webview" so Flutter can embed the
 * native views it builds; the factory gets the registrar's messenger.
 */
package com.nortetia.flutter_fai_webview;

import com.nortetia.flutter_fai_webview.fac.WebViewViewFactory;

import io.flutter.plugin.common.PluginRegistry;

/**
 * FluttertoAndroidWebViewPlugin
 */
public class FluttertoAndroidWebViewPlugin {
    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        registrar.platformViewRegistry().registerViewFactory("com.flutter_to_native_webview", new WebViewViewFactory(registrar.messenger()));
    }
}
