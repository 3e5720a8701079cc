/*
 * Plays one voice clip at a time from a URL and reports success or failure through the listener
 * set by init, which must be set before any playback ends. A new startPlay releases the clip in
 * progress first.
 */
package com.pelvero.voice;

import android.media.MediaPlayer;

import com.pelvero.LogUtil;

import java.io.IOException;

/**
 * 播放语音，播完或失败时通知
 */
public class VoicePlayer {

    private static ProcessResultNotify sNotify;
    private static MediaPlayer sPlayer;

    public static void init(ProcessResultNotify notify) {
        sNotify = notify;
    }

    public static void startPlay(final String url) {
        stopPlay();
        final MediaPlayer player = new MediaPlayer();
        sPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(player, true, url);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and report twice.
                finish(player, false, url);
                return true;
            }
        });
        try {
            player.setDataSource(url);
            // prepare() is synchronous, so the caller waits until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.LOGE("startPlay failed: %s", e.toString());
            finish(player, false, url);
        }
    }

    public static void stopPlay() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }

    private static void finish(MediaPlayer player, boolean isSuccess, String url) {
        // Only the player that is still current is released; the listener is told either way, with
        // the URL as the voice id.
        if (sPlayer == player) {
            stopPlay();
        }
        sNotify.playStatusNotify(isSuccess, url);
    }
}
