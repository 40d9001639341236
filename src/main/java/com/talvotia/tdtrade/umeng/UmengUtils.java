/*
 * Static helpers around the Umeng social SDK. Three install checks, for WeChat, QQ and Weibo, show
 * a long toast and return true when the app is missing. Further helpers clear stored authorization
 * for those same three platforms, read the app label, read a text file from assets, and look up
 * resource ids by name. The methods share no state; each one works only on the Activity or Context
 * passed in.
 */
package com.talvotia.tdtrade.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;

public class UmengUtils {

    /**
     * 微信应用程序没有安装
     */
    public static boolean isWeiXinNotInstalled(Activity activity) {
        // True means WeChat is missing; a long toast is shown then, and callers should abort.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            showToastLong(activity, "微信应用程序没有安装");
            return true;
        } else {
            return false;
        }
    }

    /**
     * qq应用程序没有安装
     */
    public static boolean isQQNotInstalled(Activity activity) {
        // Same as the WeChat check: true means QQ is missing and a toast was shown.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            showToastLong(activity, "QQ应用程序没有安装");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 微博应用程序没有安装
     */
    public static boolean isWeiboNotInstalled(Activity activity) {
        // Weibo is checked through SHARE_MEDIA.SINA, the same constant used for it in deleteOauth.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
            showToastLong(activity, "微博应用程序没有安装");
            return true;
        }
        return false;
    }

    public static String getAppName(Context context) {
        try {
            // Any exception here, such as a lookup failure, is printed and the method falls
            // through to return null, so callers must handle a null name.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // nonLocalizedLabel holds only a literal label string from the manifest; when the
            // label is a string resource it is null, toString() throws, and null is returned
            // below.
            return packageInfo.applicationInfo.nonLocalizedLabel.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 长吐司
     */
    public static void showToastLong(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 清除平台授权信息
     */
    public static void deleteOauth(Activity activity) {
        //清除授权
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
        // Each call passes a null listener, so the outcome of clearing authorization is not
        // reported back.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, null);
    }

    /**
     * 读取assets中的文件
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param code     编码，"utf-8","gbk"等
     */
    public static String readAssetsFile(Context context,String fileName, String code) {
        // The method starts from an empty string so it can still return a value after a failure.
        String res = "";
        // A missing asset or an unknown charset name in code ends up in the catch block; the error
        // is printed and the empty string is returned.
        try (InputStream in = context.getAssets().open(fileName)) {
            // The buffer size comes from available(), and the file is read in a single call.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer, 0, length);
            res = new String(buffer, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Leading and trailing whitespace is removed; the result is never null, and it is "" on
        // failure.
        return res.trim();
    }
    /**
     * 通过名字获取icon_mine资源id，此方法存在缺点（不建议使用）:如果找不到定义的icon_mine name或者icon_mine name为null, 代码不会崩溃, 会直接(return 0)
     */
    public static int getMipMapDrawableId(Context pContext, String pVariableName) {
        return pContext.getResources().getIdentifier(pVariableName, "mipmap",
                pContext.getPackageName());
    }
    /**
     * 通过名字获取icon_mine资源id，此方法存在缺点（不建议使用）:如果找不到定义的icon_mine name或者icon_mine name为null, 代码不会崩溃, 会直接 (return 0)
     */
    public static int getDrawableId(Context pContext, String pVariableName) {
        return pContext.getResources().getIdentifier(pVariableName, "drawable",
                pContext.getPackageName());
    }
}
