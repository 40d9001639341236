/*
 * Tests SaveImageUtils on Robolectric in four areas: base64 round trips to bitmaps and files, the
 * name and folder of the save file, bitmap loading that answers on the main thread, and handing
 * paths to the media scanner. FlutterHost.startProviders runs before each test. Besides creating
 * the providers, it places the public Pictures folder inside external storage as on a device.
 */
package com.talvotia.tdtrade.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import com.talvotia.tdtrade.example.FlutterHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveImageUtilsTest {
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    @Before
    public void startApp() {
        // Runs before each test because the FileProvider folders and the public storage folder are
        // set per test.
        FlutterHost.startProviders();
    }

    @Test
    public void base64RoundTripsThroughFilesAndBitmaps() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A 4 by 3 red bitmap goes to base64 and back; only the width and height are compared.
        String base64 = SaveImageUtils.bitmapToBase64(bitmap);
        Bitmap back = SaveImageUtils.base64ToBitmap(base64);
        assertEquals(4, back.getWidth());
        assertEquals(3, back.getHeight());

        File file = new File(dir, "image.jpg");
        assertTrue(SaveImageUtils.base64ToImage(base64, file.getPath()));
        // The file holds exactly the decoded base64 bytes.
        assertArrayEquals(Base64.decode(base64, Base64.DEFAULT), Files.readAllBytes(file.toPath()));
        File none = new File(dir, "none.jpg");
        // An empty string returns false and leaves no file behind.
        assertFalse(SaveImageUtils.base64ToImage("", none.getPath()));
        assertFalse(none.exists());
    }

    @Test
    public void cacheFileIsATimedJpgInPublicPictures() {
        File file = SaveImageUtils.getSaveCacheFile();
        // The public Pictures folder, which startProviders placed inside external storage.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getParentFile());
        // The name is "save_", then the date as four, two and two digits, an underscore, the time
        // as three pairs of digits, all joined by dashes, then ".jpg".
        assertTrue(file.getName(), file.getName().matches("save_\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.jpg"));
    }

    @Test
    public void getBitmapLoadsInTheBackgroundAndAnswersOnTheMainThread() throws Exception {
        // A 200 by 100 solid green PNG.
        File file = FlutterHost.imageFile("wide.png", 200, 100, Color.GREEN);
        List<String> loaded = new ArrayList<>();
        ILoadData<Bitmap> callback = new ILoadData<Bitmap>() {
            @Override
            public void loadComplete(Bitmap bitmap) {
                // Each callback must arrive on the main looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                loaded.add(bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        };
        // Loaded once at full size, giving "200x100", and once asked for 40 by 20, giving "40x20".
        SaveImageUtils.getBitmap(file.getPath(), callback);
        SaveImageUtils.getBitmap(file.getPath(), 40, 20, callback);
        // The loads run in the background and post back to the main looper. The loop idles that
        // looper and sleeps 20 ms at a time until both answers arrive or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; loaded.size() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The two loads can finish in either order; sorting puts "200x100" before "40x20" because
        // '2' sorts before '4'.
        loaded.sort(null);
        assertEquals(List.of("200x100", "40x20"), loaded);
    }

    @Test
    public void updateToAlbumHandsThePathToTheMediaScanner() {
        // An empty path hands nothing to the scanner.
        SaveImageUtils.updateToAlbum(RuntimeEnvironment.getApplication(), "");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        SaveImageUtils.updateToAlbum(RuntimeEnvironment.getApplication(), "/sdcard/Pictures/a.jpg");
        assertEquals(List.of("/sdcard/Pictures/a.jpg"), new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths()));
        // The path goes to the scanner with the mime type "image/jpeg".
        assertEquals(List.of("image/jpeg"), new ArrayList<>(ShadowMediaScannerConnection.getSavedMimeTypes()));
    }

    /** A media scanner that cannot scan the path: it answers with a null uri. */
    @Implements(MediaScannerConnection.class)
    public static class FailingScanner {
        /**
         * Replaces scanFile: it calls back at once with the first path and a null uri, without
         * scanning.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            callback.onScanCompleted(paths[0], null);
        }
    }

    /**
     * Passes as long as updateToAlbum returns without throwing when the scan reports a null uri.
     */
    @Test
    @Config(shadows = FailingScanner.class)
    public void updateToAlbumSurvivesAFailedScan() {
        SaveImageUtils.updateToAlbum(RuntimeEnvironment.getApplication(), "/sdcard/Pictures/missing.jpg");
    }
}
