/*
 * Focus listener for one hot-search button: focus scales the view from 1 to 1.1 over 100 ms and
 * blur scales it back, first-row cells switch the given TextView between white and grey, and the
 * focused view, cast to TextView, uses a marquee while focused so long names scroll.
 */
package com.dalsaria.haqu.ui.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.haqu.util.AnimationUtils;

final class FocusHighlightListener implements View.OnFocusChangeListener{

    private final int column;
    private final int row;
    private final TextView textView;

    private FocusHighlightListener(int column, int row, TextView text) {
        this.column = column;
        this.row = row;
        this.textView = text;
    }

    public static View.OnFocusChangeListener create(int column, int row, TextView hot) {
        return new FocusHighlightListener(column, row, hot);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            AnimationUtils.scaleView(view, 1f, 1.1f, 100);
        } else {
            AnimationUtils.scaleView(view, 1.1f, 1f, 100);
        }

        // column is below 3 for every cell showHotItems builds, so only row decides here;
        // second-row cells keep their colour.
        if (column < 3 && row == 1) {
            textView.setTextColor(Color.parseColor(b ? "#ffffff" : "#cccccc"));
        }
        ((TextView) view).setEllipsize(b?TextUtils.TruncateAt.MARQUEE:TextUtils.TruncateAt.END);
    }
}
