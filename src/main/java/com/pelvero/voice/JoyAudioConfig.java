/*
 * Holds the enum of voice messages; per its comment the ordinal is the message number, so
 * reordering or inserting constants changes the numbering.
 */
package com.pelvero.voice;

/**
 * 语音接口配置
 */
public interface JoyAudioConfig {

    /**
     * 发给主线程处理的消息类型，顺序即消息号
     */
    enum JoyAudioNativeInterface {
        kJoyAudioNativeStartRecord,
        kJoyAudioNativeStopRecord,
        kJoyAudioNativeCancelRecord,
        kJoyAudioNativeStartPlay,
        kJoyAudioNativeStopPlay,
        VOICE_RECONIZE_COMPLETE
    }
}
