/*
 * A screen with a horizontal row of three fixed entries (file transfer, local files and a cloud
 * space) and a clock label. TimeUpdater pushes time strings through setTime; the clock is started
 * in onCreate and onResume and stopped in onPause and onDestroy, so it runs only while the screen
 * is in front. A click on an item is dispatched by its index in the row. A first left press on the
 * first item makes the row unfocusable and posts a FocusEvent on the EventBus. Back finishes the
 * screen.
 */
package com.dalsaria.haqu.ui.quicktransfer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.bus.core.EventBus;
import com.dalsaria.haqu.event.FocusEvent;
import com.dalsaria.haqu.provider.net.http.model.QuickTransferItemBean;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.quicktransfer.adapter.QuickTransferAdapter;
import com.dalsaria.haqu.utils.IntentUtil;
import com.dalsaria.haqu.utils.ResourceUtil;
import com.dalsaria.haqu.utils.ToastUtil;
import com.dalsaria.haqu.utils.channel.ChannelManager;
import com.dalsaria.haqu.utils.screen.ScreenUtil;
import com.dalsaria.haqu.utils.statistics.EventTracker;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferActivity extends BaseActivity implements QuickTransferContract.QuickTransferView {
    private List<QuickTransferItemBean> items = new ArrayList<>();
    private DBTextView timeText;
    /**
     * Gives the clock text to setTime; it is started and stopped around the lifecycle calls below.
     */
    private TimeUpdater presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_transfer);

        initItems();
        initViews();
        presenter = new TimeUpdater(this);
        presenter.setTimeRunning(true);
    }

    private void initItems() {
        // The insertion order is part of the contract: indexes 0, 1 and 2 must match the
        // positionInRow checks in onItemClick.
        items.add(0, new QuickTransferItemBean("文件快传", R.mipmap.icon_quick_transfer_file));
        items.add(1, new QuickTransferItemBean("本地文件", R.mipmap.icon_quick_transfer_local_file));
        items.add(2, new QuickTransferItemBean("青禾云空间", R.mipmap.icon_quick_transfer_air));
    }

    private void initViews() {
        timeText = (DBTextView) findViewById(R.id.activity_quick_transfer_time_tv);
        DBImageView logoView = (DBImageView) findViewById(R.id.activity_quick_transfer_logo_iv);
        DBHorizontalRecyclerView recyclerView = (DBHorizontalRecyclerView) findViewById(R.id.activity_quick_transfer_hrv);

        logoView.setImageResource(
                "yunos".equals(ChannelManager.getInstance().getChannel()) ? R.mipmap.icon_logo_haqu : R.mipmap.icon_logo_dalsaria);

        // Width is 1610 design units scaled to the screen and height wraps the content; the row
        // sits 120 scaled units from the top, centred horizontally.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1610), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtil.scaleHeight(120), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new QuickTransferAdapter(this, items, this));
        // Keys the recycler view does not handle itself are passed to onRecyclerKey.
        recyclerView.setOnUnhandledKeyListener(event -> onRecyclerKey(recyclerView, event));
    }

    /* package */boolean onRecyclerKey(DBHorizontalRecyclerView recyclerView, KeyEvent event) {
        handleFirstItemKey(recyclerView, event);
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    }

    /**
     * Acts only on the first press of a key (a repeat count of 0, so held keys are ignored), only
     * when item 0 is selected and only for a D-pad left key down; it then drops the row's
     * focusability and posts FocusEvent(true).
     */
    private void handleFirstItemKey(DBHorizontalRecyclerView recyclerView, KeyEvent event) {
        if (event.getRepeatCount() == 0) {
            if (recyclerView.getAdapter() != null && recyclerView.getSelectedPosition() == 0) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    recyclerView.setFocusable(false);
                    EventBus.getInstance().post(new FocusEvent(true));
                }
            }
        }
    }

    @Override
    public void onItemClick(int belongRow, int positionInRow, View view, View v) {
        // Calls super first, then dispatches on the index: 0 opens file transfer and logs an
        // event, 1 opens local files, 2 shows a "soon" toast, and other indexes do nothing.
        super.onItemClick(belongRow, positionInRow, view, v);
        if (positionInRow == 0) {
            IntentUtil.openFileTransfer(this);
            EventTracker.getInstance().onEvent("kuaichuanwenjian");
            return;
        }
        if(positionInRow==1){
            IntentUtil.openLocalFiles(this);
            return;
        }
        if (positionInRow == 2) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.soon_to_be_shown));
            return;
        }
    }

    @Override
    public void setTime(String time) {
        if (timeText != null && !isFinishing()) {
            timeText.setText(time);
        }
    }

    @Override
    protected void onDestroy() {
        // The clock is stopped here as well as in onPause, so it is off whichever of the two runs.
        presenter.setTimeRunning(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        presenter.setTimeRunning(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        presenter.setTimeRunning(true);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed;
        switch (keyCode) {
            // Back finishes the activity directly and consumes the key, so super.onKeyDown is
            // skipped for it.
            case KeyEvent.KEYCODE_BACK:
                finish();
                isConsumed = true;
                break;
            default:
                isConsumed = super.onKeyDown(keyCode, event);
                break;
        }
        return isConsumed;
    }
}
