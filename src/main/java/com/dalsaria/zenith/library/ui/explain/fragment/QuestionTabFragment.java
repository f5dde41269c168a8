/*
 * Shows question-tab explain items as a vertical list in which each row has a title, content text
 * and a title marker hidden for empty titles. setExplainConfigItems stores the list in
 * questionData and, once the view exists, pushes it into the inner adapter with a refresh. If data
 * comes first, onCreateView hands it over instead. The adapter and fragment share one list
 * reference, and each view holder pulls its row from that adapter using the bind position.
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

public class QuestionTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    SeizeRecyclerAdapter recyclerAdapter;
    QuestionSeizeAdapter explainSeizeAdapter;

    /**
     * Holds the latest list so an adapter created later in onCreateView can still receive it.
     */
    private List<ZenithExplainConfigItem> questionData;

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
        // Up-focus from the list goes to the center tab button.
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_center);
        recyclerAdapter = new SeizeRecyclerAdapter();

        explainSeizeAdapter = new QuestionSeizeAdapter();
        // A single section is registered, so all rows come from this adapter.
        recyclerAdapter.addAdapters(new SeizeItem[]{explainSeizeAdapter});
        recyclerView.setAdapter(recyclerAdapter);

        // Covers data set before the view was created; null here simply yields an empty list.
        explainSeizeAdapter.setQuestionData(questionData);

        return v;
    }

    public void setExplainConfigItems(List<ZenithExplainConfigItem> loadData) {
        this.questionData = loadData;
        // Safe to call before the view exists: updateData then skips the adapter and only the
        // field keeps the data.
        updateData();
    }

    public void updateData() {
        if (explainSeizeAdapter != null) {
            explainSeizeAdapter.setQuestionData(questionData);
            // setQuestionData just swaps the reference, so this refresh is what makes the rows
            // redraw.
            explainSeizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Section adapter with one view type that keeps, without copying, whatever list it is given.
     */
    private class QuestionSeizeAdapter extends SeizeAdapter {
        private List<ZenithExplainConfigItem> questionData;

        public void setQuestionData(List<ZenithExplainConfigItem> questionData) {
            this.questionData = questionData;
        }

        /**
         * Mutates the shared list directly, which also changes the fragment's questionData; a null
         * list must not be set beforehand, and the caller has to refresh.
         */
        public void addList(List<ZenithExplainConfigItem> loadData) {
            questionData.addAll(loadData);
        }

        public List<ZenithExplainConfigItem> getQuestionData() {
            return questionData;
        }

        @Nullable
        @Override
        public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            // The fragment's adapter field is this instance after onCreateView, so holders read
            // the same list this adapter counts.
            return new QuestionSeizeViewHolder(explainSeizeAdapter, parent);
        }

        @Override
        public Object getItem(int position) {
            return questionData == null ? null : questionData.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // Null counts as zero rows, so an empty list shows until data arrives.
            return questionData == null ? 0 : questionData.size();
        }
    }

    private class QuestionSeizeViewHolder extends SeizeViewHolder {
        private XZenithImageView titleFlagIv;
        private TextView titleTv;
        private TextView contentTv;
        private QuestionSeizeAdapter rankingSeizeAdapter;

        public QuestionSeizeViewHolder(QuestionSeizeAdapter rankingSeizeAdapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, parent, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            titleFlagIv = itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleTv = itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentTv = itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo position) {
            // Indexes the adapter's list with the SeizeInfo position rather than going through
            // getItem.
            ZenithExplainConfigItem item = rankingSeizeAdapter.getQuestionData().get(position.getPosition());
            titleTv.setText(item.getTitle());
            contentTv.setText(item.getContent());
            // An empty title takes the marker out of layout entirely (GONE), so rows without a
            // title are laid out without it.
            titleFlagIv.setVisibility(TextUtil.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        }
    }
}
