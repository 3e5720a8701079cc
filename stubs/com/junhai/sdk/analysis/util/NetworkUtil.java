/*
 * Stand-in for the Junhai analytics service's network helper (com.junhai.sdk.analysis.util):
 * the connection type, read from ConnectivityManager.
 */
package com.junhai.sdk.analysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** "WIFI", "MOBILE", ... or "NONE" when not connected. */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
