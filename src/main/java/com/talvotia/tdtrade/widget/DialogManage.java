/*
 * Shows one app-wide alert at a time, kept in the static sNormalDialog. Each overload fills a
 * FlycoDialogUtils.Builder with black title text, STYLE_TWO, title size 16 and content size 14,
 * builds a NormalDialog with createNormalDialog and shows it. A dialog that is still on screen is
 * dismissed before the new one replaces it. Each button callback passes the pressed button to the
 * caller's listener and then sets sNormalDialog to null.
 */
package com.talvotia.tdtrade.widget;

import android.content.Context;
import android.graphics.Color;

import com.flyco.dialog.widget.NormalDialog;

public class DialogManage {

    /**
     * The dialog last shown by this class. It is null before the first call and after any button
     * press. The show methods check it so that a visible dialog is closed before another one takes
     * its place.
     */
    private static NormalDialog sNormalDialog;

    /**
     * 提示
     *
     * @param context           上下文
     * @param msg               提示内容
     * @param btnClickListener  监听
     */
    public static void showTongYongDialog(Context context, String msg, FlycoDialogUtils.OnBtnClick btnClickListener) {
        // Uses title 提示 and passes 取消 then 确定 as the button labels, so the builder receives two
        // buttons in that order.
        showTongYongDialog(context, "提示", msg, btnClickListener, "取消", "确定");
    }

    public static void showTongYongDialog(Context context, String msg, FlycoDialogUtils.OnBtnClick btnClickListener, String... btnText) {
        // The number of labels given here becomes the number of buttons, because the overload
        // below passes btnText.length to setBtnNum.
        showTongYongDialog(context, "提示", msg, btnClickListener, btnText);
    }

    /**
     * 通用提示框
     *
     * @param context           上下文
     * @param dialogBean        提示信息
     * @param btnClickListener  按钮点击监听
     */
    public static void showTongYongDialog(Context context, DialogBean dialogBean, FlycoDialogUtils.OnBtnClick btnClickListener) {
        // The old dialog is dismissed only if it is still showing. The field is cleared before the
        // new dialog is built, so a stale reference never survives into the build.
        if (sNormalDialog != null && sNormalDialog.isShowing()) {
            sNormalDialog.dismiss();
            sNormalDialog = null;
        }

        // dialogBean must be non-null, because all six getters are called on it without a check.
        String title = dialogBean.getTitle();
        String content = dialogBean.getContent();
        boolean hideCancel = dialogBean.isHideCancel();
        boolean hideTitle = dialogBean.isHideTitle();
        String cancelText = dialogBean.getCancelText();
        String confirmText = dialogBean.getConfirmText();

        FlycoDialogUtils.Builder builder = new FlycoDialogUtils.Builder();

        // When the title is hidden, setTitle is skipped and mTitle stays null. setDialog's
        // TextUtils.isEmpty check then skips the title as well.
        builder.setTitleShow(!hideTitle);
        if (!hideTitle) {
            builder.setTitle(title);
        }
        builder.setContent(content);

        // If hideCancel is true, the array is {confirmText} and the button count is 1. Otherwise
        // it is {cancelText, confirmText} and the count is 2.
        String[] btnText = hideCancel ? new String[]{confirmText} : new String[]{cancelText, confirmText};

        // The int literal 16 resolves to the setTitleTextSize(int) overload, which returns the
        // Builder and lets the chain continue. The float overload returns void and would end the
        // chain.
        sNormalDialog = builder.setContext(context)
                .setTitleTextColor(Color.BLACK)
                .setStyle(FlycoDialogUtils.Builder.STYLE_TWO)
                .setTitleTextSize(16)
                .setContentTextSize(14)
                .setBtnNum(btnText.length)
                .setBtnTexts(btnText)
                .setOnBtnClick(new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType btnType) {
                        if (btnClickListener != null) {
                            btnClickListener.onClick(btnType);
                        }
                        // This runs after the caller's listener, and before setDialog's handler
                        // dismisses the dialog.
                        sNormalDialog = null;
                    }
                }).build()
                .createNormalDialog();
        sNormalDialog.show();
    }

    /**
     * 通用提示框
     *
     * @param context
     * @param msg
     * @param btnClickListener
     * @param btnText          按钮列表
     */
    public static void showTongYongDialog(Context context, String title, String msg, FlycoDialogUtils.OnBtnClick btnClickListener, String... btnText) {
        // Both branches build the same dialog. The else branch first dismisses the one still on
        // screen.
        if (sNormalDialog == null || !sNormalDialog.isShowing()) {
            sNormalDialog = new FlycoDialogUtils.Builder().setTitle(title).setContext(context)
                    .setTitleTextColor(Color.BLACK)
                    .setStyle(FlycoDialogUtils.Builder.STYLE_TWO)
                    .setTitleTextSize(16)
                    .setContent(msg)
                    .setContentTextSize(14)
                    .setBtnNum(btnText.length)
                    .setBtnTexts(btnText)
                    .setOnBtnClick(new FlycoDialogUtils.OnBtnClick() {
                        @Override
                        public void onClick(FlycoDialogUtils.EnumBtnType btnType) {
                            if (btnClickListener != null) {
                                btnClickListener.onClick(btnType);
                            }
                            sNormalDialog = null;
                        }
                    }).build()
                    .createNormalDialog();
            sNormalDialog.show();
        } else {
            sNormalDialog.dismiss();

            sNormalDialog = new FlycoDialogUtils.Builder().setTitle(title).setContext(context)
                    .setTitleTextColor(Color.BLACK)
                    .setStyle(FlycoDialogUtils.Builder.STYLE_TWO)
                    .setTitleTextSize(16)
                    .setContent(msg)
                    .setContentTextSize(14)
                    .setBtnNum(btnText.length)
                    .setBtnTexts(btnText)
                    .setOnBtnClick(new FlycoDialogUtils.OnBtnClick() {
                        @Override
                        public void onClick(FlycoDialogUtils.EnumBtnType btnType) {
                            if (btnClickListener != null) {
                                btnClickListener.onClick(btnType);
                            }
                            sNormalDialog = null;
                        }
                    }).build()
                    .createNormalDialog();
            sNormalDialog.show();
        }
    }
}
