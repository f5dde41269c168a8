/*
 * Home page tab offering three quick transfer entries in a horizontal grid above a bottom image.
 * onCreateView builds the view tree once, filling the entry list and wiring the grid's adapter and
 * unhandled key listener. The adapter calls back into onItemFocused, which acts on the entry
 * chosen by position. Keys the grid leaves unhandled come back through FragmentKeyListener to
 * handleKey. On a left press at the first entry, handleKey makes the grid unfocusable and posts on
 * the event bus, and it swallows up presses.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.provider.net.http.model.QuickTransferItemBean;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.home.quicktransfer.adapter.QuickTransferAdapter;
import com.dalsaria.haqu.ui.remotepush.RemotePushPushPushActivity;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferFragment extends HomeFragment {

    private RelativeLayout rootView;
    /**
     * Order matters here, because onItemFocused picks its action by index into this list.
     */
    private List<QuickTransferItemBean> items = new ArrayList<>();
    private QuickTransferAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root is built once and kept, so later calls reuse it and addItems doesn't append the
        // three entries a second time.
        if (rootView == null) {
            rootView = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            rootView.setLayoutParams(params);
            addItems();
            setupRecycler();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs an analytics event each time the tab becomes visible to the user.
        if (isVisibleToUser) {

            MobclickAgent.onEvent(HaquApplication.getInstance(), "kuaichuan");

        }
    }

    /**
     * Positions 0, 1 and 2 here must match the branches in onItemFocused.
     */
    private void addItems() {
        items.add(0, new QuickTransferItemBean("文件快传", R.mipmap.icon_quick_transfer_file));
        items.add(1, new QuickTransferItemBean("本地文件", R.mipmap.icon_quick_transfer_local_file));
        items.add(2, new QuickTransferItemBean("晴川云空间", R.mipmap.icon_quick_transfer_air));
    }

    private void setupRecycler() {
        DBHorizontalRecyclerView recyclerView = new DBHorizontalRecyclerView(getContext());
        // With padding and child clipping off, items can draw into the scaled left padding of 10
        // and beyond their own bounds.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.setPadding(ScreenUtil.scaleWidth(10), 0, 0, 0);
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        rootView.addView(recyclerView);
        adapter = new QuickTransferAdapter(getContext(), items, this);
        recyclerView.setAdapter(adapter);
        // Keys the grid doesn't handle reach handleKey through this listener.
        recyclerView.setOnUnhandledKeyListener(FragmentKeyListener.create(this, recyclerView));

        ImageView bottomPropaganda = new ImageView(getContext());
        // The image is scaled to 1206 by 453 and pinned to the bottom center, with a scaled margin
        // of 70 above the bottom edge.
        RelativeLayout.LayoutParams propandaParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1206), ScreenUtil.scaleHeight(453));
        propandaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        propandaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        propandaParams.setMargins(0, 0, 0, ScreenUtil.scaleHeight(70));
        bottomPropaganda.setLayoutParams(propandaParams);
        ImageLoader.load(getContext(), bottomPropaganda, R.mipmap.icon_quick_transfer_describe, 0);
        rootView.addView(bottomPropaganda);
    }

    /**
     * Runs the left-edge check first, then consumes every DPAD_UP key down so the grid does
     * nothing with it. Any other event returns false and stays unhandled. For example, a DPAD_UP
     * key down returns true, while its key up returns false.
     */
    boolean handleKey(DBHorizontalRecyclerView recyclerView, KeyEvent keyEvent) {
        handleLeftKey(recyclerView, keyEvent);
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemFocusedWithAnimation(int categoryIndex, int position, View parent, View item, boolean hasFocus) {
        super.onItemFocusedWithAnimation(categoryIndex, position, parent, item, hasFocus);
    }

    /**
     * Entry 0 opens RemotePushPushPushActivity and logs an analytics event, entry 1 opens
     * QuickTransferLocalFileActivity, and entry 2 only shows a toast. Other positions do nothing
     * after the super call.
     */
    @Override
    public void onItemFocused(int categoryIndex, int position, View parent, View item) {
        super.onItemFocused(categoryIndex, position, parent, item);
        if (position == 0) {
            Intent intent = new Intent(getContext(), RemotePushPushPushActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getContext(), "kuaichuanwenjian");
        } else if (position == 1) {
            Intent intent = new Intent(getContext(), QuickTransferLocalFileActivity.class);
            startActivity(intent);
        } else if (position == 2) {
            ToastUtils.showToast(getContext(), "敬请期待");
        }
    }

    /**
     * Acts only on the first press, not on auto-repeat, and only when the grid has an adapter. A
     * DPAD_LEFT key down while entry 0 is selected makes the grid unfocusable and posts a
     * BooleanHolder(true) on the EventBus.
     */
    private void handleLeftKey(DBHorizontalRecyclerView recyclerView, KeyEvent keyEvent) {
        if (keyEvent.getRepeatCount() == 0 && recyclerView.getAdapter() != null) {
            int position = recyclerView.getSelectedPosition();
            if (position == 0) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    recyclerView.setFocusable(false);
                    EventBus.getInstance().post(new BooleanHolder(true));
                }
            }
        }
    }

}
