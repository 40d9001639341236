/*
 * Wraps FlycoDialog dialogs behind a single mutable Builder. Callers set any subset of options,
 * call build, and then call one of the create methods to get a configured NormalDialog,
 * MaterialDialog, NormalListDialog or ActionSheetDialog. Most numeric options start at -1 and
 * reach the dialog only when changed, so unset ones keep the library defaults. The two alert
 * dialogs share setDialog, which copies title, content and button settings and installs click
 * handlers that report an EnumBtnType and then dismiss. setBaseDialog applies animations, size
 * scales and cancel behaviour to every dialog type except the list dialog.
 */
package com.talvotia.tdtrade.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

import java.util.ArrayList;

public class FlycoDialogUtils {
    /**
     * This is the Builder itself, not a copy. Changes made to it after build still reach later
     * create calls. The click listeners also read it at click time.
     */
    private final Builder mBuilder;

    public FlycoDialogUtils(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Receives which button was pressed. It is called before the dialog is dismissed.
     */
    public static interface OnBtnClick {
        public void onClick(EnumBtnType btnType);
    }

    /** 按钮枚举 */
    public static enum EnumBtnType {
        /**
         * CENTRE is reported by the single-listener handler in setDialog. LEFT and RIGHT are
         * reported by the two-listener handler.
         */
        LEFT, RIGHT, CENTRE
    }

    /**
     * 为了方便创建Dialog的帮助类
     */
    public static class Builder {
        /**
         * Only createNormalDialog reads these values, passing them unchanged to
         * NormalDialog.style.
         */
        public static final int STYLE_ONE = 0;
        public static final int STYLE_TWO = 1;

        //Dialog
        public boolean mDialogFlag = false;
        /**
         * This field and mDialogFlag both default to false. setBaseDialog passes them to
         * setCanceledOnTouchOutside and setCancelable, so by default neither an outside tap nor
         * the back key closes the dialog.
         */
        public boolean mDialogCancel = false;

        public Context mContext;
        public OnBtnClick mOnBtnClick;

        //AlertDialog
        public int mTitleLineColor = -1;
        /**
         * For this field and the numeric fields below that start at -1, -1 means unset, and the
         * create methods forward a value only when it differs from -1. Color.WHITE is the int -1,
         * so setting a colour field to white has the same effect as leaving it unset.
         */
        public float mTitleLineHeight = -1;
        public int mDividerColor = -1;
        /**
         * createNormalDialog applies this without checking it, so NormalDialog always receives
         * STYLE_ONE unless the caller changes it.
         */
        public int mStyle = STYLE_ONE;
        /**
         * Every create method applies this without checking it. Titles are therefore shown by
         * default.
         */
        public boolean isTitleShow = true;
        /**
         * A null or empty title is skipped, because all three title setters in this file are
         * guarded by TextUtils.isEmpty.
         */
        public String mTitle;
        public int mTitleTextColor = -1;
        public float mTitleTextSize = -1;

        public String mContent;
        public int mContentGravity = -1;
        public int mContentTextColor = -1;
        public float mContentTextSize = -1;

        /**
         * setDialog sends this to btnNum before it sends the texts. Callers such as DialogManage
         * keep the two consistent by using the length of the text array.
         */
        public int mBtnNum = -1;
        /**
         * The setter stores the caller's array reference directly, so edits made to that array
         * before a create call show up in the dialog.
         */
        public String[] mBtnTexts;
        public int[] mBtnTextColors;
        public float[] mBtnTextSizes;
        public int mBtnPressColor = -1;

        public float mCornerRadius = -1;
        public int mBgColor = -1;

        //ActionSheetDialog & NormalListDialog
        public int mTitleBgColor = -1;

        //ActionSheetDialog & NormalListDialog
        public int mLvBgColor = -1;
        public float mDividerHeight = -1;

        public int mItemPressColor = -1;
        public int mItemTextColor = -1;
        public float mItemTextSize = -1;

        /**
         * The list dialogs choose their data source in this order: items first, then mListItem,
         * then mBaseAdapter. Only the first non-null one is used.
         */
        public String[] items;
        public ArrayList<DialogMenuItem> mListItem;
        public BaseAdapter mBaseAdapter;

        //NormalListDialog
        public int mItemExtraLeft = 0;
        /**
         * These four padding values default to 0 instead of -1. createNormalListDialog passes them
         * on every time.
         */
        public int mItemExtraTop = 0;
        public int mItemExtraRight = 0;
        public int mItemExtraBottom = 0;
        /**
         * Both list dialogs pass this on even when it is null.
         */
        public LayoutAnimationController mLayoutAnimationController;
        /**
         * Only the ActionSheetDialog constructors receive this.
         */
        public View mAnimateView;
        /**
         * Only createActionSheetDialog reads this.
         */
        public float mItemHeight = -1;

        //ActionSheetDialog
        public String mCancelText = "取消";
        /**
         * Only createActionSheetDialog reads this, and it wraps the listener so the sheet closes
         * after the callback.
         */
        private OnOperItemClickL mOnOperItemClickL;
        public float mTitleHeight = -1;
        public float mCancelTextSize = -1;

        public int mCancelTextColor = -1;

        //动画
        public BounceTopEnter mShowAnim;
        /**
         * setBaseDialog passes both animations on even when they are null.
         */
        public BounceTopEnter mDismissAnim;

        public boolean isDimEnabled;

        //控制宽高
        public float mWidthScale = -1;
        /**
         * The size scales are forwarded in setBaseDialog only when they differ from -1.
         */
        public float mHeightScale = -1;

        /** 构造函数 */
        public Builder() {
        }

        /** 设置Context */
        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        /** 设置标题线颜色 */
        public Builder setTitleLineColor(int titleLineColor) {
            this.mTitleLineColor = titleLineColor;
            return this;
        }

        /** 设置标题线高度 */
        public Builder setTitleLineHeight(float titleLineHeight) {
            this.mTitleLineHeight = titleLineHeight;
            return this;
        }

        /** 设置分割线颜色 */
        public void setDividerColor(int dividerColor) {
            // This setter returns void, not the Builder, so it cannot appear in the middle of a
            // chain.
            this.mDividerColor = dividerColor;
        }


        /**
         * This float overload also returns void. The chained calls in DialogManage pass an int
         * literal, which resolves to the Builder-returning int overload instead.
         */
        public void setTitleTextSize(float titleTextSize) {
            this.mTitleTextSize = titleTextSize;
        }

        /** 监听方法 */
        public Builder setOnBtnClick(OnBtnClick onBtnClick) {
            this.mOnBtnClick = onBtnClick;
            return this;
        }

        /** 设置Style */
        public Builder setStyle(int style) {
            this.mStyle = style;
            return this;
        }

        /** 设置Title显示或不显示 */
        public Builder setTitleShow(boolean isTitleShow) {
            this.isTitleShow = isTitleShow;
            return this;
        }

        /** 设置Title */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /** 设置Title字体颜色 */
        public Builder setTitleTextColor(int titleTextColor) {
            this.mTitleTextColor = titleTextColor;
            return this;
        }

        /** 设置Title字体大小SP */
        public Builder setTitleTextSize(int titleTextSize) {
            this.mTitleTextSize = titleTextSize;
            return this;
        }

        /** 设置Content */
        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        /** 设置Content字体位置 */
        public Builder setContentGravity(int contentGravity) {
            this.mContentGravity = contentGravity;
            return this;
        }

        /** 设置Content字体颜色 */
        public Builder setContentTextColor(int contentTextColor) {
            this.mContentTextColor = contentTextColor;
            return this;
        }

        /** 设置Content字体大小SP */
        public Builder setContentTextSize(float contentTextSize) {
            this.mContentTextSize = contentTextSize;
            return this;
        }

        /** 设置按钮个数 */
        public Builder setBtnNum(int btnNum) {
            this.mBtnNum = btnNum;
            return this;
        }

        /** 设置按钮文本内容 */
        public Builder setBtnTexts(String... btnTexts) {
            this.mBtnTexts = btnTexts;
            return this;
        }

        /** 设置按钮文本字体颜色 */
        public Builder setBtnTextColors(int... btnTextColors) {
            this.mBtnTextColors = btnTextColors;
            return this;
        }

        /** 设置按钮文本字体大小 */
        public Builder setBtnTextSizes(float[] btnTextSizes) {
            this.mBtnTextSizes = btnTextSizes;
            return this;
        }

        /** 设置按钮点击背景颜色 */
        public Builder setBtnPressColor(int btnPressColor) {
            this.mBtnPressColor = btnPressColor;
            return this;
        }

        /** 设置Dialog圆角半径 */
        public Builder setCornerRadius(float cornerRadius) {
            this.mCornerRadius = cornerRadius;
            return this;
        }

        /** 设置Dialog背景颜色 */
        public Builder setBgColor(int bgColor) {
            this.mBgColor = bgColor;
            return this;
        }

        /** 设置是否可取消 */
        public Builder setDialogFlag(boolean dialogFlag) {
            this.mDialogFlag = dialogFlag;
            return this;
        }

        /** 设置点击外部是否关闭 */
        public Builder setDialogCancel(boolean dialogCancel) {
            this.mDialogCancel = dialogCancel;
            return this;
        }

        /** 进入动画 */
        public Builder setShowAnim(BounceTopEnter showAnim) {
            this.mShowAnim = showAnim;
            return this;
        }

        /** 离开动画 */
        public Builder setDismissAnim(BounceTopEnter dismissAnim) {
            this.mDismissAnim = dismissAnim;
            return this;
        }

        /** 设置列表项 */
        public Builder setListItem(ArrayList<DialogMenuItem> listItem) {
            this.mListItem = listItem;
            return this;
        }

        /** 设置列表项 */
        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /** 设置BaseAdapter */
        public Builder setBaseAdapter(BaseAdapter baseAdapter) {
            this.mBaseAdapter = baseAdapter;
            return this;
        }

        /** 标题背景颜色 */
        public Builder setTitleBgColor(int titleBgColor) {
            this.mTitleBgColor = titleBgColor;
            return this;
        }

        /** LV背景颜色 */
        public Builder setLvBgColor(int lvBgColor) {
            this.mLvBgColor = lvBgColor;
            return this;
        }

        /** 设置分割线高度 */
        public Builder setDividerHeight(float dividerHeight) {
            this.mDividerHeight = dividerHeight;
            return this;
        }

        /** item按下背景颜色 */
        public Builder setItemPressColor(int itemPressColor) {
            this.mItemPressColor = itemPressColor;
            return this;
        }

        /** item文本颜色 */
        public Builder setItemTextColor(int itemTextColor) {
            this.mItemTextColor = itemTextColor;
            return this;
        }

        /** item文本大小 */
        public Builder setItemTextSize(float itemTextSize) {
            this.mItemTextSize = itemTextSize;
            return this;
        }

        /** 设置Item位置额外 */
        public Builder setItemExtraLeft(int itemExtraLeft) {
            this.mItemExtraLeft = itemExtraLeft;
            return this;
        }

        /** 设置Item位置额外 */
        public Builder setItemExtraTop(int itemExtraTop) {
            this.mItemExtraTop = itemExtraTop;
            return this;
        }

        /** 设置Item位置额外 */
        public Builder setItemExtraRight(int itemExtraRight) {
            this.mItemExtraRight = itemExtraRight;
            return this;
        }

        /** 设置Item位置额外 */
        public Builder setItemExtraBottom(int itemExtraBottom) {
            this.mItemExtraBottom = itemExtraBottom;
            return this;
        }

        /** 设置列表动画 */
        public Builder setLayoutAnimationController(LayoutAnimationController layoutAnimationController) {
            this.mLayoutAnimationController = layoutAnimationController;
            return this;
        }

        /** 设置动画View */
        public Builder setAnimateView(View animateView) {
            this.mAnimateView = animateView;
            return this;
        }

        /** 设置Item高度 */
        public Builder setItemHeight(float itemHeight) {
            this.mItemHeight = itemHeight;
            return this;
        }

        /** 设置取消按钮文字 */
        public Builder setCancelText(String cancelText) {
            this.mCancelText = cancelText;
            return this;
        }

        /** 设置操作ITEM单击事件 */
        public Builder setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
            this.mOnOperItemClickL = onOperItemClickL;
            return this;
        }

        /** 设置Title高度 */
        public Builder setTitleHeight(float titleHeight) {
            this.mTitleHeight = titleHeight;
            return this;
        }

        /** 设置取消按钮文字大小 */
        public Builder setCancelTextSize(float cancelTextSize) {
            this.mCancelTextSize = cancelTextSize;
            return this;
        }

        /** 设置Dialog宽度比例 */
        public Builder setWidthScale(float widthScale) {
            this.mWidthScale = widthScale;
            return this;
        }

        /** 设置Dialog高度比例 */
        public Builder setHeightScale(float heightScale) {
            this.mHeightScale = heightScale;
            return this;
        }

        /** 设置是否背景变暗 */
        public Builder setDimEnabled(boolean isDimEnabled) {
            this.isDimEnabled = isDimEnabled;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.mCancelTextColor = cancelTextColor;
            return this;
        }

        /**
         * The returned helper keeps this Builder by reference. Each create call makes a new dialog
         * from the Builder's current state, so one build can serve several dialogs.
         */
        public FlycoDialogUtils build() {
            return new FlycoDialogUtils(this);
        }
    }

