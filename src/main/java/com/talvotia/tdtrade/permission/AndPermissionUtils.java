/*
 * Wraps the utilcode PermissionUtils flow in six entry points covering four permission sets,
 * making one request per call. Each method asks for its permissions and re-prompts at once when
 * the system reports an earlier denial. When all of them are granted, it calls the caller's
 * onGranted. On a denial it shows a two-button dialog from DialogManage: the left button logs and
 * calls onDenied, while the right opens this app's system settings page and calls neither. The
 * action must be non-null, because every branch that reaches it calls it directly.
 */
package com.talvotia.tdtrade.permission;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talvotia.tdtrade.widget.DialogManage;
import com.talvotia.tdtrade.widget.FlycoDialogUtils;

public class AndPermissionUtils {
    /**
     * Log tag, the simple class name, used by the cancel entries that each denial dialog writes.
     */
    private static final String TAG = AndPermissionUtils.class.getSimpleName();

    /**
     * Requests ACCESS_NETWORK_STATE alone; the activity is only used to host the denial dialog.
     */
    public static void accessNetworkState(final Activity activity, final AndPermissionAction action) {
        PermissionUtils.permission(Manifest.permission.ACCESS_NETWORK_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // The rationale hook runs when the user has refused before; again(true)
                        // goes straight back to the system prompt, so no explanation is shown
                        // before re-asking.
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Reached only when every requested permission is granted; for this single
                // permission, that means it alone.
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // Runs when any requested permission is refused. The dialog text tells the user
                // that confirming opens the settings screen to enable the permission.
                DialogManage.showTongYongDialog(activity, "点击确定进入设置界面,开启访问网络权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        // The left button is the cancel path and is the only one that reports the
                        // denial back to the caller.
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            // Opening settings does not re-check the permission afterwards, so the
                            // caller hears nothing from this path until it requests again. Any
                            // error while launching the settings page is printed and otherwise
                            // ignored.
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }

    /**
     * Requests phone state together with read and write access to external storage, all in one
     * system prompt.
     */
    public static void storage(final Activity activity, final AndPermissionAction action) {
        // All three must be granted for onGranted; refusing any one of them leads to the dialog
        // below instead.
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // Same dialog flow as accessNetworkState; only the message text differs.
                DialogManage.showTongYongDialog(activity, "点击确定进入设置界面，开启存储和相机权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }

    /**
     * Requests storage read and write, camera and microphone in one prompt, for a caller that
     * holds an AppCompatActivity.
     */
    public static void media(final AppCompatActivity appCompatActivity, final AndPermissionAction action) {
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // As in the other methods, a previously refused permission is asked for
                        // again at once, without an explanation step.
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // The AppCompatActivity passed in hosts the dialog; the button handling matches
                // the other methods.
                DialogManage.showTongYongDialog(appCompatActivity, "点击确定进入设置界面，开启存储和相机权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }

    /**
     * Fragment variant of the media request, with the same four permissions and the same outcome
     * handling.
     */
    public static void media(final Fragment fragment, final AndPermissionAction action) {
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // The host activity is fetched only when the denial arrives, so the dialog uses
                // whatever activity the fragment is attached to at that moment.
                DialogManage.showTongYongDialog(fragment.getActivity(), "点击确定进入设置界面，开启存储和相机权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            // Cancel path: logs and then reports the denial to the caller.
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }

    /**
     * Requests READ_PHONE_STATE alone; onGranted means this single permission was granted.
     */
    public static void phoneDeviceId(final Activity activity, final AndPermissionAction action) {
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // The dialog text asks the user to enable the phone permission from the settings
                // screen.
                DialogManage.showTongYongDialog(activity, "点击确定进入设置界面，开启电话权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            // Only the left button reports the denial; the right button goes to
                            // settings without a callback.
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }


    /**
     * Fragment variant of phoneDeviceId; it differs only in taking the dialog's host activity from
     * the fragment.
     */
    public static void phoneDeviceId(final Fragment fragment, final AndPermissionAction action) {
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.onGranted();
            }

            @Override
            public void onDenied() {
                // getActivity is read at denial time, as in the fragment media variant.
                DialogManage.showTongYongDialog(fragment.getActivity(), "点击确定进入设置界面，开启电话权限", new FlycoDialogUtils.OnBtnClick() {
                    @Override
                    public void onClick(FlycoDialogUtils.EnumBtnType enumBtnType) {
                        if (enumBtnType == FlycoDialogUtils.EnumBtnType.LEFT) {
                            Log.i(TAG, "取消");
                            action.onDenied();
                        } else if (enumBtnType == FlycoDialogUtils.EnumBtnType.RIGHT) {
                            // As in the other methods, a failure to open the settings page is
                            // printed, and the caller gets no callback.
                            try {
                                PermissionUtils.launchAppDetailsSettings();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).request();
    }
}
