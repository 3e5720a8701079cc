/*
 * Stand-in for the cocos2d-x engine's GL view (org.cocos2dx.lib): not a renderer.
 * Its "GL thread" is one worker thread that runs the queued events in order.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView sInstance;

    private final ExecutorService mGLThread = Executors.newSingleThreadExecutor();
    private final Cocos2dxRenderer mRenderer = new Cocos2dxRenderer();
    private volatile boolean mRendererRunning = false;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void onResume() {
        mRendererRunning = true;
        queueEvent(mRenderer);
    }

    public void onPause() {
        mRendererRunning = false;
    }

    public void queueEvent(Runnable runnable) {
        mGLThread.execute(runnable);
    }

    public boolean isRendererRunning() {
        return mRendererRunning;
    }

    public Cocos2dxRenderer getRendener() {
        return mRenderer;
    }
}
