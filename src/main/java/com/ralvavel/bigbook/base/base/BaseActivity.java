/*
 * Base activity that routes runtime permission requests and their results to two overridable
 * hooks, permissionSuccess and permissionFail, and offers a status bar setup helper. A request
 * stores its code in the static PermissionUtils.requestCode, which BaseFragment also writes. The
 * result callbacks act only when the incoming code equals that stored value, so after a newer
 * request from any screen, replies to an older one are ignored.
 */
package com.ralvavel.bigbook.base.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import unnamed.AppLogger;
import unnamed.PermissionUtils;
import unnamed.StatusBarUtils;

/**
 * Activity基类
 */

public class BaseActivity extends FragmentActivity {

    /**
     * Public and mutable so subclasses can replace it; the default hooks use it as the log tag.
     */
    public String TAG = "BaseActivity";

    /**
     * If the check returns true the success hook runs at once; otherwise nothing is called here
     * and any outcome comes through the result callbacks below.
     */
    public void requestPermission(String permission, int requestCode) {
        PermissionUtils.requestCode = requestCode;
        boolean permResult = PermissionUtils.checkPermission(this, permission, requestCode);
        if (permResult) {
            permissionSuccess(PermissionUtils.requestCode);
        }
    }

    public void requestPermissionArray(String[] permissionArray, int requestCode) {
        PermissionUtils.requestCode = requestCode;
        boolean permResult = PermissionUtils.checkPermissions(this, permissionArray, requestCode);
        if (permResult) {
            permissionSuccess(PermissionUtils.requestCode);
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.requestCode) {
            if (PermissionUtils.isGranted(grantResults)) {
                permissionSuccess(PermissionUtils.requestCode);
            } else {
                permissionFail(PermissionUtils.requestCode);
            }
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionUtils.requestCode) {
            // Only code 4 is handled, and its outcome is read from Settings.canDrawOverlays, not
            // from resultCode.
            switch (requestCode) {
                case 4:
                    if (Settings.canDrawOverlays(this)) {
                        permissionSuccess(requestCode);
                    } else {
                        permissionFail(requestCode);
                    }
                    break;
            }
        }
    }

    public void permissionSuccess(int permissionCode) {
        AppLogger.info(TAG, "获取权限成功=" + permissionCode);
    }

    public void permissionFail(int permissionCode) {
        AppLogger.info(TAG, "获取权限失败=" + permissionCode);
    }

    public void initStatusBar(int statusBarColor) {
        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, statusBarColor);
    }
}
