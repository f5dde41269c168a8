/*
 * A TextView that fakes letter spacing. It stores the raw text, then displays a rebuilt copy in
 * which each character is lowercased, a no-break space is inserted between neighbours, and each
 * space is squeezed horizontally by (spacing + 1) / 10. For example, "AB" is displayed as "a", a
 * space scaled by (0.2 + 1) / 10 = 0.12, then "b". getText returns the raw text rather than what
 * is drawn.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsaria.palaemon.view.DBTextView;

public class SpaceTextView extends DBTextView {

    /**
     * Field initializers run after the superclass constructor, so a setText made during super()
     * sees 0 here, giving a scale of 0.1; the two-argument constructor rebuilds once this is 0.2.
     */
    private float letterSpacing = 0.2f;
    /**
     * The raw text as last passed to setText, which applySpacing rebuilds from; it stays null
     * until setText is first called.
     */
    private CharSequence text;

    public SpaceTextView(Context context) {
        super(context);
    }

    public SpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor spaces the XML text again with the set letter spacing;
        // the other constructors keep the text as the parent set it.
        if (text == null) text = "";
        applySpacing();
        invalidate();
    }

    public SpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Stores the new spacing and rebuilds the displayed text at once; the overridden
     * getLetterSpacing returns this value.
     */
    public void setLetterSpacing2(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the caller's text and shows the spaced copy instead; setText(CharSequence) calls
        // this overload, so it is caught here too.
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    // 在字符间插入不换行空格并横向缩放，以模拟字间距
    private void applySpacing() {
        // Nothing is shown until text has been set at least once.
        if (this.text == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(String.valueOf(text.charAt(i)).toLowerCase());
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // Characters land on even indexes and the inserted spaces on odd ones, so only the spaces
        // are scaled; e.g. "abc" becomes 5 characters, with spans at indexes 1 and 3.
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i++) {
                if (i % 2 != 0) {
                    finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        TextView.BufferType bufferType;
        bufferType = BufferType.SPANNABLE;
        // Calls the parent's setText directly, so this override, and the raw text it stores, are
        // left alone and the rebuild does not recurse.
        super.setText(finalText, bufferType);
    }
}
