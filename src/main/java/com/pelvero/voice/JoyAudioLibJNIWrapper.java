/*
 * Bridges native audio requests to Android voice recording and playback, and posts the results
 * back to native code. Each static entry point turns a request into a Message on the singleton
 * Handler, with the JoyAudioNativeInterface ordinal in its what field, and handleMessage then runs
 * the matching recorder or player call on the handler's looper thread. initFromJava must run
 * first, because it creates the NativeNotify used by the player and by the recognition-complete
 * case, and it hands this handler to the recorder. NativeNotify queues each callback onto the
 * Cocos2dx GL thread before calling the native methods.
 */
package com.pelvero.voice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvero.LogUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class JoyAudioLibJNIWrapper extends Handler implements JoyAudioConfig{
	private static JoyAudioLibJNIWrapper sWrapper;
	private NativeNotify _nativeNotify = null;
	public void initFromJava(Activity activity){
		_nativeNotify = new NativeNotify();
		VoiceRecorder.getInstance().init(activity,this);
		VoicePlayer.init(_nativeNotify);
	}
	public void handleMessage(Message msg) {
		// Reverses the ordinal encoding done by invokeMainThreadMethod: a message built from the
		// third enum constant has what 2 and maps back to that constant.
		JoyAudioNativeInterface messageType = JoyAudioNativeInterface.values()[msg.what];
		switch (messageType) {
		case kJoyAudioNativeStartRecord: {
			String recordUrl = (String) msg.obj;
			VoiceRecorder.getInstance().startListening(recordUrl);
			break;
		}
		case kJoyAudioNativeStopRecord: {
			VoiceRecorder.getInstance().stopListening();
			break;
		}
		case kJoyAudioNativeCancelRecord: {
			VoiceRecorder.getInstance().cancelListening();
			break;
		}
		case  kJoyAudioNativeStartPlay:{
			VoicePlayer.startPlay((String) msg.obj);
			break;
		}
		case kJoyAudioNativeStopPlay:{
			VoicePlayer.stopPlay();
			break;
		}
		
		// Expects a Bundle holding "code" and "msg" strings; _nativeNotify is set only by
		// initFromJava, so that call must have run before this message arrives.
		case VOICE_RECONIZE_COMPLETE: {
			Bundle nsBundle = (Bundle) msg.obj;
			String code = nsBundle.getString("code");
			String msgStr = nsBundle.getString("msg");
			LogUtil.LOGE("VOICE_RECONIZE_COMPLETE  code:%s msg:%s", code,msgStr);
			//结果回调
			_nativeNotify.recordStatusNotify(code, msgStr);
			break;
		}
		default: {
			Log.e("JoyAudio", "unsupported method: " + messageType.name());
			break;
		}
		}
	}

	/**
	 * Created lazily, so the no-argument Handler constructor binds to the looper of the thread
	 * that makes the first call, and every later message is handled on that thread.
	 */
	public static JoyAudioLibJNIWrapper getInstance() {
		if (sWrapper == null) {
			sWrapper = new JoyAudioLibJNIWrapper();
		}
		return sWrapper;
	}

	protected static void invokeMainThreadMethod(
			final JoyAudioNativeInterface interfaceType, final Object param) {
		Message msg = getInstance().obtainMessage();
		msg.what = interfaceType.ordinal();
		msg.obj = param;
		getInstance().sendMessage(msg);
	}

	/**
	 * Returns true as soon as the request is queued, not when recording starts or succeeds.
	 */
	public static boolean startRecord(String recordUrl) {
		invokeMainThreadMethod(
				JoyAudioNativeInterface.kJoyAudioNativeStartRecord, recordUrl);
		return true;
	}

	public static void stopRecord() {
		invokeMainThreadMethod(
				JoyAudioNativeInterface.kJoyAudioNativeStopRecord, null);
	}
	public  static boolean cancelRecord(){
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeCancelRecord, null);
		return true;
	}
	public static boolean startPlay(String playUrl){
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStartPlay, playUrl);
		return true;
	}
	public static void stopPlay(){
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStopPlay, null);
	}
	public static native void nativeRecordStatusNotify(String code,String record_url);
	public static native void nativePlayStatusNotify(boolean is_success,String voiceId);
	
	public static class NativeNotify implements ProcessResultNotify{

		public  void recordStatusNotify(final String code,final String record_url) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

	            @Override
	            public void run() {
	            	nativeRecordStatusNotify(code, record_url);
	            }
	        });
		}

		public  void playStatusNotify(final boolean is_success, final String voiceId) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

	            @Override
	            public void run() {
	            	nativePlayStatusNotify(is_success, voiceId);
	            }
	        });
			
		}
		
	}
}
