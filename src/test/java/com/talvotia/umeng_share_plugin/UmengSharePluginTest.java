/*
 * Robolectric tests of the Flutter plugin, driven through FlutterHost calls on the
 * umeng_share_plugin channel. Replies are read as "success …", "error CODE" or notImplemented.
 * Each test first sets device state with FlutterHost's static helpers (granted permissions,
 * installed apps), then calls init_share with keys() before sharing or logging in. The tests cover
 * app start, where init_share puts the keys, unknown methods and detaching, share intents with
 * default or loaded thumbnails, a refused storage permission, missing apps, and login answers
 * mapped to JSON or error codes.
 */
package com.talvotia.umeng_share_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.talvotia.tdtrade.MyApplication;
import com.talvotia.tdtrade.example.FlutterHost;
import com.talvotia.tdtrade.widget.DialogTest;
import com.talvotia.tdtrade.wxapi.WXEntryActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengSharePluginTest {
    static final String CHANNEL = "umeng_share_plugin";

    /**
     * Returns a new map on each call, with every key the tests give to init_share.
     */
    static Map<String, String> keys() {
        Map<String, String> keys = new HashMap<>();
        keys.put("umengId", "5f0000000000000000000001");
        keys.put("wxId", "wx-id");
        keys.put("wxKey", "wx-key");
        keys.put("qqId", "qq-id");
        keys.put("qqKey", "qq-key");
        keys.put("sinaId", "sina-id");
        keys.put("sinaKey", "sina-key");
        return keys;
    }

    @Test
    public void appStartStartsThePushService() {
        // Robolectric creates the application class named in the manifest. Starting it is expected
        // to log this INFO line under the tag "RammusPlugin".
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ShadowLog.getLogsForTag("RammusPlugin").stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.equals("push service started for com.talvotia.tdtrade")));
    }

    @Test
    public void initShareGivesThePlatformsTheirKeys() {
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        // WeChat's circle is expected to share WeChat's id, and QQ zone to share QQ's key.
        assertEquals("wx-id", PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).appId);
        assertEquals("qq-key", PlatformConfig.getPlatform(SHARE_MEDIA.QZONE).appKey);
        assertEquals("sina-id", PlatformConfig.getPlatform(SHARE_MEDIA.SINA).appId);
        // The expected authority is the package name with ".fileprovider" added. The
        // shared-thumbnail test reads its file through that same provider.
        assertEquals("com.talvotia.tdtrade.fileprovider", PlatformConfig.getPlatform(SHARE_MEDIA.QQ).fileProvider);
        assertEquals("5f0000000000000000000001", com.umeng.commonsdk.UMConfigure.sAppkey);
    }

    @Test
    public void unknownMethodAndDetach() {
        FlutterHost host = new FlutterHost();
        // An unknown method is answered notImplemented. init_share succeeds with a null result.
        assertTrue(host.call(CHANNEL, "open_door", null).notImplemented);
        assertEquals("success null", host.call(CHANNEL, "init_share", keys()).toString());

        // After detaching from the engine, the same init_share call that succeeded before comes
        // back notImplemented.
        host.plugin.onDetachedFromEngine(host.engineBinding);
        // With no handler left the engine answers every call itself.
        assertTrue(host.call(CHANNEL, "init_share", keys()).notImplemented);
    }

    /**
     * Content is left empty so the share text falls back to a fixed line. With content "Body", the
     * text is instead "Body", a newline and the url.
     */
    static Map<String, String> shareArgs(String type, String imageUrl) {
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        args.put("title", "Title");
        args.put("content", "");
        args.put("shareUrl", "https://example.com/page");
        args.put("shareImageUrl", imageUrl);
        return args;
    }

    @Test
    public void shareHandsTheWebPageToEachPlatformApp() throws Exception {
        // Permissions are granted and the apps installed first, so no permission prompt or
        // missing-app toast gets in the way.
        FlutterHost.grantAllPermissions();
        FlutterHost.installPlatformApps();
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        // Each pair is a share type and the package its intent must target. Both WeChat types go
        // to one app, and both QQ types go to another.
        String[][] platforms = {{"weixin", "com.tencent.mm"}, {"weixin_circle", "com.tencent.mm"},
                {"qq", "com.tencent.mobileqq"}, {"qq_zone", "com.tencent.mobileqq"}, {"sina", "com.sina.weibo"}};
        for (String[] platform : platforms) {
            // The reply succeeds with null before the started intent is inspected.
            assertEquals("success null", host.call(CHANNEL, "share", shareArgs(platform[0], null)).toString());
            Intent sent = host.nextStartedForResult(0).intent;
            assertEquals(platform[1], sent.getPackage());
            assertEquals("Title", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("更多精彩内容，下载tdtrade\nhttps://example.com/page", sent.getStringExtra(Intent.EXTRA_TEXT));
            // With no image url, the stream is the bundled icon as an android.resource uri built
            // from the package name and resource id.
            assertEquals(Uri.parse("android.resource://com.talvotia.tdtrade/" + R.mipmap.icon_share),
                    sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // "wechat" is not one of the share types, so no activity is started.
        host.call(CHANNEL, "share", shareArgs("wechat", null));
        assertNull(host.nextStartedForResult(0));
    }

    @Test
    public void shareLoadsTheRemoteThumbnailAndSavesIt() throws Exception {
        FlutterHost.grantAllPermissions();
        FlutterHost.install("com.tencent.mm");
        // A 200 by 100 green image file is made, and its path is passed as shareImageUrl.
        File image = FlutterHost.imageFile("thumb.png", 200, 100, Color.GREEN);
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        Map<String, String> args = shareArgs("weixin", image.getPath());
        args.put("content", "Body");
        host.call(CHANNEL, "share", args);
        // 10000 is passed here and in the failed-load test, the two shares that load an image
        // first. Elsewhere the tests pass 0.
        Intent sent = host.nextStartedForResult(10000).intent;
        assertEquals("Body\nhttps://example.com/page", sent.getStringExtra(Intent.EXTRA_TEXT));
        // WeChat gets the saved file through the app's file provider, with the read grant.
        Uri thumb = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name is "save_" followed by digits, underscores or hyphens, then ".jpg", under
        // the provider's pictures path.
        assertTrue(thumb.toString().matches("content://com\\.talvotia\\.tdtrade\\.fileprovider/pictures/save_[0-9_-]+\\.jpg"));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(thumb)) {
            // The 200 by 100 source comes back 80 pixels high, so the saved thumbnail is scaled
            // rather than copied.
            assertEquals(80, BitmapFactory.decodeStream(in).getHeight());
        }
    }

    @Test
    public void shareWithAnImageThatFailsToLoadSendsTheBundledIcon() throws Exception {
        FlutterHost.grantAllPermissions();
        FlutterHost.install("com.tencent.mm");
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        // An image path that does not exist is expected to fall back to the bundled icon, just as
        // when no url is given.
        host.call(CHANNEL, "share", shareArgs("weixin", "/no/such/image.png"));
        Intent sent = host.nextStartedForResult(10000).intent;
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(Uri.parse("android.resource://com.talvotia.tdtrade/" + R.mipmap.icon_share),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithStorageDeniedOffersTheSettingsScreen() throws Exception {
        // No permissions are granted here, and the prompt below is refused. The plugin is then
        // expected to show a dialog whose confirm button opens the app's details screen in
        // Settings.
        FlutterHost.install("com.tencent.mm");
        FlutterHost.installSettingsApp();
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        host.call(CHANNEL, "share", shareArgs("weixin", null));
        FlutterHost.answerPermissionPrompt(false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(DialogTest.find(prompt, "请开启存储权限，以便更好的服务"));
        DialogTest.find(prompt, "确定").performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(host.nextStartedForResult(0));
    }

    @Test
    public void shareOrLoginWithoutThePlatformAppShowsToastAndSendsNothing() throws Exception {
        FlutterHost.grantAllPermissions();
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        // No platform apps are installed. A QQ share is expected to leave the QQ toast, shown
        // long, and start nothing.
        host.call(CHANNEL, "share", shareArgs("qq", null));
        assertEquals("QQ应用程序没有安装", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Login to Weibo without its app shows the Weibo toast and replies with an error instead
        // of a user.
        FlutterHost.Reply reply = host.call(CHANNEL, "login", "sina");
        assertEquals("微博应用程序没有安装", ShadowToast.getTextOfLatestToast());
        assertNull(host.nextStartedForResult(0));
        assertEquals("error UMENG_LOGIN_FAILED", reply.toString());
    }

    @Test
    public void loginThatCannotStartAnswersWithAnError() throws Exception {
        FlutterHost.install("com.tencent.mm");
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());
        // Refusing the permission and then cancelling the dialog that follows ends this login with
        // UMENG_LOGIN_FAILED.
        FlutterHost.Reply refused = host.call(CHANNEL, "login", "weixin");
        FlutterHost.answerPermissionPrompt(false);
        DialogTest.find(ShadowDialog.getLatestDialog(), "取消").performClick();
        assertEquals("error UMENG_LOGIN_FAILED", refused.toString());

        FlutterHost.grantAllPermissions();
        // "wechat" is not a platform name, so the login fails at once even with permissions
        // granted.
        assertEquals("error UMENG_LOGIN_FAILED", host.call(CHANNEL, "login", "wechat").toString());
        assertNull(host.nextStartedForResult(0));
    }

    @Test
    public void loginAnswersWithTheUserThePlatformReturned() throws Exception {
        FlutterHost.grantAllPermissions();
        FlutterHost.installPlatformApps();
        FlutterHost host = new FlutterHost();
        host.call(CHANNEL, "init_share", keys());

        FlutterHost.Reply wx = host.call(CHANNEL, "login", "weixin");
        // The WeChat auth intent targets com.tencent.mm and carries wxId as appId. The reply stays
        // unanswered until WeChat's answer arrives.
        Intent auth = host.nextStartedForResult(0).intent;
        assertEquals("com.tencent.mm", auth.getPackage());
        assertEquals("wx-id", auth.getStringExtra("appId"));
        assertFalse(wx.answered);
        // WeChat answers through the app's WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class, user("openid", "o-wx")).setup();
        assertEquals("{\"type\":\"WEI_XIN\",\"userId\":\"o-wx\",\"gender\":\"男\",\"userName\":\"Name\",\"userImgUrl\":\"https:\\/\\/img\\/1\"}", wx.value);

        FlutterHost.Reply qq = host.call(CHANNEL, "login", "qq");
        host.answer(host.nextStartedForResult(0), Activity.RESULT_OK, user("openid", "o-qq"));
        assertEquals("{\"type\":\"QQ\",\"userId\":\"o-qq\",\"gender\":\"男\",\"userName\":\"Name\",\"userImgUrl\":\"https:\\/\\/img\\/1\"}", qq.value);

        FlutterHost.Reply sina = host.call(CHANNEL, "login", "sina");
        // Weibo's user id is taken from the "id" extra, where QQ and WeChat use "openid".
        host.answer(host.nextStartedForResult(0), Activity.RESULT_OK, user("id", "wb-1"));
        assertEquals("{\"type\":\"WEI_BO\",\"userId\":\"wb-1\",\"gender\":\"男\",\"userName\":\"Name\",\"userImgUrl\":\"https:\\/\\/img\\/1\"}", sina.value);

        // The user cancels in the platform app, or the app reports a failure.
        FlutterHost.Reply cancelled = host.call(CHANNEL, "login", "qq");
        // Through the plugin, a cancelled answer becomes UMENG_LOGIN_CANCEL and RESULT_FIRST_USER
        // becomes UMENG_LOGIN_FAILED. Called directly in LoginModelTest, LoginModel answers these
        // cases with type-only JSON instead.
        host.answer(host.nextStartedForResult(0), Activity.RESULT_CANCELED, null);
        assertEquals("error UMENG_LOGIN_CANCEL", cancelled.toString());
        FlutterHost.Reply failed = host.call(CHANNEL, "login", "sina");
        host.answer(host.nextStartedForResult(0), Activity.RESULT_FIRST_USER, null);
        assertEquals("error UMENG_LOGIN_FAILED", failed.toString());
    }

    /**
     * Builds a platform answer: the id under the given key, plus fixed name, gender, icon url and
     * access token. The token does not appear in any expected JSON.
     */
    static Intent user(String idKey, String id) {
        return new Intent().putExtra(idKey, id).putExtra("name", "Name").putExtra("gender", "男")
                .putExtra("iconurl", "https://img/1").putExtra("access_token", "t");
    }
}
