/*
 * Checks the web view plugin through FlutterHost: the registered factory makes a WebView that
 * loads the creation url, answers loadUrl on its own channel and stops answering after dispose. It
 * also checks ToastUtils: nothing shows before init, then one Toast object is reused for every
 * message.
 */
package com.nortetia.flutter_fai_webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.Toast;

import com.nortetia.flutter_fai_webview.utils.ToastUtils;
import com.talvotia.tdtrade.example.FlutterHost;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FluttertoAndroidWebViewPluginTest {
    @Test
    public void registeredFactoryMakesAWebViewShowingTheUrl() {
        FlutterHost host = new FlutterHost();
        // View id 7, so the view's channel is "com.flutter_to_native_webview_7".
        PlatformView view = host.createView("com.flutter_to_native_webview", 7, Map.of("url", "https://example.com/a"));
        WebView webView = (WebView) view.getView();
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());

        String channel = "com.flutter_to_native_webview_7";
        // answered is true because the handler replies success(null).
        assertTrue(host.call(channel, "loadUrl", "https://example.com/b").answered);
        assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
        // Any method other than loadUrl answers notImplemented.
        assertTrue(host.call(channel, "goBack", null).notImplemented);

        view.dispose();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // After dispose the handler is gone, so the last loaded url stays at /b.
        host.call(channel, "loadUrl", "https://example.com/c");
        assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void toastUtilsShowsOneSharedToastOnceInitialised() {
        // Before init, showMessage shows nothing.
        ToastUtils.getInstance().showMessage("too early");
        assertNull(ShadowToast.getLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        ToastUtils toast = ToastUtils.getInstance().init(app);
        toast.showMessage("first");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // A null message is shown as the text "null".
        toast.showMessage(null);
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        List<Toast> shown = shadowOf(app).getShownToasts();
        assertEquals(2, shown.size());
        // Both messages went through the same Toast object.
        assertSame(shown.get(0), shown.get(1));
    }
}
