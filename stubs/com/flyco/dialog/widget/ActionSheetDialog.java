/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.internal.BaseListDialog;

import java.util.ArrayList;

/**
 * A sheet at the bottom of the screen: centred items and a cancel button under them. While it
 * shows, the animate view (if given) shrinks a little behind it.
 */
public class ActionSheetDialog extends BaseListDialog<ActionSheetDialog> {
    private final View mAnimateView;
    private TextView mTvCancel;
    private String mCancelText = "取消";
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private float mCancelTextSize = 17;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
        mAnimateView = animateView;
        init();
    }

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context, items);
        mAnimateView = animateView;
        init();
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context, adapter);
        mAnimateView = animateView;
        init();
    }

    private void init() {
        mWidthScale = 0.95f;
        mItemGravity = Gravity.CENTER;
        mTitleBgColor = Color.parseColor("#DDDDDD");
        mTitleTextColor = Color.parseColor("#8F8F8F");
        mItemTextColor = Color.parseColor("#44A2FF");
        mItemTextSize = 17;
        setOnShowListener(d -> scaleAnimateView(0.95f));
        setOnDismissListener(d -> scaleAnimateView(1f));
    }

    private void scaleAnimateView(float scale) {
        if (mAnimateView != null) {
            mAnimateView.setScaleX(scale);
            mAnimateView.setScaleY(scale);
        }
    }

    public ActionSheetDialog titleHeight(float titleHeightDp) {
        mTitleHeight = titleHeightDp;
        return this;
    }

    public ActionSheetDialog itemHeight(float itemHeightDp) {
        mItemHeight = itemHeightDp;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float cancelTextSizeSp) {
        mCancelTextSize = cancelTextSizeSp;
        return this;
    }

    @Override
    public View onCreateView() {
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(super.onCreateView());
        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48));
        lp.setMargins(0, dp2px(8), 0, dp2px(8));
        sheet.addView(mTvCancel, lp);
        return sheet;
    }

    @Override
    public void setUiBeforeShow() {
        super.setUiBeforeShow();
        getWindow().setGravity(Gravity.BOTTOM);
        mTvCancel.setText(mCancelText);
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
        mTvCancel.setBackground(roundRect(mLvBgColor, mCornerRadius));
    }
}
