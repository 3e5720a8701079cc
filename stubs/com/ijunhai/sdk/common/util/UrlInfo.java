/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

/** The agent server's addresses, built from the settings file. */
public class UrlInfo {

    public static final String PRIVACY_SWITCH = "/agent/privacySwitch";
    public static final String DEVICE_ACCEPT = "/agent/deviceAccept";
    public static final String ORDER = "/agent/order";
    public static final String GAME_UPDATE = "/agent/gameUpdate";

    private static String url(String path) {
        return SdkInfo.getInstance().getAgentServer() + path;
    }

    public static String getcheckPrivacySwitch() {
        return url(PRIVACY_SWITCH);
    }

    public static String getDeviceAcceptUrl() {
        return url(DEVICE_ACCEPT);
    }

    public static String getOrderApiUrl() {
        return url(ORDER);
    }

    public static String getGameUpdateUrl() {
        return url(GAME_UPDATE);
    }
}
