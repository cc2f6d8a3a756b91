/*
 * Exercises LoginActivity's login by phone number and SMS code against the stub server. On success
 * the session token and a messaging id are stored, the push alias is set to the phone number,
 * ChatService and then ScanCodeActivity are started, and the device is not yet marked as bound.
 * Bad input gives one toast per check and reaches nothing, and the code button counts down for 60
 * seconds. open() runs before each test and grants overlay drawing before the activity is
 * launched.
 */
package com.pelledor.healthscreen.login;

import android.content.Intent;
import android.os.Looper;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.service.ChatService;
import com.pelledor.healthscreen.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    private LoginActivity login;

    @Before
    public void open() {
        // Set before launch, so the activity sees overlay drawing as allowed from its first
        // lifecycle call.
        ShadowSettings.setCanDrawOverlays(true);
        login = launch(LoginActivity.class, new Intent());
    }

    /** Code by SMS, agreement ticked, bind: session stored, push alias, ChatService, then scanning. */
    @Test
    public void logsInBySmsCode() {
        click(login.tv_login_read);
        assertEquals(WebViewActivity.class.getName(), nextStartedClass());
        String phone = newPhone();
        // Dropping the first digit makes the number one short, which leaves the code button
        // unclickable; the full number makes it clickable.
        login.et_login_num.setText(phone.substring(1));
        assertFalse(login.bt_login_code.isClickable());
        login.et_login_num.setText(phone);
        assertTrue(login.bt_login_code.isClickable());
        click(login.bt_login_code);
        // The label only ends with "秒后重试" once the request has been answered and the countdown has
        // started.
        waitUntil("the code", () -> login.bt_login_code.getText().toString().endsWith("秒后重试"));
        // The stub server tells the test which code it issued for this phone, standing in for
        // reading the SMS.
        login.et_login_code.setText(server.issuedCode(phone));
        login.cb_login.setChecked(true);
        assertTrue(login.bt_login_bind.isClickable());
        click(login.bt_login_bind);
        waitUntil("the login", login::isFinishing);
        String token = SpfUtils.getSpfSaveStr(Constants.LoginToken);
        // The stored token is accepted by the server and belongs to the same phone.
        assertEquals(phone, api(token, "v1/health/screen/app/getUserInfo", "phone", phone).getAsJsonObject().get("phone").getAsString());
        assertFalse(SpfUtils.getSpfSaveStr(Constants.EasemobId).isEmpty());
        assertFalse(SpfUtils.getSpfSaveBoolean(Constants.isBindDevice));
        assertEquals(phone, ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(ChatService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(ScanCodeActivity.class.getName(), nextStartedClass());
    }

    /** Empty or bad number, empty code, unticked agreement: each shows its toast and nothing is sent. */
    @Test
    public void badFieldsShowToastAndSendNothing() {
        click(login.bt_login_code);
        assertEquals(login.getString(R.string.phone_number_enter), ShadowToast.getTextOfLatestToast());
        // An eleven-digit number that is still refused, giving a different toast from the empty
        // case.
        login.et_login_num.setText("12012345678");
        click(login.bt_login_code);
        assertEquals(login.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        click(login.bt_login_bind);
        assertEquals(login.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        login.et_login_num.setText(newPhone());
        click(login.bt_login_bind);
        assertEquals(login.getString(R.string.verification_code_cannot_empty), ShadowToast.getTextOfLatestToast());
        login.et_login_code.setText("1234");
        // The button reports itself as unclickable here, yet the click helper still reaches the
        // check, which is why the agreement toast appears.
        assertFalse(login.bt_login_bind.isClickable());
        click(login.bt_login_bind);
        assertEquals(login.getString(R.string.please_check_agreement), ShadowToast.getTextOfLatestToast());
        // Half a second of idling gives any stray request time to arrive before the test checks
        // that none did.
        idleFor(500);
        assertNull(server.issuedCode("12012345678"));
        assertEquals("", SpfUtils.getSpfSaveStr(Constants.LoginToken));
        assertNull(nextStarted());
    }

    /** After the code is sent the button counts down whole seconds for 60 s, then works again. */
    @Test
    public void codeButtonCountsDownSixtySeconds() {
        login.et_login_num.setText(newPhone());
        click(login.bt_login_code);
        waitUntil("the code", () -> login.bt_login_code.getText().toString().endsWith("秒后重试"));
        // the looper may pass some time while the answer comes: count from what is shown now
        int left = Integer.parseInt(login.bt_login_code.getText().toString().replace("秒后重试", ""));
        // The reply may take some fake time to arrive, so the first value shown is allowed
        // anywhere from 55 to 60.
        assertTrue(left >= 55 && left <= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // For example, with left = 58 the label should read "43秒后重试" after 15 more seconds.
        assertEquals((left - 15) + "秒后重试", login.bt_login_code.getText().toString());
        assertFalse(login.bt_login_code.isClickable());
        // In total this runs left + 1 seconds, so with left = 58 it runs 15 + 44 = 59 s, one
        // second past the end, when the label is back to "获取验证码".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left - 14));
        assertEquals("获取验证码", login.bt_login_code.getText().toString());
        assertTrue(login.bt_login_code.isClickable());
    }
}
