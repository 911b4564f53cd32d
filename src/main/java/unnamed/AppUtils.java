/*
 * Reads this app's version code from the package manager through the context from
 * BaseBookApplication, returning 0 if the lookup throws NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralvavel.bigbook.common.BaseBookApplication;

public class AppUtils {

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode() {
        Context context = BaseBookApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
