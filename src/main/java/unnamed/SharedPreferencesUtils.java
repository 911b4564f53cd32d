/*
 * Wraps a given SharedPreferences with one-call reads and writes. A missing boolean reads as
 * false, and each put opens its own editor and saves it asynchronously through apply.
 */
package unnamed;

import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtils(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
