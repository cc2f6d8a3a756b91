package com.pelledor.healthscreen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; must be called on the main thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
