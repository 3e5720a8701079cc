/*
 * Delivers user-system events to native code on the Cocos2d-x GL thread. nativeCallback can first
 * wait 500 ms on a one-shot Timer, then calls queueEvent. queueEvent posts runCallback to the GL
 * surface's event queue when its renderer is running; otherwise it stores the action ordinal and
 * the message in a Bundle list. run() later replays and empties that list once the renderer is
 * running, so buffered events reach native code only after something calls run. runCallback turns
 * the ordinal back into a USAction and calls the matching native method.
 */
package com.pelvero.usersystem;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 用户系统回调管理器。<br>
 */
public class UserSystemCallback implements Runnable, UserSystemConfig {

    private static UserSystemCallback sInstance;

    /**
     * Holds the events buffered while no renderer is running; it stays null until the first event
     * has to be buffered.
     */
    private List<Bundle> _callbackList = null;

    /*
     * 获取个代SDK回调管理器实例。<br>
     */
    public static UserSystemCallback getInstance() {
        if (sInstance == null) {
            sInstance = new UserSystemCallback();
        }

        return sInstance;
    }

    public void nativeCallback(final USAction action, final String msg) {
        // A delayed call creates a new Timer each time, and queueEvent then runs on that timer's
        // thread rather than the caller's.
        if (checkNeedDelayCall(action)) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // 延时500毫秒调用
                    queueEvent(action.ordinal(), msg);
                }
            };
            Timer timer = new Timer(); // 实例化Timer类
            timer.schedule(task, 500); // 500ms 后调用 task 方法
        } else {
            queueEvent(action.ordinal(), msg);
        }
    }

    @Override
    public void run() {
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        // If the renderer is still not running, nothing is replayed and the buffer is kept for a
        // later run().
        if (glSurfaceView != null && glSurfaceView.isRendererRunning()) {
            if (_callbackList != null && !_callbackList.isEmpty()) {
                for (Bundle bundle : _callbackList) {
                    queueEvent(bundle.getInt("action"),
                            bundle.getString("msg"));
                }

                // The list is cleared after the loop, because removing entries during the for-each
                // would throw ConcurrentModificationException; clearing stops a second run() from
                // delivering the same events again.
                _callbackList.clear();
            }
        }
    }

    /**
     * Purchases always wait. Init waits only when a surface exists whose renderer has not yet
     * initialised its native side; with no surface, init goes straight to queueEvent and is
     * buffered.
     */
    private boolean checkNeedDelayCall(USAction action) {
        if (action.equals(USAction.kActionPurchase)) {
            return true;
        }

        if (action.equals(USAction.kActionInit)) {
            if (Cocos2dxGLSurfaceView.getInstance() != null) {
                Cocos2dxRenderer renderer = Cocos2dxGLSurfaceView.getInstance().getRendener();
                if (renderer != null && !renderer.isNativeInited()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The action travels as its ordinal so that it fits in a Bundle; runCallback turns it back
     * into the enum.
     */
    private void queueEvent(final int action, final String msg) {
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (glSurfaceView != null && glSurfaceView.isRendererRunning()) {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    runCallback(action, msg);
                }
            });
        } else {
            if (_callbackList == null) {
                _callbackList = new ArrayList<Bundle>();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("action", action);
            bundle.putString("msg", msg);
            _callbackList.add(bundle);
        }
    }

    private void runCallback(int action, String msg) {
        // The ordinal always comes from action.ordinal() in the same process, so the index is in
        // range.
        USAction checkingAction = USAction.values()[action];
        switch (checkingAction) {
        case kActionLogin:
            nativeLoginCallback(msg);
            break;

        case kActionLogout:
            nativeLogoutCallback(msg);
            break;

        case kActionPurchase:
            nativePurchaseCallback(msg);
            break;

        case kActionExtraApi:
            nativeExtraCallback(msg);
            break;

        case kActionInit:
            nativeInitCallback(msg);
            break;
            
        // Actions without a native method, such as kActionHasUserCenter or kActionUpdate, are
        // dropped here.
        default:
            break;
        }
    }

    /**
     * These methods are bound to the game's native library and are only reached through
     * runCallback on the GL thread.
     */
    native void nativeLoginCallback(String msg);
    native void nativeLogoutCallback(String msg);
    native void nativePurchaseCallback(String msg);
    native void nativeExtraCallback(String msg);
    native void nativeInitCallback(String msg);
}
