package com.dalsaria.zenith.library.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.e.a_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.b.a.f;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.c.d;

import java.io.InputStream;

public class ZenithGlideModuleConfiguration implements a_2 {

    /**
     * Glide Disk Cache 磁盘缓存的大小。
     */
    private int diskSize = 50 * 1024 * 1024;

    /**
     * Glide Memory 内存缓存的大小。
     */
    private int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(Context context, j builder) {

        /**
         * 缓存格式
         */
        builder.a(com.bumptech.glide.load.a_2.PREFER_RGB_565);
        /**
         * 内存缓存
         */
        builder.a(new g(memorySize));
        /**
         * Bitmap 缓存
         */
        builder.a(new f(memorySize));
        /**
         * 磁盘缓存
         */
        builder.a(new com.bumptech.glide.load.b.b.f(context, diskSize));
    }

    @Override
    public void registerComponents(Context context, i_2 registry) {
        registry.i();
        /**
         * 设置 Glide 图片下载执行者
         */
        registry.a(d.class, InputStream.class, new com.bumptech.glide.load.c.b.a_2.a_3());

        registry.a(k.LOW);
    }
}
