/*
 * Robolectric tests of JoyAudioLibJNIWrapper's record, play and cancel calls in a started
 * GYActivity, each checked by the status line reported to the game under the native callback's
 * name. Playback outcomes for the clip's path are set up beforehand through ShadowMediaPlayer.
 */
package com.pelvero.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvero.GYActivity;
import com.pelvero.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private File voice;

    @Before
    public void startGame() {
        GYActivity game = TestHost.start().get();
        // Only a path in the cache dir; no file is created here.
        voice = new File(game.getCacheDir(), "voice.amr");
    }

    @Test
    public void recordReportsTheFile() {
        JoyAudioLibJNIWrapper.startRecord(voice.getPath());
        JoyAudioLibJNIWrapper.stopRecord();
        assertTrue(TestHost.awaitNative("nativeRecordStatusNotify(" + VoiceRecorder.CODE_SUCCESS + ", " + voice.getPath() + ")"));
    }

    @Test
    public void playReportsCompletion() {
        // MediaInfo(100, 0) gives a 100 ms clip with no preparation delay, so advancing the main
        // looper clock by 100 ms plays it to completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(100, 0));
        JoyAudioLibJNIWrapper.startPlay(voice.getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestHost.awaitNative("nativePlayStatusNotify(true, " + voice.getPath() + ")"));
    }

    @Test
    public void failedRecordingReportsItsErrorCode() {
        // stopRecord with no startRecord before it reports CODE_FAILED, with the text "no
        // recording" in place of a path.
        JoyAudioLibJNIWrapper.stopRecord();
        assertTrue(TestHost.awaitNative("nativeRecordStatusNotify(" + VoiceRecorder.CODE_FAILED + ", no recording)"));
    }

    @Test
    public void failedClipReportsFalse() {
        // Setting this path as the data source now throws, which must be reported as false.
        ShadowMediaPlayer.addException(DataSource.toDataSource(voice.getPath()), new IOException("unreadable"));
        JoyAudioLibJNIWrapper.startPlay(voice.getPath());
        assertTrue(TestHost.awaitNative("nativePlayStatusNotify(false, " + voice.getPath() + ")"));
    }

    @Test
    public void cancelLeavesNoFileAndNoResult() throws Exception {
        JoyAudioLibJNIWrapper.startRecord(voice.getPath());
        TestHost.idle();
        // createNewFile returning true shows nothing had written the file yet; it is made here so
        // cancel has a file to delete.
        assertTrue(voice.createNewFile());
        JoyAudioLibJNIWrapper.cancelRecord();
        TestHost.idle();
        assertFalse(voice.exists());
        // No status may follow a cancel; the sleep gives a late one time to appear.
        Thread.sleep(200);
        assertFalse(TestHost.nativeLogged("nativeRecordStatusNotify"));
    }
}
