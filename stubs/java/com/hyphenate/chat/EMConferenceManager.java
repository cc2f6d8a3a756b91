// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
// Creating, joining, publishing and leaving answer through the given callback on the caller's
// thread. No remote member or stream exists: those reach the app only when a test calls the
// listeners kept in "conferenceListeners".
package com.hyphenate.chat;

import android.view.SurfaceView;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMConferenceManager {
    public enum EMConferenceType {
        LargeCommunication
    }

    public enum EMConferenceRole {
        Talker
    }

    private final List<EMConferenceListener> conferenceListeners = new ArrayList<>();
    private final List<EMConferenceMember> members = new ArrayList<>();
    private final Map<String, SurfaceView> subscribed = new HashMap<>();
    private EMConference conference;
    private SurfaceView localSurfaceView;
    private int speakerMonitorInterval;
    private boolean voiceOn = true;
    private boolean videoOn = true;
    private boolean frontCamera = true;

    EMConferenceManager() {
    }

    public void addConferenceListener(EMConferenceListener listener) {
        conferenceListeners.add(listener);
    }

    public void removeConferenceListener(EMConferenceListener listener) {
        conferenceListeners.remove(listener);
    }

    public void createAndJoinConference(EMConferenceType type, String password, EMValueCallBack<EMConference> callback) {
        String pass = password == null || password.isEmpty() ? newId().substring(0, 8) : password;
        join(newId(), pass, callback);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callback) {
        if (confId == null || confId.isEmpty()) {
            callback.onError(EMError.CONFERENCE_NOT_EXIST, "no conference id");
            return;
        }
        join(confId, password, callback);
    }

    private void join(String confId, String password, EMValueCallBack<EMConference> callback) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        conference = new EMConference(confId, password);
        callback.onSuccess(conference);
    }

    public void exitConference(EMValueCallBack callback) {
        if (conference == null) {
            callback.onError(EMError.CONFERENCE_NOT_EXIST, "not in a conference");
            return;
        }
        conference = null;
        members.clear();
        subscribed.clear();
        callback.onSuccess(null);
    }

    public void publish(EMStreamParam param, EMValueCallBack<String> callback) {
        if (conference == null) {
            callback.onError(EMError.CONFERENCE_NOT_EXIST, "not in a conference");
            return;
        }
        voiceOn = !param.isAudioOff();
        videoOn = !param.isVideoOff();
        callback.onSuccess(newId());
    }

    public void subscribe(EMConferenceStream stream, SurfaceView view, EMValueCallBack<String> callback) {
        if (conference == null) {
            callback.onError(EMError.CONFERENCE_NOT_EXIST, "not in a conference");
            return;
        }
        // Only the stream-to-view pairing is kept; no remote video is drawn into the view, unlike
        // the SDK, which renders the subscribed stream there.
        subscribed.put(stream.getStreamId(), view);
        callback.onSuccess(stream.getStreamId());
    }

    public void unsubscribe(EMConferenceStream stream, EMValueCallBack<String> callback) {
        subscribed.remove(stream.getStreamId());
        callback.onSuccess(stream.getStreamId());
    }

    /**
     * The view is only kept; no local camera preview is drawn into it, unlike the SDK.
     */
    public void setLocalSurfaceView(SurfaceView view) {
        localSurfaceView = view;
    }

    public void updateLocalSurfaceView(SurfaceView view) {
        localSurfaceView = view;
    }

    /**
     * Only the interval is stored; onSpeakers is never called here, while the SDK reports the
     * current speakers to the listeners at this interval.
     */
    public void startMonitorSpeaker(int intervalMs) {
        speakerMonitorInterval = intervalMs;
    }

    public void stopMonitorSpeaker() {
        speakerMonitorInterval = 0;
    }

    public void openVoiceTransfer() {
        voiceOn = true;
    }

    public void closeVoiceTransfer() {
        voiceOn = false;
    }

    public void openVideoTransfer() {
        videoOn = true;
    }

    public void closeVideoTransfer() {
        videoOn = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public List<EMConferenceMember> getConferenceMemberList() {
        return new ArrayList<>(members);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
