package com.fy.baselibrary.utils;

import android.support.annotation.StringRes;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Resources.
 */
public class ResUtils {

    /** The string resource with its format arguments (%s, %1$s ...) replaced by args. */
    public static String getReplaceStr(@StringRes int resId, Object... args) {
        return BaseApplication.getAppContext().getString(resId, args);
    }
}
