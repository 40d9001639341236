/*
 * Serializable holder for one share request: the text, links, image sources, media type and target
 * platform. ShareModel.shareUrl fills it and its share step reads it. shareType defaults to WEB,
 * so a caller only sets it for video.
 */
package com.talvotia.tdtrade.umeng.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /**
     * The constant can be read directly or through the static getShareBeanKey.
     */
    public final static String SHARE_BEAN_KEY = "SHARE_BEAN_KEY";

    /**
     * ShareModel takes the video path only for Video; every other value builds a web-page share.
     */
    public enum SHARE_TYPE {
        Video,//视频
        WEB//web
    }

    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    //assets路径
    private String assetsShare;
    /**
     * 分享链接
     */
    private String url;
    /**
     * When imgUrl is non-empty, ShareModel uses it for the thumbnail in preference to drawableId.
     */
    private String imgUrl;
    /**
     * 设置微信好友或朋友圈点击分享内容后跳转的页面
     */
    private String targetUrl;
    /**
     * 图片id
     */
    private int drawableId;
    private String drawableName;
    private String drawableType;
    /**
     * 分享类型
     */
    private SHARE_TYPE shareType = SHARE_TYPE.WEB;

    //分享媒体平台
    private SHARE_MEDIA shareMedia;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 点击跳转类型
     */
    private String clickType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * A value of 0 means no local image; ShareModel checks for != 0 before it uses the id.
     */
    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Returns WEB unless a setter changed it.
     */
    public SHARE_TYPE getShareType() {
        return shareType;
    }

    public void setShareType(SHARE_TYPE shareType) {
        this.shareType = shareType;
    }

    /**
     * This is null until set; on the web path ShareModel passes it to ShareAction.setPlatform.
     */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    /**
     * Read only on the Video path, where it becomes the UMVideo source.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public String getAssetsShare() {
        return assetsShare;
    }

    public void setAssetsShare(String assetsShare) {
        this.assetsShare = assetsShare;
    }

    public String getDrawableType() {
        return drawableType;
    }

    public void setDrawableType(String drawableType) {
        this.drawableType = drawableType;
    }

    public static String getShareBeanKey() {
        return SHARE_BEAN_KEY;
    }
}
