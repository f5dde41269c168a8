/*
 * Dialog with a watch button and an invite button, built for a given user. onCreate turns blur
 * off, sets the layout and makes this dialog the click and focus listener for both buttons. Any
 * click closes the dialog, and before that the invite button opens a login dialog for a visitor or
 * a share dialog for a registered user.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinecomelateview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseContract;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;

public class ZenithOnLineComeLateView extends ZenithBaseDialog implements View.OnClickListener, View.OnFocusChangeListener , ZenithOnLineMidLoseContract.IOnLineMidLoseViewer {

    private XZenithButton watchTv;
    private XZenithButton inviteTv;

    private ZenithUser user;

    /**
     * user may be null, in which case a click only dismisses the dialog.
     */
    public ZenithOnLineComeLateView(Context context, ZenithUser user) {
        super(context);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBlur(false);
        setContentView(R.layout.zenith_view_online_come_late);
        init();
    }

    private void init() {
        watchTv = findViewById(R.id.view_zenith_online_come_late_watch_tv);
        inviteTv = findViewById(R.id.view_zenith_online_come_late_invite_watch_tv);

        // Both buttons get the same gradient background, built from 50 scaled by
        // ScreenAdapter.scaleUniform.
        ViewCompat.setBackground(watchTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        ViewCompat.setBackground(inviteTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));

        watchTv.setOnClickListener(this);
        inviteTv.setOnClickListener(this);

        watchTv.setOnFocusChangeListener(this);
        inviteTv.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == watchTv) {

        } else if (v == inviteTv) {
            if(null != user){
                // A visitor gets the login dialog with the vistorInvite type. The share dialog
                // opens only when isUser is true, and it needs an Activity found from the dialog's
                // context.
                if(user.isVisitor()){
                    ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                }else if(user.isUser()){
                    ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()), user);
                }
            }
        }
        // Runs after every click, including the watch button and users who match neither branch.
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Unwraps the ContextWrapper chain through getBaseContext until it reaches an Activity, and
     * returns null if the chain ends at a context that is not one.
     */
    private Activity getActivityFromContext(Context mContext) {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        while ((mContext instanceof ContextWrapper)) {
            if (mContext instanceof Activity) {
                return (Activity) mContext;
            }
            mContext = ((ContextWrapper) mContext).getBaseContext();
        }
        return null;
    }
}
