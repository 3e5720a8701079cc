/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

import android.content.Context;

public class FileUtil {

    public static boolean getBooleanFromSharedPreferences(Context context, String key, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveToSharedPreferences(Context context, String key, boolean value, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
