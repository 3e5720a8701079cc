/*
 * Schedules or cancels a set of stored local notifications through the system alarm service,
 * driven by an action code in the start intent. On start it reads every entry kept by
 * NotificationInfoUtil and, for each entry, either registers a repeating alarm that later starts
 * NotificationService or cancels that alarm and removes the posted notification. Push and stop
 * build the same service intent with the entry's id as request code, so a stop can match the
 * PendingIntent that a push created. After a stop the stored entries are cleared and the notify
 * flag is reset; after a push the flag is set.
 */
package com.pelvero.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelvero.LogUtil;

import java.util.ArrayList;

public class AlarmService extends Service implements NotificationConfig {

    /**
     * Obtained in onCreate, so it is set before any onStartCommand call reads the stored list.
     */
    private NotificationInfoUtil notificationInfoUtil = null;

    public AlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationInfoUtil         = NotificationInfoUtil
                .shareNotificationInfoUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent != null)
        {
            String mainActivityPath = intent.getStringExtra("main_activity_path");
            // Defaults to -1 when the extra is missing, and since ordinals are never negative this
            // matches neither action, so nothing is scheduled, cancelled or stored.
            int operate             = intent.getIntExtra("notification_action",-1);

            ArrayList<NotificationEntity> notificationEntityArrayList = notificationInfoUtil.getNotificationInfoList();

            // With an empty stored list no alarm is touched, but the flag update below still runs.
            for (NotificationEntity notificationEntity : notificationEntityArrayList)
            {
                String          alertBody = notificationEntity.getAlertBody();
                int notificationId = notificationEntity.getNotificationId();
                long            delayTime  = notificationEntity.getTriggerTime();
                boolean         isEveryDay = notificationEntity.isNotifyEveryday();

                if(operate == NotificationActionType.kPushNotification.ordinal())
                {
                    pushNotification(notificationId,alertBody,delayTime,isEveryDay,mainActivityPath);
                }
                else if(operate == NotificationActionType.kStopNotification.ordinal())
                {
                    stopNotification(notificationId,alertBody,delayTime,isEveryDay,mainActivityPath);
                }
            }


            // Clearing comes only after the loop because stopNotification needs each stored
            // entry's id and fields to rebuild the matching PendingIntent.
            if(operate == NotificationActionType.kStopNotification.ordinal())
            {
                cleanStoreNotificationInfo();
            }
            else if(operate == NotificationActionType.kPushNotification.ordinal())
            {
                notificationInfoUtil.setNotifyFlag(true);
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * push 推送消息
     *
     * */
    private void pushNotification(int notificationId, String alertBody, long delayTime, boolean isEveryDay, String mainActivityPath)
    {
        LogUtil.LOGD("%d %s %d %s %s",notificationId,alertBody,delayTime, TimeUtil.millisecond2TimeString(delayTime),
                (isEveryDay ? "每天" : "非每天"));

        // These extras are what NotificationService reads when the alarm fires; main_activity_path
        // is added only when a path is given.
        Intent serviceIntent = new Intent(this, NotificationService.class);
        serviceIntent.putExtra("notification_content",alertBody);
        serviceIntent.putExtra("notification_id",notificationId);
        serviceIntent.putExtra("delay_time",delayTime);
        if(mainActivityPath != null && mainActivityPath != "" )
        {
            serviceIntent.putExtra("main_activity_path",mainActivityPath);
        }

        // 每条通知使用自己的 requestCode，避免 PendingIntent 相互覆盖
        PendingIntent   pendingIntent   = PendingIntent.getService(this, notificationId, serviceIntent, 0);
        AlarmManager    alarmManager    = (AlarmManager)getSystemService(ALARM_SERVICE);
        // delayTime is used as an absolute wall-clock trigger in RTC mode, which does not wake the
        // device, and the entry's id as request code keeps each entry's alarm separate.
        if(isEveryDay)
        {
            alarmManager.setRepeating(AlarmManager.RTC,delayTime, AlarmManager.INTERVAL_DAY,pendingIntent);
        }
        else
        {
            // Non-daily entries still repeat, weekly: INTERVAL_DAY is 86,400,000 ms, so the period
            // is 604,800,000 ms.
            alarmManager.setRepeating(AlarmManager.RTC,delayTime, AlarmManager.INTERVAL_DAY * 7,pendingIntent);
        }
    }


    private void stopNotification(int notificationId, String alertBody, long delayTime, boolean isEveryDay, String mainActivityPath)
    {
        // Builds the intent the same way as pushNotification so that, with the same component and
        // request code, the PendingIntent matches the scheduled one and cancel can find it.
        Intent serviceIntent = new Intent(this, NotificationService.class);
        serviceIntent.putExtra("notification_content",alertBody);
        serviceIntent.putExtra("notification_id",notificationId);
        serviceIntent.putExtra("delay_time",delayTime);
        if(mainActivityPath != null && mainActivityPath != "" )
        {
            serviceIntent.putExtra("main_activity_path",mainActivityPath);
        }

        PendingIntent   pendingIntent   = PendingIntent.getService(this, notificationId, serviceIntent, 0);
        AlarmManager    alarmManager    = (AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Also removes any notification already posted under this tag and the entry's id.
        notificationManager.cancel("pelvero_notification",notificationId);
    }


    private void cleanStoreNotificationInfo()
    {
        LogUtil.LOGE("清除本地推送");
        notificationInfoUtil.cleanNotificationInfo();
        // Resets the id held in PushNotificationCenter to -1 together with the stored entries.
        PushNotificationCenter.notificationId = -1;
        notificationInfoUtil.setNotifyFlag(false);
    }

}
