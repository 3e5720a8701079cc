/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

public class Log {

    private static final String TAG = "JunhaiSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
