/*
 * Shows the current user's dashboard info in a blurred dialog with one logout button. The info
 * panels are made translucent and not clickable. On click, the button calls out to a_2 with the
 * owner activity, asks the presenter to log out, and logs out at the application level. It then
 * resets the panel to the not-logged-in user and closes. The dialog implements a_2's callbacks
 * with empty bodies.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalsaria.haqu.thirdparty.a.a.b.a_2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithLoginOutDialog extends ZenithBaseDialog implements a_2, ZenithLoginOutContract.IZenithLoginOutViewer {

    /**
     * The context is cast to Activity twice here, so passing any other Context throws
     * ClassCastException.
     */
    public static void showZenithLoginOutDialog(Context context, ZenithUser user) {
        ZenithLoginOutDialog dialog = new ZenithLoginOutDialog(context, user);
        dialog.show();
        // The owner is set after show() because it is only read later, inside the click listener,
        // through getOwnerActivity().
        dialog.setOwnerActivity((Activity) context);
        dialog.createBlurBg((Activity) context);
    }

    ZenithLoginOutPresenter loginOutPresenter;
    private ZenithUser user;

    public ZenithLoginOutDialog(Context context, ZenithUser user) {
        super(context);
        setShowBlur(true);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_out_layout);
        getViewerComponent().inject(this);
        loginOutPresenter.bind(this);
        ZenithDashboardInfoView zenithDashboardInfoView = (ZenithDashboardInfoView) findViewById(R.id.dialog_login_out_layout_info_view);
        // Three sections are made translucent before refresh(user) fills them, so the info view
        // blends into the blurred dialog.
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_my_reward_view).setBackgroundColor(ZenithResUtil.getColor(R.color.translucent_background));
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_rank_lt).setBackgroundColor(ZenithResUtil.getColor(R.color.translucent_background));
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_card_lt).setBackgroundColor(ZenithResUtil.getColor(R.color.translucent_background));
        zenithDashboardInfoView.refresh(user);
        // Clicks on the avatar, reward, rank and card views are turned off, so only the button
        // below can act in this dialog.
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_avatar_iv).setClickable(false);
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_my_reward_view).setClickable(false);
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_rank_lt).setClickable(false);
        zenithDashboardInfoView.findViewById(R.id.view_zenith_dashboard_info_card_lt).setClickable(false);

        XZenithButton loginOutButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_info_invite_btn);
        // The dashboard's invite button is reused as the logout button. Pointing its focus ids at
        // itself keeps focus on it when the user moves up, left or right.
        loginOutButton.setNextFocusUpId(R.id.view_zenith_dashboard_info_invite_btn);
        loginOutButton.setNextFocusLeftId(R.id.view_zenith_dashboard_info_invite_btn);
        loginOutButton.setNextFocusRightId(R.id.view_zenith_dashboard_info_invite_btn);
        loginOutButton.setNextFocusUpId(R.id.view_zenith_dashboard_info_invite_btn);
        loginOutButton.setText("注销账号");
        loginOutButton.requestFocus();
        loginOutButton.setOnClickListener(v -> {
            // The return value of getPlatformId(1) is not used. The a_2 call then receives the
            // owner activity, 1, and this dialog as its a_2 argument.
            ZenithMobileLoginActivity.getPlatformId(1);
            com.dalsaria.haqu.thirdparty.a.a.a_2.a(getOwnerActivity()).a(1, this);

            // The presenter request and the application logout happen in the same click, before
            // the panel is reset to ZenithUser.getUserNotLogin() and the dialog is dismissed.
            loginOutPresenter.requestLoginOut();
            ZenithApplication.logoutZenith();
            zenithDashboardInfoView.refresh(ZenithUser.getUserNotLogin());
            dismiss();
        });
    }

    @Override
    public void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result) {

    }

    @Override
    public void onError(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result) {

    }

    @Override
    public void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result) {

    }

    public void onNoInstallClient(String s) {

    }
}
