/*
 * Drives the quiz's home screen as a host app would open it, checking what it shows to a guest and
 * to a visitor. Each test starts from launchToDashBoard, and all but the first two log in as a
 * visitor through loginAsVisitor before opening a dialog. The tests wait on visible text, such as
 * the nickname or a toast, polling the main looper rather than sleeping a fixed time. The
 * QuizServer started by the base class answers every request, so the expected rewards, ranking
 * names and invite results come from it.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.quiz.QuizServer;

/**
 * The quiz's home as the host opens it: splash, dashboard, login, share, invite code and logout.
 */
public class ZenithDashBoardTest extends ZenithHostTestBase {

    /**
     * Reads the nickname text view, which all these tests use to tell the login state: the
     * not-logged-in text before login and a name starting with "Visitor" after it.
     */
    private static String nickname(ZenithDashBoardActivity dashBoard) {
        return text(dashBoard, R.id.view_zenith_dashboard_info_nickname_tv);
    }

    /** Logs in as a visitor from the login dialog that the avatar opens. */
    private static ZenithUser loginAsVisitor(ZenithDashBoardActivity dashBoard) throws InterruptedException {
        // The avatar opens the login dialog when no one is logged in; its visitor row logs in
        // without an account.
        dashBoard.findViewById(R.id.view_zenith_dashboard_info_avatar_iv).performClick();
        ZenithLoginDialog loginDialog = (ZenithLoginDialog) latestDialog();
        loginDialog.findViewById(R.id.zenith_dialog_login_vistor_rl).performClick();
        // waitFor gives up silently after 20 s, so if the login never lands, the assertion below
        // is what fails.
        waitFor(() -> nickname(dashBoard).startsWith("Visitor"));
        assertFalse("the login dialog closes", loginDialog.isShowing());
        // Reads the logged-in user from the app's user component, so callers can compare the
        // dashboard with the stored user rather than with fixed values.
        return ZenithApplication.instance.userComponent.providerUserInteractor().requestCurrentUserInfo().blockingFirst();
    }

    @Test
    public void launchShowsTheNotLoggedInPanelTheCountdownAndTheShortRanking() throws Exception {
        // A start 90 s away leaves the entry button counting down, and it cannot reach zero during
        // the test.
        QuizServer.startGameIn(90_000);
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        // Waits for two separate loads, the countdown and the short ranking; the ranking name
        // stays "--" until its data arrives.
        waitFor(() -> text(dashBoard, R.id.view_zenith_dashboard_notice_enter_btn).endsWith("后开始")
                && !"--".equals(text(dashBoard, R.id.item_view_zenith_dashboard_ranking_nickname_tv)));

        assertEquals("请登录", nickname(dashBoard));
        assertEquals("10000", text(dashBoard, R.id.view_zenith_dashboard_notice_reward_tv));
        // With 90 s to go the text begins at "01:30"; it may fall below a minute before this line
        // runs and read "00:59", hence the 0 or 1 in the minutes.
        assertTrue(text(dashBoard, R.id.view_zenith_dashboard_notice_enter_btn).matches("0[01]:\\d\\d后开始"));
        assertEquals("今天", text(dashBoard, R.id.view_zenith_dashboard_notice_date_tv));
        // The first and third avatars shown, and the empty-ranking view hidden, mean the server
        // returned at least three places.
        assertTrue(shown(dashBoard.findViewById(R.id.view_zenith_dashboard_ranking_first_riv)));
        assertTrue(shown(dashBoard.findViewById(R.id.view_zenith_dashboard_ranking_third_riv)));
        assertFalse(shown(dashBoard.findViewById(R.id.view_zenith_dashboard_ranking_none_view)));
    }

