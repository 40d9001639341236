/*
 * Holds the texts and switches of one prompt as plain fields. Both hide flags start false, so by
 * default the title and both buttons show, and the two button texts start with the values given in
 * their declarations.
 */
package com.talvotia.tdtrade.widget;

/**
 * Settings of a prompt shown by DialogManage.showTongYongDialog(Context, DialogBean, OnBtnClick).
 */
public class DialogBean {
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 隐藏取消按钮 (only the confirm button shows)
     */
    private boolean hideCancel;
    /**
     * 隐藏标题
     */
    private boolean hideTitle;
    /**
     * 取消按钮文字
     */
    private String cancelText = "取消";
    /**
     * 确定按钮文字
     */
    private String confirmText = "确定";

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

    public boolean isHideCancel() {
        return hideCancel;
    }

    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getCancelText() {
        return cancelText;
    }

    /**
     * A null or empty text replaces the default; nothing here falls back to it.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * As with the cancel text, any value set here, null included, replaces the default.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
