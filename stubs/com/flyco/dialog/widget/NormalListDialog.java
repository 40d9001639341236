/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.internal.BaseListDialog;

import java.util.ArrayList;

/** A list in the middle of the screen, a divider between items. */
public class NormalListDialog extends BaseListDialog<NormalListDialog> {
    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context, items);
    }

    public NormalListDialog(Context context, BaseAdapter adapter) {
        super(context, adapter);
    }

    /** Extra item padding in pixels, added to the normal padding. */
    public void setItemExtraPadding(int left, int top, int right, int bottom) {
        mItemExtraLeft = left;
        mItemExtraTop = top;
        mItemExtraRight = right;
        mItemExtraBottom = bottom;
    }
}
