/*
 * Robolectric tests of UmengUtils. Three WeChat, QQ and Weibo install checks are expected to
 * answer true and leave a long toast while the apps are absent, and false with no toast once
 * FlutterHost.installPlatformApps() has run. The tests also cover reading the app name and assets,
 * and looking up resource ids by name. The deleteOauth test drives UMShareAPI through a
 * FlutterHost activity: each platform is authorised once by answering the activity it starts, and
 * after deleteOauth every platform must start a new authorisation.
 */
package com.talvotia.tdtrade.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.talvotia.tdtrade.example.FlutterHost;
import com.talvotia.umeng_share_plugin.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installChecksAnswerTrueWithAToastWhenTheAppIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's package manager starts without these apps, so each check returns true. The
        // latest toast is read after every call, so a wrong message for any one platform fails the
        // test.
        assertTrue(UmengUtils.isWeiXinNotInstalled(activity));
        assertEquals("微信应用程序没有安装", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(UmengUtils.isQQNotInstalled(activity));
        assertEquals("QQ应用程序没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(UmengUtils.isWeiboNotInstalled(activity));
        assertEquals("微博应用程序没有安装", ShadowToast.getTextOfLatestToast());

        FlutterHost.installPlatformApps();
        // Recorded toasts are cleared so that the assertNull below proves none of the three false
        // checks showed a toast.
        ShadowToast.reset();
        assertFalse(UmengUtils.isWeiXinNotInstalled(activity));
        assertFalse(UmengUtils.isQQNotInstalled(activity));
        assertFalse(UmengUtils.isWeiboNotInstalled(activity));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void appNameAssetsAndResourceIds() {
        assertEquals("tdtrade", UmengUtils.getAppName(app));
        assertEquals("分享内容 share text", UmengUtils.readAssetsFile(app, "share.txt", "utf-8"));
        // A missing asset is expected to give an empty string, not an exception.
        assertEquals("", UmengUtils.readAssetsFile(app, "missing.txt", "utf-8"));
        assertEquals(R.mipmap.share_icon_wx, UmengUtils.getMipMapDrawableId(app, "share_icon_wx"));
        assertEquals(0, UmengUtils.getMipMapDrawableId(app, "share_icon_none"));
        // getDrawableId looks only among drawables. An appcompat drawable is found, while the
        // mipmap name share_icon_wx gives 0 on the next line.
        assertEquals(androidx.appcompat.R.drawable.abc_btn_check_material, UmengUtils.getDrawableId(app, "abc_btn_check_material"));
        assertEquals(0, UmengUtils.getDrawableId(app, "share_icon_wx"));
    }

    @Test
    public void deleteOauthForgetsEveryPlatformsAuthorisation() throws Exception {
        FlutterHost host = new FlutterHost();
        PlatformConfig.setWeixin("wx", "k");
        PlatformConfig.setQQZone("qq", "k");
        PlatformConfig.setSinaWeibo("wb", "k", "https://cb");
        UMShareAPI api = UMShareAPI.get(app);
        // This is turned off so that a second getPlatformInfo can answer from the kept
        // authorisation instead of starting a new one, which the loop checks.
        api.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(false));
        UMAuthListener listener = new UMAuthListener() {
            public void onStart(SHARE_MEDIA platform) { }
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) { }
            public void onError(SHARE_MEDIA platform, int action, Throwable t) { }
            public void onCancel(SHARE_MEDIA platform, int action) { }
        };
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (SHARE_MEDIA platform : platforms) {
            // The first call starts an activity for result. Answering it with RESULT_OK and no
            // data completes the authorisation, so the repeat call must start nothing.
            api.getPlatformInfo(host.activity, platform, listener);
            host.answer(host.nextStartedForResult(0), Activity.RESULT_OK, null);
            api.getPlatformInfo(host.activity, platform, listener);
            assertNull("kept authorisation answers at once", host.nextStartedForResult(0));
        }
        // Once deleteOauth has run, every platform must start a fresh authorisation activity
        // again.
        UmengUtils.deleteOauth(host.activity);
        for (SHARE_MEDIA platform : platforms) {
            api.getPlatformInfo(host.activity, platform, listener);
            assertNotNull(host.nextStartedForResult(0));
        }
    }
}
