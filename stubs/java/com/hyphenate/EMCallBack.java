// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
