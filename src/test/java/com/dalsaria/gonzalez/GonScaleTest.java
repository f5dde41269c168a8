/*
 * Robolectric checks that the Gon views turn design sizes into screen pixels, both for values set
 * from code and for gon_ attributes read by a view put into a layout.
 */
package com.dalsaria.gonzalez;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * These qualifiers give a 960x540 px screen (mdpi, so 1 dp is 1 px), which halves each design
 * value. Name-ascending order runs aViewMadeInCodeScalesToo before
 * designSizesBecomePixelsOfTheScreen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = android.app.Application.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class GonScaleTest {

    /** Runs first: no view has read attributes yet. */
    @Test
    public void aViewMadeInCodeScalesToo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GonImageView image = new GonImageView(activity);
        // A view made in code has no layout params yet, so these give the setters a place to write
        // and the asserts something to read.
        image.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        image.setGonWidth(960);
        image.setGonHeight(108);
        // 960 * 960/1920 = 480 and 108 * 540/1080 = 54.
        assertEquals(480, image.getLayoutParams().width);
        assertEquals(54, image.getLayoutParams().height);
    }

    @Test
    public void designSizesBecomePixelsOfTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gon_layout_width, "960")
                .addAttribute(R.attr.gon_layout_height, "108")
                .addAttribute(R.attr.gon_layout_marginLeft, "192")
                .addAttribute(R.attr.gon_padding, "40")
                .addAttribute(R.attr.gon_textSize, "54")
                .build();
        GonTextView text = new GonTextView(activity, attrs);
        FrameLayout root = new FrameLayout(activity);
        // The WRAP_CONTENT params given here read as 480x54 below, so the gon_ sizes replace them.
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        // 960x540 screen: half of every 1920x1080 design size
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        assertEquals(480, params.width);
        assertEquals(54, params.height);
        // A margin of 192 becomes 96, a padding of 40 becomes 20 on each side checked, and a text
        // size of 54 becomes 27 px.
        assertEquals(96, params.leftMargin);
        assertEquals(20, text.getPaddingTop());
        assertEquals(27f, text.getTextSize(), 0f);

        // The setter takes a design value: 100 gives a 50 px right margin and leaves the padding
        // at 20, and the getter still answers 100.
        text.setGonMarginRight(100);
        assertEquals(50, params.rightMargin);
        assertEquals(20, text.getPaddingRight());
        assertEquals(100, text.getGonMarginRight());
    }
}
