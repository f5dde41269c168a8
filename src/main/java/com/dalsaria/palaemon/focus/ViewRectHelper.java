/*
 * Computes a view's rectangle in window coordinates and scales a rectangle in place about its
 * centre, for placing the focus highlight.
 */
package com.dalsaria.palaemon.focus;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewRectHelper {

    public Rect getRectInWindow(@NonNull View view) {
        Rect rect = new Rect();
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        rect.left = pos[0];
        rect.right = rect.left + view.getWidth();
        rect.top = pos[1];
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    /**
     * Edits and returns the same rect, truncating the sizes. For example, width 100 at 1.1 becomes
     * 110, then shifts left by (int)(5+0.5)=5.
     */
    public Rect scaleRect(@NonNull Rect rect, float scaleRatio) {
        int width = rect.right - rect.left;
        int scaleWidth = (int) (width * scaleRatio);
        int height = rect.bottom - rect.top;
        int scaleHeight = (int) (height * scaleRatio);
        rect.right = rect.left + scaleWidth;
        rect.bottom = rect.top + scaleHeight;
        rect.offset((int) -((scaleWidth - width) / 2f + 0.5f), (int) -((scaleHeight - height) / 2f + 0.5f));
        return rect;
    }
}
