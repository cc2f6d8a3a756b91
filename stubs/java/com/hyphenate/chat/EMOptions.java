// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private EMPushConfig pushConfig;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setPushConfig(EMPushConfig config) {
        pushConfig = config;
    }
}
