/*
 * Stand-in for QuickSDK (com.quicksdk), the channel's sign-in and billing service: not the
 * service. It answers through the notifiers that were set; a payment is never paid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static Payment sInstance;

    public static synchronized Payment getInstance() {
        if (sInstance == null) {
            sInstance = new Payment();
        }
        return sInstance;
    }

    /** No billing here: every order is answered unpaid. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay " + order + " " + role);
        QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
    }
}
