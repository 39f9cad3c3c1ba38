package com.ralvatec.bollywood.Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, reached through the context AppUtils holds.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext);
    }

    /**
     * False when the key was never set.
     */
    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
