/*
 * Stand-in for the Junhai SDK's common utilities (com.ijunhai.sdk.common.util): a small
 * working replacement with only the members the project calls.
 */
package com.ijunhai.sdk.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** The game's ids and keys, from the settings file shipped with the game. */
public class SdkInfo {

    private static SdkInfo sInstance;

    private final JSONObject settings;

    private SdkInfo() {
        try (InputStream in = SdkInfo.class.getResourceAsStream("/junhai_sdk_config.json")) {
            settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("junhai_sdk_config.json unreadable", e);
        }
    }

    public static synchronized SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public String getGameId() {
        return settings.optString("game_id");
    }

    public String getPaySign() {
        return settings.optString("pay_sign_key");
    }

    String getAgentServer() {
        return settings.optString("agent_server");
    }
}
