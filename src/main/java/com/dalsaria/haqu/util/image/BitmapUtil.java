package com.dalsaria.haqu.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * @desc 位图工具：位图转为可作背景的Drawable
 */
public class BitmapUtil {

    public static BitmapDrawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
}
