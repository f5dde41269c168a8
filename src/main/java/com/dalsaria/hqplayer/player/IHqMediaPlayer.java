package com.dalsaria.hqplayer.player;

import android.view.Surface;

import com.dalsaria.hqplayer.controller.IHqMediaController;

/**
 * 播放器内部操作的接口
 */

public interface IHqMediaPlayer extends IHqPlayer{

    /**
     * 修改播放器状态
     */
    void changePlayerStatus(int playerStatus);

    /**
     * 获取播放器状态
     */
    int getPlayerStatus();

    /**
     * attach播放器操作
     */
    void attach(IHqMediaController hqMediaController);

    /**
     * detach播放器操作
     */
    void detach();

    /**
     * 判断播放器基础状态是否一致
     */
    boolean isBasePlayerStatus(int basePlayerStatus);

    /**
     * 设置显示的surface
     */
    void setSurface(Surface holder);
}
