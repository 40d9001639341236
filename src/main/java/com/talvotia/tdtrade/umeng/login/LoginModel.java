/*
 * Starts third-party login through Umeng for WeChat, QQ or Weibo and answers a Flutter
 * MethodChannel call with the result. Each login method asks UMShareAPI for the platform's user
 * info and hands it a listener that holds the platform type and the Flutter Result. When the SDK
 * calls back, the listener builds an UmengLoginBean and replies through that Result with the
 * bean's toString(), on success, error or cancel alike. The single instance is created lazily on
 * first use.
 */
package com.talvotia.tdtrade.umeng.login;

import android.app.Activity;
import android.util.Log;

import com.talvotia.tdtrade.umeng.bean.UmengLoginBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class LoginModel {
    public static final String EVENT_KEY_LOGIN_SUCCESS = "UMENG_LOGIN_SUCCESS";
    public static final String EVENT_KEY_LOGIN_FAILED = "UMENG_LOGIN_FAILED";
    public static final String EVENT_KEY_LOGIN_CANCEL = "UMENG_LOGIN_CANCEL";
    private static LoginModel sLoginModel;

    private LoginModel() {
    }

    /**
     * Created on first call and reused afterwards; the instance itself holds no state.
     */
    public static LoginModel getInstance() {
        if (sLoginModel == null) {
            sLoginModel = new LoginModel();
        }
        return sLoginModel;
    }

    public void weixinLogin(Activity activity, MethodChannel.Result result) {
        // Returns at once; the Flutter Result is answered later, from the listener callback.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.WEI_XIN, result));
    }

    public void qqLogin(Activity activity, MethodChannel.Result result) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.QQ, result));
    }

    public void weiBoLogin(Activity activity, MethodChannel.Result result) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new MyUMAuthListener(UmengLoginBean.SHARE_TYPE.WEI_BO, result));
    }

    /**
     * Each login gets its own listener, so each Flutter Result is tied to exactly one platform
     * request.
     */
    private class MyUMAuthListener implements UMAuthListener {
        private final UmengLoginBean.SHARE_TYPE mType;
        private final MethodChannel.Result mResult;

        public MyUMAuthListener(UmengLoginBean.SHARE_TYPE type, MethodChannel.Result result) {
            mType = type;
            mResult = result;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("UmengSharePlugin", "onStart:" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            UmengLoginBean loginBean = null;
            if (mType == UmengLoginBean.SHARE_TYPE.WEI_XIN) {
                // WeChat and QQ both take the user id from "openid".
                String userId = map.get("openid");
                String userImgUrl = map.get("iconurl");
                String userName = map.get("name");
                String gender = map.get("gender");
                loginBean = new UmengLoginBean(mType);
                loginBean.setUserId(userId);
                loginBean.setGender(gender);
                loginBean.setUserName(userName);
                loginBean.setUserImgUrl(userImgUrl);
            } else if (mType == UmengLoginBean.SHARE_TYPE.QQ) {
                String userId = map.get("openid");
                String userImgUrl = map.get("iconurl");
                String userName = map.get("name");
                String gender = map.get("gender");
                loginBean = new UmengLoginBean(mType);
                loginBean.setUserId(userId);
                loginBean.setGender(gender);
                loginBean.setUserName(userName);
                loginBean.setUserImgUrl(userImgUrl);
            } else if (mType == UmengLoginBean.SHARE_TYPE.WEI_BO) {
                // Weibo takes the user id from "id" instead of "openid".
                String userId = map.get("id");
                String userImgUrl = map.get("iconurl");
                String userName = map.get("name");
                String gender = map.get("gender");
                loginBean = new UmengLoginBean(mType);
                loginBean.setUserId(userId);
                loginBean.setGender(gender);
                loginBean.setUserName(userName);
                loginBean.setUserImgUrl(userImgUrl);
            }
            // loginBean stays null only when mType matches none of the three branches; in that
            // case only a log line is written.
            if (loginBean != null) {
                sendEvent(EVENT_KEY_LOGIN_SUCCESS, loginBean, mResult);
            } else {
                Log.i("UmengLogin", "授权失败!");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure and cancel both reply with a bean that carries only the platform type.
            sendEvent(EVENT_KEY_LOGIN_FAILED, new UmengLoginBean(mType), mResult);
            Log.e("UmengSharePlugin", "onError:" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            sendEvent(EVENT_KEY_LOGIN_CANCEL, new UmengLoginBean(mType), mResult);
            Log.e("UmengSharePlugin", "onCancel:");
        }

        private void sendEvent(String actionKey, UmengLoginBean loginBean, MethodChannel.Result result) {
            // The reply to Flutter is loginBean.toString() alone; actionKey is not written into
            // it.
            result.success(loginBean.toString());
        }
    }
}
