/*
 * Converts dp to pixels using the app's display density, rounded to the nearest pixel: 10 dp at
 * density 2.75 gives 28.
 */
package com.fy.baselibrary.utils;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Unit conversion.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        float density = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
