package com.pelvero;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game's start: the launcher activity from the manifest, with the log printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheGameFromTheLauncher() throws Exception {
        ShadowLog.stream = System.out;
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        GYActivity activity = (GYActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertSame(activity, Cocos2dxHelper.getActivity());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isRendererRunning());
    }
}
