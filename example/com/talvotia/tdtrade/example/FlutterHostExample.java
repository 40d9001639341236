/*
 * Runs the whole plugin flow once through FlutterHost and prints each step instead of asserting.
 * It installs the platform apps, builds the host, sends init_share, two shares, two logins and
 * open_settings on the plugin channel, then builds a web view and drives it over that view's own
 * channel, and last detaches the plugin. A share or login takes up to four steps in this order:
 * send the call, answer a permission prompt, fetch the screen started for a result, then answer
 * that screen or let the other app's activity reply. Only after that is the reply printed.
 */
package com.talvotia.tdtrade.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import com.talvotia.tdtrade.wxapi.WXEntryActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: the app and its plugins run as the Flutter engine would run them, on a device where
 * WeChat, QQ and Weibo are installed and the user grants what is asked. Prints each reply and
 * what each job produced. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
    /**
     * Channel the share plugin listens on; the web view uses its own channel, named from its view
     * id.
     */
    private static final String CHANNEL = "umeng_share_plugin";

    @Test
    public void run() throws Exception {
        System.out.println("== app start: " + RuntimeEnvironment.getApplication().getClass().getName());
        // ShadowLog holds what was logged since the test's application was created, so this prints
        // the lines written under that tag during app start, before any call.
        ShadowLog.getLogsForTag("RammusPlugin").forEach(log -> System.out.println("   " + log.msg));
        // Installed before the host is built, so the packages are present from the moment the
        // plugin is attached.
        FlutterHost.installPlatformApps();
        FlutterHost host = new FlutterHost();

        // Keys for init_share, sent as a map of strings as the Dart side would send them.
        Map<String, String> keys = new HashMap<>();
        keys.put("umengId", "5f0000000000000000000001");
        keys.put("wxId", "wx-app-id");
        keys.put("wxKey", "wx-secret");
        keys.put("qqId", "qq-app-id");
        keys.put("qqKey", "qq-key");
        keys.put("sinaId", "weibo-app-key");
        keys.put("sinaKey", "weibo-secret");
        System.out.println("== init_share -> " + host.call(CHANNEL, "init_share", keys));
        // Reads back the share library's PlatformConfig to show that init_share handed the keys
        // on.
        System.out.println("   WeChat app id " + PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appId
                + ", Weibo redirect " + PlatformConfig.getPlatform(SHARE_MEDIA.SINA).redirectUrl);

        // A 160 by 160 solid blue PNG in the cache folder; its path goes in as shareImageUrl, so
        // the share has a local image to make a thumbnail from.
        File image = FlutterHost.imageFile("poster.png", 160, 160, Color.BLUE);
        Map<String, String> share = new HashMap<>();
        share.put("type", "weixin");
        share.put("title", "Market news");
        share.put("content", "");
        share.put("shareUrl", "https://example.com/news/1");
        share.put("shareImageUrl", image.getPath());
        FlutterHost.Reply reply = host.call(CHANNEL, "share", share);
        // The share call opens a permission prompt, which is granted here; nextStartedForResult
        // then waits up to 10000 ms, since the image is loaded in the background and the share
        // screen starts once that work ends on the main thread.
        FlutterHost.answerPermissionPrompt(true);
        ShadowActivity.IntentForResult sent = host.nextStartedForResult(10000);
        // Printed after the prompt and the wait, so it shows what the plugin answered by then, or
        // "(no reply)".
        System.out.println("== share weixin -> " + reply);
        printShare(sent.intent);
        // RESULT_OK with no data goes to the plugins' activity result listeners; the share outcome
        // is then read from the log lines under UmengShareModel.
        host.answer(sent, Activity.RESULT_OK, null);
        ShadowLog.getLogsForTag("UmengShareModel").forEach(log -> System.out.println("   share callback: " + log.msg));

        // The map is reused: title, content and shareUrl carry over, only the type changes and the
        // image is dropped. With no image nothing loads in the background, so a wait of 0 means a
        // single pass of the main looper.
        share.put("type", "sina");
        share.put("shareImageUrl", null);
        host.call(CHANNEL, "share", share);
        sent = host.nextStartedForResult(0);
        System.out.println("== share sina");
        printShare(sent.intent);

        // The login reply is kept and printed only after the entry activity has run.
        reply = host.call(CHANNEL, "login", "weixin");
        FlutterHost.answerPermissionPrompt(true);
        System.out.println("== login weixin: started " + host.nextStartedForResult(0).intent);
        // The WeChat app answers by starting the app's WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("openid", "wx-openid-1")
                .putExtra("name", "Li Lei").putExtra("gender", "男").putExtra("iconurl", "https://example.com/a.png")).setup();
        // Printed after the entry activity was built and set up with the user's extras, so it
        // shows what reached the reply by then.
        System.out.println("   -> " + reply);

        // No prompt is answered for this login; the screen started for a result is answered
        // directly with RESULT_OK and an Intent carrying openid, name, gender and iconurl extras.
        reply = host.call(CHANNEL, "login", "qq");
        host.answer(host.nextStartedForResult(0), Activity.RESULT_OK, new Intent().putExtra("openid", "qq-openid-2")
                .putExtra("name", "Han Meimei").putExtra("gender", "女").putExtra("iconurl", "https://example.com/b.png"));
        System.out.println("== login qq -> " + reply);

        // Sent with no arguments; the printed reply shows how the plugin answers.
        System.out.println("== open_settings -> " + host.call(CHANNEL, "open_settings", null));

        // View id 1 gives the view the channel "com.flutter_to_native_webview_1", which the
        // loadUrl call below uses.
        PlatformView view = host.createView("com.flutter_to_native_webview", 1, Map.of("url", "https://example.com/"));
        WebView webView = (WebView) view.getView();
        System.out.println("== web view shows " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("   loadUrl -> " + host.call("com.flutter_to_native_webview_1", "loadUrl", "https://example.com/quotes"));
        System.out.println("   web view shows " + shadowOf(webView).getLastLoadedUrl());
        // Dispose clears that channel's handler and destroys the WebView.
        view.dispose();

        // Detaches the plugin and sends init_share again with the same keys; the printed reply
        // shows how a call is answered once the plugin is detached.
        host.plugin.onDetachedFromEngine(host.engineBinding);
        System.out.println("== after detach, init_share -> " + host.call(CHANNEL, "init_share", keys));
    }

    /**
     * Prints the target package, subject, text and stream extra of the share Intent. Newlines in
     * the text become " | " so each print stays on one line. The stream extra is the thumbnail's
     * uri.
     */
    private static void printShare(Intent sent) {
        System.out.println("   " + sent.getPackage() + " received title: " + sent.getStringExtra(Intent.EXTRA_SUBJECT));
        System.out.println("   text: " + sent.getStringExtra(Intent.EXTRA_TEXT).replace("\n", " | "));
        System.out.println("   thumbnail: " + sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
