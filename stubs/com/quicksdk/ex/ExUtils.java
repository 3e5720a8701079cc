/*
 * Stand-in for QuickSDK (com.quicksdk), the channel's sign-in and billing service: not the
 * service. It answers through the notifiers that were set; a payment is never paid.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {

    public static void printThrowableInfo(Throwable throwable) {
        Log.e("QuickSDK", "exception", throwable);
    }
}
