// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate.chat;

public class EMConferenceStream {
    public enum StreamType {
        NORMAL, DESKTOP
    }

    private String streamId;
    private String username;
    /**
     * memberName, audioOff and videoOff have no setter in this stub, so they stay null and false,
     * while the SDK fills them in from the published stream.
     */
    private String memberName;
    private boolean audioOff;
    private boolean videoOff;
    private StreamType streamType = StreamType.NORMAL;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMemberName() {
        return memberName;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    @Override
    public String toString() {
        return "stream{id:" + streamId + ", user:" + username + ", audioOff:" + audioOff + ", videoOff:" + videoOff + "}";
    }
}
