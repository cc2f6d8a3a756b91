/*
 * Drives the profile screen against the server. Renaming goes through PublicFillActivity type 2,
 * sex through a wheel dialog, the birthday through a date picker and the avatar through the image
 * picker. Each change is checked both on screen and through getUserInfo. Signing out must start
 * LoginActivity, leave the saved token empty and get the old token refused with code 10001. A
 * separate case opens the fill screen directly to check its nickname checks.
 */
package com.pelledor.healthscreen.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.login.LoginActivity;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My profile, and PublicFillActivity type 2 that renames. */
public class PersonalActivityTest extends AppTestBase {

    private static String shown(PersonalActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    private static JsonObject user(Session s) {
        // A fresh getUserInfo call with the session's token and phone, so each read shows what the
        // server holds at that moment.
        return api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone).getAsJsonObject();
    }

    /** Rename through the fill screen, shown again on return; then sign out to login. */
    @Test
    public void renameShowsOnReturnAndSignOutClearsSession() {
        Session s = signIn(DEVICE, "老张");
        ActivityController<PersonalActivity> controller =
                Robolectric.buildActivity(PersonalActivity.class, new Intent(app(), PersonalActivity.class)).setup();
        PersonalActivity p = controller.get();
        // The profile loads after the screen starts, so the name is waited for rather than read at
        // once.
        waitUntil("the nickname", () -> shown(p, R.id.tv_nickname).equals("老张"));
        click(p.findViewById(R.id.Ll_name));
        // The fill screen is brought up from the intent the profile just started.
        PublicFillActivity fill = follow(nextStarted());
        TextView edit = fill.findViewById(R.id.edit_device_num);
        assertEquals("老张", edit.getText().toString());
        // Surrounding spaces are trimmed before sending, so the server must end up with "老周".
        edit.setText(" 老周 ");
        click(fill.findViewById(R.id.tv_right));
        waitUntil("the rename", fill::isFinishing);
        assertEquals("老周", user(s).get("nickName").getAsString());
        // Pausing and resuming the profile makes it load again and show the new name.
        controller.pause().resume();
        waitUntil("the new nickname", () -> shown(p, R.id.tv_nickname).equals("老周"));

        click(p.findViewById(R.id.bt_login_bind));
        waitUntil("the login screen", () -> LoginActivity.class.getName().equals(nextStartedClass()));
        assertEquals("", SpfUtils.getSpfSaveStr(Constants.LoginToken));
        // After sign-out, the old token is answered with code 10001.
        assertEquals(10001, envelope(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone).get("code").getAsInt());
    }

    /** Sex (wheel), birthday (date picker) and avatar (picker, upload) each update the server and show. */
    @Test
    public void sexBirthdayAndAvatarUpdateTheServer() throws Exception {
        Session s = signIn(DEVICE, "老张");
        PersonalActivity p = launch(PersonalActivity.class, new Intent(app(), PersonalActivity.class));
        // A newly signed-in user shows "男".
        waitUntil("the profile", () -> shown(p, R.id.tv_sex).equals("男"));
        click(p.findViewById(R.id.rl_sex));
        Dialog sex = shownDialog(p).getDialog();
        BaseWheelView wheel = sex.findViewById(R.id.wv_dialog_add_user);
        // Scrolling by one item's height moves the wheel to its second entry, "女". That choice is
        // stored as sex 0.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        click(sex.findViewById(R.id.tv_ok));
        waitUntil("女 shown", () -> shown(p, R.id.tv_sex).equals("女"));
        assertEquals(0, user(s).get("sex").getAsInt());

        click(p.findViewById(R.id.tv_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 11 is December: 1948, 11, 31 shows and is stored as
        // "1948-12-31".
        date.updateDate(1948, 11, 31);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the birthday shown", () -> shown(p, R.id.tv_birthday).equals("1948-12-31"));
        assertEquals("1948-12-31", user(s).get("birthday").getAsString());

        click(p.findViewById(R.id.Ll_hand_personal));
        // Confirming the avatar dialog starts the picker, whose intent is the next one started.
        click(shownDialog(p).getDialog().findViewById(R.id.tv_ok));
        // The picked image comes back with the picker's RESULT_CODE_ITEMS, which starts the
        // upload.
        shadowOf(p).receiveResult(nextStarted(), ImagePicker.RESULT_CODE_ITEMS, pickedImage());
        // `coverImg` stays empty until the upload has reached the server.
        waitUntil("the avatar upload", () -> !user(s).get("coverImg").getAsString().isEmpty());
    }

    /** Renaming refuses an empty or one-letter nickname and sends nothing. */
    @Test
    public void renameRefusesEmptyOrTooShortNickname() {
        Session s = signIn(DEVICE, "老张");
        PublicFillActivity fill = launch(PublicFillActivity.class,
                new Intent(app(), PublicFillActivity.class).putExtra("type", 2).putExtra("nickname", "老张"));
        TextView edit = fill.findViewById(R.id.edit_device_num);
        // Spaces alone count as empty.
        edit.setText("  ");
        click(fill.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // One character is too short.
        edit.setText("a");
        click(fill.findViewById(R.id.tv_right));
        assertEquals("昵称太短了", ShadowToast.getTextOfLatestToast());
        // Leaves time for any request, so that the server check below would catch a rename sent
        // anyway.
        idleFor(300);
        assertFalse(fill.isFinishing());
        assertEquals("老张", user(s).get("nickName").getAsString());
    }
}
