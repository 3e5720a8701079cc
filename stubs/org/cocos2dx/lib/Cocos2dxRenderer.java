/*
 * Stand-in for the cocos2d-x engine's renderer (org.cocos2dx.lib): it draws nothing;
 * the native side counts as initialised once it has run on the GL thread.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer implements Runnable {

    private volatile boolean mNativeInited = false;

    @Override
    public void run() {
        mNativeInited = true;
    }

    public boolean isNativeInited() {
        return mNativeInited;
    }
}
