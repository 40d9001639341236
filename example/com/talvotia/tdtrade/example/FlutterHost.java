package com.talvotia.tdtrade.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.blankj.utilcode.util.UtilsTransActivity;

import com.nortetia.flutter_fai_webview.FluttertoAndroidWebViewPlugin;
import com.talvotia.umeng_share_plugin.UmengSharePlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * Plays the Flutter engine's part, with Robolectric as the Android host: one messenger, the
 * share plugin attached to it and to an activity, the web view plugin registered through a v1
 * registrar. Calls go in as the Dart side would send them; activity results go back to the
 * plugins' listeners as the Flutter activity would hand them on.
 */
public class FlutterHost {
    /**
     * The one messenger shared by both plugins: their channel handlers register on it, and call()
     * sends through it.
     */
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final PlatformViewRegistry viewRegistry = new PlatformViewRegistry();
    public final UmengSharePlugin plugin = new UmengSharePlugin();
    /**
     * Kept as a field because the same binding must be handed back to onDetachedFromEngine.
     */
    public final FlutterPlugin.FlutterPluginBinding engineBinding = new FlutterPlugin.FlutterPluginBinding(messenger);
    public final Activity activity;
    /**
     * answer() sends activity results through this binding, so they reach the listeners the plugin
     * added while attached.
     */
    public final ActivityPluginBinding activityBinding;

    /**
     * Creates the content providers that the manifest declares, as Android does when the app
     * starts (Robolectric leaves it to the test): utilcodex's hands it the application, the
     * app's file provider serves the shared thumbnails.
     */
    public static void startProviders() {
        // On a device the public folders (Pictures) lie in the external storage folder;
        // Robolectric keeps them apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps each authority's folders for the life of the process, which here
        // outlives a test, while Robolectric gives each test new folders: start as a new process.
        try {
            // A failed lookup stops the test here rather than leaving the folders of an earlier
            // test in place.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each provider is created from its own manifest entry, read with GET_META_DATA, so
        // FileProvider finds its paths meta-data there.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ProviderInfo info = pm.resolveContentProvider("com.talvotia.tdtrade.utilcode.fileprovider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(info);
        info = pm.resolveContentProvider("com.talvotia.tdtrade.fileprovider", PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(info);
    }

    /**
     * Providers come before the activity and the plugins. The plugin is attached to the engine
     * before the activity, in the order Flutter uses.
     */
    public FlutterHost() {
        startProviders();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activityBinding = new ActivityPluginBinding(activity);
        plugin.onAttachedToEngine(engineBinding);
        plugin.onAttachedToActivity(activityBinding);
        // Hands the web view plugin the same messenger and view registry, so call() and
        // createView() reach what it registers.
        FluttertoAndroidWebViewPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override
            public BinaryMessenger messenger() {
                return messenger;
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return viewRegistry;
            }
        });
    }

    /** The user grants every permission that the manifest asks for. */
    public static void grantAllPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without GET_PERMISSIONS, requestedPermissions is not filled in.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /**
     * The user answers the permission prompt that PermissionUtils opened (its UtilsTransActivity,
     * started by the application): every permission asked for is granted, or all are denied.
     */
    public static void answerPermissionPrompt(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // Must follow a call that made PermissionUtils ask. Each call takes one started intent off
        // the application's list.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        UtilsTransActivity trans = Robolectric.buildActivity(UtilsTransActivity.class, prompt).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(trans).getLastRequestedPermission();
        // The system's own permission screen, which the prompt started for a result.
        shadowOf(app).getNextStartedActivity();
        shadowOf(trans).getNextStartedActivityForResult();
        if (grant) {
            // Granted in the package manager before the callback, so checks made inside the
            // callback already see them.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // One result for each permission asked, all with the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the callback posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's settings app, which shows the screen of this app's details and permissions. */
    public static void installSettingsApp() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.InstalledAppDetails";
        // Resolves only an intent with this action and the data "package:<app package>", which is
        // what the settings prompt sends.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName())), settings);
    }

    /** A platform app (e.g. "com.tencent.mm") is installed on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set, which is enough for the package to be found as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A PNG image of one colour in the app's cache folder, as a local image to share. */
    public static File imageFile(String name, int width, int height, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** WeChat, QQ and Weibo are installed. */
    public static void installPlatformApps() {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
    }

    /** Sends a method call on a channel; the reply holds what the plugin answered, if it has. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The handler may answer later, after an activity result; then the reply stays unanswered
        // until answer() runs.
        messenger.send(channel, new MethodCall(method, arguments), reply);
        // Runs whatever the handler posted to the main thread before the reply is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * The next screen the plugins started for a result, waiting up to waitMillis for work that
     * ends on the main thread (an image loaded in the background); null if none.
     */
    public ShadowActivity.IntentForResult nextStartedForResult(long waitMillis) throws InterruptedException {
        // A waitMillis of 0 means a single look after idling.
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // Plain starts are taken off the list and dropped, so only screens started for a
            // result come back.
            while (started != null && started.requestCode < 0) { // a plain start, not for a result
                started = shadowOf(activity).getNextStartedActivityForResult();
            }
            if (started != null || System.currentTimeMillis() >= end) {
                return started;
            }
            // Gives the background thread time to finish before the main looper is idled again.
            Thread.sleep(20);
        }
    }

    /** The platform app answers the screen that was started for a result. */
    public void answer(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // Every listener on the binding receives the result; the request code decides which one
        // acts on it.
        activityBinding.onActivityResult(started.requestCode, resultCode, data);
    }

    /** Creates a platform view as the Flutter side does when a widget of that type is built. */
    public PlatformView createView(String viewType, int viewId, Object creationParams) {
        // viewType must be one that a plugin registered, or getFactory finds no factory.
        return viewRegistry.getFactory(viewType).create(activity, viewId, creationParams);
    }

    /** What a method call answered. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public Object value;
        public String errorCode;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            // Only the code is kept; the message and details are not recorded.
            errorCode = code;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }

        @Override
        public String toString() {
            // The checks run in the order notImplemented, then error, then success. An error with
            // a null code reads as a success.
            return !answered ? "(no reply)" : notImplemented ? "notImplemented" : errorCode != null ? "error " + errorCode : "success " + value;
        }
    }
}
