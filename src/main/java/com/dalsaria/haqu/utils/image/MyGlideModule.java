/*
 * Configures Glide with a 100 MB internal disk cache, a memory cache and a bitmap pool each sized
 * at one eighth of the maximum heap, and RGB_565 decoding, which prefers 2 bytes per pixel over 4.
 */
package com.dalsaria.haqu.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
    /**
     * Computed once when the class loads; e.g. with a 256 MB heap this is 32 MB, used separately
     * by the memory cache and the bitmap pool.
     */
    private static final int maxCacheSize = (int)Runtime.getRuntime().maxMemory() / 8;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in the app's internal cache directory.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
        builder.setMemoryCache(new LruResourceCache(maxCacheSize));
        builder.setBitmapPool(new LruBitmapPool(maxCacheSize));

        //设置图片解码格式
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * No custom components are registered; Glide's defaults stay in place.
     */
    @Override
    public void registerComponents(Context context, Glide registry) {
    }
}
