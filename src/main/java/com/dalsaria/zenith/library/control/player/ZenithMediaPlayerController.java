/*
 * Plays sounds from raw resources through four MediaPlayer instances held by one shared
 * controller, one player per category: countdown, answer result, click or key, and looping. Each
 * play method creates its player on first use, then stops and resets it, points it at the resource
 * and starts it once asynchronous preparation completes. A new request in a category cuts off that
 * category's previous sound, while sounds of different categories can overlap.
 */
package com.dalsaria.zenith.library.control.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.RawRes;

/**
 * 类描述：音频播放器管理器
 */

public class ZenithMediaPlayerController {
    /**
     * Each player is created on first use by its matching play method and kept afterwards, so
     * every later call in that category reuses it.
     */
    private MediaPlayer countDownPlayer;
    private MediaPlayer answerStatusPlayer;
    private MediaPlayer clickOrKeyPlayer;
    private MediaPlayer looperPlayer;

    /**
     * The instance is built when Holder is first loaded, on the first getInstance call, and class
     * initialization runs only once.
     */
    private static class Holder {
        static ZenithMediaPlayerController INSTANCE = new ZenithMediaPlayerController();
    }

    public static ZenithMediaPlayerController getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 倒计时音效
     */
    public void playCountDownAudio(Context context, @RawRes int id) {
        if (countDownPlayer == null) {
            countDownPlayer = new MediaPlayer();
        }
        try {//当媒体播放器在某些状态下调用某些方法会抛出异常
            if (countDownPlayer.isPlaying()) {
                countDownPlayer.stop();
            }
            countDownPlayer.reset();//此方法使播放器处于IDLE状态
            String path = "android.resource://" + context.getPackageName() + "/" + id;
            Uri uri = Uri.parse(path);
            countDownPlayer.setDataSource(context, uri);
            // Playback starts later, in the prepared callback, so this method returns before any
            // sound plays.
            countDownPlayer.prepareAsync();
            countDownPlayer.setOnPreparedListener(player -> player.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 答题正确、错误音效
     */
    public void playAnswerStatusAudio(Context context, @RawRes int id) {
        if (answerStatusPlayer == null) {
            answerStatusPlayer = new MediaPlayer();
        }
        try {
            if (answerStatusPlayer.isPlaying()) {
                answerStatusPlayer.stop();
            }
            answerStatusPlayer.reset();
            String path = "android.resource://" + context.getPackageName() + "/" + id;
            Uri uri = Uri.parse(path);
            answerStatusPlayer.setDataSource(context, uri);
            answerStatusPlayer.prepareAsync();
            answerStatusPlayer.setOnPreparedListener(player -> player.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击或按下的音效
     */
    public void playClickOrkeyAudio(Context context, @RawRes int id) {
        if (clickOrKeyPlayer == null) {
            clickOrKeyPlayer = new MediaPlayer();
        }
        try {
            if (clickOrKeyPlayer.isPlaying()) {
                clickOrKeyPlayer.stop();
            }
            clickOrKeyPlayer.reset();
            String path = "android.resource://" + context.getPackageName() + "/" + id;
            Uri uri = Uri.parse(path);
            clickOrKeyPlayer.setDataSource(context, uri);
            clickOrKeyPlayer.prepareAsync();
            clickOrKeyPlayer.setOnPreparedListener(player -> player.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环播放的音效
     */
    public void playLoopAudio(Context context, @RawRes int id) {
        // This follows the same sequence as above, except that the sound repeats until
        // stopLoopAudio or the next playLoopAudio call stops it.
        if (looperPlayer == null) {
            looperPlayer = new MediaPlayer();
        }
        try {
            if (looperPlayer.isPlaying()) {
                looperPlayer.stop();
            }
            looperPlayer.reset();
            String path = "android.resource://" + context.getPackageName() + "/" + id;
            Uri uri = Uri.parse(path);
            looperPlayer.setDataSource(context, uri);
            looperPlayer.prepareAsync();
            looperPlayer.setOnPreparedListener(player -> {
                player.start();
                player.setLooping(true);//设置为完成播放后回到起始位置继续播放
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only the looping player, and only while it is playing; the next playLoopAudio resets
     * it before loading a new source.
     */
    public void stopLoopAudio() {
        if (looperPlayer != null && looperPlayer.isPlaying()) {
            looperPlayer.stop();
        }
    }

}