    @Test
    public void onlyTheFirstLaunchPlaysTheGuideVideo() throws Exception {
        // The first launch plays the guide video and ends on the dashboard; the second launch
        // below is the one being checked.
        launchToDashBoard();

        Activity host = open(Activity.class, null);
        ZenithManager.launch(host);
        ZenithSplashActivity splash = open(ZenithSplashActivity.class, shadowOf(host).getNextStartedActivity());
        // Advances the looper clock 1.6 s. By then the splash, with no video to play, has already
        // started the dashboard.
        passTime(1600);

        assertFalse(shown(splash.findViewById(R.id.activity_splash_video_layout)));
        assertEquals(ZenithDashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorLoginShowsTheVisitorOnTheDashBoard() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        ZenithUser visitor = loginAsVisitor(dashBoard);

        assertTrue(visitor.isVisitor());
        assertEquals(visitor.getNickname(), nickname(dashBoard));
        // The reward text view shows the user's account value, not the card count.
        assertEquals(visitor.getAccount(), text(dashBoard, R.id.view_zenith_dashboard_info_reward_tv));
        assertEquals(String.valueOf(visitor.getCard()), text(dashBoard, R.id.view_zenith_dashboard_info_card_tv));
    }

    @Test
    public void shareDialogShowsTheInviteQrCode() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        ZenithUser visitor = loginAsVisitor(dashBoard);

        ZenithShareDialog.showZenithShareDialog(dashBoard, visitor);
        ZenithShareDialog dialog = (ZenithShareDialog) latestDialog();
        ImageView codeImg = dialog.findViewById(R.id.dialog_share_layout_code_img);
        // The share dialog fills the image view later, so the test polls until the view holds a
        // bitmap.
        waitFor(() -> codeImg.getDrawable() instanceof BitmapDrawable);

        assertEquals(visitor.getInvitecode(), text(dialog, R.id.dialog_share_layout_code_tv));
        Bitmap qr = ((BitmapDrawable) codeImg.getDrawable()).getBitmap();
        // Copies the bitmap's pixels in rows of its width, which is the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the code has a one-module quiet zone, in which the reader's finder search misses about
        // one code in fifty; read as the pure, upright code it is
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link must carry both the invite path and the visitor's token; the link is
        // the failure message, so a mismatch shows what was read.
        assertTrue(link, link.contains("/user/invite/") && link.contains("token=" + visitor.getToken()));
    }

    @Test
    public void inputCodeDialogSendsTheCodeAndShowsTheAnswer() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        loginAsVisitor(dashBoard);

        ZenithInputCodeDialog.showZenithInputCodeDialog(dashBoard);
        ZenithInputCodeDialog dialog = (ZenithInputCodeDialog) latestDialog();
        EditText codeEt = dialog.findViewById(R.id.dialog_input_code_layout_etv);
        // Six characters pass the dialog's own check, so this code reaches the server, which
        // rejects it with the submit-failure toast.
        codeEt.setText("nocode");
        dialog.findViewById(R.id.dialog_input_code_layout_confirm_btn).performClick();
        waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("the stand-in knows no such invite code", "提交失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // seven characters never leave the dialog
        codeEt.setText("TOOLONG");
        dialog.findViewById(R.id.dialog_input_code_layout_confirm_btn).performClick();
        // No waitFor here: the length check runs inside the dialog, so the toast is set during the
        // click itself.
        assertEquals("邀请码非法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsToNotLoggedIn() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        ZenithUser visitor = loginAsVisitor(dashBoard);

        ZenithLoginOutDialog.showZenithLoginOutDialog(dashBoard, visitor);
        ZenithLoginOutDialog dialog = (ZenithLoginOutDialog) latestDialog();
        // The logout dialog's confirm button carries this dashboard-info id; it is used as the
        // layout names it.
        dialog.findViewById(R.id.view_zenith_dashboard_info_invite_btn).performClick();
        waitFor(() -> "请登录".equals(nickname(dashBoard)));

        assertEquals("请登录", nickname(dashBoard));
        assertFalse(dialog.isShowing());
        // Logout keeps the user component but clears its login state, so the component must be
        // non-null before isLoginSync is asked.
        assertNotNull(ZenithApplication.instance.userComponent);
        assertFalse(ZenithApplication.instance.userComponent.providerUserInteractor().isLoginSync());
    }
}
