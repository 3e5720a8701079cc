/*
 * Shows an AlertDialog.Builder on the main thread from any thread, through a fresh Handler bound
 * to the main looper for each event; codes other than EVENT_SHOW_DIALOG are received but ignored.
 */
package com.flamingo.utils;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把事件交给主线程处理
 */
public class UtilsHelper {

    /** 显示携带的 AlertDialog.Builder */
    public static final int EVENT_SHOW_DIALOG = 1;

    public static void sendHandlerEvent(int what, Object obj) {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == EVENT_SHOW_DIALOG) {
                    ((AlertDialog.Builder) msg.obj).show();
                }
            }
        }.obtainMessage(what, obj).sendToTarget();
    }
}
