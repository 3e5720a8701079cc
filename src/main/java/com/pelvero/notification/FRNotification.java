/*
 * Builds and posts a status-bar notification that opens a chosen activity when tapped. Its title
 * is the app's label and its text is shown in expanded form. One shared instance keeps the context
 * passed on the first getInstance call, and showNotification uses that context for resources, the
 * pending intent and the notification manager.
 */
package com.pelvero.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.pelvero.LogUtil;

/**
 * 发送通知
 *
 * */
public class FRNotification implements NotificationConfig {

    /**
     * Set only on the first getInstance call. Later calls keep this context even if they pass a
     * different one.
     */
    private static Context mServiceContext;
    private static FRNotification sInstance;



    public static FRNotification getInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new FRNotification();
            mServiceContext = context;
        }
        return sInstance;
    }

    /**
     * Uses the built-in activity name when the path is null or empty. If the class cannot be
     * loaded, the method returns and nothing is posted.
     */
    public void showNotification(String mainActivityPath, String content, int notificationId)
    {
        String activityClassName = "com.pelvero.GYActivity";
        if(mainActivityPath != null && !mainActivityPath.isEmpty()) {
            activityClassName = mainActivityPath;
        }
        LogUtil.LOGE("推送包名：%s 路径:%s",activityClassName,mainActivityPath);
        Class mainActivityClass = null;
        try {
            mainActivityClass = Class.forName(activityClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }

        String appName = "九州行";
        // If the label lookup throws, for example when labelRes is 0, the built-in title stays in
        // place.
        ApplicationInfo info = mServiceContext.getApplicationInfo();
        try
        {
            appName = mServiceContext.getResources().getString(info.labelRes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Intent notificationIntent = new Intent(mServiceContext,mainActivityClass);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call for the same activity share one
        // PendingIntent, which is updated in place rather than created again.
        PendingIntent contentIntent = PendingIntent.getActivity(mServiceContext,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        // The app icon serves as both the small and the large icon. Posting uses a fixed tag plus
        // notificationId, so a repeated id replaces the earlier notification and a new id adds
        // another one.
        Notification notification = new NotificationCompat.Builder(mServiceContext)
                .setContentTitle(appName)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(info.icon)
                .setLargeIcon(BitmapFactory.decodeResource(mServiceContext.getResources(),info.icon))
                .setTicker(appName)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .build();
        // 获取NotificationManager实例
        NotificationManager notificationManager = (NotificationManager) mServiceContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 把Notification传递给NotificationManager
        notificationManager.notify("pelvero_notification",notificationId, notification);
    }





}
