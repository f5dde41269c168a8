/*
 * Concrete BaseView with no additions; it only passes the context upward.
 */
package com.dalsaria.mvparchitecture.base;

import android.content.Context;

public class SimpleView extends BaseView  {

    public SimpleView(Context context) {
        super(context);
    }
}
