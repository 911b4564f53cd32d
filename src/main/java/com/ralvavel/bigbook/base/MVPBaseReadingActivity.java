/*
 * Adds control of screen brightness and keep-screen-on to the reading screens. onCreate reads the
 * system brightness before the base onCreate, so initView already sees it, and it calls
 * initSetting and setMode after the base init hooks. setScreenOffTimeout sets the keep-screen-on
 * flag and schedules a runnable that clears it. Each user interaction restarts that countdown with
 * the last timeout.
 */
package com.ralvavel.bigbook.base;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.ralvavel.bigbook.base.base.BaseView;

/**
 * 阅读页基类：在MVPBaseActivity之上管理屏幕亮度和灭屏时间
 */
public abstract class MVPBaseReadingActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends MVPBaseActivity<V, T> {

    /**
     * Static, so it is shared by every reading activity; it falls back to 255 when the setting
     * cannot be read.
     */
    public static int mSystemBrightness = 255; // 系统屏幕亮度(0-255)
    /**
     * -1 means no timeout has been set yet, so onUserInteraction leaves the flag alone.
     */
    private int screenOffTime = -1;
    private Handler screenHandler = new Handler();
    private Runnable screenOffRunnable = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置菜单在布局加载时就读取系统亮度
        mSystemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        super.onCreate(savedInstanceState);
        initSetting();
        setMode();
    }

    /**
     * 布局加载、initView之后初始化阅读页
     */
    protected abstract void initSetting();

    /**
     * 应用日间/夜间主题
     */
    protected abstract void setMode();

    /**
     * 亮度跟随系统
     */
    public void restoreBrightness() {
        // BRIGHTNESS_OVERRIDE_NONE makes the window follow the system brightness again.
        setWindowBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /**
     * 使用阅读页自己保存的亮度
     */
    public void setReaderDisplayBrightness() {
        int screenBright = PreferenceManager.getDefaultSharedPreferences(this).getInt("screen_bright", -1);
        // A saved value is raised by 20 before scaling: 100 becomes 120/255, about 0.47. With
        // nothing saved (-1), the system brightness is used, so 255 gives 1.0.
        int brightness = screenBright >= 0 ? screenBright + 20 : mSystemBrightness;
        setWindowBrightness(brightness / 255f);
    }

    private void setWindowBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness;
        getWindow().setAttributes(params);
    }

    /**
     * 无操作time毫秒后允许灭屏，Integer.MAX_VALUE为常亮
     */
    protected void setScreenOffTimeout(int time) {
        screenOffTime = time;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Removing the pending runnable first ensures only one countdown is ever queued.
        screenHandler.removeCallbacks(screenOffRunnable);
        // Integer.MAX_VALUE leaves the flag set with nothing scheduled to clear it.
        if (time != Integer.MAX_VALUE) {
            screenHandler.postDelayed(screenOffRunnable, time);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Restarts the countdown with the stored time; with 60000 ms, the screen may turn off only
        // after a full minute with no touch.
        if (screenOffTime >= 0) {
            setScreenOffTimeout(screenOffTime);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable so it cannot reach the window after the activity is gone.
        screenHandler.removeCallbacks(screenOffRunnable);
        super.onDestroy();
    }
}
