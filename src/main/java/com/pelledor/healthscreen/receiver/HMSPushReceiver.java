/*
 * Bridges HMS push callbacks into the app. A non-empty registration token is sent to the EMClient
 * chat server and stored in preferences under Constants.HWToken. Pass-through payloads are decoded
 * as UTF-8 and logged. Notification events trigger a broadcast, and a notification tap or button
 * click also cancels that notification. No instance state is kept; each callback works only from
 * its arguments.
 */
package com.pelledor.healthscreen.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushReceiver extends PushReceiver {
    private static final String TAG = HMSPushReceiver.class.getSimpleName();

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // A null or empty token is treated as a failed registration, so nothing is sent to the
        // chat server or written to preferences.
        if (!TextUtils.isEmpty(token)) {
            EMLog.d(TAG, "register huawei hms push token success token:" + token);
            String belongId = extras.getString("belongId");
            Log.i(TAG,"belongId:" + belongId);
            Log.i(TAG,"Token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
            SpfUtils.saveStrToSpf(Constants.HWToken, token);
        } else {
            EMLog.e(TAG, "register huawei hms push token fail!");
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //传递的消息内容为byte[]数组，需要组装为String
            String content = new String(msg, "UTF-8");
            L.i(TAG, "收到PUSH透传消息,消息内容为:"+content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

        Intent intent = new Intent();

        // This broadcast is sent for every event type, before the click check, always with type 3.
        intent.putExtra("type", 3);
        intent.putExtra("pushMsg", "收到通知栏消息点击事件");
        context.sendBroadcast(intent);


        if (Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the fallback when the id is absent, and the check below then skips the cancel
            // call.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i(TAG,"收到通知栏消息点击事件,notifyId:" + notifyId);
            Toast.makeText(context, "通知栏点击事件", Toast.LENGTH_LONG).show();
            if( 0 != notifyId ) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.i("TAG","Push连接状态为:" + pushState);
    }
}
