/*
 * Static helpers for images: converting between Base64 text, Bitmaps and files, naming timestamped
 * JPEG files in the public Pictures directory, loading Bitmaps through Glide on an IO thread, and
 * asking the media scanner to index a file. These can be chained to save an image: take a File
 * from getSaveCacheFile, write image bytes to its path (for example with base64ToImage), then pass
 * that path to updateToAlbum. The class keeps no state, so each method stands alone.
 */
package com.talvotia.tdtrade.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class SaveImageUtils {

    //byte码编码转换成图片文件
    public static boolean base64ToImage(String imgStr, String imgFilePath) {
        // Null or empty input returns false before anything is decoded, so no file is opened or
        // created.
        if (TextUtils.isEmpty(imgStr))
            return false;
        // Any decode or file error is swallowed, and false is returned; the file is closed either
        // way. A partly written file may then remain at imgFilePath.
        try {
            byte[] b = Base64.decode(imgStr, Base64.DEFAULT);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {
                    b[i] += 256;
                }
            }
            //生成图片
            try (OutputStream out = new FileOutputStream(imgFilePath)) {
                out.write(b);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Gives a path such as save_yyyy-MM-dd_HH-mm-ss.jpg inside the public Pictures directory, or
     * null when that directory cannot be made; the file itself is not created here.
     */
    public static File getSaveCacheFile() {
        return getSaveCacheDir("save_" + getBaseFileName() + ".jpg");
    }

    private static File getSaveCacheDir(String fileName) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false both when creation fails and when the directory already exists, so
        // the second test tells these apart: an existing directory goes on, while a missing path
        // or a plain file at that path yields null.
        if (!appDir.mkdirs() && (!appDir.exists() || !appDir.isDirectory())) {
            return null;
        }
        return new File(appDir, fileName);
    }

    private static String getBaseFileName() {
        // The name has one-second resolution, so two calls within the same second return the same
        // name. Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH).format(new Date());
    }


    /**
     * 在子线程中获取Bitmap对象
     */
    public static void getBitmap(String url, final ILoadData<Bitmap> interfaceCallBack) {
        // ThreadUtils runs doInBackground on its IO pool and delivers onSuccess on the main
        // thread, so the callback may touch views.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                // submit().get() blocks until Glide has loaded the image at its full size, which
                // is why this runs on a worker thread.
                return Glide.with(Utils.getApp())
                        .asBitmap()
                        .load(url)
                        .submit()
                        .get();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // This overload does not override onFail, so a failed load never reaches the
                // callback. A null callback is allowed and simply drops the result.
                if (bitmap != null) {
                    if (interfaceCallBack != null) {
                        interfaceCallBack.loadComplete(bitmap);
                    }
                }
            }
        });
    }

    /**
     * 在子线程中获取Bitmap对象(指定宽高)
     */
    public static void getBitmap(String url, final int width, final int height, final ILoadData<Bitmap> interfaceCallBack) {
        // Same as the method above, but Glide scales the result to width by height, and a failed
        // load reaches the callback as null (on the main thread too).
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                return Glide.with(Utils.getApp())
                        .asBitmap()
                        .load(url)
                        .override(width, height)
                        .submit()
                        .get();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    if (interfaceCallBack != null) {
                        interfaceCallBack.loadComplete(bitmap);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Keeps the base class's failure handling before the null result is delivered.
                super.onFail(t);
                if (interfaceCallBack != null) {
                    interfaceCallBack.loadComplete(null);
                }
            }
        });
    }


    /**
     * 通知相册更新
     */
    public static void updateToAlbum(Context context, String path) {
        // A null or empty path skips the scan, and nothing is logged.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The MIME type is fixed to JPEG, which matches the ".jpg" names that getSaveCacheFile
        // produces.
        MediaScannerConnection.scanFile(context, new String[]{path},
                new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // This only logs the file the scanner resolved. Nothing else depends on
                        // the scan completing. A failed scan gives a null uri, and so no file.
                        File file = UriUtils.uri2File(uri);
                        LogUtils.i("updateToAlbum-->", file != null ? file.getAbsolutePath() : "not scanned: " + path);
                    }
                });
    }

    /**
     * Bitmap转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or compression throws, so callers must handle a null
        // result.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent pixels do not survive the round trip.
                // Base64.DEFAULT also breaks the encoded text into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here.
        // Bytes that decode but are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
