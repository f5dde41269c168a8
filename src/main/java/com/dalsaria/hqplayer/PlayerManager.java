/*
 * Holds process-wide player settings in one eagerly created instance. AbsHqMediaPlayer copies the
 * player type when it is constructed, so a change affects only players made afterwards, while
 * debug mode is read at each error.
 */
package com.dalsaria.hqplayer;

/**
 * 播放器全局设置：调试模式、解码类型（178硬解，981软解）与渲染类型；新建的播放器按当时的设置工作
 */
public class PlayerManager {

    private static final PlayerManager instance = new PlayerManager();

    private boolean debugMode;
    /**
     * Defaults to 178. Debug mode and release-on-stop start off, and the render type starts at 0.
     */
    private int playerType = 178;
    private int renderType;
    private boolean releaseOnStop;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /**
     * setDecodeMode and setOption are aliases for setPlayerType; setDecodeOption and
     * setOptionValue are aliases for setRenderType.
     */
    public void setDecodeMode(int playerType) {
        setPlayerType(playerType);
    }

    public void setDecodeOption(int renderType) {
        setRenderType(renderType);
    }

    public void setOption(int playerType) {
        setPlayerType(playerType);
    }

    public void setOptionValue(int renderType) {
        setRenderType(renderType);
    }

    /**
     * 停止播放时立即释放播放器（部分电视的硬件解码器在释放前不能被下一个播放器使用）
     */
    public void setReleaseOnStop(boolean releaseOnStop) {
        this.releaseOnStop = releaseOnStop;
    }

    public boolean isReleaseOnStop() {
        return releaseOnStop;
    }
}
