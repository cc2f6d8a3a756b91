// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
