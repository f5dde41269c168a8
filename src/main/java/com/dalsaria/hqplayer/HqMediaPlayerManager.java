/*
 * Keeps one lazily created HqMediaPlayer for the whole process, reached through a holder-class
 * singleton that is built on the first getInstance call.
 */
package com.dalsaria.hqplayer;

import android.text.TextUtils;

import com.dalsaria.hqplayer.player.HqMediaPlayer;

import java.io.IOException;

public class HqMediaPlayerManager {
    private HqMediaPlayer mediaPlayer;

    private HqMediaPlayerManager() {
    }

    public static HqMediaPlayerManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static HqMediaPlayerManager instance = new HqMediaPlayerManager();
    }

    /**
     * Returns null for a null or empty URL. Otherwise the player is created and given its data
     * source only on the first call, so later calls with another URL get the same player, still
     * bound to the first URL.
     */
    public HqMediaPlayer getMediaPlayer(String videoUrl) throws IOException {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new HqMediaPlayer();
            mediaPlayer.setDataSource(videoUrl);
        }
        return mediaPlayer;
    }
}
