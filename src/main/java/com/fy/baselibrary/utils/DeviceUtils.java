package com.fy.baselibrary.utils;

import android.os.Build;

/**
 * Device facts.
 */
public class DeviceUtils {

    /** The maker, e.g. "vivo". */
    public static String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    /** The model name. */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
