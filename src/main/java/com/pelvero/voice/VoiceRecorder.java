/*
 * Records microphone audio as AMR-NB into a file path and, when stopListening runs, posts the
 * outcome to the handler given to init as a Bundle with a code ("0" success, "1" failure) and a
 * message (the path or an error text). Only one recording is held at a time: startListening
 * releases any earlier one, and a failed start leaves the recorder null with its reason kept for
 * the stop report.
 */
package com.pelvero.voice;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;

import com.pelvero.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音：从麦克风录到指定文件，结束后把结果发给 handler
 */
public class VoiceRecorder implements JoyAudioConfig {

    static final String CODE_SUCCESS = "0";
    static final String CODE_FAILED = "1";

    private static VoiceRecorder sInstance;

    private Handler mHandler;
    private MediaRecorder mRecorder;
    private String mRecordUrl;
    private String mFailReason;

    public static VoiceRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceRecorder();
        }
        return sInstance;
    }

    public void init(Activity activity, Handler handler) {
        mHandler = handler;
    }

    public void startListening(String recordUrl) {
        release();
        mRecordUrl = recordUrl;
        // Cleared so a reason from an earlier failed start isn't reported for this one.
        mFailReason = null;
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start; a call out of order throws.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(recordUrl);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.LOGE("startListening failed: %s", e.toString());
            mFailReason = e.toString();
            release();
        }
    }

    public void stopListening() {
        if (mRecorder == null) {
            sendResult(CODE_FAILED, mFailReason != null ? mFailReason : "no recording");
            return;
        }
        try {
            mRecorder.stop();
            sendResult(CODE_SUCCESS, mRecordUrl);
        } catch (RuntimeException e) {
            // stop() throws when no valid audio was captured, e.g. when stopped right after start;
            // the partial file is deleted and the error text reported.
            new File(mRecordUrl).delete();
            sendResult(CODE_FAILED, e.toString());
        } finally {
            // Cleared so a later cancelListening can't delete a recording already reported as
            // saved.
            mRecordUrl = null;
            release();
        }
    }

    public void cancelListening() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.LOGE("cancelListening: %s", e.toString());
            }
            release();
        }
        if (mRecordUrl != null) {
            new File(mRecordUrl).delete();
        }
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void sendResult(String code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", msg);
        mHandler.obtainMessage(JoyAudioNativeInterface.VOICE_RECONIZE_COMPLETE.ordinal(), bundle).sendToTarget();
    }
}
