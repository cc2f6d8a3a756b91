/*
 * Tests ChatService's handling of call invitations for a signed-in user with the service running.
 * An invite starts CallActivity with the caller's id, portrait and name, and answering joins the
 * conference. A second invite during a call is answered with a request_busy message instead of a
 * new screen. A caller's request_drop or the callee's decline closes the call screen. An invite
 * older than a minute is skipped while the rest of its batch is handled.
 */
package com.pelledor.healthscreen.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pelledor.healthscreen.ChatTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.CallActivity;
import com.pelledor.healthscreen.utils.ActivityManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The incoming call: the service's login, the invite, the busy answer and the drop. */
public class ChatServiceTest extends ChatTestBase {
    /**
     * The callee's session, made fresh in startService before every test.
     */
    private Session s;

    @Before
    public void startService() {
        s = signIn(null, "被叫");
        // a screen in front, as the start screen pushes itself
        ActivityManagerUtils.getInstance().pushActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Starts the service with flags 0 and start id 1, then idles so the work it posts has run
        // before each test.
        Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the invite's attributes as key and value pairs: a conference id "conf-" plus the
     * caller, a password, a portrait URL named after the caller, and the name shown on the call
     * screen.
     */
    private static EMMessage invite(String from) throws Exception {
        return incoming(from, Constant.EM_CONFERENCE_ID, "conf-" + from, Constant.MSG_ATTR_CONF_PASS, "pw",
                Constant.EXTRA_CONFERENCE_PORTRAIT, "http://127.0.0.1:8360/files/" + from + ".png",
                Constant.EXTRA_CONFERENCE_APPELL, "奶奶");
    }

    /** Delivers the invite and opens the screen that the service asked for. */
    private ActivityController<CallActivity> ring(String from) throws Exception {
        deliver(invite(from));
        shadowOf(Looper.getMainLooper()).idle();
        Intent ring = nextStarted();
        assertEquals(CallActivity.class.getName(), ring.getComponent().getClassName());
        return Robolectric.buildActivity(CallActivity.class, ring).setup();
    }

    /**
     * Returns the newest sent message. It needs at least one sent message, since get(-1) throws on
     * an empty list.
     */
    private static EMMessage lastSent() {
        List<EMMessage> all = sent();
        return all.get(all.size() - 1);
    }

    @Test
    public void inviteRingsAnswerJoinsBusyForOthersAndDropEndsTheCall() throws Exception {
        assertEquals(s.easemobId, EMClient.getInstance().getCurrentUser());
        ActivityController<CallActivity> c = ring("caller_1");
        Intent ring = c.getIntent();
        // The default is true, so this fails if the extra is missing rather than passing by
        // accident.
        assertFalse(ring.getBooleanExtra(Constant.EXTRA_CONFERENCE_IS_CREATOR, true));
        assertEquals("caller_1", ring.getStringExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID));
        assertEquals("http://127.0.0.1:8360/files/caller_1.png", ring.getStringExtra(Constant.EXTRA_CONFERENCE_PORTRAIT));
        CallActivity call = c.get();
        assertTrue(texts(call.getWindow().getDecorView()).containsAll(Arrays.asList("奶奶", "邀请你视频通话......")));

        call.findViewById(R.id.state_answer).performClick();
        assertEquals("参加会议的成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call.findViewById(R.id.state_cancel).isShown());

        // While the first call is active, a second invite opens no screen and instead sends
        // caller_2 a busy answer.
        deliver(invite("caller_2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertEquals("caller_2", to(lastSent()));
        assertEquals("request_busy", lastSent().getStringAttribute(Constant.EXTRA_CONFERENCE_STATE, ""));

        // A request_drop from the caller ends the call by finishing the screen.
        deliver(incoming("caller_1", Constant.EXTRA_CONFERENCE_STATE, "request_drop"));
        assertTrue(call.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void declineTellsTheCallerAndCloses() throws Exception {
        ActivityController<CallActivity> c = ring("caller_3");
        c.get().findViewById(R.id.state_drop).performClick();
        assertEquals("caller_3", to(lastSent()));
        assertEquals("request_drop", lastSent().getStringAttribute(Constant.EXTRA_CONFERENCE_STATE, ""));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void inviteOlderThanAMinuteIsIgnoredAndTheRestOfItsBatchHandled() throws Exception {
        EMMessage old = invite("caller_4");
        // msgTime is set by reflection to 61 s ago, just past the one-minute limit.
        Field time = EMMessage.class.getDeclaredField("msgTime");
        time.setAccessible(true);
        time.set(old, System.currentTimeMillis() - 61_000);
        // Both invites arrive in one batch. Only caller_5's screen starts, and nothing else after
        // it.
        deliver(old, invite("caller_5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("caller_5", nextStarted().getStringExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID));
        assertNull(nextStarted());
    }
}
