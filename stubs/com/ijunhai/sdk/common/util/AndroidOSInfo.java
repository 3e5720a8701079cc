/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

import android.os.Build;

public class AndroidOSInfo {

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
