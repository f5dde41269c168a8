/*
 * Loads images into views through Glide. Every ImageView overload funnels into request(), which
 * sets placeholder and error images for a model that may be a URL, a file or a resource id. GIFs
 * and view backgrounds take separate paths.
 */
package com.dalsaria.haqu.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.dalsaria.haqu.util.view.BackgroundUtil;

/**
 * @desc 图片加载：Glide 加载网络图片、本地文件和资源图
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, Object model, int placeholder) {
        // The placeholder doubles as the error image.
        load(context, imageView, model, placeholder, placeholder);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholder, int error) {
        request(context, imageView, model, placeholder, error).into(imageView);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholder, int error,
                            int width, int height) {
        // override fixes the decoded size in pixels, instead of using the view's measured size.
        request(context, imageView, model, placeholder, error).override(width, height).into(imageView);
    }

    /**
     * loadImage, display and loadBannerImage are plain aliases of load and add no options of their
     * own.
     */
    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder) {
        load(context, imageView, model, placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder, int error) {
        load(context, imageView, model, placeholder, error);
    }

    public static void display(Context context, ImageView imageView, Object model, int placeholder, int error) {
        load(context, imageView, model, placeholder, error);
    }

    public static void loadBannerImage(Context context, ImageView imageView, Object model, int placeholder, int error) {
        load(context, imageView, model, placeholder, error);
    }

    public static void loadResource(Context context, ImageView imageView, int resId, int placeholder) {
        // The int id is boxed as the Object model, so Glide loads the resource like any other
        // source.
        load(context, imageView, resId, placeholder);
    }

    public static void loadGif(String url, ImageView imageView, int placeholder, int error) {
        // The request is tied to the view's own context rather than a passed one, and asGif makes
        // it decode the URL as an animated GIF.
        Glide.with(imageView.getContext()).load(url).asGif().placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadBackground(View view, int resId) {
        BackgroundUtil.setBackgroundResource(view, resId);
    }

    public static void loadBackground(View view, Drawable drawable) {
        BackgroundUtil.setBackgroundDrawable(view, drawable);
    }

    private static DrawableRequestBuilder<Object> request(Context context, ImageView imageView, Object model,
                                                          int placeholder, int error) {
        // Glide.with(context) ties the request to that context's lifecycle, and into() later
        // cancels any earlier request on the same view.
        return Glide.with(context).load(model).placeholder(placeholder).error(error);
    }
}
