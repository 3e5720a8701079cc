/*
 * Callbacks reporting the outcome of a voice recording and of a playback.
 */
package com.pelvero.voice;

/**
 * 录音、播放结果通知
 */
public interface ProcessResultNotify {

    void recordStatusNotify(String code, String record_url);

    void playStatusNotify(boolean is_success, String voiceId);
}
