/*
 * Drives the app's main screen with D-pad presses under Robolectric at a fixed 960x540 landscape
 * size, and checks the two tiles of the quick transfer tab. Before each test it opens the main
 * screen and waits for the push server singleton to publish its address. It then moves the focus
 * onto the menu's first entry and right into the tab, so each test starts from the first tile. The
 * first test matches the push page's address text against the QR code it draws. The second puts a
 * file in the server's storage directory and expects it to be listed and then deleted through the
 * menu dialog.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.remotepush.RemotePushPushPushActivity;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The quick transfer tab (快传), the menu's first entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class QuickTransferTest extends ApiServerTestBase {
    // Used by setup, the tests and teardown. A new one per test means each test starts from a
    // freshly opened main screen.
    private Screens screens;

    @Before
    public void openQuickTransferTab() throws Exception {
        screens = new Screens();
        screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        screens.run(2000);
        // Polls up to 300 runs of 100 ms, because the server's address appears some time after the
        // app starts. The tests split that address and would fail on null.
        for (int i = 0; i < 300 && PushServer.getInstance().getAddress() == null; i++) {
            screens.run(100);
        }
        // UP puts the focus on the menu's first entry, the quick transfer tab, and RIGHT moves
        // into its tiles with the first one focused.
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void theFirstTileOpensThePushPageWithTheServerAddressAndItsQrCode() throws Exception {
        Activity push = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(push instanceof RemotePushPushPushActivity);
        // The address has the form host:port, so element 1 after splitting on ':' is the port; for
        // example, "host:5001" gives "5001".
        String port = PushServer.getInstance().getAddress().split(":")[1];
        String address = Screens.texts(push).get(0);
        // The first text on the page must be the Chinese prefix followed by an http URL with a
        // four-part numeric host and this server's port.
        assertTrue(address, address.matches("电脑访问http://\\d+\\.\\d+\\.\\d+\\.\\d+:" + port));
        Bitmap qr = ((BitmapDrawable) ((ImageView) push.findViewById(R.id.remote_qr_code_iv)).getDrawable()).getBitmap();
        // RGBLuminanceSource takes packed ARGB ints, so the bitmap is copied into a width times
        // height array with the stride equal to the width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The QR code must encode exactly the URL shown, which is the text with its prefix cut
        // off.
        assertEquals(address.substring("电脑访问".length()), content);
    }

    @Test
    public void theSecondTileListsTheReceivedFilesWhereMenuOffersOpenAndDelete() throws Exception {
        // Writing straight into the server's storage directory gives the list one known entry.
        File received = new File(PushServer.getInstance().getStoragePath(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(received)) {
            out.write("hello".getBytes("UTF-8"));
        }
        // From the first tile, RIGHT reaches the second tile and CENTER opens it.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        Activity files = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Gives the file list time to load before its texts are read.
        screens.run(1000);
        assertTrue(files instanceof QuickTransferLocalFileActivity);
        assertTrue(Screens.texts(files).toString(), Screens.texts(files).contains("notes.txt"));

        // MENU on the focused file shows a dialog. ShadowDialog returns the last dialog created,
        // which is that menu.
        screens.press(KeyEvent.KEYCODE_MENU);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        List<String> choices = Screens.texts(menu.getWindow());
        assertTrue(choices.toString(), choices.contains("打开") && choices.contains("删除"));

        // RIGHT then CENTER picks the delete choice. The checks below confirm it: the dialog
        // closes, and the file is gone both from disk and from the list.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertFalse(menu.isShowing());
        assertFalse(received.exists());
        assertFalse(Screens.texts(files).contains("notes.txt"));
    }
}
