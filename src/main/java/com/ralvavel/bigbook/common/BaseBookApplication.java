/*
 * Application subclass that publishes itself through static accessors and initialises shared
 * services at startup. Android calls attachBaseContext before onCreate, so the preferences exist
 * first, while appContext and instance stay null until onCreate runs.
 */
package com.ralvavel.bigbook.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.tencent.bugly.Bugly;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import java.lang.ref.WeakReference;

public class BaseBookApplication extends Application {

    public static Context appContext;
    private static BaseBookApplication instance;
    private static DisplayMetrics displayMetrics;
    /**
     * Weakly held, so getNewReadStatus returns null once the status object is collected, and
     * throws NullPointerException if the setter was never called.
     */
    private WeakReference<NewReadStatus> readStatusRef;
    protected SharedPreferences sharedPreferences;

    public NewReadStatus getNewReadStatus() {
        return readStatusRef.get();
    }

    public void setNewReadStatus(NewReadStatus status) {
        this.readStatusRef = new WeakReference<>(status);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        // Runs after the static references are assigned and before Bugly crash reporting is set
        // up.
        APIFactory.getInstance().init(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseBookApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.initPreferences();
    }

    private void initPreferences() {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
