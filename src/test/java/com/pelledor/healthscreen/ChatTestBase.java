package com.pelledor.healthscreen;

import com.google.gson.JsonElement;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.pelledor.healthscreen.utils.ActivityManagerUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * For the call tests: the chat stand-in, the screen stack and the event bus are static, so each
 * test starts them empty; the call tones get media info so that MediaPlayer.create answers.
 */
public abstract class ChatTestBase extends AppTestBase {

    @Before
    public void resetChat() throws Exception {
        ((List<?>) field(EMClient.getInstance().chatManager(), "sent")).clear();
        ((List<?>) field(EMClient.getInstance().chatManager(), "messageListeners")).clear();
        conferenceListeners().clear();
        ((List<?>) field(ActivityManagerUtils.getInstance(), "activityStack")).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EMClient.getInstance().logout(true);
        // longer than any test's clock: a looping ShadowMediaPlayer doubles its events at each end
        for (int raw : new int[]{R.raw.wait_into_video, R.raw.wait_hang_up_video}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
    }

    /** Logs the user in to the chat stand-in as ChatService would (for tests that skip it). */
    protected static void chatLogin(Session s) {
        EMClient.getInstance().init(app(), new EMOptions());
        EMClient.getInstance().login(s.easemobId, "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Messages the app sent, oldest first. */
    @SuppressWarnings("unchecked")
    protected static List<EMMessage> sent() {
        return new ArrayList<>((List<EMMessage>) field(EMClient.getInstance().chatManager(), "sent"));
    }

    protected static String to(EMMessage m) {
        return (String) field(m, "to");
    }

    /** A message from another user, with attributes given as key, value pairs. */
    protected static EMMessage incoming(String from, String... attributes) throws Exception {
        EMMessage m = EMMessage.createTxtSendMessage("call", EMClient.getInstance().getCurrentUser());
        Field f = EMMessage.class.getDeclaredField("from");
        f.setAccessible(true);
        f.set(m, from);
        for (int i = 0; i < attributes.length; i += 2) m.setAttribute(attributes[i], attributes[i + 1]);
        return m;
    }

    /** Hands the messages, as one batch, to every registered message listener, as the chat SDK does. */
    @SuppressWarnings("unchecked")
    protected static void deliver(EMMessage... m) {
        for (EMMessageListener l : new ArrayList<>((List<EMMessageListener>) field(EMClient.getInstance().chatManager(), "messageListeners"))) {
            l.onMessageReceived(Arrays.asList(m));
        }
    }

    @SuppressWarnings("unchecked")
    protected static List<EMConferenceListener> conferenceListeners() {
        return (List<EMConferenceListener>) field(EMClient.getInstance().conferenceManager(), "conferenceListeners");
    }

    /** Status and duration ("0 61") of the user's video call records on the server, newest first. */
    protected static List<String> callRecords(Session s) {
        List<String> out = new ArrayList<>();
        for (JsonElement day : api(s.token, "v1/health/screen/app/getCallList?callType=1").getAsJsonArray()) {
            for (JsonElement c : day.getAsJsonObject().getAsJsonArray("datas")) {
                out.add(c.getAsJsonObject().get("status").getAsString() + " " + c.getAsJsonObject().get("callDuration").getAsInt());
            }
        }
        return out;
    }
}
