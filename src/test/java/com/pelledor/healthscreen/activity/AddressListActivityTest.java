/*
 * Signs three users in under the same device code, logs the last one into chat and opens the
 * address list as that user. The list must show the other two members but not the signed-in one,
 * and each shown row's admin mark must match the `admin` flag in the server's mail list. Tapping
 * one member's video button must start CallActivity on the caller side, aimed at that member's
 * chat id. Creating that activity must send exactly one invite, addressed to the same member.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelledor.healthscreen.ChatTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.service.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The address list: family members from the server, and calling one of them. */
public class AddressListActivityTest extends ChatTestBase {

    /** The shown row that has this name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only rows now laid out are searched, so a member scrolled off screen gives null just as
        // an absent one does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void membersShowWithAdminMarkAndTheVideoButtonCallsOne() {
        signIn("HS20190003", "成员甲");
        Session second = signIn("HS20190003", "成员乙");
        Session me = signIn("HS20190003", "我");
        chatLogin(me);
        AddressListActivity screen = launch(AddressListActivity.class, new Intent(app(), AddressListActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_address_list);
        waitUntil("the members", () -> list.getAdapter().getItemCount() > 1);
        // the two newest members are the last rows
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Both members are looked for after the scroll because a match only counts once the row is
        // laid out.
        waitUntil("the last rows", () -> row(list, "成员乙") != null && row(list, "成员甲") != null);
        // The signed-in user, "我", must never appear in the list.
        assertEquals(null, row(list, "我"));
        // Only rows now on screen are compared: an `admin` value of 1 must show `tv_admin`, and
        // any other value must hide it.
        for (JsonElement m : api(me.token, "v1/health/screen/app/getMailList").getAsJsonArray()) {
            JsonObject member = m.getAsJsonObject();
            View r = row(list, member.get("nickName").getAsString());
            if (r != null) {
                assertEquals(member.get("admin").getAsInt() == 1, r.findViewById(R.id.tv_admin).isShown());
            }
        }

        row(list, "成员乙").findViewById(R.id.Ll_video).performClick();
        Intent opened = nextStarted();
        assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(Constant.EXTRA_CONFERENCE_IS_CREATOR, false));
        assertEquals(second.easemobId, opened.getStringExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID));
        // Building the activity from the started intent is what sends the invite, so `sent()`
        // holds nothing from the list screen itself.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, opened).setup().get();
        List<com.hyphenate.chat.EMMessage> invites = sent();
        assertEquals(1, invites.size());
        assertEquals(second.easemobId, to(invites.get(0)));
        call.finish();
    }
}
