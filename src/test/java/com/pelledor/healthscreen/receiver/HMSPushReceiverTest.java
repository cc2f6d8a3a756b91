/*
 * Tests the Huawei push receiver. A REGISTRATION broadcast's token is saved under HWToken and
 * handed to the EMClient singleton. A CLICK broadcast cancels only the notification whose id it
 * carries.
 */
package com.pelledor.healthscreen.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.hyphenate.chat.EMClient;
import com.pelledor.healthscreen.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HMSPushReceiverTest extends AppTestBase {

    @Test
    public void tokenIsSentAndStoredAndClickCancelsItsNotification() throws Exception {
        app().sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("token", "hw-token-1"));
        // Running the main looper delivers the broadcast to the receiver before the stored token
        // is checked.
        idleFor(0);
        assertEquals("hw-token-1", SpfUtils.getSpfSaveStr(Constants.HWToken));
        // The token handed to EMClient is read from its private hmsPushToken field by reflection.
        Field sent = EMClient.class.getDeclaredField("hmsPushToken");
        sent.setAccessible(true);
        assertEquals("hw-token-1", sent.get(EMClient.getInstance()));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("p", "p", NotificationManager.IMPORTANCE_DEFAULT));
        // Two notifications, 7 and 8, are posted on channel p. The click names 7, so 7 must be
        // gone and 8 must remain.
        manager.notify(7, new Notification.Builder(app(), "p").setSmallIcon(android.R.drawable.star_on).build());
        manager.notify(8, new Notification.Builder(app(), "p").setSmallIcon(android.R.drawable.star_on).build());
        app().sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushNotifyId", 7));
        idleFor(0);
        assertNull(shadowOf(manager).getNotification(7));
        assertNotNull(shadowOf(manager).getNotification(8));
    }
}
