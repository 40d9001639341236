/*
 * Checks LoginModel's three login methods on one FlutterHost. init_share sends platform ids over
 * the plugin channel first, then each login starts an activity for result, which the test answers.
 * A QQ success is expected to give JSON with type, userId taken from openid, gender and userName.
 * A cancel (Weibo) or RESULT_FIRST_USER (WeChat) answer gives JSON holding only the type.
 */
package com.talvotia.tdtrade.umeng.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.talvotia.tdtrade.example.FlutterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    @Test
    public void loginAnswersOnCompleteErrorAndCancel() throws Exception {
        FlutterHost host = new FlutterHost();
        host.call("umeng_share_plugin", "init_share", Map.of("umengId", "k", "wxId", "wx", "qqId", "qq", "sinaId", "wb"));
        LoginModel model = LoginModel.getInstance();

        FlutterHost.Reply qq = new FlutterHost.Reply();
        model.qqLogin(host.activity, qq);
        host.answer(host.nextStartedForResult(0), Activity.RESULT_OK,
                new Intent().putExtra("openid", "o-1").putExtra("name", "N").putExtra("gender", "女"));
        // The answer carries no iconurl extra, and the expected JSON has no userImgUrl key. Keys
        // appear in the order type, userId, gender, userName.
        assertEquals("{\"type\":\"QQ\",\"userId\":\"o-1\",\"gender\":\"女\",\"userName\":\"N\"}", qq.value);

        FlutterHost.Reply weibo = new FlutterHost.Reply();
        model.weiBoLogin(host.activity, weibo);
        host.answer(host.nextStartedForResult(0), Activity.RESULT_CANCELED, null);
        assertEquals("{\"type\":\"WEI_BO\"}", weibo.value);

        FlutterHost.Reply weixin = new FlutterHost.Reply();
        model.weixinLogin(host.activity, weixin);
        host.answer(host.nextStartedForResult(0), Activity.RESULT_FIRST_USER, null);
        assertEquals("{\"type\":\"WEI_XIN\"}", weixin.value);
    }
}
