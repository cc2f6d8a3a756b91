// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
// Any non-empty user name and password log in; callbacks run on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options;
    private String currentUser;
    private String hmsPushToken;
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private final EMConferenceManager conferenceManager = new EMConferenceManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.setDebugMode(debugMode);
    }

    public void login(String username, String password, EMCallBack callback) {
        if (context == null || username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, context == null ? "sdk not initialized" : "empty user name or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        if (unbindToken) {
            hmsPushToken = null;
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Listeners are only stored: nothing here calls onConnected or onDisconnected, whereas the SDK
     * reports connection changes through them, such as being removed or logged in from another
     * device.
     */
    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void sendHMSPushTokenToServer(String token) {
        hmsPushToken = token;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }
}
