/*
 * Runs when an alarm set by AlarmService fires, turning the intent's content, id and main activity
 * path into a shown notification through FRNotification.
 */
package com.pelvero.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送service
 *
 * */
public class NotificationService extends Service implements NotificationConfig
{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent != null)
        {
            String  notificationContent     = intent.getStringExtra("notification_content");
            // A missing id defaults to -1 and is still passed on, while a null intent shows
            // nothing.
            int     notificationId          = intent.getIntExtra("notification_id",-1);
            String  mainActivityPath        = intent.getStringExtra("main_activity_path");

            FRNotification.getInstance(this).showNotification(mainActivityPath, notificationContent, notificationId);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
