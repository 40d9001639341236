/*
 * Shares a web link through Umeng once storage permission is in place. shareUrl copies ShareData
 * into a ShareBean, fills in fallback text and a default icon, and passes it to share. share
 * requests the storage permission. On grant it builds a UMWeb (or a UMVideo), attaches a thumbnail
 * and calls ShareAction.share; for a remote image the share waits until the image has been
 * downloaded and saved. On denial a dialog offers the app settings. Outcomes of web shares go to
 * the shared mUMShareListener.
 */
package com.talvotia.tdtrade.umeng.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talvotia.tdtrade.image.ILoadData;
import com.talvotia.tdtrade.image.SaveImageUtils;
import com.talvotia.tdtrade.umeng.UmengUtils;
import com.talvotia.tdtrade.umeng.bean.ShareBean;
import com.talvotia.umeng_share_plugin.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareModel {
    private static final String TAG = "UmengShareModel";
    private static final String UMENG_SHARE_SUCCESS = "UMENG_SHARE_SUCCESS";
    private static ShareModel sShareModel;

    private ShareModel() {
    }

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static ShareModel getInstance() {
        if (sShareModel == null) {
            sShareModel = new ShareModel();
        }
        return sShareModel;
    }

    public void shareUrl(Activity activity, ShareData shareData, SHARE_MEDIA shareMedia) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(shareData.getTitle());
        // Only an empty or null content is replaced by the download prompt plus app name;
        // whitespace-only content is kept here and handled later in share.
        shareBean.setContent(TextUtils.isEmpty(shareData.getContent()) ? "更多精彩内容，下载" + AppUtils.getAppName() : shareData.getContent());
        shareBean.setUrl(shareData.getShareUrl());
        // A default icon is always set, so on this path drawableId is never 0 and a thumbnail
        // fallback always exists.
        shareBean.setDrawableId(R.mipmap.icon_share);
        // This is always WEB, so shares started from shareUrl never take the video branch.
        shareBean.setShareType(ShareBean.SHARE_TYPE.WEB);
        shareBean.setAssetsShare(shareData.getAssetsShare());
        shareBean.setShareMedia(shareMedia);
        shareBean.setImgUrl(shareData.getShareImageUrl());
        share(activity, shareBean);
    }

    private void share(Activity activity, ShareBean shareBean) {
        PermissionUtils.permission(PermissionConstants.getPermissions(PermissionConstants.STORAGE)).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // After the rationale the permission request continues with no explanation shown.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                ShareAction shareAction = new ShareAction(activity);
                // The app label from UmengUtils may be null; it is used only when the content is
                // blank.
                String descText = UmengUtils.getAppName(activity);
                // Example: content "  " passed the isEmpty check in shareUrl, but isNotBlank is
                // false here, so descText stays the app label.
                if (isNotBlank(shareBean.getContent())) {//是否有内容
                    descText = shareBean.getContent();
                }
                if (shareBean.getShareType() == ShareBean.SHARE_TYPE.Video) {//视频分享
                    UMVideo umVideo = new UMVideo(shareBean.getVideoUrl());
                    umVideo.setTitle(shareBean.getTitle());
                    // A remote image URL takes precedence over the local drawable for the video
                    // thumbnail.
                    if (!TextUtils.isEmpty(shareBean.getImgUrl())) {//是否有图片
                        umVideo.setThumb(new UMImage(activity, shareBean.getImgUrl()));
                    } else if (shareBean.getDrawableId() != 0) {//有本地图片
                        umVideo.setThumb(new UMImage(activity, shareBean.getDrawableId()));
                    }
                    umVideo.setDescription(descText);
                    shareAction.withMedia(umVideo);
                    shareAction.share();
                } else {//web分享
                    UMWeb umWeb = new UMWeb(shareBean.getUrl());
                    umWeb.setTitle(shareBean.getTitle());
                    umWeb.setDescription(descText);
                    // Platform and callback are set before the image branch, so the asynchronous
                    // completion only has to attach the media and share.
                    shareAction.setPlatform(shareBean.getShareMedia()).setCallback(mUMShareListener);
                    if (!TextUtils.isEmpty(shareBean.getImgUrl())) {//是否有图片
                        // The image is fetched at 80x80 and sharing happens inside loadComplete,
                        // so it runs after the download rather than here.
                        SaveImageUtils.getBitmap(shareBean.getImgUrl(), 80, 80, new ILoadData<Bitmap>() {
                            @Override
                            public void loadComplete(Bitmap bitmap) {
                                if (bitmap != null) {
                                    File file = SaveImageUtils.getSaveCacheFile();
                                    // The bitmap is written as PNG to the cache file and not
                                    // recycled; if the save fails, the web page is shared without
                                    // a thumbnail.
                                    boolean save = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, false);
                                    if (save) {
                                        umWeb.setThumb(new UMImage(activity, file));
                                    }
                                } else {
                                    // A failed download falls back to the local drawable.
                                    umWeb.setThumb(new UMImage(activity, shareBean.getDrawableId()));
                                }
                                shareAction.withMedia(umWeb);
                                shareAction.share();
                            }
                        });
                    } else if (shareBean.getDrawableId() != 0) {//有本地图片
                        umWeb.setThumb(new UMImage(activity, shareBean.getDrawableId()));
                        shareAction.withMedia(umWeb);
                        shareAction.share();
                    }
                }
            }

            @Override
            public void onDenied() {
                // The first button only closes the dialog; the second opens this app's system
                // settings page and then closes it.
                final NormalDialog dialog = new NormalDialog(activity);
                dialog.title("提示!").content("请开启存储权限，以便更好的服务").style(NormalDialog.STYLE_TWO).titleTextSize(16).contentTextSize(14).titleTextColor(Color.BLACK).btnText("取消", "确定");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }).request();

    }

    private void downloadImage(String icon) {
        if (icon == null || TextUtils.isEmpty(icon)) {
            ToastUtils.showShort("保存失败");
        }
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * Returns true for null, for empty input, or when every character is whitespace by
     * Character.isWhitespace; for example " \t" gives true and " a" gives false.
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // strLen is assigned inside the condition so the loop below can reuse the length.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * One listener serves every web share; only errors reach the user, as a long toast, and start,
     * result and cancel are just logged.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart: ssssssssssss");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.i(TAG, "onResult" + platform.getName());
            Log.e(TAG, "onResult: ssssssssssss");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable is ignored, so nothing is shown or logged in that case.
            if (t != null) {
                ToastUtils.showLong(t.getMessage());
                LogUtil.i(TAG, "onError" + t.getMessage() + t.getLocalizedMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.i(TAG, "onCancel" + platform.getName());
            Log.e(TAG, "onCancel: ssssssssssssss");
        }
    };
}
