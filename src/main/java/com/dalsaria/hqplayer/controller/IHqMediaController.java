/*
 * Callbacks a view implements to receive the player on attach and detach, hear each state code,
 * and supply its Surface.
 */
package com.dalsaria.hqplayer.controller;

import android.view.Surface;

import com.dalsaria.hqplayer.player.IHqMediaPlayer;

/**
 * 控制播放器行为的接口
 */

public interface IHqMediaController {

    void onPlayerAttached(IHqMediaPlayer mediaPlayer);

    void onPlayerDetached();

    void onPlayerStateChanged(int playerStatus);

    Surface getSurface();

}
