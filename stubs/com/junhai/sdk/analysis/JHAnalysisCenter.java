/*
 * Stand-in for the Junhai analytics service (com.junhai.sdk.analysis): it sends nothing,
 * it logs the events it gets (tag "JHAnalysis").
 */
package com.junhai.sdk.analysis;

import android.content.Context;
import android.util.Log;

import com.junhai.sdk.analysis.model.JHADRole;
import com.junhai.sdk.analysis.model.JHADUser;

public class JHAnalysisCenter {

    private static final String TAG = "JHAnalysis";

    public static void init(Context context, String gameId, String channelId, String gameChannelId, String version) {
        Log.i(TAG, "init game_id=" + gameId + " channel_id=" + channelId + " game_channel_id=" + gameChannelId
                + " version=" + version);
    }

    public static void onLogoutSuccess(Context context, JHADUser user, JHADRole role) {
        Log.i(TAG, "onLogoutSuccess " + user + " " + role);
    }

    public static void onExit(Context context, JHADUser user, JHADRole role) {
        Log.i(TAG, "onExit " + user + " " + role);
    }
}
