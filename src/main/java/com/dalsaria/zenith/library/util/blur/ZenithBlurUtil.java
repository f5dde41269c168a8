/*
 * Makes a blurred drawable from a screen image in two steps. takeScreenShot first shrinks the
 * image eightfold. createBlurImg then runs a horizontal and then a vertical box blur over the
 * pixels and wraps the result in a BitmapDrawable.
 */
package com.dalsaria.zenith.library.util.blur;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The blurred backdrop of the dialogs: a small copy of the screen, box-blurred.
 */
public class ZenithBlurUtil {

    /**
     * Shrink factor: a 1920x1080 screen becomes 240x135, and sizes round down, so 1923 wide still
     * gives 240.
     */
    private static final int SCALE = 8;
    /**
     * Each pass averages up to 2*4+1 = 9 pixels along its direction.
     */
    private static final int RADIUS = 4;

    /**
     * A copy of the screen at one eighth of its size; null when there is nothing to copy.
     */
    public static Bitmap takeScreenShot(Bitmap screen) {
        // Anything under 8 pixels on a side would scale to a width or height of 0, so it returns
        // null here instead.
        if (screen == null || screen.isRecycled() || screen.getWidth() < SCALE || screen.getHeight() < SCALE) {
            return null;
        }
        return Bitmap.createScaledBitmap(screen, screen.getWidth() / SCALE, screen.getHeight() / SCALE, true);
    }

    public static Drawable createBlurImg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = new int[w * h];
        // The two one-direction passes together give a 9x9 box blur. The second pass writes back
        // into pixels, so the source array is reused as the final output.
        boxBlur(pixels, blurred, w, h, true);
        boxBlur(blurred, pixels, w, h, false);
        Bitmap out = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(Resources.getSystem(), out);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int xx = horizontal ? x + k : x;
                    int yy = horizontal ? y : y + k;
                    // Neighbours past an edge are left out, so edge pixels average fewer values (5
                    // in a corner column). n never reaches 0, because k = 0 always lies inside.
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                        continue;
                    }
                    int p = in[yy * w + xx];
                    // The unsigned shift keeps the alpha byte positive; the colour channels are
                    // masked to one byte each.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
