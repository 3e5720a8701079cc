/*
 * Exercises local notifications end to end: notifications are added through
 * PushNotificationCenter, and active() starts AlarmService, which the test runs by hand to
 * schedule alarms. A fired alarm is passed to NotificationService to show the notification, and
 * removing all stops everything.
 */
package com.pelvero.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelvero.GYActivity;
import com.pelvero.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private GYActivity activity;

    @Before
    public void startFresh() {
        // Singletons and the id counter persist across tests, so they are reset; the notifications
        // added below are expected to take ids from 0 in order.
        ReflectionHelpers.setStaticField(NotificationInfoUtil.class, "sInstance", null);
        ReflectionHelpers.setStaticField(FRNotification.class, "sInstance", null);
        PushNotificationCenter.notificationId = -1;
        activity = TestHost.start().get();
        // A zero-hour quiet window, so triggers stay as scheduled unless a test sets its own.
        PushNotificationCenter.setInvalidNotificationTimeInterval("00:00:00", 0);
    }

    private Intent runAlarmService() {
        Intent intent = shadowOf(activity).getNextStartedService();
        // Runs the service directly with the intent the activity started, since Robolectric only
        // records started services.
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    @Test
    public void schedulesShowsAndRemovesLocalNotifications() {
        // A 24-hour quiet window from midnight covers every moment, so the one-off notification
        // due in 60 s is pushed to the window's end.
        PushNotificationCenter.setInvalidNotificationTimeInterval("00:00:00", 24);
        PushNotificationCenter.addLocalNotificationSinceTime(60, "soon");
        PushNotificationCenter.addLocalNotificationAtNextTime("08:00:00", "daily", "");
        PushNotificationCenter.addLocalNotificationAtNextTime("09:00:00", "weekly", "1,3");
        PushNotificationCenter.active();

        Intent started = runAlarmService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> byId = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            byId.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("notification_id", -1), alarm);
        }
        // Four alarms from three additions: the weekly one on days "1,3" takes one alarm per day,
        // ids 2 and 3.
        assertEquals(4, byId.size());
        long windowEnd = TimeUtil.getPlantTriggerTime(System.currentTimeMillis(), "00:00:00", 24);
        assertEquals(windowEnd, byId.get(0).triggerAtTime);
        // The daily alarm repeats every day, both weekly ones every 7 days.
        assertEquals(AlarmManager.INTERVAL_DAY, byId.get(1).interval);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, byId.get(2).interval);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, byId.get(3).interval);

        Intent fired = shadowOf(byId.get(0).operation).getSavedIntent();
        // Firing alarm 0 by hand shows the "soon" notification under id 0.
        Robolectric.buildService(NotificationService.class, fired).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("pelvero_notification", 0);
        assertEquals("九州行", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("soon", shown.extras.getString(Notification.EXTRA_TEXT));

        PushNotificationCenter.removeAllNotificationForLua();
        Intent stop = runAlarmService();
        // Removing all sends the stop action, which cancels every alarm, clears shown
        // notifications and empties the stored list.
        assertEquals(NotificationConfig.NotificationActionType.kStopNotification.ordinal(), stop.getIntExtra("notification_action", -1));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(manager).size());
        assertEquals(0, NotificationInfoUtil.shareNotificationInfoUtil(activity).getNotificationInfoSum());
    }

    @Test
    public void activeDoesNothingWhenEmptyOrAlreadyActive() {
        PushNotificationCenter.active();
        // With nothing stored, active starts no service.
        assertNull(shadowOf(activity).getNextStartedService());

        PushNotificationCenter.addLocalNotificationSinceTime(60, "soon");
        NotificationInfoUtil.shareNotificationInfoUtil(activity).setNotifyFlag(true);
        // Already active (flag set) also starts nothing, even with a notification stored.
        PushNotificationCenter.active();
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
