/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.entity;

/** A list item: its text and an optional icon (0 for none). */
public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
