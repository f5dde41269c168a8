/*
 * Holds a FocusDrawer and hands it the canvas and the draw flag on every draw. FocusView creates
 * the drawer, and FocusItem views get that same drawer through FocusView.addFocusItem.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.focus.FocusDrawer;

/**
 * A view the focus frame is drawn into; the FocusDrawer lets one such view draw at a time.
 */
public class BaseFocusView extends View {

    protected FocusDrawer drawer;
    /**
     * false by default. FocusView sets it to true when it is created.
     */
    private boolean draw;

    public BaseFocusView(Context context) {
        super(context);
    }

    public BaseFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view with no drawer draws only as a plain View.
        if (drawer != null) {
            drawer.drawIfVisible(canvas, draw);
        }
    }
}
