/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the installed game package. */
public class ApkInfo {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getApkPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getApkName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The version code. */
    public static String getApkVersion(Context context) {
        return String.valueOf(packageInfo(context).getLongVersionCode());
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }
}
