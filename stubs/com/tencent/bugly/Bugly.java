/*
 * Stand-in for Tencent Bugly (crash and upgrade reporting service), which is not served here.
 * It keeps the app's start-up call working and reports nothing anywhere.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash reporting stand-in: nothing is reported");
    }
}
