package com.talvotia.tdtrade.umeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user a third-party login returned; toString is the text the Flutter side receives.
 */
public class UmengLoginBean {
    /**
     * 登录平台
     */
    public enum SHARE_TYPE {
        /**
         * name() of each constant is sent as "type", so renaming a constant changes what the
         * Flutter side receives.
         */
        WEI_XIN,//微信
        QQ,//QQ
        WEI_BO//微博
    }

    /**
     * 登录平台
     */
    private final SHARE_TYPE type;
    /**
     * 用户id (openid for WeChat and QQ, id for Weibo)
     */
    private String userId;
    /**
     * 性别
     */
    private String gender;
    /**
     * 昵称
     */
    private String userName;
    /**
     * 头像
     */
    private String userImgUrl;

    /**
     * type must be non-null; toString calls type.name().
     */
    public UmengLoginBean(SHARE_TYPE type) {
        this.type = type;
    }

    public SHARE_TYPE getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    /**
     * A JSON object text; fields that are null are left out, so an error or cancel answer holds
     * the type only.
     */
    @Override
    public String toString() {
        // Only strings and a non-null key are put, so the JSONException is not expected here.
        try {
            return new JSONObject()
                    .put("type", type.name())
                    .put("userId", userId)
                    .put("gender", gender)
                    .put("userName", userName)
                    .put("userImgUrl", userImgUrl)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
