/*
 * Declares enum constants for notification actions and for interval triggers by day or week.
 */
package com.pelvero.notification;

/**
 * 推送配置接口
 */
public interface NotificationConfig {

    enum NotificationActionType {
        kPushNotification,
        kStopNotification
    }

    enum IntervalTriggerType {
        kIntervalDay,
        kIntervalWeek
    }
}
