/*
 * Checks runtime permissions and, when any is missing, asks the system for them from an Activity
 * or a support Fragment. The check methods return true without asking below API 23 or when every
 * permission is already granted. Otherwise they start a request with the given code and return
 * false, so the caller must wait for the permission callback and pass its results to isGranted.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * 运行时权限检查与申请
 */
public class PermissionUtils {

    public static int requestCode;

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        return checkPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        return checkPermissions(fragment, new String[]{permission}, requestCode);
    }

    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(activity, permissions)) {
            return true;
        }
        activity.requestPermissions(permissions, requestCode);
        return false;
    }

    public static boolean checkPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // The fragment must be attached, since its activity is what checkSelfPermission runs on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(fragment.getActivity(), permissions)) {
            return true;
        }
        fragment.requestPermissions(permissions, requestCode);
        return false;
    }

    public static boolean isGranted(int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // denied.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
