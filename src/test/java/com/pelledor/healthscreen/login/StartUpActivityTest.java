/*
 * Robolectric tests of the splash screen's routing. With every permission granted it waits on a
 * 2.5 s timer, then reads the stored token, device-bound flag and profile flag to open login,
 * scanning, the profile form or the main screen, starting ChatService for the main screen. With a
 * permission missing it shows a dialog, requests the permissions and routes from the grant result.
 * Back exits through StartActivity. Each helper writes the stored values before launching the
 * splash, because the routing reads them.
 */
package com.pelledor.healthscreen.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fy.baselibrary.startactivity.StartActivity;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.service.ChatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpActivityTest extends AppTestBase {
    /**
     * These are the permissions the splash must request, in this exact order, because
     * assertArrayEquals compares them position by position. Index 3 is CAMERA, which
     * deniedResultShowsTheSettingsDialog flips to denied.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /** A complete session, all permissions: after 2.5 s ChatService starts and the main screen opens. */
    @Test
    public void signedInUserGoesToMainWithChat() {
        signIn(DEVICE, "Nick");
        StartUpActivity splash = splash(true);
        // At 1.5 s the 2.5 s timer has not fired yet, so nothing may have opened. waitUntil then
        // covers the rest of the delay.
        idleFor(1500);
        assertNull(nextStarted());
        waitUntil("routing", splash::isFinishing);
        assertEquals(ChatService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }

    /** No token: login; no device: scan; no profile: profile form; none of them starts ChatService. */
    @Test
    public void storedFlagsPickTheScreen() {
        // An empty token goes to login whatever the flags say. Row 53 passes true for both flags
        // to prove this.
        assertEquals(LoginActivity.class.getName(), route("", false, false));
        assertEquals(LoginActivity.class.getName(), route("", true, true));
        // With a token but no bound device, scanning comes first, even when the profile is set.
        assertEquals(ScanCodeActivity.class.getName(), route("tok", false, true));
        assertEquals(PersonActivity.class.getName(), route("tok", true, false));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    /** A missing permission: the dialog's button requests them (code 0), and the grant result routes,
     * starting ChatService before the main screen as the timer does. */
    @Test
    public void missingPermissionAsksThenRoutesOnGrant() {
        // splash(false) grants nothing, so the dialog path is taken instead of the timer.
        StartUpActivity splash = splash(false);
        waitUntil("the permission dialog", () -> shownDialog(splash) != null);
        assertNull(nextStarted());
        shownDialog(splash).getDialog().findViewById(R.id.positiveButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        // Robolectric only records the request, so the test calls the callback itself with an
        // all-granted array from results.
        splash.onRequestPermissionsResult(0, PERMISSIONS, results(PackageManager.PERMISSION_GRANTED));
        // With no stored session, the grant routes to login and the splash finishes.
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        assertTrue(splash.isFinishing());

        signIn(DEVICE, "Nick");
        // A fresh splash after signIn takes the full-session branch on the same grant.
        splash(false).onRequestPermissionsResult(0, PERMISSIONS, results(PackageManager.PERMISSION_GRANTED));
        assertEquals(ChatService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }

    /** A denied permission in the result: the settings dialog shows and nothing opens. */
    @Test
    public void deniedResultShowsTheSettingsDialog() {
        StartUpActivity splash = splash(false);
        waitUntil("the permission dialog", () -> shownDialog(splash) != null);
        // results marks all six permissions granted, then only CAMERA (index 3) is denied. That
        // single denial must be enough to bring up the settings dialog.
        int[] denied = results(PackageManager.PERMISSION_GRANTED);
        denied[3] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(0, PERMISSIONS, denied);
        // The latest dialog is the settings one shown after the result, not the earlier permission
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    /** Back leaves the app through StartActivity on a cleared task, and the splash's timer routes nowhere after it. */
    @Test
    public void backLeavesThroughStartActivity() {
        // Permissions are granted before the build, so setup takes the timer path and shows no
        // dialog.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // The controller is kept, instead of using launch, so the activity can be destroyed later.
        ActivityController<StartUpActivity> c = Robolectric.buildActivity(StartUpActivity.class).setup();
        StartUpActivity splash = c.get();
        splash.onBackPressed();
        Intent exit = nextStarted();
        assertEquals(StartActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(splash.isFinishing());
        c.pause().stop().destroy();
        // 3000 ms is past the 2.5 s delay, so a routing still pending after destroy would show up
        // in nextStarted.
        idleFor(3000);
        assertNull(nextStarted());
    }

    /**
     * Grants all six permissions only when asked to, then launches the splash with an empty
     * intent.
     */
    private StartUpActivity splash(boolean granted) {
        if (granted) shadowOf(app()).grantPermissions(PERMISSIONS);
        return launch(StartUpActivity.class, new Intent());
    }

    /**
     * Overwrites all four stored values on every call, so the rows in storedFlagsPickTheScreen
     * don't inherit each other's state. Returns the class name of the screen the splash opened.
     */
    private String route(String token, boolean device, boolean profile) {
        SpfUtils.saveStrToSpf(Constants.LoginToken, token);
        SpfUtils.saveStrToSpf(Constants.EasemobId, "");
        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, device);
        SpfUtils.saveBooleanToSpf(Constants.isProfile, profile);
        StartUpActivity splash = splash(true);
        waitUntil("routing", splash::isFinishing);
        return nextStartedClass();
    }

    /**
     * Builds an array as long as PERMISSIONS with every slot set to value, matching the
     * grantResults argument of onRequestPermissionsResult.
     */
    private static int[] results(int value) {
        int[] r = new int[PERMISSIONS.length];
        Arrays.fill(r, value);
        return r;
    }
}
