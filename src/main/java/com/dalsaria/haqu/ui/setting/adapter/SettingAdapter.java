/*
 * Binds SettingBean rows to item_setting views in a RecyclerView and reports clicks to an
 * ItemFocusListener. The base class's createItemHolder and bindItemHolder hooks delegate to
 * createHolder and bindItem. Those inflate the row and copy the title, the value and the update
 * marker into it. Each holder highlights its row while it has focus, and when its inner layout is
 * clicked it passes the adapter position back to the listener.
 */
package com.dalsaria.haqu.ui.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;

import java.util.List;

/**
 * setting适配器
 */

public class SettingAdapter extends BaseRecyclerAdapter<SettingBean, SettingAdapter.SettingItemHolder> {
    /**
     * Receives row clicks; when it is null, clicks are ignored.
     */
    private ItemFocusListener listener;

    @Override
    protected SettingItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(SettingItemHolder holder, int position) {
        bindItem(holder, position);
    }

    public SettingAdapter(Context context, List<SettingBean> items, ItemFocusListener listener) {
        super(context, items);
        this.listener = listener;
    }

    protected SettingItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        return new SettingItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    protected void bindItem(SettingItemHolder holder, int position) {
        SettingBean item = items.get(position);
        // A null entry is skipped, and its views are not set.
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            holder.describeView.setText(item.getValue());
            // The tip image is shown only for rows flagged by isUpdate and is hidden explicitly
            // otherwise, because holders are reused across rows.
            if (item.isUpdate()) {
                holder.tipView.setVisibility(View.VISIBLE);
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
        }
    }

    class SettingItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private final TextView titleView;
        private final TextView describeView;
        private final ImageView tipView;
        private final View focusView;

        SettingItemHolder(View itemView) {
            super(itemView);
            DBRelativeLayout dbRelativeLayout = itemView.findViewById(R.id.item_setting_view);
            titleView = itemView.findViewById(R.id.item_setting_title_tv);
            describeView = itemView.findViewById(R.id.item_setting_describe_tv);
            tipView = itemView.findViewById(R.id.item_setting_tip_iv);
            focusView = itemView.findViewById(R.id.item_setting_focus);
            // Clicks come from the inner layout, while focus is tracked on the whole item view.
            dbRelativeLayout.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The focus frame is drawn as focusView's background and cleared when focus
                // leaves.
                BackgroundUtil.setBackground(focusView, R.mipmap.focus_setting_item);
            } else {
                BackgroundUtil.setBackground(focusView, null);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_setting_view:
                    if (listener != null) {
                        // The same adapter position is sent as both position and subPosition, and
                        // the clicked view's parent is passed as itemView.
                        int position = getAdapterPosition();
                        listener.onItemFocused(position, position, (View) v.getParent(), v);
                    }
                    break;
            }
        }
    }
}
