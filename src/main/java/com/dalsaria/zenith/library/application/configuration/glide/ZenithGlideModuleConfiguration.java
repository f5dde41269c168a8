/*
 * Glide module that sizes Glide's caches: 16-bit decoding, a memory cache and bitmap pool each
 * sized to an eighth of the heap limit, and a 50 MiB disk cache in internal storage; it then
 * clears memory, registers the HttpURLConnection-based URL loader and lowers the memory category.
 */
package com.dalsaria.zenith.library.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public class ZenithGlideModuleConfiguration implements GlideModule {

    /**
     * Glide Disk Cache 磁盘缓存的大小。
     */
    private int diskSize = 50 * 1024 * 1024;

    /**
     * Glide Memory 内存缓存的大小。
     */
    private int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        /**
         * 缓存格式
         */
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        /**
         * 内存缓存
         */
        builder.setMemoryCache(new LruResourceCache(memorySize));
        /**
         * Bitmap 缓存
         */
        builder.setBitmapPool(new LruBitmapPool(memorySize));
        /**
         * 磁盘缓存
         */
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, diskSize));
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.clearMemory();
        /**
         * 设置 Glide 图片下载执行者
         */
        registry.register(GlideUrl.class, InputStream.class, new com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader.Factory());

        // LOW scales the configured memory cache and pool limits down.
        registry.setMemoryCategory(MemoryCategory.LOW);
    }
}
