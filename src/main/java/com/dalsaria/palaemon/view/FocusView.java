/*
 * Owns the FocusDrawer and forwards frame moves, animations and background changes to it.
 * FocusItems added here share that drawer, so a single drawer serves every layer, and this view's
 * draw flag is on from creation.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusDrawer;
import com.dalsaria.palaemon.focus.ViewRectHelper;

/**
 * The layer the focus frame is drawn into, laid over the whole window; rectangles are in window
 * coordinates.
 */
public class FocusView extends BaseFocusView {

    /**
     * Turns a view into its window rectangle for moveFocusBy.
     */
    private ViewRectHelper rectHelper = new ViewRectHelper();

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The drawer is created in the constructor, so onDraw and every forwarding method find it
        // set.
        drawer = new FocusDrawer(this);
        setDraw(true);
    }

    public void setCurbmp(FocusBackground bgRes) {
        drawer.updateBgRes(bgRes);
    }

    public void setBitmapRect(Bitmap bitmap) {
        drawer.setNormalBitmap(bitmap);
    }

    public void setBitmapRound(Bitmap bitmap) {
        drawer.setSelectedBitmap(bitmap);
    }

    public void moveFocus(Rect from, Rect to) {
        drawer.moveFocus(from, to);
    }

    public void moveFocusTo(Rect to) {
        drawer.moveFocusTo(to);
    }

    public void animateFocus(Rect from, Rect to, int animationSpeed) {
        drawer.animateFocus(from, to, animationSpeed);
    }

    /**
     * Moves the frame to the view's rectangle shifted by the given pixels.
     */
    public void moveFocusBy(View view, int offsetX, int offsetY) {
        // Example: a view at 100,200,300,260 in the window, with offsets 10 and -5, moves the
        // frame to 110,195,310,255.
        Rect to = rectHelper.getRectInWindow(view);
        to.offset(offsetX, offsetY);
        drawer.moveFocusTo(to);
    }

    public void focusOn(View view) {
        drawer.focusOn(view);
    }

    public void hideFocus() {
        // INVISIBLE hides the frame while keeping this view's place in the layout.
        setVisibility(View.INVISIBLE);
    }

    public void addFocusItem(FocusItem item) {
        // The item draws with this view's drawer, so both layers paint the same frame state.
        item.drawer = drawer;
        drawer.addFocusItem(item);
    }
}
