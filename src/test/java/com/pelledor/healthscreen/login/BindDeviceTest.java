package com.pelledor.healthscreen.login;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.PublicFillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Binding the device by scanning or by typing its number. */
public class BindDeviceTest extends AppTestBase {

    private static void scan(CaptureActivity capture, String text) throws Exception {
        Method decoded = QRCodeView.class.getDeclaredMethod("onDecoded", String.class);
        decoded.setAccessible(true);
        decoded.invoke(capture.findViewById(R.id.zbarview), text);
    }

    /** The name of the device that the server holds for the user's family ("" for none). */
    private static String device(Session s) {
        return api(s.token, "v1/health/screen/app/getDeviceInfo").getAsJsonObject().get("name").getAsString();
    }

    /** Scan from the bind screen: the scanner hands the code back, the bind screen binds it and asks for the profile. */
    @Test
    public void scanBindsTheDeviceAndAsksForTheProfile() throws Exception {
        Session s = signIn(null, null);
        ScanCodeActivity scan = launch(ScanCodeActivity.class, new Intent(app(), ScanCodeActivity.class));
        click(scan.findViewById(R.id.bt_scan_code));
        CaptureActivity capture = follow(nextStarted());
        scan(capture, DEVICE);
        assertTrue(capture.isFinishing());
        ScanCodeActivity binding = follow(nextStarted());
        waitUntil("the profile screen", binding::isFinishing);
        assertEquals(PersonActivity.class.getName(), nextStartedClass());
        assertTrue(SpfUtils.getSpfSaveBoolean(Constants.isBindDevice));
        assertEquals(DEVICE, SpfUtils.getSpfSaveStr(Constants.deviceCode));
        assertEquals("客厅健康屏", device(s));
    }

    /** type_cap 1 (Personal tab) binds in the scanner itself; a stored profile leads to the main screen. */
    @Test
    public void scannerInBindModeBindsInPlaceAndRoutesByProfileFlag() throws Exception {
        Session s = signIn(null, "老王");
        CaptureActivity capture = launch(CaptureActivity.class,
                new Intent(app(), CaptureActivity.class).putExtra("type_cap", 1));
        scan(capture, "HS20190002");
        waitUntil("the bind", capture::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertEquals("HS20190002", SpfUtils.getSpfSaveStr(Constants.deviceCode));
        assertEquals("卧室健康屏", device(s));
    }

    /** An unknown typed number shows the server's message and binds nothing; an empty one is not sent. */
    @Test
    public void typedNumberRefusedOrEmptyStaysOnScreen() {
        Session s = signIn(null, null);
        ScanCodeActivity scan = launch(ScanCodeActivity.class, new Intent(app(), ScanCodeActivity.class));
        click(scan.findViewById(R.id.tv_input_device));
        PublicFillActivity fill = follow(nextStarted());
        click(fill.findViewById(R.id.tv_right));
        assertEquals("设备号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) fill.findViewById(R.id.edit_device_num)).setText("HS00000000");
        click(fill.findViewById(R.id.tv_right));
        waitUntil("the refusal", () -> "设备号不存在,请确认后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fill.isFinishing());
        assertNull(nextStarted());
        assertFalse(SpfUtils.getSpfSaveBoolean(Constants.isBindDevice));
        assertEquals("", device(s));
    }

    /** The flash button switches the torch icon on and back off. */
    @Test
    public void flashTogglesItsIcon() {
        CaptureActivity capture = launch(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        ImageButton flash = capture.findViewById(R.id.btn_flash);
        click(flash);
        assertSame(capture.getDrawable(R.mipmap.flash_on).getConstantState(), flash.getDrawable().getConstantState());
        click(flash);
        assertSame(capture.getDrawable(R.mipmap.flash_off).getConstantState(), flash.getDrawable().getConstantState());
    }

    /** Back from the scanner reopens the bind screen, except in bind mode, where it only closes. */
    @Test
    public void backFromScannerDependsOnMode() {
        CaptureActivity plain = launch(CaptureActivity.class, new Intent(app(), CaptureActivity.class));
        click(plain.findViewById(R.id.iv_back));
        assertEquals(ScanCodeActivity.class.getName(), nextStartedClass());
        CaptureActivity inPlace = launch(CaptureActivity.class,
                new Intent(app(), CaptureActivity.class).putExtra("type_cap", 1));
        click(inPlace.findViewById(R.id.iv_back));
        assertTrue(inPlace.isFinishing());
        assertNull(nextStarted());
    }
}
