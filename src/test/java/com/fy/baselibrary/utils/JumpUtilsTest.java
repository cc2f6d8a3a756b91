/*
 * Checks that JumpUtils.jump hands each activity result to the callback given with that jump,
 * along with the caller's own request code. Both codes are above 16 bits: 0x12345 is 74565, and
 * 70000 exceeds 65535.
 */
package com.fy.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.activity.PublicFillActivity;
import com.pelledor.healthscreen.multi.MultiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JumpUtilsTest extends AppTestBase {

    @Test
    public void eachResultReachesItsCallBackWithTheCallersLargeRequestCode() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        JumpUtils.jump(caller, MultiActivity.class, null, 0x12345,
                (requestCode, resultCode, data) -> got.add("a " + requestCode + " " + resultCode + " " + data.getStringExtra("k")));
        Intent first = shadowOf(caller).getNextStartedActivity();
        JumpUtils.jump(caller, PublicFillActivity.class, null, 70000,
                (requestCode, resultCode, data) -> got.add("b " + requestCode + " " + resultCode));
        Intent second = shadowOf(caller).getNextStartedActivity();

        // The results arrive in reverse order, so matching must go by request rather than by
        // order; the cancelled result carries null data, which callback b never reads.
        shadowOf(caller).receiveResult(second, Activity.RESULT_CANCELED, null);
        shadowOf(caller).receiveResult(first, Activity.RESULT_OK, new Intent().putExtra("k", "v"));
        // RESULT_CANCELED is 0 and RESULT_OK is -1.
        assertEquals(java.util.Arrays.asList("b 70000 0", "a 74565 -1 v"), got);
    }
}
