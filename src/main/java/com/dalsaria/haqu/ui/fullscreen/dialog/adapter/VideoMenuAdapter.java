/*
 * The titles and the focus-state list are parallel by index but are set separately, so the caller
 * keeps them aligned. When an entry gains focus, this adapter also calls onMenuPositionChanged.
 * onMenuItemFocused passes the title view, so the caller can style it.
 */
package com.dalsaria.haqu.ui.fullscreen.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

/**
 * Page menu of the video list dialog (playlist, decoder); the entry marked in the focus states is
 * shown in the highlight colour.
 */
public class VideoMenuAdapter extends BaseRecyclerAdapter<String, VideoMenuAdapter.MenuViewHolder> {
    private OnMenuActionListener listener;
    private List<Boolean> focusStates;

    public VideoMenuAdapter(Context context, List<String> titles) {
        super(context, titles);
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Neither this setter nor setTitles notifies the adapter, so rows change only when the caller
     * triggers a new bind.
     */
    public void setFocusStates(List<Boolean> focusStates) {
        this.focusStates = focusStates;
    }

    public void setTitles(List<String> titles) {
        this.items = titles;
    }

    @Override
    protected MenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
        RelativeLayout root = new RelativeLayout(context);
        root.setFocusable(true);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleMin(240), ScreenUtil.scaleMin(90)));
        return new MenuViewHolder(root);
    }

    @Override
    protected void bindItemHolder(final MenuViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position));
        // Entries past the end of the state list, or all entries when the list is null, count as
        // unmarked. For example, three titles with states [false, true] mark only index 1.
        final boolean marked = focusStates != null && position < focusStates.size() && focusStates.get(position);
        holder.titleText.setTextColor(marked ? 0xFFFF0066 : 0xFF999999);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClicked(position, v);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus overrides the bound colour: white when focused and grey on loss. A marked
                // entry therefore shows grey after focus leaves it, until it is bound again.
                holder.titleText.setTextColor(hasFocus ? 0xFFFFFFFF : 0xFF999999);
                if (listener != null) {
                    if (hasFocus) {
                        // Called only on gain, and before onMenuItemFocused, so the caller learns
                        // which entry has focus first.
                        listener.onMenuPositionChanged(position);
                    }
                    listener.onMenuItemFocused(position, v, holder.titleText, hasFocus);
                }
            }
        });
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        MenuViewHolder(RelativeLayout root) {
            super(root);
            titleText = new TextView(context);
            titleText.setGravity(Gravity.CENTER);
            // The title is centred at 30 scaled font units, with no line limit set.
            titleText.setTextSize(ScreenUtil.scaleFont(30));
            root.addView(titleText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public interface OnMenuActionListener {
        void onMenuPositionChanged(int position);

        void onMenuItemFocused(int position, View itemView, View focusView, boolean hasFocus);

        void onMenuItemClicked(int position, View clickView);
    }
}
