/*
 * Keeps one shared Toast, built by init from the given Context, and reuses it for every
 * showMessage call by swapping its text; before init runs, showMessage shows nothing.
 */
package com.nortetia.flutter_fai_webview.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils toastUtils;
    private static Toast currentToast;
    private static Context mContext;


    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            toastUtils = new ToastUtils();
        }
        return toastUtils;
    }

    /**
     * 初始化Toast上下文
     */

    public ToastUtils init(Context context) {
        mContext = context;
        currentToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        return toastUtils;
    }

    /**
     * 使用单例避免不断创建新的Toast
     */
    public void showMessage(Object obj) {
        if (currentToast == null) {
            return;
        } else {
            // Concatenation turns any object into text, so a null obj shows as "null".
            currentToast.setText(obj + "");
            currentToast.show();
        }
    }


}
