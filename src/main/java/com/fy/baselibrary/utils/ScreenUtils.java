package com.fy.baselibrary.utils;

import android.content.res.Resources;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenHeight() {
        return res().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        int id = res().getIdentifier(name, "dimen", "android");
        return id > 0 ? res().getDimensionPixelSize(id) : 0;
    }

    private static Resources res() {
        return BaseApplication.getAppContext().getResources();
    }
}
