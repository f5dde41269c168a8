/*
 * A LinearLayout that hands two jobs to helpers. A LayoutHelper reads its XML attributes and sees
 * its layout params. A FocusController reads focus attributes, keeps the right-key target and key
 * listener, and answers the focus frame's queries for background and ratio.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.layout.LayoutHelper;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusController;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.listener.FocusContainer;

/**
 * Linear layout sized in design units whose D-pad moves go to the focus targets of a
 * FocusController, as in DBRelativeLayout.
 */
public class DBLinearLayout extends LinearLayout implements FocusContainer {

    private LayoutHelper helper;

    private FocusController focusManager;

    public DBLinearLayout(Context context) {
        super(context);
        // The code-only constructor creates the helpers but reads no attributes, so such a layout
        // keeps the helpers' defaults.
        initHelpers();
    }

    public DBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helpers must exist before their attributes are read, since both calls go through the
        // fields.
        initHelpers();
        helper.readAttributes(context, attrs);
        focusManager.loadAttributes(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers();
        helper.readAttributes(context, attrs);
        focusManager.loadAttributes(context, attrs);
    }

    private void initHelpers() {
        helper = new LayoutHelper(this);
        focusManager = new FocusController(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params before super stores them and requests a layout, so whatever
        // it applies is what gets laid out.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setFocusRightView(View v) {
        // Hands the view to the focus controller as the target for the right key.
        focusManager.setRightFocus(v);
    }

    public void setPalaemonKeyListener(OnPalaemonKeyListener palaemonKeyListener) {
        focusManager.setKeyEventListener(palaemonKeyListener);
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        // Both focus queries are answered by the controller, from the attributes it loaded.
        return focusManager.getOnFocusBgRes();
    }

    @Override
    public float getOnFocusRatio() {
        return focusManager.getOnFocusRatio();
    }
}
