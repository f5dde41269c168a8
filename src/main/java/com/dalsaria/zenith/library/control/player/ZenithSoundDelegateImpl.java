/*
 * Answers each key-sound callback by calling the shared ZenithSoundPoolController: the four
 * direction callbacks go to its direction method and the click callback goes to its click method.
 */
package com.dalsaria.zenith.library.control.player;

import android.content.Context;

/**
 * 类描述：方向和点击事件的声音协调
 */

public class ZenithSoundDelegateImpl implements ZenithSoundDelegate {
    private Context context;
    private Integer directionSoundUri;
    private Integer clickSoundUri;

    /**
     * @param directionSoundUri 方向键声音uri
     * @param clickSoundUri     中心点击声音uri
     */
    public ZenithSoundDelegateImpl(Context context, int directionSoundUri, int clickSoundUri) {
        this.context = context;
        this.directionSoundUri = directionSoundUri;
        this.clickSoundUri = clickSoundUri;
    }

    /**
     * Left, right, up and down all reach the same pool method, so the directions are not told
     * apart by sound.
     */
    @Override
    public void playLeftKeyPressSound() {
        ZenithSoundPoolController.getInstance().playDirectionSound();
    }

    @Override
    public void playRightKeyPressSound() {
        ZenithSoundPoolController.getInstance().playDirectionSound();
    }

    @Override
    public void playUpKeyPressSound() {
        ZenithSoundPoolController.getInstance().playDirectionSound();
    }

    @Override
    public void playDownPressSound() {
        ZenithSoundPoolController.getInstance().playDirectionSound();
    }

    @Override
    public void playClickSound() {
        ZenithSoundPoolController.getInstance().playClickSound();
    }
}
