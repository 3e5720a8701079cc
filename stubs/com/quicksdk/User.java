/*
 * Stand-in for QuickSDK (com.quicksdk), the channel's sign-in and billing service: not the
 * service. It answers through the notifiers that were set; a payment is never paid.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static User sInstance;

    private UserInfo signedIn;

    public static synchronized User getInstance() {
        if (sInstance == null) {
            sInstance = new User();
        }
        return sInstance;
    }

    UserInfo getSignedIn() {
        return signedIn;
    }

    /** Signs in this device's local account (made on its first login) with a new token. */
    public void login(Activity activity) {
        SharedPreferences account = activity.getSharedPreferences("quicksdk_account", Activity.MODE_PRIVATE);
        String uid = account.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
            account.edit().putString("uid", uid).apply();
        }
        signedIn = new UserInfo(uid, "quick_" + uid, UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login uid=" + uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout uid=" + (signedIn == null ? null : signedIn.getUID()));
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo create=" + isCreateRole + " " + role);
    }
}
