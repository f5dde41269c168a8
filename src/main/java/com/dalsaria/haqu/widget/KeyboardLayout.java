/*
 * Builds an on-screen keyboard for the search page in code: an input line, six rows of six letter
 * and digit keys, and a row with clear and delete keys. Every key tap, and every input() or
 * clear() call from outside, edits one StringBuilder. Each edit then passes through
 * onInputChanged, which shows the text and runs the search when the view's context is a
 * SearchActivity.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.search.SearchActivity;
import com.dalsaria.haqu.util.layout.ScreenUtil;

/**
 * 搜索页的屏幕键盘：输入框、字母数字键、清空和删除；每次输入变化都交给搜索页搜索
 */
public class KeyboardLayout extends LinearLayout implements View.OnClickListener {
    /**
     * 36 characters over 6 columns give exactly six full rows.
     */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final int COLUMNS = 6;
    private final TextView inputView;
    private final StringBuilder input = new StringBuilder();

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        inputView = new TextView(context);
        inputView.setId(R.id.keyboard_input);
        inputView.setTextColor(Color.WHITE);
        inputView.setTextSize(ScreenUtil.scaleFont(36));
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        inputView.setHint(R.string.keyboard_hint);
        inputView.setHintTextColor(0xff999999);
        // 540 scaled units matches one key row (6 × 90) and the bottom row (2 × 270), so all rows
        // line up.
        addView(inputView, new LayoutParams(ScreenUtil.scaleWidth(540), ScreenUtil.scaleHeight(90)));

        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            // A new row starts at index 0, 6, 12 and so on, so the first row exists before any key
            // is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            row.addView(createKey(String.valueOf(KEYS.charAt(i)), ScreenUtil.scaleWidth(90)));
        }
        row = new LinearLayout(context);
        addView(row);
        TextView clearKey = createKey(context.getString(R.string.keyboard_clear), ScreenUtil.scaleWidth(270));
        clearKey.setId(R.id.keyboard_clear);
        row.addView(clearKey);
        TextView deleteKey = createKey(context.getString(R.string.keyboard_delete), ScreenUtil.scaleWidth(270));
        deleteKey.setId(R.id.keyboard_delete);
        row.addView(deleteKey);
    }

    private TextView createKey(String text, int width) {
        TextView key = new TextView(getContext());
        key.setText(text);
        // Focusable so that directional keys can move focus onto each key.
        key.setFocusable(true);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.WHITE);
        key.setTextSize(ScreenUtil.scaleFont(32));
        key.setBackgroundResource(R.drawable.bg_keyboard_key);
        key.setOnClickListener(this);
        key.setLayoutParams(new LayoutParams(width, ScreenUtil.scaleHeight(80)));
        return key;
    }

    @Override
    public void onClick(View v) {
        // Clear and delete are told apart by their ids; every other key has no id set and appends
        // its own label.
        if (v.getId() == R.id.keyboard_clear) {
            input.setLength(0);
        } else if (v.getId() == R.id.keyboard_delete) {
            // Delete on empty input changes nothing, but still reruns the search.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else {
            input.append(((TextView) v).getText());
        }
        onInputChanged();
    }

    /** 输入一个词（如热门词），替换当前输入 */
    public void input(String text) {
        // Replaces rather than appends: after typing AB, input("XYZ") leaves XYZ.
        input.setLength(0);
        input.append(text);
        onInputChanged();
    }

    public void clear() {
        input.setLength(0);
        onInputChanged();
    }

    private void onInputChanged() {
        inputView.setText(input);
        // The search runs on every change, including when the input becomes empty, but only when
        // the context is a SearchActivity; elsewhere the keyboard just shows its text.
        if (getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).search(input.toString());
        }
    }
}