    /**
     * 创建一个普通Dialog
     */
    public NormalDialog createNormalDialog() {
        // Only this method applies the title-line, divider and style options. It then adds the
        // shared alert settings through setDialog.
        NormalDialog dialog = new NormalDialog(mBuilder.mContext);
        if (mBuilder.mTitleLineColor != -1) dialog.titleLineColor(mBuilder.mTitleLineColor);
        if (mBuilder.mTitleLineHeight != -1) dialog.titleLineHeight(mBuilder.mTitleLineHeight);
        if (mBuilder.mDividerColor != -1) dialog.dividerColor(mBuilder.mDividerColor);
        dialog.style(mBuilder.mStyle);
        setDialog(dialog);
        return dialog;
    }

    /**
     * 创建一个MD风格的Dialog
     */
    public MaterialDialog createMaterialDialog() {
        // A MaterialDialog gets only the shared alert and base settings. Title line, divider and
        // style are not applied.
        MaterialDialog dialog = new MaterialDialog(mBuilder.mContext);
        setDialog(dialog);
        return dialog;
    }

    /**
     * 创建一个列表Dialog(每项之间有分割线)
     */
    public NormalListDialog createNormalListDialog() {
        // One of items, mListItem or mBaseAdapter must be set. If none is set, dialog stays null
        // when the calls below run.
        NormalListDialog dialog = null;
        if (mBuilder.items != null) {
            dialog = new NormalListDialog(mBuilder.mContext, mBuilder.items);
        } else if (mBuilder.mListItem != null) {
            dialog = new NormalListDialog(mBuilder.mContext, mBuilder.mListItem);
        } else if (mBuilder.mBaseAdapter != null) {
            dialog = new NormalListDialog(mBuilder.mContext, mBuilder.mBaseAdapter);
        }
        dialog.isTitleShow(mBuilder.isTitleShow);
        // TextUtils.isEmpty treats null and "" the same, so an empty title leaves the library's
        // default title.
        if (!TextUtils.isEmpty(mBuilder.mTitle)) dialog.title(mBuilder.mTitle);
        if (mBuilder.mTitleBgColor != -1) dialog.titleBgColor(mBuilder.mTitleBgColor);
        // The list dialogs use titleTextSize_SP, while setDialog uses titleTextSize for the alert
        // dialogs.
        if (mBuilder.mTitleTextSize != -1) dialog.titleTextSize_SP(mBuilder.mTitleTextSize);
        if (mBuilder.mTitleTextColor != -1) dialog.titleTextColor(mBuilder.mTitleTextColor);
        if (mBuilder.mLvBgColor != -1) dialog.lvBgColor(mBuilder.mLvBgColor);
        if (mBuilder.mCornerRadius != -1) dialog.cornerRadius(mBuilder.mCornerRadius);
        if (mBuilder.mDividerColor != -1) dialog.dividerColor(mBuilder.mDividerColor);
        if (mBuilder.mDividerHeight != -1) dialog.dividerHeight(mBuilder.mDividerHeight);
        if (mBuilder.mItemPressColor != -1) dialog.itemPressColor(mBuilder.mItemPressColor);
        if (mBuilder.mItemTextColor != -1) dialog.itemTextColor(mBuilder.mItemTextColor);
        if (mBuilder.mItemTextSize != -1) dialog.itemTextSize(mBuilder.mItemTextSize);
        // The padding is applied without checking its values, so the zeros from the field defaults
        // are passed when nothing is set.
        dialog.setItemExtraPadding(mBuilder.mItemExtraLeft, mBuilder.mItemExtraTop, mBuilder.mItemExtraRight, mBuilder.mItemExtraBottom);
        dialog.layoutAnimation(mBuilder.mLayoutAnimationController);
        // This path does not call setBaseDialog. Animations, size scales and cancel flags from the
        // Builder therefore keep the list dialog's own defaults.
        return dialog;
    }

