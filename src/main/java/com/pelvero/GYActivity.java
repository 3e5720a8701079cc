package com.pelvero;

import android.os.Bundle;

import com.pelvero.notification.PushNotificationCenter;
import com.pelvero.voice.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主activity，启动各个模块。<br>
 */
public class GYActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushNotificationCenter.getInstance().setContext(this);
        JoyAudioLibJNIWrapper.getInstance().initFromJava(this);
    }
}
