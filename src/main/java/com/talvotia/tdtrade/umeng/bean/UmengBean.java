/*
 * Mutable holder for the Umeng app key and the id/key pairs for QQ, WeChat and Sina Weibo. Every
 * field starts as an empty string, so each getter returns "" rather than null until its setter is
 * called.
 */
package com.talvotia.tdtrade.umeng.bean;

public class UmengBean {
    /**
     * 友盟key
     */
    private String umengKey = "";

    /**
     * QQid
     */
    private String qqId = "";
    /**
     * qqkey
     */
    private String qqKey = "";

    /**
     * 微信id
     */
    private String weiXinId = "";
    /**
     * 微信key
     */
    private String weiXinKey = "";

    /**
     * 新浪微博id
     */
    private String sinaWeiboId = "";
    /**
     * 新浪微博key
     */
    private String sinaWeiboKey = "";

    public String getUmengKey() {
        return umengKey;
    }

    /**
     * Setters store the value as given, null included, and this replaces the empty-string default.
     */
    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public String getWeiXinId() {
        return weiXinId;
    }

    public void setWeiXinId(String weiXinId) {
        this.weiXinId = weiXinId;
    }

    public String getWeiXinKey() {
        return weiXinKey;
    }

    public void setWeiXinKey(String weiXinKey) {
        this.weiXinKey = weiXinKey;
    }

    public String getSinaWeiboId() {
        return sinaWeiboId;
    }

    public void setSinaWeiboId(String sinaWeiboId) {
        this.sinaWeiboId = sinaWeiboId;
    }

    public String getSinaWeiboKey() {
        return sinaWeiboKey;
    }

    public void setSinaWeiboKey(String sinaWeiboKey) {
        this.sinaWeiboKey = sinaWeiboKey;
    }
}
