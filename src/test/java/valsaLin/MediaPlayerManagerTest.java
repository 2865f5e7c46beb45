/*
 * Checks the shared MediaPlayerManager instance. With no player assigned, pause, resume and
 * release must not throw. With a recording player, the expected list pins down which manager calls
 * reach the player, and release must leave mediaPlayer null.
 */
package valsaLin;

import static org.junit.Assert.*;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valsaLin.YNxMIqLfYqPSIvUlqFM2.dazRA1cYHhtuyAXRyLD2.xZwOHizMDcGePSqfvWA8.tv8Odkq612zorYPLyI7B.MediaPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerManagerTest {
    /**
     * Logs each overridden call. Its playing flag changes only on start and pause, so isPlaying
     * reports back what the manager itself did.
     */
    static class RecordingPlayer extends MediaPlayer {
        final List<String> calls = new ArrayList<>();
        boolean playing;

        @Override public boolean isPlaying() { return playing; }
        @Override public void start() { calls.add("start"); playing = true; }
        @Override public void pause() { calls.add("pause"); playing = false; }
        @Override public void reset() { calls.add("reset"); }
        @Override public void release() { calls.add("release"); }
    }

    @Test
    public void controlsTheAssignedPlayerAndIsHarmlessWithout() {
        MediaPlayerManager manager = MediaPlayerManager.getInstance();
        manager.pause();
        manager.resume();
        manager.release();

        RecordingPlayer player = new RecordingPlayer();
        manager.mediaPlayer = player;
        manager.start();
        // Neither resume adds a call to the log, since start left playing true.
        manager.resume();
        manager.resume();
        manager.pause();
        manager.release();
        // Release nulled the manager's player, so this resume reaches nothing and the log stays at
        // four calls.
        manager.resume();
        assertEquals(List.of("start", "pause", "reset", "release"), player.calls);
        assertNull(manager.mediaPlayer);
    }
}
