/*
 * A layout view that, when constructed, shows the push server's address built from the local IP
 * and the server's port. It shows the address as text and as a QR code, and also shows the free
 * storage space.
 */
package com.dalsaria.haqu.ui.remotepush.viewer.withoutrecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.remotepush.base.view.RemotePushLayout;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.dalsaria.haqu.ui.remotepush.utils.ImageUtils;
import com.dalsaria.haqu.ui.remotepush.utils.LocalIpManager;
import com.dalsaria.haqu.ui.remotepush.utils.StorageUtils;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class RemotePushWithoutRecordsViewer extends RemotePushLayout {
    private RemotePushWithoutRecordsPresenter presenter;
    public RemotePushWithoutRecordsViewer(Context context) {
        super(context);
        initViews();
    }

    public RemotePushWithoutRecordsViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RemotePushWithoutRecordsViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the presenter, inflated layout and texts are set up
     * whichever way the view is created.
     */
    private void initViews() {
        presenter = new RemotePushWithoutRecordsPresenter(this);
        inflate(getContext(), R.layout.viewer_remote_without_records, this);

        // server address is "host:port"; only the port is used with the local ip
        String   ip    = PushServer.getInstance().getAddress();
        // The address must contain a colon, otherwise split[1] throws; with port 8080 the target
        // becomes the local IP followed by :8080.
        String[] split = ip.split(":");
        String target = LocalIpManager.getInstance().getLocalIp() + ":" + split[1];
        String url = "http://" + target;
       // fromHtml turns any HTML entities in the URL back into plain characters before encoding.
       // The code is drawn at 450 by 450 pixels; if encoding fails the bitmap is null and the
       // image view is left empty.
       Bitmap qrBitmap = ImageUtils.createQrCodeBitmap(Html.fromHtml(url).toString(), 450, 450);
        // The total includes external free space unless external storage is emulated on the data
        // volume.
        long availableStorageSize = StorageUtils.getAvailableStorageSize();


        DBTextView tv_ip = (DBTextView) findViewById(R.id.remote_ip_tv);
        DBTextView remote_storage_space_tv = (DBTextView) findViewById(R.id.remote_storage_space_tv);
        DBImageView remote_qr_code_iv = (DBImageView) findViewById(R.id.remote_qr_code_iv);


        remote_storage_space_tv.setText("剩余空间:" + StorageUtils.formatStorageSize(availableStorageSize));
        tv_ip.setText("电脑访问http://" + target);
        remote_qr_code_iv.setImageBitmap(qrBitmap);
    }}
