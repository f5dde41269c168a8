/*
 * A View that draws no content of its own and hands its canvas to the registered IDrawCursor on
 * every onDraw.
 */
package com.syviria.dbmarket.common;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class LeanbackCursorView extends View {

    private IDrawCursor iDrawCursor;

    public LeanbackCursorView(Context context) {
        super(context);
        // 0xFFFFFF has a zero alpha byte, so the background is fully transparent.
        this.setBackgroundColor(0xFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iDrawCursor != null) {
            iDrawCursor.drawCursor(canvas);
        }
    }

    public void setiDrawCursor(IDrawCursor iDrawCursor) {
        this.iDrawCursor = iDrawCursor;
    }

    public interface IDrawCursor {
        void drawCursor(Canvas canvas);
    }
}
