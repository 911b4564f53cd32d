/*
 * Applies reading settings and saves them to the app's default SharedPreferences, where each
 * apply() updates memory at once and writes to disk in the background. Some methods also update
 * the static ReadConfig values. applyFontSize saves whatever ReadConfig.fontSize holds, so that
 * field must be set first. Brightness is set on the given activity's window only, and saved
 * separately.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * 阅读设置：字体大小、行距、背景、翻页模式、亮度，保存在默认的SharedPreferences里
 */
public class ReadSettingHelper {

    private SharedPreferences sharedPreferences;
    /**
     * Held in memory by setReadingSpace until applyReadingSpace saves it; by the rule above, the
     * default 3 gives 3 * 0.1 + 0.2 = 0.5.
     */
    private int readingSpace = 3;// 行距档位，行距 = 档位 * 0.1 + 0.2

    public ReadSettingHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 保存阅读背景（51-61）并记为当前模式
     */
    public void applyBackdrop(int mode) {
        // Sets the current and initial backgrounds and ReadSettings.themeType to the same mode.
        ReadConfig.currentMode = mode;
        ReadConfig.novelMode = mode;
        ReadSettings.themeType = mode;
        sharedPreferences.edit().putInt("content_mode", mode).apply();
    }

    /**
     * 保存字体大小
     */
    public void applyFontSize() {
        sharedPreferences.edit().putInt("novel_font_size", ReadConfig.fontSize).apply();
    }

    public void setReadingSpace(int space) {
        readingSpace = space;
    }

    /**
     * 保存行距
     */
    public void applyReadingSpace() {
        sharedPreferences.edit().putInt("read_interlinear_space", readingSpace).apply();
    }

    /**
     * 保存翻页模式
     */
    public void setPageMode(int mode) {
        sharedPreferences.edit().putInt("page_mode", mode).apply();
    }

    /**
     * 设置当前窗口的亮度（0-255）
     */
    public void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0..255 onto the window's 0..1 brightness scale: 128 gives about 0.5.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 保存手动亮度（进度条的值）
     */
    public void saveBrightness(int progress) {
        sharedPreferences.edit().putInt("screen_bright", progress).apply();
    }

    /**
     * 关闭跟随系统亮度
     */
    public void resetBrightness() {
        // Only clears the follow-system flag; the window brightness is left as it is.
        sharedPreferences.edit().putBoolean("auto_brightness", false).apply();
    }
}
