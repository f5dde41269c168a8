/*
 * Drives the award dialog from the reward screen through ZenithHostTestBase helpers.
 * openAwardScreen logs in as a visitor from the dashboard and opens the reward screen once its
 * balance has loaded. The first test fills in the name and account, then the phone and code, and
 * waits for the result tip and the updated screen. It then repeats the cash-out for the paid-out
 * user to see it refused. The second test sets a 19.99 balance on the screen's info view and
 * expects the dialog to open straight on the low-balance tip.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.award.view.ZenithUserAwardInfoView;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Cash-out from the reward screen: the award dialog's steps against the stand-in's answers, and
 * the low-balance error.
 */
public class ZenithCashOutTest extends ZenithHostTestBase {

    /** Logs in as a visitor and opens the reward screen from the dashboard's reward block. */
    private static ZenithAwardActivity openAwardScreen() throws InterruptedException {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        // The avatar opens the login dialog, whose visitor entry logs in; the wait ends once the
        // nickname shows a visitor.
        dashBoard.findViewById(R.id.view_zenith_dashboard_info_avatar_iv).performClick();
        latestDialog().findViewById(R.id.zenith_dialog_login_vistor_rl).performClick();
        waitFor(() -> text(dashBoard, R.id.view_zenith_dashboard_info_nickname_tv).startsWith("Visitor"));
        dashBoard.findViewById(R.id.view_zenith_dashboard_info_my_reward_view).performClick();
        // Robolectric records the reward screen's start intent rather than opening it, so the test
        // opens it itself.
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        ZenithAwardActivity award = open(ZenithAwardActivity.class, intent);
        // A balance containing a decimal point marks the account as loaded.
        waitFor(() -> text(award, R.id.view_zenith_award_user_award_tv).contains("."));
        return award;
    }

    @Test
    public void awardDialogAsksNameAndAccountThenPhoneAndCodeAndReportsTheAnswer() throws Exception {
        ZenithAwardActivity award = openAwardScreen();
        // The dialog is given the visitor as the data layer now holds it.
        ZenithUser visitor = ZenithApplication.instance.userComponent.providerUserInteractor().requestCurrentUserInfo().blockingFirst();
        ZenithAwardDialog.showZenithAwardDialog(award, visitor);
        ZenithAwardDialog dialog = (ZenithAwardDialog) latestDialog();

        ((EditText) dialog.findViewById(R.id.view_money_put_name_etv)).setText("Zhang San");
        ((EditText) dialog.findViewById(R.id.view_money_put_alipay_etv)).setText("zs@example.com");
        dialog.findViewById(R.id.view_money_put_submit_btn).performClick();
        // Submitting moves the dialog from the name-and-account view to the phone check, which
        // echoes the entered name.
        assertFalse(shown(dialog.findViewById(R.id.dialog_award_layout_mpv)));
        assertTrue(shown(dialog.findViewById(R.id.dialog_award_layout_phone_check_view)));
        assertTrue(text(dialog, R.id.view_dialog_award_phone_check_account_tv).contains("Zhang San"));

        ((EditText) dialog.findViewById(R.id.view_dialog_award_phone_check_phone_etv)).setText("13800000000");
        dialog.findViewById(R.id.view_dialog_award_phone_check_code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.view_dialog_award_phone_check_code_etv)).setText("1234");
        dialog.findViewById(R.id.view_dialog_award_phone_check_confirm_btn).performClick();
        // The confirm answer arrives asynchronously, so the test waits for the tip view before
        // reading it.
        waitFor(() -> shown(dialog.findViewById(R.id.dialog_award_layout_tip_view)));

        // the stand-in pays the visitor's 25.00 out; the reward screen shows the new balance and log
        assertFalse(shown(dialog.findViewById(R.id.dialog_award_layout_phone_check_view)));
        assertEquals("提现成功", text(dialog, R.id.view_dialog_award_tip_title_tv));
        // The screen refreshes its balance and record list after the dialog; both are awaited
        // together.
        waitFor(() -> "¥0.00".equals(text(award, R.id.view_zenith_award_user_award_tv))
                && shown(award.findViewById(R.id.view_zenith_award_record_rv)));
        assertEquals("¥0.00", text(award, R.id.view_zenith_award_user_award_tv));
        assertTrue(shown(award.findViewById(R.id.view_zenith_award_record_rv)));

        // a second cash-out finds nothing left: the stand-in's refusal is reported too
        dialog.findViewById(R.id.dialog_award_confirm_btn).performClick();
        // The user is fetched again so the second dialog gets the state after the payout.
        ZenithUser paidOut = ZenithApplication.instance.userComponent.providerUserInteractor().requestCurrentUserInfo().blockingFirst();
        ZenithAwardDialog.showZenithAwardDialog(award, paidOut);
        ZenithAwardDialog again = (ZenithAwardDialog) latestDialog();
        // Name and account are left empty this time; the test goes straight on to the phone step.
        again.findViewById(R.id.view_money_put_submit_btn).performClick();
        ((EditText) again.findViewById(R.id.view_dialog_award_phone_check_phone_etv)).setText("13800000000");
        ((EditText) again.findViewById(R.id.view_dialog_award_phone_check_code_etv)).setText("1234");
        again.findViewById(R.id.view_dialog_award_phone_check_confirm_btn).performClick();
        waitFor(() -> shown(again.findViewById(R.id.dialog_award_layout_tip_view)));
        assertEquals("提现失败", text(again, R.id.view_dialog_award_tip_title_tv));
    }

    @Test
    public void aBalanceUnderTwentyShowsTheLowBalanceError() throws Exception {
        ZenithAwardActivity award = openAwardScreen();
        ZenithUser user = new ZenithUser(9L);
        user.setUserType(ZenithUser.USER_TYPE_USER);
        // The account 19.99 is just under the twenty the test name refers to; the user is set on
        // the view directly, without the server.
        user.setAccount("19.99");
        ZenithUserAwardInfoView infoView = award.findViewById(R.id.activity_award_user_info_view);
        infoView.setUser(user);

        // Here the output-money button opens the dialog itself, and the dialog opens on the tip
        // view with the name-and-account step hidden.
        award.findViewById(R.id.view_zenith_award_user_info_output_money_btn).performClick();
        ZenithAwardDialog dialog = (ZenithAwardDialog) latestDialog();

        assertTrue(shown(dialog.findViewById(R.id.dialog_award_layout_tip_view)));
        assertFalse(shown(dialog.findViewById(R.id.dialog_award_layout_mpv)));
        assertTrue(text(dialog, R.id.dialog_award_tip_message_tv).contains("少于20元"));
    }
}
