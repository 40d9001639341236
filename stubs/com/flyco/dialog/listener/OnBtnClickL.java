/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
