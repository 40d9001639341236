/*
 * Bridges the Dart method channel "umeng_share_plugin" to the Umeng social SDK: "init_share" sets
 * the Umeng app key and the WeChat, QQ and Weibo keys, "share" sends a link to one platform, and
 * "login" authorises on one platform and returns the user's profile. Every SDK call uses the
 * Activity that setup captures on attach, so requests need an attached Activity. The
 * activity-result listener hands platform-app replies back to UMShareAPI, which in turn fires
 * MyUMAuthListener. A login keeps its Dart Result open until the permission check or that listener
 * answers it; share answers at once.
 */
package com.talvotia.umeng_share_plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talvotia.tdtrade.permission.AndPermissionAction;
import com.talvotia.tdtrade.permission.AndPermissionUtils;
import com.talvotia.tdtrade.umeng.UmengUtils;
import com.talvotia.tdtrade.umeng.bean.UmengBean;
import com.talvotia.tdtrade.umeng.bean.UmengLoginBean;
import com.talvotia.tdtrade.umeng.share.EShare;
import com.talvotia.tdtrade.umeng.share.ShareData;
import com.talvotia.tdtrade.umeng.share.ShareModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * UmengSharePlugin
 */
public class UmengSharePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static final String TAG = "UmengSharePlugin";
    /**
     * 登录成功
     */
    public static final String EVENT_KEY_LOGIN_SUCCESS = "UMENG_LOGIN_SUCCESS";
    /**
     * 登录失败
     */
    public static final String EVENT_KEY_LOGIN_FAILED = "UMENG_LOGIN_FAILED";
    /**
     * 登录取消
     */
    public static final String EVENT_KEY_LOGIN_CANCEL = "UMENG_LOGIN_CANCEL";

    /**
     * Set by setup and cleared on detach; every SDK call below reads it, so a method call that
     * arrives while no Activity is attached meets null.
     */
    private Activity mActivity;
    /**
     * Kept so onDetachedFromActivity removes the listener from the same binding it was added to.
     */
    private ActivityPluginBinding mActivityBinding;
    /**
     * Created in onAttachedToEngine; its handler is cleared in onDetachedFromEngine.
     */
    private MethodChannel channel;

    /**
     * Hands each activity result to the Umeng SDK so authorisation and share flows that went out
     * to a platform app can finish; returning false reports the result as not consumed.
     */
    private PluginRegistry.ActivityResultListener listener = new PluginRegistry.ActivityResultListener() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
            return false;
        }
    };

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name is the contract with the Dart side and must match it exactly.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "umeng_share_plugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("init_share")) {
            // Arguments must arrive as a string map; a key that Dart leaves out reads as null and
            // is stored as null in the bean.
            Map<String, String> arguments = (Map<String, String>) call.arguments;
            UmengBean umengBean = new UmengBean();
            umengBean.setUmengKey(arguments.get("umengId"));
            umengBean.setWeiXinId(arguments.get("wxId"));
            umengBean.setWeiXinKey(arguments.get("wxKey"));
            umengBean.setQqId(arguments.get("qqId"));
            umengBean.setQqKey(arguments.get("qqKey"));
            umengBean.setSinaWeiboId(arguments.get("sinaId"));
            umengBean.setSinaWeiboKey(arguments.get("sinaKey"));
            initSdk(umengBean);
            // Answers only after initSdk returns, so when the Dart call completes the SDK has been
            // configured.
            result.success(null);
        } else if (call.method.equals("share")) {
            Log.e(TAG, "onMethodCall: " + mActivity.getPackageName());
            Map<String, String> arguments = (Map<String, String>) call.arguments;
            ShareData shareData = new ShareData();
            shareData.setTitle(arguments.get("title"));
            shareData.setContent(arguments.get("content"));
            shareData.setShareUrl(arguments.get("shareUrl"));
            shareData.setShareImageUrl(arguments.get("shareImageUrl"));
            // type picks the platform by its EShare type string; see share for the accepted
            // values.
            share(shareData, arguments.get("type"));
            // Answers at once, also when no share goes out; how a share ends is not reported.
            result.success(null);
        } else if (call.method.equals("login")) {
            // Login hands result on: it is answered when the login ends or cannot start.
            login((String) call.arguments, result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Passes mActivity to UMConfigure.init and UMShareAPI.get, so it needs an attached Activity;
     * the keys set here are the ones later share and login calls rely on.
     */
    private void initSdk(UmengBean bean) {
        UMConfigure.setLogEnabled(true);
        // Registers the Umeng app key with channel name "Umeng" and the phone device type.
        UMConfigure.init(
                mActivity,
                bean.getUmengKey(),
                "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
        );
        MobclickAgent.setCatchUncaughtExceptions(false);//不捕获未处理的异常

        //sdk授权初始化
        //微信 appid appsecret
        PlatformConfig.setWeixin(bean.getWeiXinId(), bean.getWeiXinKey());
        // WeChat and QQ share files through one FileProvider authority, which must match a
        // provider the app declares.
        PlatformConfig.setWXFileProvider("com.talvotia.tdtrade.fileprovider");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone(bean.getQqId(), bean.getQqKey());
        PlatformConfig.setQQFileProvider("com.talvotia.tdtrade.fileprovider");
        // The third argument is the redirect URL that Weibo authorisation returns to.
        PlatformConfig.setSinaWeibo(
                bean.getSinaWeiboId(),
                bean.getSinaWeiboKey(),
                "https://sns.whalecloud.com/sina2/callback"
        );

        UMShareConfig config = new UMShareConfig();
        // Forces a fresh authorisation each time user info is requested, so getPlatformInfo in
        // login shows the platform's auth screen rather than reusing a stored grant.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
    }


    //***********************************************************************************************
    //                                       分享
    //***********************************************************************************************

    /**
     * 分享链接
     */
    private void share(ShareData shareData, String type) {
        // type is compared with each EShare type string; a null or unknown type matches no branch
        // and nothing is shared.
        if (EShare.WECHAT.getType().equals(type)) {
            // Returns early, skipping the share, when the platform app is missing.
            if (UmengUtils.isWeiXinNotInstalled(mActivity)) return;
            ShareModel.getInstance().shareUrl(mActivity, shareData, SHARE_MEDIA.WEIXIN);
        } else if (EShare.WECHAT_MOMENT.getType().equals(type)) {
            if (UmengUtils.isWeiXinNotInstalled(mActivity)) return;
            // The WeChat moment type goes to the WeChat timeline, so it needs the same WeChat
            // install check.
            ShareModel.getInstance().shareUrl(mActivity, shareData, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (EShare.QQ.getType().equals(type)) {
            if (UmengUtils.isQQNotInstalled(mActivity)) return;
            ShareModel.getInstance().shareUrl(mActivity, shareData, SHARE_MEDIA.QQ);
        } else if (EShare.QQ_ZONE.getType().equals(type)) {
            if (UmengUtils.isQQNotInstalled(mActivity)) return;
            // QQ_ZONE posts to Qzone and, like QQ, needs the QQ app.
            ShareModel.getInstance().shareUrl(mActivity, shareData, SHARE_MEDIA.QZONE);
        } else if (EShare.WEI_BO.getType().equals(type)) {
            if (UmengUtils.isWeiboNotInstalled(mActivity)) return;
            ShareModel.getInstance().shareUrl(mActivity, shareData, SHARE_MEDIA.SINA);
        }
    }

    //***********************************************************************************************
    //                                       登录
    //***********************************************************************************************

    private void login(String type, MethodChannel.Result result) {
        // All login work happens only after the permission is granted. A refusal answers with an
        // error; a user who goes to the settings screen instead gets no answer.
        AndPermissionUtils.phoneDeviceId(mActivity, new AndPermissionAction() {
            @Override
            public void onDenied() {
                result.error(EVENT_KEY_LOGIN_FAILED, "permission denied", null);
            }

            // Each branch first clears any stored grant for its platform, then checks the app is
            // installed, then starts authorisation; each failure answers the Result and returns,
            // so that path answers it once.
            @Override
            public void onGranted() {
                //微信登录
                if (EShare.WECHAT.getType().equals(type)) {
                    //清除之前的授权信息
                    UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, null);
                    //验证是否安装微信
                    if (UmengUtils.isWeiXinNotInstalled(mActivity)) {
                        result.error(EVENT_KEY_LOGIN_FAILED, "WeChat not installed", null);
                        return;
                    }
                    //进行授权登录操作
                    UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new MyUMAuthListener(result));

                    //qq登录
                } else if (EShare.QQ.getType().equals(type)) {
                    //清除之前的授权信息
                    UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.QQ, null);
                    //验证是否安装qq
                    if (UmengUtils.isQQNotInstalled(mActivity)) {
                        result.error(EVENT_KEY_LOGIN_FAILED, "QQ not installed", null);
                        return;
                    }
                    //进行授权登录操作
                    UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, new MyUMAuthListener(result));

                    //微博登录
                } else if (EShare.WEI_BO.getType().equals(type)) {
                    //清除之前的授权信息
                    UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.SINA, null);
                    //验证是否安装微博
                    if (UmengUtils.isWeiboNotInstalled(mActivity)) {
                        result.error(EVENT_KEY_LOGIN_FAILED, "Weibo not installed", null);
                        return;
                    }
                    //进行授权登录操作
                    UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.SINA, new MyUMAuthListener(result));
                } else {
                    // Only WeChat, QQ and Weibo can log in; the WeChat moment and Qzone types end
                    // here with an error.
                    result.error(EVENT_KEY_LOGIN_FAILED, "unknown login type: " + type, null);
                }
            }
        });
    }

    /**
     * 授权回调
     */
    private class MyUMAuthListener implements UMAuthListener {
        /**
         * The pending Dart result for one login; a new listener is made per call, so each login
         * answers its own caller.
         */
        private final MethodChannel.Result mResult;

        public MyUMAuthListener(MethodChannel.Result result) {
            mResult = result;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only logs; the Dart call stays open until onComplete, onError or onCancel.
            Log.e(TAG, "onStart:" + platform);
        }

        /**
         * Builds a UmengLoginBean from the SDK's user map, reading "iconurl", "name" and "gender"
         * for every platform.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //用户信息
            String id;
            String headImg;
            String nick;
            String sex;
            // Stays null for any platform other than WeChat, QQ and Weibo, which are the only ones
            // login requests.
            UmengLoginBean loginBean = null;
            if (platform == SHARE_MEDIA.WEIXIN) {
                // WeChat and QQ return the user id under "openid".
                id = data.get("openid");
                headImg = data.get("iconurl");
                nick = data.get("name");
                sex = data.get("gender");

                //配置登陆实体类
                loginBean = new UmengLoginBean(UmengLoginBean.SHARE_TYPE.WEI_XIN);
                loginBean.setUserId(id);
                loginBean.setGender(sex);
                loginBean.setUserName(nick);
                loginBean.setUserImgUrl(headImg);
            } else if (platform == SHARE_MEDIA.QQ) {
                id = data.get("openid");
                headImg = data.get("iconurl");
                nick = data.get("name");
                sex = data.get("gender");

                //配置登陆实体类
                loginBean = new UmengLoginBean(UmengLoginBean.SHARE_TYPE.QQ);
                loginBean.setUserId(id);
                loginBean.setGender(sex);
                loginBean.setUserName(nick);
                loginBean.setUserImgUrl(headImg);
            } else if (platform == SHARE_MEDIA.SINA) {
                // Weibo returns the user id under "id" instead of "openid".
                id = data.get("id");
                headImg = data.get("iconurl");
                nick = data.get("name");
                sex = data.get("gender");

                //配置登陆实体类
                loginBean = new UmengLoginBean(UmengLoginBean.SHARE_TYPE.WEI_BO);
                loginBean.setUserId(id);
                loginBean.setGender(sex);
                loginBean.setUserName(nick);
                loginBean.setUserImgUrl(headImg);
            }

            //授权成功通知
            if (loginBean != null) {
                // Dart receives the bean as its toString() text, so the Dart side must parse
                // whatever format UmengLoginBean.toString produces.
                sendEvent(EVENT_KEY_LOGIN_SUCCESS, loginBean, mResult);
            } else {
                // On this path only a log line is written and mResult is not answered.
                Log.i("UmengLogin", "授权失败!");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels answer the pending Dart call with an error of their own code.
            mResult.error(EVENT_KEY_LOGIN_FAILED, t.getMessage(), null);
            // t.getMessage() may be null, in which case Dart gets an error with no message.
            Log.e(TAG, "onError:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mResult.error(EVENT_KEY_LOGIN_CANCEL, null, null);
            Log.e(TAG, "onCancel:");
        }

        private void sendEvent(String type, UmengLoginBean bean, MethodChannel.Result result) {
            result.success(bean.toString());
        }
    }


    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // After this, Dart calls on the channel no longer reach this plugin.
        channel.setMethodCallHandler(null);
    }

    /**
     * Shared by the first attach and the reattach after a configuration change, so both refresh
     * mActivity and re-add the listener to the new binding.
     */
    private void setup(final ActivityPluginBinding activityBinding) {
        mActivity = activityBinding.getActivity();
        mActivityBinding = activityBinding;
        // Registered once per attach; each detach removes it and clears mActivity.
        activityBinding.addActivityResultListener(listener);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        setup(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A configuration change tears down exactly as a full detach does;
        // onReattachedToActivityForConfigChanges then runs setup again.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        setup(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // Must run before mActivityBinding is cleared, since removal needs the binding the
        // listener was added to; afterwards SDK calls see a null Activity until the next attach.
        mActivityBinding.removeActivityResultListener(listener);
        mActivityBinding = null;
        mActivity = null;
    }
}
