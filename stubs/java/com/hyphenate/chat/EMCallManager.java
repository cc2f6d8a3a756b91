// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
// No one-to-one call is ever placed or received here, so there is no current call session
// (field "currentSession") and the incoming-call broadcast is never sent.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> callStateListeners = new ArrayList<>();
    private EMCallSession currentSession;
    private boolean voicePaused;
    private boolean videoPaused;

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.INCOMING_CALL";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        callStateListeners.add(listener);
    }

    public EMCallSession getCurrentCallSession() {
        return currentSession;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        checkSession();
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        checkSession();
        voicePaused = false;
    }

    public void pauseVideoTransfer() throws HyphenateException {
        checkSession();
        videoPaused = true;
    }

    public void resumeVideoTransfer() throws HyphenateException {
        checkSession();
        videoPaused = false;
    }

    private void checkSession() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no call in progress");
        }
    }
}
