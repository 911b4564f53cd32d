/*
 * Writes messages to the Android log at debug, info, warning or error level under the fixed tag
 * BigBook; only the debug and info overloads accept a caller's tag instead.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具
 */
public class AppLogger {

    private static final String TAG = "BigBook";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
