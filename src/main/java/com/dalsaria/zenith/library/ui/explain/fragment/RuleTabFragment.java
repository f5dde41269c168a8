/*
 * Displays rule-tab explain items as a vertical list in which each row has a title, content and a
 * title marker shown only for non-empty titles. Data goes in through setExplainConfigItems, which
 * keeps it in ruleDatas and refreshes the inner adapter if the view already exists; otherwise
 * onCreateView hands the stored list over. Adapter and fragment share a single list reference, and
 * each holder binds by reading the adapter's list at the given position. Unlike the other text
 * tabs, rows here get a minimum height.
 */
package com.dalsaria.zenith.library.ui.explain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfigItem;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeInfo;

import java.util.List;

public class RuleTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    SeizeRecyclerAdapter recyclerAdapter;
    RuleSeizeAdapter explainSeizeAdapter;

    /**
     * Most recent list received; kept so the adapter built in onCreateView can pick it up.
     */
    private List<ZenithExplainConfigItem> ruleDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        View v = inflater.inflate(R.layout.zenith_fragment_explain_rule_tab, null);
        recyclerView = v.findViewById(R.id.fragment_explain_rule_tab_rcy);
        // Up-focus from the list is directed to the left tab button.
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_left);
        recyclerAdapter = new SeizeRecyclerAdapter();

        explainSeizeAdapter = new RuleSeizeAdapter();

        // Only this adapter is added as a section, so it supplies every row.
        recyclerAdapter.addAdapters(new SeizeItem[]{explainSeizeAdapter});
        recyclerView.setAdapter(recyclerAdapter);

        // Passes on data received before view creation; with none, the adapter holds null and
        // shows no rows.
        explainSeizeAdapter.setRuleDatas(ruleDatas);

        return v;
    }

    public void setExplainConfigItems(List<ZenithExplainConfigItem> loadData) {
        this.ruleDatas = loadData;
        // Before onCreateView the adapter does not exist yet, so this only records the list.
        updateData();
    }

    public void updateData() {
        if (explainSeizeAdapter != null) {
            explainSeizeAdapter.setRuleDatas(ruleDatas);
            // Needed because setRuleDatas stores the reference without telling the list to redraw.
            explainSeizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter with one view type over a caller-owned list, stored by reference rather than copied.
     */
    private class RuleSeizeAdapter extends SeizeAdapter {
        private List<ZenithExplainConfigItem> ruleDatas;

        public void setRuleDatas(List<ZenithExplainConfigItem> ruleDatas) {
            this.ruleDatas = ruleDatas;
        }

        public void addList(List<ZenithExplainConfigItem> loadData) {
            // Appends into the same list the fragment holds; it requires a non-null list and
            // leaves the refresh to the caller.
            ruleDatas.addAll(loadData);
        }

        public List<ZenithExplainConfigItem> getRuleDatas() {
            return ruleDatas;
        }

        @Nullable
        @Override
        public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            // Hands holders the fragment's adapter field, the same instance after onCreateView, so
            // they bind from the list this adapter counts.
            return new RuleSeizeViewHolder(explainSeizeAdapter, parent);
        }

        @Override
        public Object getItem(int position) {
            return ruleDatas == null ? null : ruleDatas.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // A null list reports zero, so the list is simply empty until data is set.
            return ruleDatas == null ? 0 : ruleDatas.size();
        }
    }

    private class RuleSeizeViewHolder extends SeizeViewHolder {
        private XZenithImageView titleFlagIv;
        private TextView titleTv;
        private TextView contentTv;
        private RuleSeizeAdapter rankingSeizeAdapter;

        public RuleSeizeViewHolder(RuleSeizeAdapter rankingSeizeAdapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, parent, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            // Every rule row gets a minimum height of 100 converted through ZenithResUtil.px2GonY,
            // so short items share a common floor; the about and question rows set no minimum.
            itemView.setMinimumHeight(ZenithResUtil.px2GonY(100));
            titleFlagIv = itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleTv = itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentTv = itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo position) {
            // The SeizeInfo position is used directly as the index into the adapter's list.
            ZenithExplainConfigItem item = rankingSeizeAdapter.getRuleDatas().get(position.getPosition());
            titleTv.setText(item.getTitle());
            contentTv.setText(item.getContent());
            // With an empty title the marker is GONE rather than INVISIBLE, so it takes no space
            // in the row.
            titleFlagIv.setVisibility(TextUtil.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        }
    }
}
