/*
 * Handles runtime permissions for one activity. isLackPermissions checks each requested
 * permission, stores those not yet granted and reports whether there were any. requestPermissions
 * then asks for exactly that stored set, so the two must be called in that order.
 * hasAllPermissionsGranted judges the result array the activity receives. showDialog uses the
 * title and message set beforehand and offers the app's settings page.
 */
package com.pelledor.healthscreen.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.pelledor.healthscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions for one screen. requestPermissions asks, with request
 * code 0, for those that the last isLackPermissions found missing.
 */
public class PermissionChecker {
    private final Activity activity;
    private String title;
    private String message;
    /**
     * Holds the result of the latest isLackPermissions, and stays empty until the first check.
     */
    private String[] lacking = new String[0];

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isLackPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Each call replaces the stored set. For example, checking CAMERA and RECORD_AUDIO with
        // only the camera granted stores just RECORD_AUDIO and returns true.
        lacking = missing.toArray(new String[0]);
        return lacking.length > 0;
    }

    public void requestPermissions() {
        // The answer comes back to the activity's onRequestPermissionsResult with request code 0.
        ActivityCompat.requestPermissions(activity, lacking, 0);
    }

    /**
     * An empty array, which the platform delivers when the request is interrupted, counts as all
     * granted here.
     */
    public boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains why the permissions are needed and offers the app's settings page to grant them.
     */
    public void showDialog() {
        // title and message stay null unless they were set first, and the dialog is then shown
        // without them.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // A package: URI opens this app's own details page, where the user can grant
                    // what the runtime prompt no longer asks for.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
