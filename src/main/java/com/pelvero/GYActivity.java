/*
 * Main game activity. On creation it gives the activity to the push, voice and user-system
 * modules, then to the channel layer, and it forwards each lifecycle event, new intent and
 * activity result to ChannelInterface. On resume it also runs UserSystemCallback after the channel
 * has seen the resume.
 */
package com.pelvero;

import android.content.Intent;
import android.os.Bundle;

import com.pelvero.notification.PushNotificationCenter;
import com.pelvero.usersystem.UserSystemCallback;
import com.pelvero.usersystem.UserSystemManager;
import com.pelvero.voice.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

import prj.chameleon.channelapi.ChannelInterface;

/**
 * 游戏主activity，启动各个模块，并把生命周期转给渠道SDK。<br>
 */
public class GYActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The modules are set up in this order, and the channel SDK receives onCreate only after
        // all of them.
        PushNotificationCenter.getInstance().setContext(this);
        JoyAudioLibJNIWrapper.getInstance().initFromJava(this);
        UserSystemManager.init(this, null);
        ChannelInterface.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelInterface.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelInterface.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelInterface.onResume(this);
        // 渲染器已运行：把等待中的回调交给游戏
        UserSystemCallback.getInstance().run();
    }

    @Override
    protected void onPause() {
        // Teardown events reach the channel before super runs, the reverse of the start-side
        // events, where super runs first.
        ChannelInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ChannelInterface.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ChannelInterface.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }
}
