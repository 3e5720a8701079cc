package com.pelvero;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ijunhai.agent.AgentServer;
import com.ijunhai.sdk.common.util.FileUtil;
import com.ijunhai.sdk.common.util.SdkInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import prj.chameleon.channelapi.ChannelInterface;

/** Shared by the tests: runs the agent server, starts the game, pumps the main looper and reads the native stand-in's log. */
public final class TestHost {

    private TestHost() {
    }

    /** Runs the agent server stand-in, as it is when a game starts: no newer version, the settings' key, no reports, no failures. */
    public static void serve() {
        try {
            AgentServer.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        AgentServer.newestVersion = 0;
        AgentServer.paySignKey = SdkInfo.getInstance().getPaySign();
        AgentServer.deviceReports.clear();
        AgentServer.failing.clear();
        // Cleared so a channel API cached by an earlier test is not reused.
        ReflectionHelpers.setStaticField(ChannelInterface.class, "sChannelAPI", null);
    }

    /** A player who has started the game before: the terms agreed, the channel's permissions granted. */
    public static void returningPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        // This flag in "agent_file" marks the terms as agreed, so no privacy dialog appears.
        FileUtil.saveToSharedPreferences(app, "showPrivacyPolicy", true, "agent_file");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
    }

    /** Starts the game for a returning player and waits for the channel SDK's init to reach the game. */
    public static ActivityController<GYActivity> start() {
        // Player state is set before serve and setup, so the game's first checks see it.
        returningPlayer();
        serve();
        // setup runs create, start and resume.
        ActivityController<GYActivity> game = Robolectric.buildActivity(GYActivity.class).setup();
        if (!awaitNative("nativeInitCallback")) {
            throw new AssertionError("the channel SDK's init did not reach the game");
        }
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps the main looper until the condition holds, for about 10 s at most. */
    public static boolean await(BooleanSupplier condition) {
        // 200 rounds with a 50 ms sleep each, about 10 s plus idle time. An interrupt gives false.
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
        // Matches by prefix on the "cocos2dcpp" tag.
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().anyMatch(item -> item.msg.startsWith(text));
    }

    public static boolean awaitNative(String text) {
        return await(() -> nativeLogged(text));
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the dialog on screen. */
    public static void click(int which) {
        // Idle first so a posted dialog is shown. Idle after so the click's effects run.
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        idle();
    }

    /** The message of the dialog on screen, "" when there is none. */
    public static String dialogMessage() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    /** Launches the activity that the intent names. */
    public static Activity launch(Intent intent) {
        try {
            // The intent must name an explicit component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last. */
    public static Activity openStarted(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the next one or
        // null.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Grants these permissions, then gives the activity that asked the system's answer. */
    public static void answerPermissions(Activity asker, String... grant) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant);
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Results reflect the state after granting, so earlier grants also come back granted.
            // Anything not granted comes back denied.
            results[i] = asker.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
