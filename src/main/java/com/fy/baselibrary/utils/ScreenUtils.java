/*
 * Reads the display height in pixels from the display metrics of the application context.
 */
package com.fy.baselibrary.utils;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenHeight() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
