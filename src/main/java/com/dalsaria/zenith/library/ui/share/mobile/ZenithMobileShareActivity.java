/*
 * Opens with an invite string in its intent and shows it both as text and as a QR image generated
 * on the spot. startZenithMobileShareActivity is the entry point that puts the string under
 * EXTRA_INFO.
 */
package com.dalsaria.zenith.library.ui.share.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.util.ZenithQrUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * Shares the invite link on a touch device: the link and its QR code, for a friend to open.
 */
public class ZenithMobileShareActivity extends ZenithBaseActivity {

    private static final String EXTRA_INFO = "EXTRA_INFO";

    public static void startZenithMobileShareActivity(Context context, String info) {
        Intent intent = new Intent(context, ZenithMobileShareActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_mobile_share);
        String info = getIntent().getStringExtra(EXTRA_INFO);
        // With no extra there is nothing to show, so the screen closes and returns before touching
        // any view. Otherwise the text view and the QR image are filled below, with 360 passed
        // through px2GonX and px2GonY for the image size.
        if (info == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.activity_mobile_share_url_tv)).setText(info);
        ((ImageView) findViewById(R.id.activity_mobile_share_qr_iv))
                .setImageBitmap(ZenithQrUtil.createQrImageBitmap(info, ZenithResUtil.px2GonX(360), ZenithResUtil.px2GonY(360)));
    }
}
