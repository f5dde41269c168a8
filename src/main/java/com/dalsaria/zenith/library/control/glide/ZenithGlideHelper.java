/*
 * Holds Glide transforms that are built lazily and shared, and builds state-list backgrounds for
 * buttons and edit texts. Every builder resolves colour resources through ZenithResUtil and passes
 * a focused drawable and a normal drawable to focusState. focusState shows the first while the
 * view is focused or selected and the second otherwise. The transforms read
 * ZenithApplication.instance only when a Lazy is first read, so that instance must be set before
 * then.
 */
package com.dalsaria.zenith.library.control.glide;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.xfunc.func.Lazy;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.drawable.ZenithGradientDrawable;
import com.dalsaria.zenith.library.control.drawable.ZenithStrokeDrawable;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * The image transforms and the button backgrounds the screens share: each background shows a
 * gradient while its view has focus and a plain colour otherwise.
 */
public final class ZenithGlideHelper {

    public static final int DEFAULT_AVATAR_DRAWABLE = R.drawable.icon_avatar_default;

    public static final Lazy<BitmapTransformation> CENTER_CROP_TRANSFORM =
            new Lazy<>(() -> new CenterCrop(ZenithApplication.instance));

    public static final Lazy<BitmapTransformation> CIRCLE_TRANSFORM =
            new Lazy<>(() -> new ZenithCircleTransform(ZenithApplication.instance));

    private ZenithGlideHelper() {
    }

    /**
     * Uses the default theme gradient with a translucent resting background.
     */
    public static Drawable generateButtonGradientDrawable(int radius) {
        return generateButtonGradientDrawable(radius, R.color.zenith_button_start, R.color.zenith_button_end, R.color.translucent_background);
    }

    /**
     * The colour arguments are resource ids, not colour values. The focused drawable runs from the
     * start colour to the end colour, and the normal one is a single colour with the same radius.
     */
    public static Drawable generateButtonGradientDrawable(int radius, int startColorRes, int endColorRes, int normalColorRes) {
        return focusState(new ZenithGradientDrawable(ZenithResUtil.getColor(startColorRes), ZenithResUtil.getColor(endColorRes), radius),
                new ZenithGradientDrawable(ZenithResUtil.getColor(normalColorRes), radius));
    }

    public static Drawable generateButtonGradientPurpleDrawable(int radius) {
        return generateButtonGradientDrawable(radius, R.color.zenith_button_purple_start, R.color.zenith_button_purple_end, R.color.zenith_button);
    }

    /**
     * A tab shows the gradient only while focused and is see-through otherwise.
     */
    public static Drawable generateButtonGradientRankingTabDrawable(int radius) {
        return generateButtonGradientDrawable(radius, R.color.zenith_button_start, R.color.zenith_button_end, android.R.color.transparent);
    }

    public static Drawable generateEditTextStrokeDrawable(int radius) {
        // Stroke width grows by one pixel per twenty of radius and is never below one, so radius
        // 50 gives 2 and radius 10 gives 1.
        int strokeWidth = Math.max(1, radius / 20);
        // Both states share the translucent fill and the width, and only the stroke colour
        // changes.
        return focusState(new ZenithStrokeDrawable(ZenithResUtil.getColor(R.color.zenith_gold), ZenithResUtil.getColor(R.color.translucent_black_30), strokeWidth, radius),
                new ZenithStrokeDrawable(ZenithResUtil.getColor(R.color.zenith_stroke), ZenithResUtil.getColor(R.color.translucent_black_30), strokeWidth, radius));
    }

    private static Drawable focusState(Drawable focused, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        // Selected reuses the focused drawable, so a selected view looks the same as a focused
        // one.
        drawable.addState(new int[]{android.R.attr.state_selected}, focused);
        // The empty state set matches any state, so it must be added last: StateListDrawable uses
        // the first entry that matches.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
