/*
 * Static scheduling front end for local notifications called from the scripts. Each add call
 * records one message in NotificationInfoUtil with a sequential id, a trigger time and a repeat
 * flag, and active stores the total before starting AlarmService with the push action. setContext
 * must run first with an Activity: every script entry returns early while the context is null, and
 * otherwise casts it to Activity to move onto the UI thread. Adding, filter changes and activation
 * are skipped while the stored notify flag reads true, and a stop request is sent only while it
 * reads true. switchToBackstage hands off to native code on the GL thread.
 */
package com.pelvero.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvero.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxPushInterface;

public class PushNotificationCenter implements NotificationConfig,Cocos2dxPushInterface {

    private static PushNotificationCenter sInstance;

    private static Context sContext;

    // 过滤推送的起始时间
    private static String
            plantInvalidStartTime   = "00:00:00";
    // 过滤推送的时长(小时)
    private static int
            plantInvalidLength      = 0;

    // 通知id
    protected static int           notificationId      = -1;

    // 通知时间
    protected static long          triggerMilliSecond  = 0;

    /**
     * Storage for recorded messages. It is replaced on every setContext call, together with
     * sContext.
     */
    private static NotificationInfoUtil   notificationInfoUtil;

    public static PushNotificationCenter getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new PushNotificationCenter();
        }
        return sInstance;
    }


    /**
     * Must receive an Activity, and a Cocos2dxActivity if switchToBackstage is used, because the
     * static entry points cast sContext to those types.
     */
    public void setContext(Context context)
    {
        sContext = context;
        notificationInfoUtil = NotificationInfoUtil.shareNotificationInfoUtil(sContext);
    }


    // lua 接口
    public static void addLocalNotificationSinceTime(int secondsLater,String alertBody)
    {
        if(sContext == null)
        {
            return;
        }

        ((Activity)sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // While the notify flag reads true, the message is dropped and notificationId is
                // left unchanged.
                if(notificationInfoUtil.getNotifyFlag())
                {
                    return;
                }
                LogUtil.LOGE("==addLocalNotificationSinceTime==");

                //计划任务
//                设置几秒,多少时间后触发推送
                triggerMilliSecond = TimeUtil.getPlantTriggerTime(System.currentTimeMillis()+ secondsLater * 1000L,plantInvalidStartTime,plantInvalidLength);
                // The pre-increment keeps ids contiguous from 0, which active relies on when it
                // reports notificationId + 1 as the count. The trigger time above is now plus
                // secondsLater, moved to the end of the filter window if it falls inside; the
                // 1000L keeps the product in long arithmetic.
                ++notificationId;
                // false is the repeat flag for this one-off delay.
                notificationInfoUtil.setNotificationInfo(notificationId,alertBody, triggerMilliSecond,false);
            }
        });
    }


    // lua 接口
    public static void addLocalNotificationAtNextTime(String triggerDateTime,String alertBody,String triggerWeekday)
    {
        if(sContext == null)
        {
            return;
        }


        ((Activity)sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // triggerWeekday 为空则推送频率是每天
                boolean isEveryDay = triggerWeekday == null || triggerWeekday.equals("");

                if(notificationInfoUtil.getNotifyFlag())
                {
                    return;
                }
                // 每天
                if(isEveryDay)
                {
                    // Daily case: one record with the repeat flag true, due today at the given
                    // time if that time is still ahead, otherwise tomorrow.
                    ++notificationId;
                    triggerMilliSecond = TimeUtil.time2milliSecond(triggerDateTime,NotificationConfig.IntervalTriggerType.kIntervalDay);
                    notificationInfoUtil.setNotificationInfo(notificationId,alertBody, triggerMilliSecond,true);
                }
                // 周
                else
                {
                    // Weekly case: one record per comma-separated weekday, using the 0 (Sunday) to
                    // 6 (Saturday) scale of TimeUtil.getDayOfWeek, each with its own id. For
                    // example, "1,3" with notificationId at -1 records ids 0 and 1. isEveryDay is
                    // false on this path, so the repeat flag passed is false.
                    String [] weekDate = triggerWeekday.split(",");
                    for(String weekDay : weekDate)
                    {
                        ++notificationId;
                        triggerMilliSecond = TimeUtil.weekDayToMilliSecond(triggerDateTime,weekDay);
                        notificationInfoUtil.setNotificationInfo(notificationId,alertBody, triggerMilliSecond,isEveryDay);
                    }
                }
            }
        });
    }


    //设置推送时需要过滤掉的时间段
    public static void setInvalidNotificationTimeInterval(String startTime,int length)
    {
        if(sContext == null)
        {
            return;
        }

        ((Activity)sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(notificationInfoUtil.getNotifyFlag())
                {
                    return;
                }
                LogUtil.LOGE("==setInvalidNotificationTimeInterval==");
                // Only later addLocalNotificationSinceTime calls read these values; trigger times
                // already recorded are not recomputed. The length is in hours.
                PushNotificationCenter.plantInvalidStartTime = startTime;
                PushNotificationCenter.plantInvalidLength = length;
            }
        });
    }


    // lua 接口
    public static void removeAllNotificationForLua()
    {
        if(sContext == null)
        {
            return;
        }

        ((Activity)sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.LOGE("==removeAllNotificationForLua==");
                // toStopNotification decides for itself whether a stop request is actually sent.
                toStopNotification(sContext);
            }
        });

    }

    /**
     **
     *激活推送
     ***
     */
    public static void active()
    {
        if(sContext == null)
        {
            return;
        }

        ((Activity)sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 没有可推送的消息
                if(notificationId == -1)
                {
                    LogUtil.LOGE("没有可推送的消息");
                    return;
                }
                // 推送已经激活过了
                else if(notificationInfoUtil.getNotifyFlag())
                {
                    return;
                }

                // Ids start at 0, so the total is the last id plus one. For example, three add
                // calls leave notificationId at 2 and store a sum of 3.
                int sum = notificationId + 1;

                LogUtil.LOGE("激活推送 active 消息总数为:%d",sum);

                notificationInfoUtil.setNotificationInfoSum(sum);

                toPushNotification(sContext);
            }
        });

    }


    @Override
    public void switchToBackstage() {
        // Unlike the script entry points, this casts the context to Cocos2dxActivity and queues
        // the native call on the GL thread instead of the UI thread.
        if(sContext == null)
        {
            return;
        }

        ((Cocos2dxActivity)sContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                //激活推送  切换到后台时候调用
                nativePushNotification();
            }
        });
    }


    /*
    开始推送通知
    ***/
    public static void toPushNotification(Context context)
    {
        if(context == null)
        {
            return;
        }
        // 已经激活过推送了
        if(notificationInfoUtil == null || notificationInfoUtil.getNotifyFlag())
        {
            return;
        }
        Intent jumpIntent = new Intent(context, AlarmService.class);
        // The action is sent as an enum ordinal, so reordering the NotificationActionType
        // constants changes the value the service receives.
        jumpIntent.putExtra("notification_action",NotificationConfig.NotificationActionType.kPushNotification.ordinal());
        // The main activity path is attached only when Cocos2dxHelper has one.
        if(Cocos2dxHelper.sMainAcvityPath != null)
        {
            jumpIntent.putExtra("main_activity_path",Cocos2dxHelper.sMainAcvityPath);
        }
        context.startService(jumpIntent);
    }

    /*
    停止推送通知
    ***/
    public static void toStopNotification(Context context)
    {


        if( context ==null)
        {
            return;
        }

        // Stop is requested only while the notify flag reads true. With no storage object or a
        // false flag, the method only logs.
        if(notificationInfoUtil != null && notificationInfoUtil.getNotifyFlag())
        {
            Intent jumpIntent = new Intent(context, AlarmService.class);
            jumpIntent.putExtra("notification_action", NotificationConfig.NotificationActionType.kStopNotification.ordinal());
            if(Cocos2dxHelper.sMainAcvityPath != null)
            {
                LogUtil.LOGE("停止推送 toStopNotification %s",Cocos2dxHelper.sMainAcvityPath);
                jumpIntent.putExtra("main_activity_path",Cocos2dxHelper.sMainAcvityPath);
            }
            context.startService(jumpIntent);

        }
        else
        {
            LogUtil.LOGE("推送已经清除过了");
        }

    }


    /*
    *激活本地推送
    ***/
    public static native void nativePushNotification();

}
