/*
 * Binds each page of apps to one RecyclerView row, a LinearLayout that grows one
 * HotSoftwareItemView per app on demand and hides surplus children, so a reused row can show a
 * shorter page. Clicks on an app, the change button and the all button go to the
 * OnItemActionListener with the row's adapter position. A bind whose payloads hold
 * refreshSingleItem only updates the state of the existing children; any other bind redraws
 * titles, icons and states.
 */
package com.dalsaria.haqu.ui.hotsoftware.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareBean;
import com.dalsaria.haqu.ui.hotsoftware.HotSoftwareContract;
import com.dalsaria.haqu.widget.HotSoftwareItemView;

import java.util.List;

/**
 * One row per software category showing its current page of apps, with a next-page and a
 * download-all button. The payload "refreshSingleItem" only redraws the apps' download states.
 */
public class HotSoftwareAdapter extends RecyclerView.Adapter<HotSoftwareAdapter.ViewHolder> {
    private final Context context;
    /**
     * Shared with the caller, not copied; setList swaps it without notifying, so the caller has to
     * call a notify method afterwards.
     */
    private List<List<HotSoftwareBean.SoftwareBean>> list;
    private final HotSoftwareContract.OnItemActionListener listener;

    public HotSoftwareAdapter(Context context, List<List<HotSoftwareBean.SoftwareBean>> list, HotSoftwareContract.OnItemActionListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public List<List<HotSoftwareBean.SoftwareBean>> getList() {
        return list;
    }

    public void setList(List<List<HotSoftwareBean.SoftwareBean>> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_software, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The partial path runs only when refreshSingleItem is present and refreshPage is not; an
        // empty payload list or refreshPage falls through to a full bind.
        if (payloads.contains("refreshSingleItem") && !payloads.contains("refreshPage")) {
            List<HotSoftwareBean.SoftwareBean> page = list.get(position);
            // Relies on an earlier full bind having added at least page.size() children to this
            // row.
            for (int i = 0; i < page.size(); i++) {
                ((HotSoftwareItemView) holder.itemsLayout.getChildAt(i)).setItemViewByState(page.get(i));
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        List<HotSoftwareBean.SoftwareBean> page = list.get(position);
        // Children are only ever added, never removed, so a row keeps as many as the longest page
        // it has shown.
        while (holder.itemsLayout.getChildCount() < page.size()) {
            final HotSoftwareItemView itemView = new HotSoftwareItemView(context);
            itemView.setFocusable(true);
            // The child index is captured when the view is created; children are never reordered,
            // so it stays the index of the app on the page.
            final int pos = holder.itemsLayout.getChildCount();
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        itemView.showFocus();
                    } else {
                        itemView.hideFocus();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not bind time, so a recycled
                    // holder reports the row it currently shows.
                    listener.onItemClick(holder.getAdapterPosition(), pos);
                }
            });
            // Height is 80dp turned into pixels: at density 2.0 each child is 160 px tall.
            holder.itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (80 * context.getResources().getDisplayMetrics().density)));
        }
        for (int i = 0; i < holder.itemsLayout.getChildCount(); i++) {
            HotSoftwareItemView itemView = (HotSoftwareItemView) holder.itemsLayout.getChildAt(i);
            // Children left over from a longer earlier page are set to GONE so they take no space.
            if (i < page.size()) {
                itemView.setVisibility(View.VISIBLE);
                itemView.bindData(page.get(i).getApptitle(), page.get(i).getAppico());
                itemView.setItemViewByState(page.get(i));
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout itemsLayout;

        ViewHolder(View itemView) {
            super(itemView);
            itemsLayout = (LinearLayout) itemView.findViewById(R.id.item_hot_software_ll_items);
            // The button listeners are set once per holder and read getAdapterPosition at click
            // time, so binding never has to reset them.
            itemView.findViewById(R.id.item_hot_software_tv_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPageChange(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.item_hot_software_tv_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onListClick(getAdapterPosition());
                }
            });
        }
    }
}
