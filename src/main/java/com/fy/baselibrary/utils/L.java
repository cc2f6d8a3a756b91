/*
 * Thin wrappers over android.util.Log at debug, info and error levels; the one-argument e logs
 * under the fixed tag "L".
 */
package com.fy.baselibrary.utils;

import android.util.Log;

/**
 * Logging.
 */
public class L {
    private static final String TAG = "L";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
