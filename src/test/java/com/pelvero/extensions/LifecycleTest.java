/*
 * Checks how the lifecycle manager reacts to the game going to the background, coming back and
 * being finished, on a game started by TestHost.
 */
package com.pelvero.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;

import com.pelvero.GYActivity;
import com.pelvero.TestHost;
import com.pelvero.notification.NotificationConfig;
import com.pelvero.notification.NotificationInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    private ActivityLifecycleManager manager;
    private ActivityController<GYActivity> game;

    @Before
    public void startFresh() {
        manager = ActivityLifecycleManager.getInstance();
        // The manager is a singleton that outlives each test, so its foreground count and activity
        // list are reset before the new game registers.
        ReflectionHelpers.setField(manager, "_numForegroundActivities", 0);
        ReflectionHelpers.<LinkedList<?>>getField(manager, "_activitiesList").clear();
        game = TestHost.start();
    }

    @Test
    public void backgroundPushesAndForegroundStopsNotifications() {
        game.pause().stop();
        // Pausing and stopping the only activity leaves none in the foreground, which pushes
        // notifications to the native side.
        assertTrue(TestHost.awaitNative("nativePushNotification"));

        // With the flag set, returning to the foreground starts the notification service with the
        // stop action; the flag is cleared afterwards so other tests start unset.
        NotificationInfoUtil.shareNotificationInfoUtil(game.get()).setNotifyFlag(true);
        game.restart().resume();
        Intent stop = shadowOf(game.get()).getNextStartedService();
        assertEquals(NotificationConfig.NotificationActionType.kStopNotification.ordinal(), stop.getIntExtra("notification_action", -1));
        NotificationInfoUtil.shareNotificationInfoUtil(game.get()).setNotifyFlag(false);
    }

    @Test
    public void finishAllActivitiesEndsTheGame() {
        manager.finishAllActivities();
        assertTrue(game.get().isFinishing());

        game.pause().stop().destroy();
        Handler handler = ReflectionHelpers.getField(manager, "_handler");
        assertTrue(handler.hasMessages(888));
        // Removed so the pending 888 message can't run after this test ends.
        handler.removeMessages(888);
    }
}
