/*
 * Fragment counterpart of BaseActivity's permission handling that shares the same static
 * PermissionUtils.requestCode, so a request from either one replaces the other's stored code. It
 * has no activity-result handling, and its success and failure hooks do nothing unless overridden.
 */
package com.ralvavel.bigbook.base.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import unnamed.AppLogger;
import unnamed.PermissionUtils;

/**
 * Fragment基类
 */

public class BaseFragment extends Fragment {

    public void requestPermission(String permission, int requestCode) {
        PermissionUtils.requestCode = requestCode;
        boolean permResult = PermissionUtils.checkPermission(this, permission, requestCode);
        AppLogger.debug("有无权限：" + permResult);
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
        // Replies whose code differs from the last stored one reach neither hook, including
        // replies to an earlier request made by an activity.
        if (requestCode == PermissionUtils.requestCode) {
            if (PermissionUtils.isGranted(grantResults)) {
                permissionSuccess(PermissionUtils.requestCode);
            } else {
                permissionFail(PermissionUtils.requestCode);
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to a granted request.
     */
    public void permissionSuccess(int permissionCode) {

    }

    public void permissionFail(int permissionCode) {

    }
}
