/*
 * Callback contract for playing one sound per direction key press and one for a center click.
 */
package com.dalsaria.zenith.library.control.player;

/**
 * 类描述：方向和点击事件的声音协调
 */

public interface ZenithSoundDelegate {
    void playLeftKeyPressSound();

    void playRightKeyPressSound();

    void playUpKeyPressSound();

    void playDownPressSound();

    void playClickSound();
}
