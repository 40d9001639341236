/*
 * Tests AndPermissionUtils' requests when permissions are already granted and when the user denies
 * them. Callbacks are recorded in calls. FlutterHost either grants all manifest permissions or
 * answers the PermissionUtils prompt, and DialogTest finds the dialog's buttons by their text.
 * After a denial, one dialog button leaves a single "denied" in the record, while the confirm
 * button opens the app's details in settings and adds nothing.
 */
package com.talvotia.tdtrade.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talvotia.tdtrade.example.FlutterHost;
import com.talvotia.tdtrade.widget.DialogTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndPermissionUtilsTest {
    /**
     * Each callback appends its name, so the list shows the calls in order.
     */
    private final List<String> calls = new ArrayList<>();
    private final AndPermissionAction action = new AndPermissionAction() {
        @Override
        public void onDenied() {
            calls.add("denied");
        }

        @Override
        public void onGranted() {
            calls.add("granted");
        }
    };

    @Before
    public void startApp() {
        // Creates the manifest's providers before each test, as app start would, including
        // utilcodex's, which receives the application.
        FlutterHost.startProviders();
    }

    @Test
    public void grantedPermissionsCallOnGrantedForActivitiesAndFragments() throws Exception {
        // All manifest permissions are granted first, so no prompt is answered and each of the six
        // requests below must reach onGranted.
        FlutterHost.grantAllPermissions();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndPermissionUtils.accessNetworkState(activity, action);
        AndPermissionUtils.storage(activity, action);
        AndPermissionUtils.phoneDeviceId(activity, action);
        // This AppCompatActivity is built but not set up, and the fragment is attached to nothing;
        // both still count among the six grants.
        AndPermissionUtils.media(Robolectric.buildActivity(AppCompatActivity.class).get(), action);
        Fragment fragment = new Fragment();
        AndPermissionUtils.media(fragment, action);
        AndPermissionUtils.phoneDeviceId(fragment, action);
        assertEquals(6, calls.stream().filter("granted"::equals).count());
    }

    @Test
    public void deniedPermissionsPromptForSettings() {
        // No permission is granted here, so storage opens the prompt, which is then denied.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndPermissionUtils.storage(activity, action);
        FlutterHost.answerPermissionPrompt(false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The dialog shown after the denial must contain this text.
        assertNotNull(DialogTest.find(prompt, "点击确定进入设置界面，开启存储和相机权限"));
        // After the button with this label, calls holds exactly one "denied".
        DialogTest.find(prompt, "取消").performClick();
        assertEquals(List.of("denied"), calls);

        // Gives the details-settings Intent an activity to resolve to.
        FlutterHost.installSettingsApp();
        AndPermissionUtils.phoneDeviceId(activity, action);
        FlutterHost.answerPermissionPrompt(false);
        // The confirm button starts the app's details screen in settings and adds no call, so
        // calls still holds the one "denied".
        DialogTest.find(ShadowDialog.getLatestDialog(), "确定").performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data uri is "package:" followed by the app's package name.
        assertEquals("package:com.talvotia.tdtrade", settings.getDataString());
        assertEquals(List.of("denied"), calls);
    }
}
