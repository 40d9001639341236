/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** A title over a list of items, from texts, menu items or the caller's own adapter. */
public abstract class BaseListDialog<T extends BaseListDialog<T>> extends BaseDialog<T> {
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected ListView mLv;
    private final BaseAdapter mAdapter;

    protected boolean mIsTitleShow = true;
    protected String mTitle = "提示";
    protected int mTitleBgColor = Color.parseColor("#303030");
    protected int mTitleTextColor = Color.WHITE;
    protected float mTitleTextSize = 16;
    protected float mTitleHeight = 48;
    protected int mLvBgColor = Color.WHITE;
    protected float mCornerRadius = 5;
    protected int mDividerColor = Color.parseColor("#DDDDDD");
    protected float mDividerHeight = 0.8f;
    protected int mItemPressColor = Color.parseColor("#E3E3E3");
    protected int mItemTextColor = Color.parseColor("#303030");
    protected float mItemTextSize = 15;
    protected float mItemHeight = 48;
    protected int mItemGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    protected int mItemExtraLeft, mItemExtraTop, mItemExtraRight, mItemExtraBottom;
    /**
     * Stays null until layoutAnimation is called, so list items show without any animation by
     * default in this stub, unlike the FlycoDialog list dialogs, which slide their items in with a
     * layout animation of their own by default.
     */
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    protected BaseListDialog(Context context, String[] items) {
        this(context, toMenuItems(items));
    }

    protected BaseListDialog(Context context, List<DialogMenuItem> items) {
        super(context);
        mAdapter = new MenuAdapter(items);
    }

    protected BaseListDialog(Context context, BaseAdapter adapter) {
        super(context);
        mAdapter = adapter;
    }

    private static List<DialogMenuItem> toMenuItems(String[] items) {
        List<DialogMenuItem> list = new ArrayList<>();
        for (String item : items) {
            list.add(new DialogMenuItem(item, 0));
        }
        return list;
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return self();
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return self();
    }

    public T titleTextSize_SP(float titleTextSizeSp) {
        mTitleTextSize = titleTextSizeSp;
        return self();
    }

    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return self();
    }

    public T lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return self();
    }

    public T cornerRadius(float cornerRadiusDp) {
        mCornerRadius = cornerRadiusDp;
        return self();
    }

    public T dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return self();
    }

    public T dividerHeight(float dividerHeightDp) {
        mDividerHeight = dividerHeightDp;
        return self();
    }

    public T itemPressColor(int itemPressColor) {
        mItemPressColor = itemPressColor;
        return self();
    }

    public T itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return self();
    }

    public T itemTextSize(float itemTextSizeSp) {
        mItemTextSize = itemTextSizeSp;
        return self();
    }

    /** Null: the items show without an animation. */
    public T layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return self();
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(18), 0, dp2px(18), 0);
        mLv = new ListView(mContext);
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setVerticalScrollBarEnabled(false);
        mLlContainer.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mLlContainer.addView(mLv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return mLlContainer;
    }

    @Override
    public void setUiBeforeShow() {
        mLlContainer.setBackground(roundRect(mLvBgColor, mCornerRadius));
        mLlContainer.setClipToOutline(true);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.getLayoutParams().height = dp2px(mTitleHeight);
        mTvTitle.setText(mTitle);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mLv.setDivider(new ColorDrawable(mDividerColor));
        mLv.setDividerHeight(dp2px(mDividerHeight));
        mLv.setLayoutAnimation(mLac);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }

    /** Each item: its icon and text, in the dialog's item colours, size, height and padding. */
    private class MenuAdapter extends BaseAdapter {
        private final List<DialogMenuItem> items;

        MenuAdapter(List<DialogMenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogMenuItem item = items.get(position);
            TextView tv = new TextView(mContext);
            tv.setText(item.mOperName);
            tv.setCompoundDrawablesWithIntrinsicBounds(item.mResId, 0, 0, 0);
            tv.setCompoundDrawablePadding(dp2px(10));
            tv.setGravity(mItemGravity);
            tv.setTextColor(mItemTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
            tv.setMinHeight(dp2px(mItemHeight));
            tv.setPadding(dp2px(18) + mItemExtraLeft, mItemExtraTop, dp2px(18) + mItemExtraRight, mItemExtraBottom);
            tv.setBackground(pressSelector(mItemPressColor));
            return tv;
        }
    }
}
