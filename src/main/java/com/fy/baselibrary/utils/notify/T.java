/*
 * Shows short or long toasts with the application context, so a toast can be raised without an
 * activity and does not hold a reference to one.
 */
package com.fy.baselibrary.utils.notify;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Toasts shown with the application context.
 */
public class T {

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        // The resource id is resolved to text first, then shown with the short duration.
        show(BaseApplication.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence msg, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), msg, duration).show();
    }
}
