/*
 * Shows a vertical, focus-navigable list of explain config items, each row holding a title, its
 * content text and a title marker that disappears when the title is empty. Data arrives through
 * setExplainConfigItems, which works before or after the view exists. The list is kept in
 * aboutData and handed to the inner adapter either at once by updateData or later in onCreateView.
 * The adapter keeps the same list reference the fragment holds, and each view holder reads its row
 * from that adapter by position.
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
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeInfo;

import java.util.List;

public class AboutTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    SeizeRecyclerAdapter recyclerAdapter;
    AboutSeizeAdapter explainSeizeAdapter;

    /**
     * Latest list passed in, kept so that onCreateView can give it to an adapter created after the
     * data arrived.
     */
    private List<ZenithExplainConfigItem> aboutData;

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
        // Moving focus up out of the list goes to the right tab button; the rule and question tabs
        // use the left and center buttons instead.
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_right);
        recyclerAdapter = new SeizeRecyclerAdapter();

        explainSeizeAdapter = new AboutSeizeAdapter();
        // Only one section is registered, so every row in the list comes from this adapter.
        recyclerAdapter.addAdapters(new SeizeItem[]{explainSeizeAdapter});
        recyclerView.setAdapter(recyclerAdapter);

        // Hands over data that arrived before the view existed; if none has arrived, the adapter
        // gets null and reports zero rows.
        explainSeizeAdapter.setAboutData(aboutData);
        return v;
    }

    public void setExplainConfigItems(List<ZenithExplainConfigItem> loadData) {
        this.aboutData = loadData;
        // Before onCreateView the adapter is null, so updateData does nothing and the list waits
        // in aboutData.
        updateData();
    }

    public void updateData() {
        if (explainSeizeAdapter != null) {
            explainSeizeAdapter.setAboutData(aboutData);
            // The refresh is needed because setAboutData only stores the new reference and does
            // not redraw any rows.
            explainSeizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter with a single view type over a list it does not copy: the stored reference is the
     * caller's, so anything appended through addList also shows in the fragment's aboutData.
     */
    private class AboutSeizeAdapter extends SeizeAdapter {
        private List<ZenithExplainConfigItem> aboutData;

        public void setAboutData(List<ZenithExplainConfigItem> aboutData) {
            this.aboutData = aboutData;
        }

        /**
         * Appends in place to the shared list, so a non-null list must have been set first;
         * nothing here refreshes the rows.
         */
        public void addList(List<ZenithExplainConfigItem> loadData) {
            aboutData.addAll(loadData);
        }

        public List<ZenithExplainConfigItem> getAboutData() {
            return aboutData;
        }

        @Nullable
        @Override
        public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            // Passes the fragment's adapter field, which is this same instance once onCreateView
            // has run, so the holder reads the list this adapter serves.
            return new AboutSeizeViewHolder(explainSeizeAdapter, parent);
        }

        @Override
        public Object getItem(int position) {
            return aboutData == null ? null : aboutData.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // A null list counts as empty, so no rows appear until data is set.
            return aboutData == null ? 0 : aboutData.size();
        }
    }

    private class AboutSeizeViewHolder extends SeizeViewHolder {
        private XZenithImageView titleFlagIv;
        private TextView titleTv;
        private TextView contentTv;
        private AboutSeizeAdapter rankingSeizeAdapter;

        public AboutSeizeViewHolder(AboutSeizeAdapter rankingSeizeAdapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, parent, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            titleFlagIv = itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleTv = itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentTv = itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo position) {
            // Uses the SeizeInfo position as a direct index into the adapter's list.
            ZenithExplainConfigItem item = rankingSeizeAdapter.getAboutData().get(position.getPosition());
            titleTv.setText(item.getTitle());
            contentTv.setText(item.getContent());
            // GONE removes the marker from layout rather than just hiding it, so a row without a
            // title keeps no space for the marker.
            titleFlagIv.setVisibility(TextUtil.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        }
    }


}
