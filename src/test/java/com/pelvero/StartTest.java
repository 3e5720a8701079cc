package com.pelvero;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game's start: the launcher activity from the manifest, with the log printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheGameFromTheLauncher() {
        ShadowLog.stream = System.out;
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GYActivity activity = (GYActivity) TestHost.launch(launch);

        assertSame(activity, Cocos2dxHelper.getActivity());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isRendererRunning());
    }
}
