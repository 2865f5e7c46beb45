/*
 * Keeps one MediaPlayer in a process-wide singleton and wraps pause, resume and release so that
 * each does nothing while the field is null. Callers assign the player directly, and release
 * clears it, so a new player must be assigned before pause or resume act again.
 */
package valsaLin.YNxMIqLfYqPSIvUlqFM2.dazRA1cYHhtuyAXRyLD2.xZwOHizMDcGePSqfvWA8.tv8Odkq612zorYPLyI7B;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerManager {

    /**
     * Null until a caller assigns it, and set back to null by release.
     */
    public MediaPlayer mediaPlayer;

    private MediaPlayerManager() {
    }

    // Lazily initialised singleton holder
    public static class Holder {
        public static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

        public static MediaPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    public static MediaPlayerManager getInstance() {
        return Holder.getInstance();
    }

    public void start(){
        Log.d("Hand=MediaPlayerManager", "start: ====1====");
        Log.d("Hand=MediaPlayerManager", "start: ====2====");
    }

    public void pause(){
        Log.d("Hand=MediaPlayerManager", "pause: ");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        Log.d("Hand=MediaPlayerManager", "resume: ");
        // The isPlaying check keeps start from being called on a player that is already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        Log.d("Hand=MediaPlayerManager", "release: ");
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            // Clearing the field makes later pause, resume or release calls do nothing.
            mediaPlayer = null;
        }
    }


}
