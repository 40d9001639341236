/*
 * Stand-in for the Umeng share and sign-in SDK (a sign-in and share service, not served by any
 * registry here): only what this project calls. It hands the work to the platform apps with
 * intents and reads their answers from activity results.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.io.File;

/** One share: the media go to the platform app in an ACTION_SEND intent started for a result. */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform != null && PlatformConfig.appId(platform) == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("no app id set for " + platform.getName()));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, media.getTitle())
                .putExtra(Intent.EXTRA_TEXT, media.getDescription() + "\n" + media.toUrl());
        if (media.getThumbImage() != null) {
            Uri thumb = media.getThumbImage().asUri();
            String provider = platform == null ? null : PlatformConfig.getPlatform(platform).fileProvider;
            // A file goes to an app that has a file provider set as that provider's content Uri.
            if (provider != null && ContentResolver.SCHEME_FILE.equals(thumb.getScheme())) {
                thumb = FileProvider.getUriForFile(activity, provider, new File(thumb.getPath()));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            send.putExtra(Intent.EXTRA_STREAM, thumb);
        }
        Intent intent = platform == null ? Intent.createChooser(send, media.getTitle()) : send.setPackage(platform.getAppPackage());
        if (callback != null) {
            UMShareAPI.get(activity).shareStarted(platform, callback);
        }
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
    }
}
