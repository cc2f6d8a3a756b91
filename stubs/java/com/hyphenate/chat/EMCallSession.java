// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate.chat;

public class EMCallSession {
    private final String ext;

    EMCallSession(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
