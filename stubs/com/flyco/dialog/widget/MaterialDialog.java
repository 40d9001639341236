/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/** Material look: title and content at the start, text buttons at the end of the last row. */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
        mBtnsFillWidth = false;
        mCornerRadius = 3;
        mTitleTextSize = 20;
        mBtnPressColor = 0x1F000000;
    }
}
