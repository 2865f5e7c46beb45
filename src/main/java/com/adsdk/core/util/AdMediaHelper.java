package com.adsdk.core.util;

import android.media.MediaPlayer;
import android.util.Log;

import com.adsdk.data.bean.FeedbackItem;

/**
 * Plays an ad's video. The player stays in player until the next video replaces it.
 */
public class AdMediaHelper {
    public static MediaPlayer player;

    public static void showAd(FeedbackItem item) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(item.getVideoUrl());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("AdMediaHelper", "video failed: " + item.getVideoUrl(), e);
        }
    }
}
