/*
 * Wraps bitmaps as drawables, decodes resources and recycles bitmaps.
 */
package com.dalsaria.haqu.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * @desc 位图工具：位图转为可作背景的Drawable
 */
public class BitmapUtil {

    public static BitmapDrawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        // BitmapFactory returns null when the resource cannot be decoded.
        return BitmapFactory.decodeResource(resources, resId);
    }

    public static void recycle(Bitmap bitmap) {
        // The guards make null or repeated calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
