/*
 * Tests the JPush receiver. A MESSAGE_RECEIVED broadcast carrying a JSON body of code, msg and
 * data.fid brings up an alert titled with the push title and showing msg. Its positive button
 * takes the action tied to the code. A NOTIFICATION_OPENED broadcast starts the splash with the
 * push extras. The stored isProfile and isBindDevice flags, set before each push, decide where
 * code 50020 leads.
 */
package com.pelledor.healthscreen.receiver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.login.ScanCodeActivity;
import com.pelledor.healthscreen.login.StartUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppTestBase {

    /** The push service's broadcast of a custom message; answers the dialog it brings up, or null. */
    private static AlertDialog push(String content) {
        // Resetting first makes getLatestDialog return null when this push shows no dialog,
        // instead of returning one left by an earlier push.
        ShadowAlertDialog.reset();
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "家庭消息").putExtra("cn.jpush.android.MESSAGE", content));
        idleFor(0);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * For example, push(50021, "") sends {"code":50021,"msg":"msg50021","data":{"fid":""}}, so the
     * expected dialog text is always "msg" followed by the code.
     */
    private static AlertDialog push(int code, String fid) {
        return push("{\"code\":" + code + ",\"msg\":\"msg" + code + "\",\"data\":{\"fid\":\"" + fid + "\"}}");
    }

    /**
     * Clicks the positive button, then idles so the button's action (an activity start or a
     * stored-flag change) has run before the asserts.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }

    @Test
    public void customMessageShowsServerTextAndOpensMain() {
        // Both flags are set, which is the case in which 50020 opens the main screen.
        SpfUtils.saveBooleanToSpf(Constants.isProfile, true);
        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, true);
        AlertDialog dialog = push(50020, "");
        assertEquals("家庭消息", shadowOf(dialog).getTitle().toString());
        assertEquals("msg50020", shadowOf(dialog).getMessage().toString());
        ok(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void codesMapToTheirActions() {
        SpfUtils.saveBooleanToSpf(Constants.isProfile, true);
        // 50020 without a bound device: the dialog only closes
        ok(push(50020, ""));
        assertNull(nextStarted());
        // 50036 (and the other notices): the server's text, nothing else
        AlertDialog notice = push(50036, "x");
        assertEquals("msg50036", shadowOf(notice).getMessage().toString());
        ok(notice);
        assertNull(nextStarted());
        // 50021 with no family left: back to scanning, the device flag dropped, the profile kept
        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, true);
        ok(push(50021, ""));
        Intent scan = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue((scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SpfUtils.getSpfSaveBoolean(Constants.isBindDevice));
        assertTrue(SpfUtils.getSpfSaveBoolean(Constants.isProfile));
        // 50022 naming another family: the server switches the user to it
        Session user = signIn("HS20190002", "甲");
        String other = user.fid;
        // Binding DEVICE gives the user another family besides other. The wait below passes only
        // once the 50022 push has made other the current family again.
        api(user.token, "v1/health/screen/app/bindDevice", "deviceCode", DEVICE);
        ok(push(50022, other));
        // The switch goes through the server, so the test polls getUserInfo rather than checking
        // once.
        waitUntil("the family switch", () -> other.equals(currentFid(user)));
    }

    @Test
    public void malformedMessageIsDropped() {
        SpfUtils.saveBooleanToSpf(Constants.isProfile, true);
        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, true);
        // A body that is not JSON and a body with no data object both show no dialog.
        assertNull(push("not json"));
        assertNull(push("{\"code\":50021,\"msg\":\"m\"}"));
        // An opened-notification broadcast with no EXTRA starts nothing.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        idleFor(0);
        assertNull(nextStarted());
    }

    @Test
    public void openedNotificationStartsSplashWithExtras() {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"fid\":\"7\"}"));
        idleFor(0);
        Intent start = nextStarted();
        assertEquals(StartUpActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("message", start.getStringExtra("Type"));
        assertEquals("{\"fid\":\"7\"}", start.getStringExtra("cn.jpush.android.EXTRA"));
    }

    /**
     * Asks getUserInfo with the user's token and phone, then reads currentFid from the answer.
     */
    private static String currentFid(Session s) {
        return api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone)
                .getAsJsonObject().get("currentFid").getAsString();
    }
}
