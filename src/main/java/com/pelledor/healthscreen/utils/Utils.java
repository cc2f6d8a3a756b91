package com.pelledor.healthscreen.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;

/**
 * Small helpers of the screens: masked phone numbers, window dimming, the overlay permission and
 * the push notification.
 */
public class Utils {
    private static final String PUSH_CHANNEL = "push";

    /**
     * Shows an 11-digit phone with its middle four digits masked, e.g. 138****5678. Other
     * numbers show as they are, and null shows nothing.
     */
    public static void HintPhone(String phone, TextView textView) {
        if (phone == null) {
            textView.setText("");
        } else if (phone.length() == 11) {
            textView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            textView.setText(phone);
        }
    }

    /**
     * Sets the window's alpha, 0 to 1; 1 undoes the dimming.
     */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Whether the app may draw over other apps (always so below Android 6.0).
     */
    public static boolean getFloatPermissionStatus(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page that grants this app the overlay permission (Android 6.0 and up).
     */
    public static void applyCommonPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Posts a push message as a notification on its own channel; each call adds one.
     */
    public static void CustomNotification(String title, String message) {
        Context context = BaseApp.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
