// Stand-in for the Huawei push service's receiver: turns the push service's broadcasts into the
// callbacks below and does no networking. All extras of the intent are handed on as the Bundle.
//   com.huawei.android.push.intent.REGISTRATION -> onToken(context, extra "token", extras)
//   com.huawei.android.push.intent.RECEIVE      -> onPushMsg(context, byte[] extra "msg", extras)
//   com.huawei.android.push.intent.CLICK        -> onEvent(context, Event named by extra "event"
//                                                  (default NOTIFICATION_OPENED), extras);
//                                                  the notification id is the int extra "pushNotifyId"
//   com.huawei.intent.action.PUSH_STATE         -> onPushState(context, boolean extra "pushState")
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "com.huawei.android.push.intent.REGISTRATION":
                onToken(context, extras.getString("token"), extras);
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                byte[] msg = extras.getByteArray("msg");
                onPushMsg(context, msg == null ? new byte[0] : msg, extras);
                break;
            case "com.huawei.android.push.intent.CLICK":
                String event = extras.getString("event");
                onEvent(context, event == null ? Event.NOTIFICATION_OPENED : Event.valueOf(event), extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, extras.getBoolean("pushState"));
                break;
            default:
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
