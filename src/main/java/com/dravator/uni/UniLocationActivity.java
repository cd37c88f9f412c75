/*
 * Runs as a transparent screen that reads intent extras and either shows a dialog asking the user
 * to turn on system location or requests coarse and fine location permission. Every outcome is
 * reported to TorriLioBridge: a granted permission starts location with the bridge's own callback
 * and the passed location string, while a denial or a cancel sends null. Each branch ends by
 * finishing the activity, and finish clears the shared static dialog flag.
 */
package com.dravator.uni;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.MessageDialog;

import com.dravator.basic.core.base.BaseActivityKt;

import settings.SettingsLauncher;

import permission.PermissionRequester;

import io.reactivex.android.schedulers.AndroidSchedulers;

import torrilio.bridge.TorriLioBridge;

/**
 * Invisible helper screen driven by intent extras. It either asks the user to turn on system
 * location or requests location permission, and in both cases it reports the outcome to
 * TorriLioBridge.
 */
public class UniLocationActivity extends BaseActivityKt {
    public final static String KEY_NO_SERVICE = "KEY_NO_SERVICE";
    public static final String KEY_OPEN_LOCATION = "KEY_OPEN_LOCATION";
    public static final String KEY_NO_PERMISSION = "KEY_NO_PERMISSION";

    /**
     * Static, so it is shared by every instance; finish resets it to false.
     */
    public static boolean isShowDialog = false;

    public final void onSettingsClick(View view) {
        SettingsLauncher.INSTANCE.openLocationSettings(this);
    }

    public static void onCancelClick(View view) {
        // Cancelling reports null, the same result a denied permission produces in
        // onPermissionResult.
        TorriLioBridge.getInstance().sendLocation(null);
    }

    public final void onDialogDismiss(DialogInterface dialogInterface) {
        // In the no-service branch, dismissal is the only step that finishes this screen.
        finish();
    }

    /**
     * granted is a boxed Boolean, so a null value would throw NullPointerException when it is
     * unboxed in the if.
     */
    public static void onPermissionResult(String location, Boolean granted) throws Exception {
        TorriLioBridge instance = TorriLioBridge.getInstance();
        if (granted) {
            instance.startLocation(instance.getLocationCallback(), location);
        } else {
            instance.sendLocation(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reset after super.finish, so the flag is cleared on both the dialog path and the
        // permission path.
        isShowDialog = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Assigning the field replaces any existing window flags with keep-screen-on alone, and
        // alpha 0 makes the window fully transparent.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.alpha = 0f;
        window.setAttributes(layoutParams);

        final boolean noService = getIntent().getBooleanExtra(KEY_NO_SERVICE, false);
        final boolean noPermission = getIntent().getBooleanExtra(KEY_NO_PERMISSION, false);
        String openLocation =  getIntent().getStringExtra(KEY_OPEN_LOCATION);

        // The service check runs first, so when both extras are true only the dialog is shown and
        // no permission is requested.
        if (noService) {
            MessageDialog messageDialog = new MessageDialog();
            // Non-cancelable, so back or an outside touch cannot close it; the user has to pick
            // one of the two buttons.
            messageDialog.setCancelable(false);
            messageDialog.setTitle("温馨提示");
            messageDialog.setMessage("需要打开系统定位开关，用于提供精确的定位类服务");
            messageDialog.setPositiveButton("设置", this::onSettingsClick);
            messageDialog.setNegativeButton("取消", UniLocationActivity::onCancelClick);
            messageDialog.setOnDismissListener(this::onDialogDismiss);
            messageDialog.show(getSupportFragmentManager());
        } else if (noPermission) {
            // The result is observed on the main thread, and doFinally finishes the activity after
            // either success or an error.
            new PermissionRequester(this)
                    .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::finish)
                    .subscribe(granted -> {
                        UniLocationActivity.onPermissionResult(openLocation, granted);
                    });
        }
    }

}
