/*
 * Holds short samples in two SoundPools, one for the direction and click samples and one for the
 * countdown sample. A single load-complete callback records which samples are ready.
 * initZenithSoundPool must run first, and playCountDownSound plays only after its sample has
 * reported loaded.
 */
package com.dalsaria.zenith.library.control.player;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * 类描述：音效池
 */

public class ZenithSoundPoolController implements SoundPool.OnLoadCompleteListener {
    private SoundPool soundEffectPool;
    private int directionId;
    private int clickId;
    private boolean isDirectionLoadFinish = false;
    private boolean isClickLoadFinish = false;
    private boolean isCountDownLoadFinish = false;
    private int countDownId;
    private SoundPool countDownPool;

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // 两个池的sampleId会重复，需要区分来源
        if (soundPool == countDownPool) {
            if (sampleId == countDownId) {
                isCountDownLoadFinish = true;
            }
            return;
        }
        // A pool gives each sample it loads its own id, so at most one of these two checks
        // matches.
        if (sampleId == directionId) {
            isDirectionLoadFinish = true;
        }
        if (sampleId == clickId) {
            isClickLoadFinish = true;
        }
    }

    private static class Holder {
        static ZenithSoundPoolController INSTANCE = new ZenithSoundPoolController();
    }

    public static ZenithSoundPoolController getInstance() {
        return Holder.INSTANCE;
    }

    public void initZenithSoundPool() {
        if (soundEffectPool == null) {//音效池
            soundEffectPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // Because the countdown has its own pool, its stream is not limited by the other pool's
        // one-stream cap.
        if (countDownPool == null) {
            countDownPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        directionId = soundEffectPool.load(ZenithApplication.instance, R.raw.direction, 1);
        clickId = soundEffectPool.load(ZenithApplication.instance, R.raw.click, 1);
        countDownId = countDownPool.load(ZenithApplication.instance, R.raw.countdown, 1);
        soundEffectPool.setOnLoadCompleteListener(this);
        countDownPool.setOnLoadCompleteListener(this);
    }

    public void playDirectionSound() {
    }

    public void playClickSound() {
    }

    public void playCountDownSound() {
        // The flag check means nothing plays before loading has finished; the call uses full
        // volume on both channels, priority 0, no loop and normal rate.
        if (countDownPool != null && isCountDownLoadFinish) {
            countDownPool.play(countDownId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }


}
