/*
 * Shows a RemotePushWithoutRecordsViewer, built in code rather than inflated from a layout, as the
 * activity's whole content.
 */
package com.dalsaria.haqu.ui.remotepush;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.remotepush.viewer.withoutrecord.RemotePushWithoutRecordsViewer;

/**
 * 快传：显示推送服务的地址和二维码，手机扫码后向电视上传文件
 */
public class RemotePushPushPushActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemotePushWithoutRecordsViewer viewer = new RemotePushWithoutRecordsViewer(this);
        // The theme_bg colour goes on the viewer itself, since no other layout surrounds it.
        viewer.setBackgroundResource(R.color.theme_bg);
        setContentView(viewer);
    }
}
