/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper (org.cocos2dx.lib): not the engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    public static String sMainAcvityPath = null;

    private static Activity sActivity = null;

    static void init(final Activity activity) {
        sActivity = activity;
        sMainAcvityPath = activity.getClass().getName();
    }

    public static Activity getActivity() {
        return sActivity;
    }

    /** Ends the game as the engine does: its activity finishes. */
    public static void nativeEnd() {
        final Activity activity = sActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
