/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/**
 * STYLE_ONE: title at the start with a coloured line under it; STYLE_TWO: title and content
 * centred, no title line. Buttons share the width, with dividers between them.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private int mStyle = STYLE_ONE;
    private int mTitleLineColor = Color.parseColor("#61AEDC");
    private float mTitleLineHeight = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    /** Sets the title and content gravity of the style; contentGravity may change it after. */
    public NormalDialog style(int style) {
        mStyle = style;
        mTitleGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START;
        mContentGravity = mTitleGravity;
        return this;
    }

    public NormalDialog titleLineColor(int titleLineColor) {
        mTitleLineColor = titleLineColor;
        return this;
    }

    public NormalDialog titleLineHeight(float titleLineHeightDp) {
        mTitleLineHeight = titleLineHeightDp;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    @Override
    public void setUiBeforeShow() {
        super.setUiBeforeShow();
        boolean line = mStyle == STYLE_ONE && mIsTitleShow;
        mVLineTitle.setVisibility(line ? View.VISIBLE : View.GONE);
        mVLineTitle.setBackgroundColor(mTitleLineColor);
        mVLineTitle.getLayoutParams().height = dp2px(mTitleLineHeight);
    }
}
