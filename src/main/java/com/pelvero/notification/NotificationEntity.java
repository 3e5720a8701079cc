/*
 * Plain bean describing one local notification: its body text, an integer id, a trigger time as a
 * long and a flag for repeating every day. Nothing here validates the values or checks ids for
 * uniqueness.
 */
package com.pelvero.notification;

/**
 * 本地推送信息
 */
public class NotificationEntity {

    private String alertBody;
    private int notificationId;
    private long triggerTime;
    private boolean notifyEveryday;

    public String getAlertBody() {
        return alertBody;
    }

    public void setAlertBody(String alertBody) {
        this.alertBody = alertBody;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public boolean isNotifyEveryday() {
        return notifyEveryday;
    }

    public void setNotifyEveryday(boolean notifyEveryday) {
        this.notifyEveryday = notifyEveryday;
    }
}
