/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BounceEnter.BounceTopEnter;

/** Size of the window as a share of the screen, and the show and dismiss animations. */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected final Context mContext;
    protected float mWidthScale = 0.88f;
    /** 0 or less: as high as the content. */
    protected float mHeightScale = 0;
    private BounceTopEnter mShowAnim;
    private BounceTopEnter mDismissAnim;
    private View mContentView;
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The dialog's views, made once. */
    public abstract View onCreateView();

    /** Applies the settings to the views, each time the dialog shows. */
    public abstract void setUiBeforeShow();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T showAnim(BounceTopEnter showAnim) {
        mShowAnim = showAnim;
        return self();
    }

    public T dismissAnim(BounceTopEnter dismissAnim) {
        mDismissAnim = dismissAnim;
        return self();
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforeShow();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        getWindow().setLayout((int) (screenWidth * mWidthScale),
                mHeightScale > 0 ? (int) (screenHeight * mHeightScale) : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim != null && isShowing() && !mDismissing) {
            mDismissing = true;
            mDismissAnim.playOn(mContentView, () -> {
                mDismissing = false;
                super.dismiss();
            });
        } else if (!mDismissing) {
            super.dismiss();
        }
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A rounded background of one colour. */
    protected GradientDrawable roundRect(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(radiusDp));
        return drawable;
    }

    /** A background that shows pressColor while pressed and nothing otherwise. */
    protected StateListDrawable pressSelector(int pressColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressColor));
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }
}
