package com.pelvero.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Persists scheduled local notifications in private shared preferences: one group of keys per id,
 * plus the entry count and the notify flag.
 */
public class NotificationInfoUtil implements NotificationConfig {

    private static Context                  mContext;
    private static SharedPreferences        notificationInfoSharedPreferences;
    private static NotificationInfoUtil     sInstance;


    /**
     * Only the first context is kept, and the preferences file is opened once.
     */
    public static NotificationInfoUtil shareNotificationInfoUtil(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new NotificationInfoUtil();
            mContext = context;
            notificationInfoSharedPreferences = mContext.getSharedPreferences("notification_info_preferences",Context.MODE_PRIVATE);
        }
        return sInstance;
    }


    /**
     * All four values are keyed by notificationId. getNotificationInfoList reads keys 0 to sum-1,
     * so ids must run from 0 without gaps. Callers pass an absolute trigger time in milliseconds
     * as delayTime. Each put commits on its own, so every call makes four synchronous writes.
     */
    public void setNotificationInfo(int notificationId, String alertBody, long delayTime, boolean isEveryDay)
    {
        notificationInfoSharedPreferences.edit().putString("notification_info_alberbody_" + notificationId,alertBody).commit();
        notificationInfoSharedPreferences.edit().putInt("notification_info_id_" + notificationId, notificationId).commit();
        notificationInfoSharedPreferences.edit().putLong("trigger_time_" + notificationId,delayTime).commit();
        notificationInfoSharedPreferences.edit().putBoolean("notification_info_notifyeveryday_" + notificationId, isEveryDay).commit();
    }

    public void setJPushAlert(String jPushAlert)
    {
        notificationInfoSharedPreferences.edit().putString("jpush_albert",jPushAlert).commit();
    }

    public void setNotificationInfoSum(int sum)
    {
        notificationInfoSharedPreferences.edit().putInt("notification_info_sum",sum).commit();
    }

    public int getNotificationInfoSum()
    {
        return notificationInfoSharedPreferences.getInt("notification_info_sum",0);
    }


    public void setNotifyFlag(boolean toNotify)
    {
        notificationInfoSharedPreferences.edit().putBoolean("to_notify", toNotify).commit();
    }

    public boolean getNotifyFlag()
    {
        // False until set.
        return notificationInfoSharedPreferences.getBoolean("to_notify",false);
    }


    public String getJPushAlert()
    {
        return notificationInfoSharedPreferences.getString("jpush_albert","");
    }


    /**
     * Removes every key, including the count and the notify flag, so the list reads empty
     * afterwards.
     */
    public void cleanNotificationInfo()
    {
        notificationInfoSharedPreferences.edit().clear().commit();
    }


    /**
     * Missing keys read back as an empty body, id -1, trigger time 0 and not daily.
     */
    private NotificationEntity getNotificationEntity(int key)
    {
        NotificationEntity notificationEntity = new NotificationEntity();

        String  alertBody                       = notificationInfoSharedPreferences.getString("notification_info_alberbody_" + key,"");
        int     notificationId                  = notificationInfoSharedPreferences.getInt("notification_info_id_" + key,-1);
        long    triggerTime                     = notificationInfoSharedPreferences.getLong("trigger_time_" + key,0);
        boolean isNotifyEveryDay                = notificationInfoSharedPreferences.getBoolean("notification_info_notifyeveryday_" + key,false);

        notificationEntity.setAlertBody(alertBody);
        notificationEntity.setNotificationId(notificationId);
        notificationEntity.setTriggerTime(triggerTime);
        notificationEntity.setNotifyEveryday(isNotifyEveryDay);

        return notificationEntity;
    }

    /**
     * With no stored count the sum is 0 and the list is empty.
     */
    public ArrayList<NotificationEntity> getNotificationInfoList()
    {
        int sum = getNotificationInfoSum();
        ArrayList<NotificationEntity> notificationEntityArrayList = new ArrayList<>();
        for (int i = 0; i < sum; ++i)
        {
            notificationEntityArrayList.add(getNotificationEntity(i));
        }
        return  notificationEntityArrayList;
    }

}
