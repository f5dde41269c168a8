/*
 * Declares the controls of a media player: set a source, prepare it asynchronously, then start,
 * pause, stop, seek, reset or release it. It can also be queried for playback, video size, state
 * and codec type.
 */
package com.dalsaria.hqplayer.player;

import java.io.IOException;

/**
 * 播放器对外操作的接口
 */
public interface IHqPlayer {

    void setDataSource(String path) throws IOException;

    String getDataSource();

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    void seekTo(long msec);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * 播放器状态，同getPlayerStatus
     */
    int getState();

    /**
     * 创建时的解码类型（178硬解，981软解）
     */
    int getCodecType();
}
