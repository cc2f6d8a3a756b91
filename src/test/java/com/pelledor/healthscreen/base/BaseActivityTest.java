/*
 * Launches BaseActivity, calls showChannel1Notification and inspects the result through
 * Robolectric's notification manager. It checks that channel "1" exists and that the notification
 * under id 0x1234 is on that channel, carries the download-in-progress text and has the ongoing
 * flag set. @Config swaps in PostingCopy, so the test sees each notification as it was when
 * posted.
 */
package com.pelledor.healthscreen.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelledor.healthscreen.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = BaseActivityTest.PostingCopy.class)
public class BaseActivityTest extends AppTestBase {

    /** The system keeps a copy of what is posted, as it does on a device; later changes to the object don't reach it. */
    @Implements(NotificationManager.class)
    public static class PostingCopy extends ShadowNotificationManager {
        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // Stores a clone, so the stored notification cannot be changed by anything done to the
            // caller's object after notify returns.
            super.notify(tag, id, notification.clone());
        }
    }

    @Test
    public void updateNotificationIsOngoingOnChannelOne() {
        BaseActivity screen = launch(BaseActivity.class, new Intent());
        screen.showChannel1Notification();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("1"));
        Notification posted = shadowOf(manager).getNotification(0x1234);
        assertEquals("1", posted.getChannelId());
        assertEquals("正在下载新版本，请稍后...", shadowOf(posted).getContentText().toString());
        // The ongoing flag is a bit in flags, so it is tested with a mask rather than by equality.
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
