/*
 * Holds the focus-frame backgrounds as static Lazy holders, each supplier building a
 * FocusBackground from a draw mode, a drawable and numeric sizing arguments. Suppliers set bitmap
 * type 1 on the eight- and nine-mode backgrounds and 2 on every four-mode one.
 * ZenithPalaemonDelegate uses FOCUSED_RECT as its fallback frame. copyRect and copyRound build new
 * FocusBackground objects from the fields of FOCUSED_RECT and FOCUSED_ROUND, so a caller can
 * change the result without altering the shared object that get() returns. The class has only
 * static members and cannot be instantiated.
 */
package com.dalsaria.zenith.library.control.palaemon;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusDrawer;
import com.dalsaria.xfunc.func.Lazy;
import com.dalsaria.zenith.library.R;

public final class ZenithPalaemonHelper {

    /**
     * Default frame: the delegate applies it to the overlay at construction and whenever a focus
     * move carries no background.
     */
    public static final Lazy<FocusBackground> FOCUSED_RECT = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.eight, R.drawable.bg_mix_focus, 55, 192, 192, 42, 42, 42, 42);
        pDanbeiBgRes.setBitmapType(1);
        return pDanbeiBgRes;
    });

    public static final Lazy<FocusBackground> FOCUSED_ROUND = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.four, R.drawable.half_round_focus, 88, 506, 180, 39, 40, 39, 40);
        pDanbeiBgRes.setBitmapType(2);
        return pDanbeiBgRes;
    });

    public static final Lazy<FocusBackground> FOCUSED_RECT_SOLID = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.nine, R.drawable.search_keyboard_focused, 58, 168, 168, 45, 45, 45, 45);
        pDanbeiBgRes.setBitmapType(1);
        return pDanbeiBgRes;
    });


    public static final Lazy<FocusBackground> FOCUSED_ROUND_HEIGHT_NINETY_SOLID = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.four, R.drawable.half_round_eighty_focus_solid, 85, 306, 178, 45, 43, 45, 43);
        pDanbeiBgRes.setBitmapType(2);
        return pDanbeiBgRes;
    });

    public static final Lazy<FocusBackground> FOCUSED_ROUND_HEIGHT_EIGHTY = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.four, R.drawable.half_round_eighty_focus, 80, 346, 168, 44, 44, 44, 44);
        pDanbeiBgRes.setBitmapType(2);
        return pDanbeiBgRes;
    });

    public static final Lazy<FocusBackground> FOCUSED_ROUND_HEIGHT_NINETY = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.four, R.drawable.half_round_ninety_focus, 79, 346, 178, 38, 38, 38, 38);
        pDanbeiBgRes.setBitmapType(2);
        return pDanbeiBgRes;
    });

    public static final Lazy<FocusBackground> FOCUSED_CIRCLE_SOLID = new Lazy<>(() -> {
        FocusBackground pDanbeiBgRes = new FocusBackground(FocusDrawer.DrawMode.four, R.drawable.search_focused_main, 88, 176, 176, 41, 41, 41, 41);
        pDanbeiBgRes.setBitmapType(2);
        return pDanbeiBgRes;
    });

    public static FocusBackground copyRect() {
        FocusBackground pDanbeiBgRes = FOCUSED_RECT.get();
        // Passes the shared object's constructor fields into a new instance, so edits to the
        // result leave FOCUSED_RECT's object unchanged.
        return new FocusBackground(pDanbeiBgRes.drawMode, pDanbeiBgRes.resId, pDanbeiBgRes.borderSize, pDanbeiBgRes.bitmapWidth, pDanbeiBgRes.bitmapHeight, pDanbeiBgRes.paddingLeft, pDanbeiBgRes.paddingTop, pDanbeiBgRes.paddingRight, pDanbeiBgRes.paddingBottom);
    }

    public static FocusBackground copyRound() {
        FocusBackground DanbeiBgRes = FOCUSED_ROUND.get();
        // Same field-by-field rebuild as copyRect, taken from FOCUSED_ROUND.
        return new FocusBackground(DanbeiBgRes.drawMode, DanbeiBgRes.resId, DanbeiBgRes.borderSize, DanbeiBgRes.bitmapWidth, DanbeiBgRes.bitmapHeight, DanbeiBgRes.paddingLeft, DanbeiBgRes.paddingTop, DanbeiBgRes.paddingRight, DanbeiBgRes.paddingBottom);
    }

    /**
     * Private so the class only serves its static members.
     */
    private ZenithPalaemonHelper() {
    }

    /**
     * Returns the constant 0 whatever the state.
     */
    public static int getRecyclerViewSpeed() {
        return 0;
    }
}
