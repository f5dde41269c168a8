/*
 * Builds a fixed-size dialog in code with a title line and two focusable text buttons, open on the
 * left and delete on the right, and reports which one is clicked through OperationListener. Each
 * button has a plain View around it that shows a highlight drawable only while that button holds
 * focus. The focus handler swaps the button's own background for the highlight, and swaps them
 * back when focus leaves. All sizes are fixed design values passed through ScreenUtil scaling.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.ScreenUtil;

public class LocalFileDialog extends Dialog implements View.OnClickListener
        , View.OnFocusChangeListener{

    /**
     * Highlight frames behind the open and delete buttons; they have no content and get a
     * background only while the matching button is focused.
     */
    private View openFocusView;
    private View deleteFocusView;
    /**
     * May be null, in which case clicks do nothing.
     */
    private LocalFileDialog.OperationListener listener;
    private Context context;

    public LocalFileDialog(@NonNull Context context, @StyleRes int style, LocalFileDialog.OperationListener listener) {
        super(context, style);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content tree is rebuilt each time onCreate runs, sized to 822 by 262 design units
        // after scaling.
        setContentView(createContentLayout(), new LayoutParams(ScreenUtil.scaleWidth(822), ScreenUtil.scaleHeight(262)));
    }

    private RelativeLayout createContentLayout() {
        RelativeLayout contentView = new RelativeLayout(context);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView.setBackgroundResource(R.drawable.shape_dialog_local_file);

        TextView mTextMessageTitle = new TextView(context);
        mTextMessageTitle.setText("您确定将此文件");
        mTextMessageTitle.setTextSize(ScreenUtil.scaleFont(36));
        mTextMessageTitle.setTextColor(0xFFFFFFFF);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, ScreenUtil.scaleHeight(42), 0, 0);
        mTextMessageTitle.setLayoutParams(layoutParams);
        contentView.addView(mTextMessageTitle);


        //打开焦点
        openFocusView = new View(context);
        // The 292x154 frame at left 80 and bottom 20 encloses the 220x80 open button at left 116
        // and bottom 58. Since (292-220)/2 = 36 = 116-80, it extends 36 units past each side, and
        // 58-20 = 38 units below. It is added before the buttons, so RelativeLayout draws it
        // underneath them.
        LayoutParams lp = new LayoutParams(ScreenUtil.scaleWidth(292), ScreenUtil.scaleHeight(154));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(ScreenUtil.scaleWidth(80), 0, 0, ScreenUtil.scaleHeight(20));
        openFocusView.setLayoutParams(lp);
        contentView.addView(openFocusView);


        //删除焦点
        deleteFocusView = new View(context);
        // Mirrors the open frame, anchored to the right edge with the same 80 and 20 margins
        // around the delete button.
        LayoutParams lp2 = new LayoutParams(ScreenUtil.scaleWidth(292), ScreenUtil.scaleHeight(154));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.setMargins(0, 0, ScreenUtil.scaleWidth(80), ScreenUtil.scaleHeight(20));
        deleteFocusView.setLayoutParams(lp2);
        contentView.addView(deleteFocusView);

        //打开
        TextView mTextOpen = new TextView(context);
        mTextOpen.setText("打开");
        // onClick and updateFocusHighlight tell the two buttons apart by this id.
        mTextOpen.setId(R.id.dialog_local_file_tv_open);
        mTextOpen.setTextSize(ScreenUtil.scaleFont(36));
        mTextOpen.setTextColor(0xFFFFFFFF);
        mTextOpen.setBackgroundResource(0);
        mTextOpen.setGravity(Gravity.CENTER);
        mTextOpen.setBackgroundResource(R.mipmap.bg_local_file_manage_button);
        LayoutParams layoutParams1 = new LayoutParams(ScreenUtil.scaleWidth(220), ScreenUtil.scaleHeight(80));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.setMargins(ScreenUtil.scaleWidth(116), 0, 0, ScreenUtil.scaleHeight(58));
        mTextOpen.setLayoutParams(layoutParams1);
        // Focusable so directional keys can move between the two buttons and trigger
        // onFocusChange.
        mTextOpen.setFocusable(true);
        contentView.addView(mTextOpen);

        //删除
        TextView mTextDelete = new TextView(context);
        mTextDelete.setText("删除");
        mTextDelete.setId(R.id.dialog_local_file_tv_delete);
        mTextDelete.setTextSize(ScreenUtil.scaleFont(36));
        mTextDelete.setTextColor(0xFFFFFFFF);
        mTextDelete.setBackgroundResource(R.mipmap.bg_local_file_manage_button);
        mTextDelete.setGravity(Gravity.CENTER);
        LayoutParams layoutParams2 = new LayoutParams(ScreenUtil.scaleWidth(220), ScreenUtil.scaleHeight(80));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.setMargins(0, 0, ScreenUtil.scaleWidth(116), ScreenUtil.scaleHeight(58));
        mTextDelete.setLayoutParams(layoutParams2);
        mTextDelete.setFocusable(true);
        contentView.addView(mTextDelete);

        //设置监听事件
        mTextOpen.setOnClickListener(this);
        // The dialog handles clicks and focus changes for both buttons itself, splitting them by
        // view id.
        mTextOpen.setOnFocusChangeListener(this);
        mTextDelete.setOnClickListener(this);
        mTextDelete.setOnFocusChangeListener(this);

        return contentView;

    }


    @Override
    public void onClick(View v) {
        // Only forwards the choice; nothing here dismisses the dialog.
        switch (v.getId()) {
            case R.id.dialog_local_file_tv_open://打开

                if (null != listener) {
                    listener.onOpen();
                }
                break;
            case R.id.dialog_local_file_tv_delete://删除

                if (null != listener) {
                    listener.onDelete();
                }
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining focus moves the visual from the button to its frame: the frame gets the focus
        // drawable and the button's background is cleared. Losing focus restores the button image
        // and clears the frame.
        if (hasFocus) {
            updateFocusHighlight(v, openFocusView, deleteFocusView, ResourceUtils.getDrawable(R.mipmap.focus_local_file_manage_dialog));
            BackgroundUtil.setBackground(v, null);
        } else {
            updateFocusHighlight(v, openFocusView, deleteFocusView, null);
            BackgroundUtil.setBackground(v, ResourceUtils.getDrawable(R.mipmap.bg_local_file_manage_button));
        }

    }

    /**
     * 更新焦点高亮
     */
    private void updateFocusHighlight(View view, View openFocusView, View deleteFocusView, Drawable resource) {
        // The parameters shadow the fields of the same name; a view with any other id leaves both
        // frames untouched.
        switch (view.getId()) {
            case R.id.dialog_local_file_tv_delete:
                BackgroundUtil.setBackground(deleteFocusView, resource);
                break;
            case R.id.dialog_local_file_tv_open:
                BackgroundUtil.setBackground(openFocusView, resource);
                break;
        }
    }


    /**
     * Both callbacks take no arguments, so the implementer has to know which file the dialog was
     * opened for.
     */
    public interface OperationListener {
        void onOpen();

        void onDelete();

    }
}
