/*
 * Singleton that keeps one scaled frame grab from a TextureView showing a player's video, hands it
 * out unless it has been recycled, and frees it on request.
 */
package com.dalsaria.hqplayer;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.TextureView;

import com.dalsaria.hqplayer.player.IHqMediaPlayer;

/**
 * 工具类
 */

public class HqUtil {

    private static final HqUtil ourInstance = new HqUtil();
    private Bitmap screenshotBitmap;

    public static HqUtil getInstance() {
        return ourInstance;
    }

    private HqUtil() {
    }

    /**
     * Drops a reference to a bitmap that was recycled elsewhere, so callers get null rather than
     * an unusable bitmap.
     */
    public Bitmap getScreenshot() {
        if (screenshotBitmap != null && screenshotBitmap.isRecycled()) {
            screenshotBitmap = null;
        }
        return screenshotBitmap;
    }

    public void setScreenshot(TextureView textureView, IHqMediaPlayer hqMediaPlayer) {
        if (textureView == null || hqMediaPlayer == null) {
            return;
        }

        try {
            Point point = new Point(hqMediaPlayer.getVideoWidth(), hqMediaPlayer.getVideoHeight());

            // Scales to a fixed height of 200 while keeping the video's aspect ratio: 1920x1080
            // gives width 1920*200/1080 = 355. When the width is not positive, or the grab throws,
            // the previous screenshot is kept.
            if (point.x > 0) {
                int height = 200;
                int width = point.x * height / point.y;
                screenshotBitmap = textureView.getBitmap(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field after recycling makes getScreenshot return null and makes a repeated call
     * do nothing.
     */
    public void recycleScreenshot() {
        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }
    }
}
