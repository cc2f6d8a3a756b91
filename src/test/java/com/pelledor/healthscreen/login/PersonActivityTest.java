/*
 * Checks the profile screen shown after binding. A full submit, with a typed nickname, sex picked
 * on a wheel, a birthday from a date picker and an avatar from the image picker, uploads the
 * photo, saves the profile on the server and opens MainActivity. An incomplete profile is refused
 * with one toast per check and nothing sent. The back key is ignored, while cancel returns to
 * login and clears the stored token.
 */
package com.pelledor.healthscreen.login;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after binding. */
public class PersonActivityTest extends AppTestBase {

    private PersonActivity open() {
        return launch(PersonActivity.class, new Intent(app(), PersonActivity.class));
    }

    /**
     * Sets the text directly, which lets a test fill sex or birthday without going through their
     * dialogs.
     */
    private static void type(PersonActivity p, int id, String text) {
        ((TextView) p.findViewById(id)).setText(text);
    }

    @Test
    public void submitUploadsAvatarSavesProfileAndOpensMain() throws Exception {
        // Signs in with a bound device but no nickname, so the server's nickName starts as "".
        Session s = signIn(DEVICE, null);
        PersonActivity p = open();
        type(p, R.id.tv_nickname, "小红");
        // sex: the wheel's middle row after scrolling one row down
        click(p.findViewById(R.id.tv_sex));
        Dialog sex = shownDialog(p).getDialog();
        BaseWheelView wheel = sex.findViewById(R.id.wv_dialog_add_user);
        // Scrolls by the height of one row, so the selection moves from the first row to the
        // second, which the next assertion shows is "女". The server stores that as sex 0.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        click(sex.findViewById(R.id.tv_ok));
        assertEquals("女", ((TextView) p.findViewById(R.id.tv_sex)).getText().toString());
        click(p.findViewById(R.id.tv_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here count from 0, so month 0 is January and the saved birthday is "1950-01-02".
        date.updateDate(1950, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // avatar: "相机" is the first row; the picker answers with one photo
        click(p.findViewById(R.id.iv_header));
        click(shownDialog(p).getDialog().findViewById(R.id.tv_ok));
        Intent picker = nextStarted();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked to take a photo, which matches choosing the camera row.
        assertTrue(picker.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        // Hands the picker's answer to the screen as the result of that exact intent, with
        // pickedImage() as the data.
        shadowOf(p).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, pickedImage());
        // The submit button becomes clickable only once every field and the avatar are set;
        // compare the unclickable state in the refusal test.
        assertTrue(p.findViewById(R.id.bt_login_main).isClickable());
        click(p.findViewById(R.id.bt_login_main));
        waitUntil("the main screen", p::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(SpfUtils.getSpfSaveBoolean(Constants.isProfile));
        assertEquals(s.fid, SpfUtils.getSpfSaveStr(Constants.fid));
        JsonObject user = api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone).getAsJsonObject();
        assertEquals("小红", user.get("nickName").getAsString());
        assertEquals(0, user.get("sex").getAsInt());
        assertEquals("1950-01-02", user.get("birthday").getAsString());
        // A non-empty coverImg shows that the avatar upload reached the saved profile.
        assertFalse(user.get("coverImg").getAsString().isEmpty());
    }

    /** Submit checks: a missing field, a one-letter nickname, then no avatar; nothing is sent. */
    @Test
    public void submitRefusesIncompleteProfile() {
        Session s = signIn(DEVICE, null);
        PersonActivity p = open();
        type(p, R.id.tv_nickname, "小红");
        type(p, R.id.tv_sex, "男");
        click(p.findViewById(R.id.bt_login_main));
        assertEquals("你有未填完的内容", ShadowToast.getTextOfLatestToast());
        // The steps show the order of the checks: missing fields first, then a nickname that is
        // too short, then a missing avatar.
        type(p, R.id.tv_birthday, "1960-05-06");
        type(p, R.id.tv_nickname, "a");
        click(p.findViewById(R.id.bt_login_main));
        assertEquals("昵称太短了", ShadowToast.getTextOfLatestToast());
        type(p, R.id.tv_nickname, "小红");
        assertFalse(p.findViewById(R.id.bt_login_main).isClickable());
        click(p.findViewById(R.id.bt_login_main));
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        // Idling gives any stray request time to land before the test checks that the server's
        // nickname is still "".
        idleFor(300);
        assertFalse(p.isFinishing());
        assertEquals("", api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone)
                .getAsJsonObject().get("nickName").getAsString());
    }

    /** Back is refused; cancel is the way out, to login with the stored session cleared. */
    @Test
    public void backIsRefusedAndCancelClearsSession() {
        signIn(DEVICE, null);
        PersonActivity p = open();
        // Sends both key down and key up, so the activity gets a complete back press to refuse.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(p.isFinishing());
        assertNull(nextStarted());
        click(p.findViewById(R.id.tv_cancel_person_login));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK means login starts a fresh task, so back cannot return to the profile screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SpfUtils.getSpfSaveStr(Constants.LoginToken));
    }
}
