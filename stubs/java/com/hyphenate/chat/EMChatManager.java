// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
// Sending only records the message (field "sent") and reports success to its status callback:
// nothing is delivered, and incoming messages come only through the listeners in
// "messageListeners".
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();
    private final List<EMMessage> sent = new ArrayList<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            message.setStatus(EMMessage.Status.FAIL, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        sent.add(message);
        message.setStatus(EMMessage.Status.SUCCESS, 0, null);
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }
}
