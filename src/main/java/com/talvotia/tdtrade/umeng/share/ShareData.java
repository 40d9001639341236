/*
 * Carries a share's title, content, link, image location and assets path as plain fields with no
 * checks or defaults; every getter returns null until its setter runs, and each setter accepts
 * null.
 */
package com.talvotia.tdtrade.umeng.share;

/**
 * What the Flutter side hands to a share call; ShareModel turns it into a ShareBean.
 */
public class ShareData {
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 分享图片链接
     */
    private String shareImageUrl;
    //assets路径
    private String assetsShare;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The example passes a local file path here, or null when the share has no image.
     */
    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getAssetsShare() {
        return assetsShare;
    }

    public void setAssetsShare(String assetsShare) {
        this.assetsShare = assetsShare;
    }
}
