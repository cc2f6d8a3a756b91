// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
// An incoming message reaches the app only when a test hands it to a registered EMMessageListener;
// such a message is built with createTxtSendMessage and its private field "from" set to the sender.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private Status status = Status.CREATE;
    private EMCallBack statusCallback;

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getUserName() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    String getTo() {
        return to;
    }

    void setStatus(Status status, int code, String error) {
        this.status = status;
        if (statusCallback == null) {
            return;
        }
        if (status == Status.SUCCESS) {
            statusCallback.onSuccess();
        } else {
            statusCallback.onError(code, error);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + ", attributes:" + attributes + "}";
    }
}
