package com.fy.baselibrary.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light icons and text on the status bar (and the navigation bar).
 */
public class StatusBarContentColor {

    /** dark: dark status bar icons (API 23+); darkNav: dark navigation bar icons too (API 26+). */
    public static void setStatusTextColor(Activity activity, boolean dark, boolean darkNav) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = darkNav ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
