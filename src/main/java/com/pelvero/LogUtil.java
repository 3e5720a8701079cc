/*
 * Static helpers write messages to Android's log under one shared tag, verbatim or built with
 * String.format.
 */
package com.pelvero;

import android.util.Log;

public class LogUtil {

	private final static String TAG = "cocos2d-x-java-pelvero";
	public static void showLog(String message){
		Log.e(TAG, message);
	}
	public static void LOGE(String format,Object ...args){
		// Formatting runs before logging, so a bad format string throws instead of logging.
		Log.e(TAG, String.format(format, args));
	}
	public static void LOGD(String format,Object ...args){
		Log.d(TAG, String.format(format, args));
	}
}
