/*
 * Covers a new player's first launch: with no terms agreement saved and no permissions granted
 * beforehand, the launcher activity must show the privacy terms, then the permission prompt, and
 * only after the system grants both permissions does init reach the native side.
 */
package com.pelvero;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game's first start: the launcher activity from the manifest, through to the SDK's init, with the log printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheGameThroughToInit() {
        ShadowLog.stream = System.out;
        try {
            start();
        } finally {
            // Reset so later tests don't keep logging to standard output.
            ShadowLog.stream = null;
        }
    }

    private void start() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TestHost.serve();
        // The cast checks that the manifest's launcher activity is GYActivity.
        GYActivity activity = (GYActivity) TestHost.launch(launch);
        assertSame(activity, Cocos2dxHelper.getActivity());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isRendererRunning());

        // first start: the privacy terms, then the channel's permissions, then the SDK's init
        assertTrue(TestHost.await(() -> TestHost.dialogMessage().contains("隐私政策")));
        TestHost.click(DialogInterface.BUTTON_POSITIVE);
        // The first click agrees to the terms, the second confirms the dialog shown before the
        // system permission request.
        TestHost.click(DialogInterface.BUTTON_POSITIVE);
        TestHost.answerPermissions(TestHost.openStarted(activity), WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        assertTrue(TestHost.awaitNative("nativeInitCallback"));
    }
}
