package com.fy.baselibrary.utils;

/**
 * Input checks.
 */
public class Validator {

    /** A mainland China mobile number: 11 digits, 1 then 3 to 9. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
