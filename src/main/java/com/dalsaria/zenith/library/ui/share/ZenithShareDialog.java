/*
 * Dialog that shows the user's invite code and a QR image, with a button that opens an invite web
 * page. onCreate injects and binds the share presenter, fills the code text from the ZenithUser
 * given at construction, and wires the button. It then asks the presenter for the QR code, which
 * arrives later in onRequestShareQRCode.
 */
package com.dalsaria.zenith.library.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithAppUtil;

public class ZenithShareDialog extends ZenithBaseDialog implements ZenithShareContract.IZenithShareViewer {

    /**
     * The context must be an Activity, or the cast throws. The blur background is created only
     * after show().
     */
    public static void showZenithShareDialog(Context context, ZenithUser user) {
        ZenithShareDialog dialog = new ZenithShareDialog(context, user);
        dialog.show();
        dialog.createBlurBg((Activity) context);
    }

    /**
     * Set by getViewerComponent().inject(this) in onCreate.
     */
    ZenithSharePresenter sharePresenter;

    private ImageView codeImg;
    /**
     * Read in onCreate and must be non-null there, because its invite code is put into the
     * TextView.
     */
    private ZenithUser user;

    public ZenithShareDialog(Context context, ZenithUser user) {
        super(context);
        setShowBlur(true);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_share_layout);

        getViewerComponent().inject(this);
        sharePresenter.bind(this);

        codeImg = (ImageView) findViewById(R.id.dialog_share_layout_code_img);

        TextView codeTV = (TextView) findViewById(R.id.dialog_share_layout_code_tv);
        codeTV.setText(user.getInvitecode());


        Button button = (Button) findViewById(R.id.dialog_share_layout_shareBtn);
        ViewCompat.setBackground(button, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        button.requestFocus();

        // Does nothing when no network is available. Otherwise token and channel are appended as
        // encoded query parameters to the invite address, giving a URL of the form
        // ".../user/invite/?token=...&channel=...". That URL is then opened through the login
        // activity.
        button.setOnClickListener(v -> {
            if (ZenithAppUtil.isNetworkAvailable()) {
                Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/invite/")).buildUpon();
                builder.appendQueryParameter("token", sharePresenter.getUserToken());
                builder.appendQueryParameter("channel",ZenithApplication.instance.getChannel());
                String url = builder.build().toString();
                ZenithMobileLoginActivity.startZenithMobileMobileActivity(getContext(), 1, url);
            }
        });

        // Requested last, after codeImg is assigned, because the callback writes the bitmap into
        // codeImg.
        sharePresenter.requestShareQRCode();
    }

    @Override
    public void onRequestShareQRCode(Bitmap bitmap) {
        codeImg.setImageBitmap(bitmap);
    }
}
