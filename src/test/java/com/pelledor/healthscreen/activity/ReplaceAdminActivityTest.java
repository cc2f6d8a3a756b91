/*
 * Checks the admin handover screen on a newly started server. The only candidate is a second user
 * bound to the admin's device. Confirming before a pick only shows a toast and no dialog. Picking
 * the member and confirming in the dialog finishes the screen and sets that member's admin flag to
 * 1 on the server. With no other member, the empty text shows and the list is hidden.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReplaceAdminActivityTest extends AppTestBase {

    @Before
    public void freshServer() {
        // a new backend, so that the device's family is new and its first user the admin
        server.stop();
        // 8360 is the port the uploaded-file URLs in FeedBackActivityTest also point at.
        server = StubServer.start(8360);
    }

    @Test
    public void adminHandsOverToThePickedMember() {
        // The member signs in without a device and binds only after the admin has signed in with
        // DEVICE.
        Session member = signIn(null, "小红");
        signIn(DEVICE, "管理员");
        api(member.token, "v1/health/screen/app/bindDevice", "deviceCode", DEVICE);
        ReplaceAdminActivity screen = launch(ReplaceAdminActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rl_replace_admin);
        // Exactly one row, because the admin is not offered as a candidate.
        waitUntil("the candidates", () -> list.getChildCount() == 1);
        screen.findViewById(R.id.bt_login_bind).performClick();
        idleFor(0);
        assertEquals("选择更换管理员", ShadowToast.getTextOfLatestToast());
        // Without a pick, no confirm dialog opens.
        assertNull(shownDialog(screen));

        list.getChildAt(0).findViewById(R.id.Ll_replace).performClick();
        screen.findViewById(R.id.bt_login_bind).performClick();
        idleFor(0);
        View dialog = shownDialog(screen).getDialog().getWindow().getDecorView();
        // The confirm dialog names the picked member.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_user_context)).getText().toString().contains("小红"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the change", screen::isFinishing);
        assertEquals("更换管理员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api(member.token, "v1/health/screen/app/getUserInfo", "phone", member.phone)
                .getAsJsonObject().get("admin").getAsInt());
    }

    @Test
    public void noCandidatesShowsTheEmptyText() {
        signIn(DEVICE, "管理员");
        ReplaceAdminActivity screen = launch(ReplaceAdminActivity.class, new Intent());
        waitUntil("the empty text", () -> screen.findViewById(R.id.tv_no_replaceable_administrator).getVisibility() == View.VISIBLE);
        // The refresh layout holding the list is hidden while the empty text shows.
        assertEquals(View.GONE, screen.findViewById(R.id.refreshLayout).getVisibility());
    }
}
