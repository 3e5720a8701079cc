/*
 * Tracks the app's activities through lifecycle callbacks so that push notifications can switch
 * between foreground and background, and so that the process is closed once a requested exit has
 * finished every activity. init registers the callbacks and a handler on the shared singleton.
 * Created activities are kept in a list until they are destroyed, while a counter goes up on start
 * and resume and down on pause and stop. finishAllActivities sets an exit flag, and the destroy
 * callback checks it when the list becomes empty.
 */
package com.pelvero.extensions;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import static com.pelvero.LogUtil.LOGE;
import com.pelvero.notification.PushNotificationCenter;

import java.util.LinkedList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ActivityLifecycleManager {
    private static ActivityLifecycleManager s_instance = null;
    /**
     * Counts transitions, not activities: each started and resumed activity adds two, so one fully
     * visible activity gives 2.
     */
    private int _numForegroundActivities = 0;
    private LinkedList<Activity> _activitiesList = null;
    /**
     * Set by finishAllActivities and cleared just before the close message is queued, so shutdown
     * is scheduled once per request.
     */
    private boolean _isExit = false;
    private Handler _handler = null;
    private static final int CLOSE_GAME = 888;

    private ActivityLifecycleManager() {
        _activitiesList = new LinkedList<Activity>();
    }

    public static ActivityLifecycleManager getInstance() {
        if (s_instance == null) {
            s_instance = new ActivityLifecycleManager();
        }
        return s_instance;
    }

    public void init(final Application application) {
        // The no-argument Handler binds to the looper of the thread that calls init.
        _handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CLOSE_GAME:
                        System.exit(0);
                        break;

                        default:
                }
            }
        };
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                _activitiesList.add(activity);
                LOGE("onActivityCreated:%s _activitiesListSize:%d", activity.toString(), _activitiesList.size());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++_numForegroundActivities;
                LOGE("onActivityStarted:%s _numForegroundActivities:%d", activity.toString(), _numForegroundActivities);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ++_numForegroundActivities;
                LOGE("onActivityResumed:%s _numForegroundActivities:%d", activity.toString(), _numForegroundActivities);
                // The notification-stop path runs only when the resumed activity is the Cocos
                // activity.
                onNumActivitiesIncrease(activity == Cocos2dxHelper.getActivity());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                --_numForegroundActivities;
                LOGE("onActivityPaused:%s _numForegroundActivities:%d", activity.toString(), _numForegroundActivities);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --_numForegroundActivities;
                LOGE("onActivityStopped:%s _numForegroundActivities:%d", activity.toString(), _numForegroundActivities);
                onNumActivitiesDecrease();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove returns false for activities not in the list, so those never reach the
                // exit check.
                if (_activitiesList.remove(activity)) {
                    LOGE("onActivityDestroyed:%s _activitiesListSize:%d", activity.toString(), _activitiesList.size());
                    if (_isExit && _activitiesList.isEmpty()) {
                        LOGE("Game closed!!!");
                        // finish game
                        _isExit = false;
                        // Queues process termination 500 ms later through the handler.
                        _handler.sendEmptyMessageDelayed(CLOSE_GAME, 500);
                    }
                }
            }
        });
    }

    public void finishAllActivities() {
        PushNotificationCenter.getInstance().switchToBackstage();
        _isExit = true;
        // finish only requests closure; each activity leaves the list later in
        // onActivityDestroyed, and the last removal triggers the exit.
        for (Activity activity : _activitiesList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void onNumActivitiesIncrease(boolean isCurrentActivity) {
        // Example: the Cocos activity starts (1) and then resumes (2), and 2 > 1, so notifications
        // are stopped.
        if (isCurrentActivity && _numForegroundActivities > 1) {
            LOGE("有activity进入前台了");
            PushNotificationCenter.toStopNotification(Cocos2dxHelper.getActivity());
        }
    }

    private void onNumActivitiesDecrease() {
        // Example: a pause drops 2 to 1 and a stop drops it to 0, so the backstage switch fires at
        // the stop of the last visible activity.
        if (_numForegroundActivities == 0) {
            LOGE("所有activity都进入后台了");
            PushNotificationCenter.getInstance().switchToBackstage();
        }
    }
}
