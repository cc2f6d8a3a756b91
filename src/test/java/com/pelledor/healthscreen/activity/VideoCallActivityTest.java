/*
 * Seeds two call records through addCallInfo. It then checks that the log lists them under their
 * dates with either the call length or the failure text. It also checks that the video button
 * opens CallActivity as caller toward the device's id, name and call type 1. Without a device, the
 * same button only shows a toast and starts nothing.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.view.View;

import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.service.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The video call log and calling the device. */
public class VideoCallActivityTest extends AppTestBase {

    private static void record(Session s, String status, String time, String duration) {
        // userB is the device's chat id; each record is a type-1 call from this user.
        api(s.token, "v1/health/screen/app/addCallInfo", "userA", s.easemobId, "userB", "screen_hs20190001",
                "callType", "1", "status", status, "callTime", time, "callDuration", duration);
    }

    @Test
    public void logShowsRecordsByDateAndTheButtonCallsTheDevice() {
        Session s = signIn(DEVICE, "记录者");
        // 75 seconds is 1 × 60 + 15, so it shows as "01:15". Status "1" below shows "失败了" in place
        // of a length.
        record(s, "0", "2019-05-02 10:00:00", "75");
        record(s, "1", "2019-05-01 09:00:00", "0");
        VideoCallActivity screen = launch(VideoCallActivity.class, new Intent(app(), VideoCallActivity.class));
        View root = screen.getWindow().getDecorView();
        // The older date is waited for; the assertion below then needs both records.
        waitUntil("the records", () -> texts(root).contains("2019-05-01"));
        assertTrue(texts(root).containsAll(Arrays.asList("2019-05-02", "记录者和客厅健康屏通话了01:15",
                "2019-05-01", "记录者和客厅健康屏通话了失败了")));

        View call = screen.findViewById(R.id.iv_video);
        Intent[] opened = new Intent[1];
        // the user taps until the device has loaded (before, the tap only says "not active")
        waitUntil("the call screen", () -> {
            call.performClick();
            // The intent is kept in an array so the lambda can set it; the loop ends on the first
            // tap that starts a screen.
            return (opened[0] = nextStarted()) != null;
        });
        assertEquals(CallActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(opened[0].getBooleanExtra(Constant.EXTRA_CONFERENCE_IS_CREATOR, false));
        assertEquals("screen_hs20190001", opened[0].getStringExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID));
        assertEquals("客厅健康屏", opened[0].getStringExtra(Constant.EXTRA_CONFERENCE_APPELL));
        assertEquals(1, opened[0].getIntExtra(Constant.EXTRA_TYPE_CALLTYPE, 0));
    }

    @Test
    public void withoutADeviceTheButtonSaysNotActive() {
        signIn(null, "无设备");
        VideoCallActivity screen = launch(VideoCallActivity.class, new Intent(app(), VideoCallActivity.class));
        // Leaves time for the device lookup to end, so the toast below comes from the settled
        // state.
        idleFor(800);
        screen.findViewById(R.id.iv_video).performClick();
        assertEquals("设备未激活", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
