/*
 * Opens CallActivity as the caller toward a fixed peer id and drives it through several cases:
 * ringing, remote streams arriving, the busy and drop events, the sixty-second ring timeout and
 * cancelling. `call` must run first in each test, because it stores the session in `s`, which
 * `expectRecords` later reads. Each case ends with `leave`, which requires the screen to have
 * finished itself and then runs its remaining lifecycle. After that, the call records the server
 * holds for the session are checked against "status duration" patterns, for example "1 0" for an
 * unanswered call.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMMessage;
import com.pelledor.healthscreen.ChatTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.event.DropEvent;
import com.pelledor.healthscreen.service.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outgoing call and the record that leaving it uploads. */
public class CallActivityTest extends ChatTestBase {
    /**
     * The same id VideoCallActivityTest expects the device to have; it is both the invite's target
     * and the remote stream's user.
     */
    private static final String PEER = "screen_hs20190001";
    private Session s;

    /** The call screen as VideoCallActivity (type 1) or AddressListActivity (type 2) opens it. */
    private ActivityController<CallActivity> call(String nickname, int type) {
        // No device code is passed at sign-in, so the peer comes only from the intent extras.
        s = signIn(null, nickname);
        chatLogin(s);
        Intent i = new Intent(app(), CallActivity.class)
                .putExtra(Constant.EXTRA_CONFERENCE_IS_CREATOR, true)
                .putExtra(Constant.EXTRA_CONFERENCE_APPELL, "客厅健康屏")
                .putExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID, PEER)
                .putExtra(Constant.EXTRA_CONFERENCE_PORTRAIT, "")
                .putExtra(Constant.EXTRA_TYPE_CALLTYPE, type);
        // `setup()` runs create, start and resume, so by return the invite has been sent and the
        // wait tone started.
        return Robolectric.buildActivity(CallActivity.class, i).setup();
    }

    private static void remoteStream() {
        EMConferenceStream stream = new EMConferenceStream();
        stream.setStreamId("remote-1");
        stream.setUsername(PEER);
        // The listeners are copied first, so that one adding or removing listeners inside
        // `onStreamAdded` cannot break the loop with a ConcurrentModificationException.
        for (EMConferenceListener l : new ArrayList<>(conferenceListeners())) l.onStreamAdded(stream);
    }

    private static void leave(ActivityController<CallActivity> c) {
        // Asserting this first makes a test fail if the screen did not close on its own after the
        // step that should end the call.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Waits for the records, each matching its pattern of status and duration. */
    private void expectRecords(String... records) {
        List<String> expected = java.util.Arrays.asList(records);
        // Both sides are comma-joined, so count and order must match too: one record "0 12"
        // matches "0 \\d+", but two records would add a comma and fail. The patterns are regular
        // expressions.
        waitUntil("records " + expected, () -> String.join(",", callRecords(s)).matches(String.join(",", records)));
    }

    private static EMMessage lastSent() {
        List<EMMessage> all = sent();
        // Throws if nothing has been sent yet.
        return all.get(all.size() - 1);
    }

    @Test
    public void outgoingCallInvitesRingsConnectsAndUploadsItsRecord() {
        ActivityController<CallActivity> c = call("主叫", 1);
        CallActivity a = c.get();
        // The first message sent is the invite. Its appellation carries the caller's nickname, not
        // the "客厅健康屏" the intent was given.
        EMMessage invite = sent().get(0);
        assertEquals(PEER, to(invite));
        assertFalse(invite.getStringAttribute(Constant.EM_CONFERENCE_ID, "").isEmpty());
        assertEquals("主叫", invite.getStringAttribute(Constant.EXTRA_CONFERENCE_APPELL, ""));
        // The wait player is read through reflection on the private field.
        assertTrue(((MediaPlayer) field(a, "mMediaPlayer_wait")).isPlaying());
        assertTrue(texts(a.getWindow().getDecorView()).contains("正在等待对方接受邀请......"));

        remoteStream();
        remoteStream(); // a second stream: the preview moves to the small window again
        a.findViewById(R.id.state_mute).performClick();
        assertTrue(a.findViewById(R.id.state_mute).isActivated());
        a.findViewById(R.id.turn_camera).performClick();
        assertTrue(a.findViewById(R.id.turn_camera).isSelected());
        a.findViewById(R.id.state_invit_call).performClick();
        // After the invite button is tapped, the conference manager's private `frontCamera` flag
        // must be false.
        assertEquals(false, field(EMClient.getInstance().conferenceManager(), "frontCamera"));
        a.findViewById(R.id.state_cancel).performClick();
        leave(c);
        // A completed call has status 0 with any number of seconds.
        expectRecords("0 \\d+");
    }

    @Test
    public void unansweredCallRefusesBackAndGivesUpAfterSixtySecondsWithDropAndNotAnsweredRecord() {
        ActivityController<CallActivity> c = call("无人接", 1);
        // Back is pressed while ringing. The screen must ignore it, as the 59-second check below
        // shows.
        c.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(c.get().isFinishing());
        // The two extra seconds carry the fake clock past sixty, to 61 in all, which fires the
        // give-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("对方未接听，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(PEER, to(lastSent()));
        // The give-up also tells the peer, with a `request_drop` state.
        assertEquals("request_drop", lastSent().getStringAttribute(Constant.EXTRA_CONFERENCE_STATE, ""));
        leave(c);
        // An unanswered call is recorded as status 1 with 0 seconds.
        expectRecords("1 0");
    }

    @Test
    public void busyPeerEndsTheRingingCallWithFailedRecord() {
        ActivityController<CallActivity> c = call("忙线", 1);
        // Posting on the default bus stands for the peer's busy reply arriving during ringing.
        EventBus.getDefault().post(new DropEvent("request_busy"));
        assertEquals("对方忙线中", ShadowToast.getTextOfLatestToast());
        leave(c);
        // A busy peer is recorded as status 2 with 0 seconds.
        expectRecords("2 0");
    }

    @Test
    public void connectedCallOutlivesTheTimeoutAndAPeerDropRecordsItDoneWithItsSeconds() throws InterruptedException {
        ActivityController<CallActivity> c = call("已接通", 1);
        remoteStream();
        Thread.sleep(1000); // the record counts the wall clock's seconds
        // Once a stream has arrived, 61 s of fake time must neither end the call nor send a drop,
        // so the invite stays the only message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(c.get().isFinishing());
        assertEquals(1, sent().size());
        EventBus.getDefault().post(new DropEvent("request_drop"));
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        leave(c);
        // At least one second must be recorded, because of the real one-second sleep above.
        expectRecords("0 [1-9]\\d*");
    }

    @Test
    public void cancellingAMemberCallTellsThePeerAndUploadsNoRecord() {
        ActivityController<CallActivity> c = call("成员呼叫", 2);
        // In a type-2 call, `state_accept` ends the call. The drop is sent to the peer, but after
        // 800 ms the server still holds no record.
        c.get().findViewById(R.id.state_accept).performClick();
        assertEquals("request_drop", lastSent().getStringAttribute(Constant.EXTRA_CONFERENCE_STATE, ""));
        leave(c);
        idleFor(800);
        assertEquals(Collections.emptyList(), callRecords(s));
    }
}
