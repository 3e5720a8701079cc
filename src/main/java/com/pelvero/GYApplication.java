/*
 * Application entry that registers ActivityLifecycleManager with the application as soon as the
 * process is created.
 */
package com.pelvero;

import android.app.Application;

import com.pelvero.extensions.ActivityLifecycleManager;

public class GYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleManager.getInstance().init(this);
    }
}
