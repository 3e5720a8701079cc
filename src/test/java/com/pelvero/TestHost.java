package com.pelvero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Shared by the tests: starts the game, pumps the main looper and reads the native stand-in's log. */
public final class TestHost {

    private TestHost() {
    }

    public static ActivityController<GYActivity> start() {
        return Robolectric.buildActivity(GYActivity.class).setup();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps the main looper until the condition holds, for about 10 s at most. */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Whether the native stand-in logged a line that starts with the text. */
    public static boolean nativeLogged(String text) {
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().anyMatch(item -> item.msg.startsWith(text));
    }

    public static boolean awaitNative(String text) {
        return await(() -> nativeLogged(text));
    }
}
