// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
