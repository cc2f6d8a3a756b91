/*
 * Stores and reads strings and flags in a single private SharedPreferences file, opened through
 * the application context on every call. Writes use apply, so they return at once and reach disk
 * in the background, while reads in the same process see the new value immediately.
 */
package com.fy.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fy.baselibrary.base.BaseApplication;

/**
 * The app's stored values, in one SharedPreferences file.
 */
public class SpfUtils {
    public static final String SPF_NAME = "baselibrary_spf";

    private static SharedPreferences spf() {
        return BaseApplication.getAppContext().getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, "" when absent. */
    public static String getSpfSaveStr(String key) {
        return getSpfSaveStr(key, "");
    }

    public static String getSpfSaveStr(String key, String defValue) {
        return spf().getString(key, defValue);
    }

    /** The stored flag, false when absent. */
    public static boolean getSpfSaveBoolean(String key) {
        return spf().getBoolean(key, false);
    }

    public static void saveStrToSpf(String key, String value) {
        spf().edit().putString(key, value).apply();
    }

    public static void saveBooleanToSpf(String key, boolean value) {
        spf().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        spf().edit().remove(key).apply();
    }

    public static void clear() {
        // Removes every key in the file, which includes all values stored under the Constants
        // keys.
        spf().edit().clear().apply();
    }
}
