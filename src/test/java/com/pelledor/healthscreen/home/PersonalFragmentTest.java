/*
 * Drives the personal tab of MainActivity against a fresh stub backend for each test. One test has
 * an admin invite a member through AddUserActivity and PublicFillActivity and then finds the
 * member on the server and in the tab's list. Another has the only member leave and be sent back
 * to ScanCodeActivity with the task cleared. A third has an admin dissolve a family and move on to
 * their other family. personalTab() waits for the bottom button to show the role's label,
 * confirmBottomButton() presses it and confirms the dialog, and user() reads one field of the user
 * from the server.
 */
package com.pelledor.healthscreen.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.google.gson.JsonElement;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.AddUserActivity;
import com.pelledor.healthscreen.activity.PublicFillActivity;
import com.pelledor.healthscreen.login.ScanCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    @Before
    public void freshServer() {
        // a new backend, so that the device's family is new and its first user the admin
        server.stop();
        // Replaces the shared server field, so every api() call in the test reaches the new
        // backend.
        server = StubServer.start(8360);
    }

    /** The main screen on the personal tab, once the user's info has arrived (the bottom button says so). */
    private View personalTab(String button) {
        // The controller is kept in a field so a test can pause and resume the screen later.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_personal).performClick();
        idleFor(0);
        View tab = main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        // The label only appears once the user's info has loaded. It reads "解散家庭圈" for an admin
        // and "退出家庭圈" for a member.
        waitUntil(button, () -> button.equals(((TextView) tab.findViewById(R.id.bt_login_bind)).getText().toString()));
        return tab;
    }

    private void confirmBottomButton(View tab) {
        tab.findViewById(R.id.bt_login_bind).performClick();
        idleFor(0);
        shownDialog(main.get()).getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static String user(Session s, String field) {
        JsonElement v = api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone).getAsJsonObject().get(field);
        // A user with no family gets "" here, as the leaving test asserts for currentFid.
        return v.getAsString();
    }

    @Test
    public void adminInvitesMemberWhoThenShowsInList() {
        Session admin = signIn(DEVICE, "管理员");
        View tab = personalTab("解散家庭圈");
        assertEquals("管理员", ((TextView) tab.findViewById(R.id.tv_nickname)).getText().toString());
        // Only the admin gets the replace-admin row, so its visibility confirms the role as well
        // as the button label does.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.Ll_replace_admin).getVisibility());
        tab.findViewById(R.id.tv_personal_add).performClick();
        AddUserActivity add = follow(nextStarted());
        String phone = newPhone();
        ((EditText) add.findViewById(R.id.edit_phone)).setText(phone);
        add.findViewById(R.id.Ll_name).performClick();
        Intent toFill = nextStarted();
        PublicFillActivity fill = follow(toFill);
        ((EditText) fill.findViewById(R.id.edit_device_num)).setText("小明");
        fill.findViewById(R.id.tv_right).performClick();
        // Robolectric does not pass results between activities by itself, so the fill screen's
        // result code and intent are handed to the add screen as the answer to toFill.
        shadowOf(add).receiveResult(toFill, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        idleFor(0); // ButterKnife's click debounce clears on the looper
        assertEquals("小明", ((TextView) add.findViewById(R.id.tv_nickname)).getText().toString());
        add.findViewById(R.id.bt_login_bind).performClick();
        waitUntil("the invitation", add::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        JsonElement members = api(admin.token, "v1/health/screen/app/getMailList");
        // Passes the server's reply as the failure message, so a failed check shows what the list
        // held.
        assertTrue(members.toString(), members.toString().contains(phone));
        // Pausing and resuming the main screen is what the test relies on to make the personal
        // list load again.
        main.pause().resume();
        waitUntil("the new member in the list", () -> texts(tab.findViewById(R.id.rl_personal)).contains("小明"));
    }

    @Test
    public void memberLeavingTheLastFamilyGoesBackToScanning() {
        Session admin = signIn(DEVICE, "管理员");
        // The member signs in last, and the tab's "退出家庭圈" label confirms that the screen shows
        // this user.
        Session member = signIn(DEVICE, "成员");
        View tab = personalTab("退出家庭圈");
        confirmBottomButton(tab);
        waitUntil("the next screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the scan screen starts a fresh task, with no earlier screen to go back
        // to.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("退出家庭圈成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SpfUtils.getSpfSaveBoolean(Constants.isBindDevice));
        assertEquals("", user(member, "currentFid"));
        // The admin's member list is empty after the member leaves.
        assertEquals("[]", api(admin.token, "v1/health/screen/app/getMailList").toString());
    }

    @Test
    public void adminDissolvingMovesOnToTheNextFamily() {
        // Another user takes HS20190002 first, so the admin only joins that family, while DEVICE,
        // still unbound on this fresh server, becomes the admin's own family.
        signIn("HS20190002", "别家");
        Session admin = signIn(null, "管理员");
        api(admin.token, "v1/health/screen/app/bindDevice", "deviceCode", "HS20190002");
        // Records each family's fid right after binding, while it is the current one: next is the
        // family the admin should land in, and dissolved is the one about to go.
        String next = user(admin, "currentFid");
        api(admin.token, "v1/health/screen/app/bindDevice", "deviceCode", DEVICE);
        String dissolved = user(admin, "currentFid");
        View tab = personalTab("解散家庭圈");
        confirmBottomButton(tab);
        // The switch is asynchronous, so this polls for its toast before the screen and the server
        // are checked.
        waitUntil("the switch", () -> "切换下一个家庭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertEquals(next, user(admin, "currentFid"));
        assertFalse(api(admin.token, "v1/health/screen/app/getFamilys").toString().contains("\"fid\":\"" + dissolved + "\""));
    }
}