    /**
     * 创建一个底部弹出的Dialog
     */
    public ActionSheetDialog createActionSheetDialog() {
        ActionSheetDialog dialog = null;
        // Same data-source priority as the list dialog. mAnimateView is passed along with every
        // source.
        if (mBuilder.items != null) {
            dialog = new ActionSheetDialog(mBuilder.mContext, mBuilder.items, mBuilder.mAnimateView);
        } else if (mBuilder.mListItem != null) {
            dialog = new ActionSheetDialog(mBuilder.mContext, mBuilder.mListItem, mBuilder.mAnimateView);
        } else if (mBuilder.mBaseAdapter != null) {
            dialog = new ActionSheetDialog(mBuilder.mContext, mBuilder.mBaseAdapter, mBuilder.mAnimateView);
        }
        if (mBuilder.mTitleBgColor != -1) dialog.titleBgColor(mBuilder.mTitleBgColor);
        if (!TextUtils.isEmpty(mBuilder.mTitle)) dialog.title(mBuilder.mTitle);
        if (mBuilder.mTitleHeight != -1) dialog.titleHeight(mBuilder.mTitleHeight);
        if (mBuilder.mTitleTextSize != -1) dialog.titleTextSize_SP(mBuilder.mTitleTextSize);
        if (mBuilder.mTitleTextColor != -1) dialog.titleTextColor(mBuilder.mTitleTextColor);
        dialog.isTitleShow(mBuilder.isTitleShow);
        if (mBuilder.mLvBgColor != -1) dialog.lvBgColor(mBuilder.mLvBgColor);
        if (mBuilder.mCornerRadius != -1) dialog.cornerRadius(mBuilder.mCornerRadius);
        if (mBuilder.mDividerColor != -1) dialog.dividerColor(mBuilder.mDividerColor);
        if (mBuilder.mDividerHeight != -1) dialog.dividerHeight(mBuilder.mDividerHeight);
        if (mBuilder.mItemPressColor != -1) dialog.itemPressColor(mBuilder.mItemPressColor);
        if (mBuilder.mItemTextColor != -1) dialog.itemTextColor(mBuilder.mItemTextColor);
        if (mBuilder.mItemTextSize != -1) dialog.itemTextSize(mBuilder.mItemTextSize);
        if (mBuilder.mItemHeight != -1) dialog.itemHeight(mBuilder.mItemHeight);
        dialog.layoutAnimation(mBuilder.mLayoutAnimationController);
        // The colour goes through the int overload of cancelText. The line below passes the label.
        if (mBuilder.mCancelTextColor != -1) dialog.cancelText(mBuilder.mCancelTextColor);
        // The label is always applied. It is 取消 unless setCancelText changed it, and a null label
        // is passed on as well.
        dialog.cancelText(mBuilder.mCancelText);
        if (mBuilder.mCancelTextSize != -1) dialog.cancelTextSize(mBuilder.mCancelTextSize);

        // When no item listener is set, no listener is installed here, and item taps are left to
        // the library.
        if (mBuilder.mOnOperItemClickL != null) {
            // dialog is assigned in several branches, so it is not effectively final. The
            // anonymous class needs this final copy to capture it.
            final ActionSheetDialog finalDialog = dialog;
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener is read from the Builder when the click happens, so it forwards
                    // to whichever listener is set at that moment. The sheet is dismissed and
                    // cancelled only after the caller's code returns.
                    mBuilder.mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                    finalDialog.dismiss();
                    finalDialog.cancel();
                }
            });
        }
        // The action sheet gets animations, scales and cancel flags here, as the alert dialogs do
        // through setDialog.
        setBaseDialog(dialog);
        return dialog;
    }

    //设置弹出框
    private void setDialog(final BaseAlertDialog dialog) {
        // This is shared by NormalDialog and MaterialDialog. It copies the title, content and
        // button options, each guarded by -1, null or empty checks, so only options the caller set
        // override the defaults.
        dialog.isTitleShow(mBuilder.isTitleShow);
        if (!TextUtils.isEmpty(mBuilder.mTitle)) dialog.title(mBuilder.mTitle);
        if (mBuilder.mTitleTextColor != -1) dialog.titleTextColor(mBuilder.mTitleTextColor);
        if (mBuilder.mTitleTextSize != -1) dialog.titleTextSize(mBuilder.mTitleTextSize);
        if (!TextUtils.isEmpty(mBuilder.mContent)) dialog.content(mBuilder.mContent);
        if (mBuilder.mContentGravity != -1) dialog.contentGravity(mBuilder.mContentGravity);
        if (mBuilder.mContentTextColor != -1) dialog.contentTextColor(mBuilder.mContentTextColor);
        if (mBuilder.mContentTextSize != -1) dialog.contentTextSize(mBuilder.mContentTextSize);
        // The button count is sent before the texts, colours and sizes, which are arrays meant to
        // match that count.
        if (mBuilder.mBtnNum != -1) dialog.btnNum(mBuilder.mBtnNum);
        if (mBuilder.mBtnTexts != null) dialog.btnText(mBuilder.mBtnTexts);
        if (mBuilder.mBtnTextColors != null) dialog.btnTextColor(mBuilder.mBtnTextColors);
        if (mBuilder.mBtnTextSizes != null) dialog.btnTextSize(mBuilder.mBtnTextSizes);
        if (mBuilder.mBtnPressColor != -1) dialog.btnPressColor(mBuilder.mBtnPressColor);
        if (mBuilder.mCornerRadius != -1) dialog.cornerRadius(mBuilder.mCornerRadius);
        if (mBuilder.mBgColor != -1) dialog.bgColor(mBuilder.mBgColor);
        // Base settings are applied before the click listeners are installed. The listeners do not
        // depend on them.
        setBaseDialog(dialog);

        // The single listener reports CENTRE, and the pair below reports LEFT and RIGHT. Which
        // button ends up with which listener is decided by the library's setOnBtnClickL.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (mBuilder.mOnBtnClick != null) {
                            mBuilder.mOnBtnClick.onClick(EnumBtnType.CENTRE);
                        }
                        // dismiss runs after the caller's callback. The callback therefore sees
                        // the dialog still open, and DialogManage clears its stored reference
                        // inside that callback.
                        dialog.dismiss();
                    }
                });
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (mBuilder.mOnBtnClick != null) {
                            mBuilder.mOnBtnClick.onClick(EnumBtnType.LEFT);
                        }
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (mBuilder.mOnBtnClick != null) {
                            mBuilder.mOnBtnClick.onClick(EnumBtnType.RIGHT);
                        }
                        dialog.dismiss();
                    }
                });
    }

    //设置BaseDialog的属性
    private void setBaseDialog(BaseDialog dialog) {
        // Null animations are passed on as they are. Only the two size scales are guarded by -1.
        dialog.showAnim(mBuilder.mShowAnim);
        dialog.dismissAnim(mBuilder.mDismissAnim);
        if (mBuilder.mWidthScale != -1) dialog.widthScale(mBuilder.mWidthScale);
        if (mBuilder.mHeightScale != -1) dialog.heightScale(mBuilder.mHeightScale);
        // mDialogFlag controls the back key through setCancelable. mDialogCancel controls taps
        // outside the dialog.
        dialog.setCancelable(mBuilder.mDialogFlag);
        dialog.setCanceledOnTouchOutside(mBuilder.mDialogCancel);
    }


}
