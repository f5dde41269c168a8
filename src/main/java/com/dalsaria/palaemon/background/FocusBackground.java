/*
 * Holds the values for one focus frame as public fields set once by the constructor, plus three
 * flags with accessors. bitmapType chooses where the bitmap comes from, enabled can be switched
 * off per frame, and animated keeps its initial value.
 */
package com.dalsaria.palaemon.background;

import com.dalsaria.palaemon.focus.FocusDrawer;

/**
 * The focus frame art and how FocusDrawer slices it: the draw mode, the drawable, the corner size
 * and the full size of the picture, and how far the frame stands out of the view on each side (all
 * in design pixels).
 */
public class FocusBackground {

    public FocusDrawer.DrawMode drawMode;
    public int resId;
    public int borderSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    // 1: the drawer's rect bitmap, 2: its round bitmap, else the drawable resId
    private int bitmapType;
    /**
     * Both flags start true; enabled can be turned off through setEnabled, and nothing shown here
     * changes animated.
     */
    private boolean animated = true;
    private boolean enabled = true;

    /**
     * Stores every argument as given, with no checks, so zero or negative sizes and paddings pass
     * through unchanged.
     */
    public FocusBackground(FocusDrawer.DrawMode drawMode, int resId, int borderSize, int bitmapWidth, int bitmapHeight,
                           int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.drawMode = drawMode;
        this.resId = resId;
        this.borderSize = borderSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Defaults to 0, which selects the drawable resId until setBitmapType picks 1 or 2.
     */
    public int getBitmapType() {
        return bitmapType;
    }

    public void setBitmapType(int bitmapType) {
        this.bitmapType = bitmapType;
    }

    /**
     * An animated frame slides to a new view, any other jumps there.
     */
    public boolean isAnimated() {
        return animated;
    }

    /**
     * True until setEnabled(false) is called.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
