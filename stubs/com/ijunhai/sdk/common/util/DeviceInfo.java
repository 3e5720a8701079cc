/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** Facts about the device, from Android's APIs; what the system withholds is "". */
public class DeviceInfo {

    private static DeviceInfo sInstance;

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    public String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceUUID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public String getMacAddress() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? "" : String.valueOf(wifi.getConnectionInfo().getMacAddress());
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getIMSI() {
        try {
            return String.valueOf(telephony().getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getIMEI() {
        try {
            return String.valueOf(telephony().getImei());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getCpuModel() {
        return Build.HARDWARE;
    }

    public int getCpuAmount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public long getRomSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public long getRamSize() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        return memory.totalMem;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
