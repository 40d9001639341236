/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Title, content and one to three buttons. One button calls the single listener of
 * setOnBtnClickL; two call the left and right ones; three, left, middle and right.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected View mVLineTitle;
    protected TextView mTvContent;
    protected View mVLineButtons;
    protected LinearLayout mLlBtns;

    protected boolean mIsTitleShow = true;
    protected String mTitle = "提示";
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected float mTitleTextSize = 17;
    protected int mTitleGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    protected String mContent = "";
    protected int mContentGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    protected int mContentTextColor = Color.parseColor("#383838");
    protected float mContentTextSize = 15;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts;
    protected int[] mBtnTextColors = {Color.parseColor("#1E88E5")};
    protected float[] mBtnTextSizes = {15};
    protected int mBtnPressColor = Color.parseColor("#E3E3E3");
    protected float mCornerRadius = 5;
    protected int mBgColor = Color.WHITE;
    protected int mDividerColor = Color.parseColor("#DCDCDC");
    /** Buttons share the row's width; false: they sit at its end, as wide as their text. */
    protected boolean mBtnsFillWidth = true;
    private OnBtnClickL mOnBtnLeftClickL;
    private OnBtnClickL mOnBtnRightClickL;
    private OnBtnClickL mOnBtnMiddleClickL;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return self();
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return self();
    }

    public T titleTextSize(float titleTextSizeSp) {
        mTitleTextSize = titleTextSizeSp;
        return self();
    }

    public T content(String content) {
        mContent = content;
        return self();
    }

    public T contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return self();
    }

    public T contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return self();
    }

    public T contentTextSize(float contentTextSizeSp) {
        mContentTextSize = contentTextSizeSp;
        return self();
    }

    /** 1 to 3 buttons. */
    public T btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalArgumentException("btnNum is [1,3]");
        }
        mBtnNum = btnNum;
        return self();
    }

    /** Texts in the order the buttons show, left to right. */
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return self();
    }

    public T btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return self();
    }

    public T btnTextSize(float... btnTextSizesSp) {
        mBtnTextSizes = btnTextSizesSp;
        return self();
    }

    public T btnPressColor(int btnPressColor) {
        mBtnPressColor = btnPressColor;
        return self();
    }

    public T cornerRadius(float cornerRadiusDp) {
        mCornerRadius = cornerRadiusDp;
        return self();
    }

    public T bgColor(int bgColor) {
        mBgColor = bgColor;
        return self();
    }

    /** One listener: the single button's; two: left and right; three: left, right and middle. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length == 1) {
            mOnBtnMiddleClickL = onBtnClickLs[0];
            return;
        }
        mOnBtnLeftClickL = onBtnClickLs[0];
        mOnBtnRightClickL = onBtnClickLs[1];
        if (onBtnClickLs.length > 2) {
            mOnBtnMiddleClickL = onBtnClickLs[2];
        }
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        mVLineTitle = new View(mContext);
        mVLineTitle.setVisibility(View.GONE);
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(15));
        mVLineButtons = new View(mContext);
        mLlBtns = new LinearLayout(mContext);
        mLlContainer.addView(mTvTitle);
        mLlContainer.addView(mVLineTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mLlContainer.addView(mTvContent);
        mLlContainer.addView(mVLineButtons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mLlContainer.addView(mLlBtns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45)));
        return mLlContainer;
    }

    @Override
    public void setUiBeforeShow() {
        mLlContainer.setBackground(roundRect(mBgColor, mCornerRadius));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setGravity(mTitleGravity);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mVLineButtons.setBackgroundColor(mDividerColor);
        mVLineButtons.setVisibility(mBtnsFillWidth ? View.VISIBLE : View.GONE);
        mLlBtns.setGravity(Gravity.END);
        mLlBtns.removeAllViews();
        OnBtnClickL[] listeners = mBtnNum == 1 ? new OnBtnClickL[]{mOnBtnMiddleClickL}
                : mBtnNum == 2 ? new OnBtnClickL[]{mOnBtnLeftClickL, mOnBtnRightClickL}
                : new OnBtnClickL[]{mOnBtnLeftClickL, mOnBtnMiddleClickL, mOnBtnRightClickL};
        String[] defaults = mBtnNum == 1 ? new String[]{"确定"} : mBtnNum == 2 ? new String[]{"取消", "确定"} : new String[]{"取消", "继续", "确定"};
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0 && mBtnsFillWidth) {
                View divider = new View(mContext);
                divider.setBackgroundColor(mDividerColor);
                mLlBtns.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts != null && i < mBtnTexts.length ? mBtnTexts[i] : defaults[i]);
            btn.setTextColor(mBtnTextColors[Math.min(i, mBtnTextColors.length - 1)]);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[Math.min(i, mBtnTextSizes.length - 1)]);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(dp2px(15), 0, dp2px(15), 0);
            btn.setBackground(pressSelector(mBtnPressColor));
            OnBtnClickL listener = listeners[i];
            btn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            });
            mLlBtns.addView(btn, mBtnsFillWidth
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
