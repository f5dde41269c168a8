/*
 * Supplies the delegate for Zenith base views; it only passes the context to
 * DefaultViewerDelegate.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.c.DefaultViewerDelegate;

public class ZenithBaseViewerDelegate extends DefaultViewerDelegate {

    public ZenithBaseViewerDelegate(Context context) {
        super(context);
    }

}
