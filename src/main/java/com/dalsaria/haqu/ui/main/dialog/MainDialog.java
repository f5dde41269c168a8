/*
 * A Dialog with no content of its own, created with the Dialog_transparent style.
 */
package com.dalsaria.haqu.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalsaria.haqu.R;

/**
 * 首页弹窗
 */
public class MainDialog extends Dialog {

    public MainDialog(Context context) {
        super(context, R.style.Dialog_transparent);
    }
}
