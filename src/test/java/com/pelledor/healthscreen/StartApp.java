package com.pelledor.healthscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (README: `mvn -q test -Dtest=StartApp`): does the host's part. The stub
 * backend comes up, the launcher activity of the manifest starts, the permission prompt is
 * answered with a grant, and the screen that the app routes to is printed with its texts.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        FragmentActivity splash = follow(launcher);
        // the splash waits 2.5 s, then asks through its dialog; the user taps its button
        waitUntil("the permission dialog", () -> shownDialog(splash) != null);
        shownDialog(splash).getDialog().findViewById(R.id.positiveButton).performClick();
        // the system prompt: the user grants what the app asked for
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(0, asked, granted);
        Activity screen = follow(nextStarted());
        idleFor(500);
        View root = screen.getWindow().getDecorView();
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        for (String text : texts(root)) System.out.println("  " + text);
    }
}
