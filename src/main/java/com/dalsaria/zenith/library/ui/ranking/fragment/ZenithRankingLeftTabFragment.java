/*
 * Shows one ranking list in which the first three entries go to a ZenithRankingHeaderView and the
 * remaining ones become recycler rows. setData copies the entries into dataList and calls
 * updateData, which does its work on the activity's UI thread. There it splits the list between
 * header and adapter, reports the current user's entry to the listener under tab index 0, and
 * switches between the list and the empty view. If the fragment has no activity, updateData does
 * nothing. Rows show rank text, account, nickname and a circular avatar, and restyle themselves on
 * focus.
 */
package com.dalsaria.zenith.library.ui.ranking.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.palaemon.ZenithPalaemonHelper;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.ranking.fragment.event.ZenithRankingFragmentListener;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingHeaderView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeInfo;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZenithRankingLeftTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    private RankingSeizeAdapter rankingSeizeAdapter;
    /**
     * Created once and reused by setData. The adapter gets copies of its tail through resetList,
     * while the header receives subList views of it.
     */
    private List<ZenithRankingUserVM> dataList = new ArrayList<>();
    private ZenithRankingHeaderView headerView;
    private ZenithRankingFragmentListener rankingFragmentListener;
    private XZenithView rankingNoneView;


    public ZenithRankingLeftTabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root are ignored.
        View rootView = inflater.inflate(R.layout.zenith_fragment_ranking, null);
        rankingNoneView = (XZenithView) rootView.findViewById(R.id.fragment_ranking_none_view);
        recyclerView = (XZenithVerticalRecyclerView) rootView.findViewById(R.id.fragment_ranking_left_tab_rcy);
        SeizeRecyclerAdapter seizeRecyclerAdapter = new SeizeRecyclerAdapter();
        rankingSeizeAdapter = new RankingSeizeAdapter();
        headerView = new ZenithRankingHeaderView(getContext());
        rankingSeizeAdapter.setHeader(headerView);
        seizeRecyclerAdapter.addAdapters(new SeizeItem[]{rankingSeizeAdapter});
        recyclerView.setAdapter(seizeRecyclerAdapter);

        return rootView;
    }

    public void setRankingFragmentListener(ZenithRankingFragmentListener rankingFragmentListener) {
        this.rankingFragmentListener = rankingFragmentListener;
    }

    /**
     * The argument must not be null. dataList is refilled before updateData posts its work, so the
     * posted block reads whatever dataList holds when it runs.
     */
    public void setData(List<ZenithRankingUserVM> rankingUserVMS) {
        dataList.clear();
        dataList.addAll(rankingUserVMS);
        updateData();
    }

    /**
     * Returns the first entry whose model's getCurrent(0) returns 1, or null when none matches.
     * The search covers all of dataList, header entries included.
     */
    public ZenithRankingUserVM getCurrentRanking() {
        if (!CollectionUtil.isEmpty(dataList)) {
            for (ZenithRankingUserVM rankingUserVM : dataList) {
                if (rankingUserVM.getModel().getCurrent(0) == 1) {
                    return rankingUserVM;
                }
            }
        }
        return null;
    }

    public boolean isEmpty() {
        if (dataList == null || dataList.size() <= 0) {
            return true;
        }
        return false;
    }

    public void updateData() {
        // A detached fragment has no activity, and then the list, the listener and the empty view
        // are all left untouched.
        Activity activity = getActivity();
        if (activity != null) {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it there, so the view changes happen on the UI thread.
            activity.runOnUiThread(() -> {
                if (headerView != null && rankingSeizeAdapter != null) {

                    // The first three entries go to the header, the rest to the list
                    if (dataList.size() > 3) {
                        // subList returns views backed by dataList, not copies. With 5 entries,
                        // the header gets entries 0 to 2 and the adapter a copy of entries 3 and
                        // 4, giving two rows.
                        headerView.setData(dataList.subList(0, 3));
                        rankingSeizeAdapter.resetList(dataList.subList(3, dataList.size()));
                        rankingSeizeAdapter.notifyDataSetChanged();
                    } else if (dataList.size() > 0) {
                        // With 1 to 3 entries the header holds all of them and the adapter's list
                        // is emptied.
                        headerView.setData(dataList);
                        // A new empty list goes through resetList, so the adapter keeps its own
                        // list object and shows no rows.
                        rankingSeizeAdapter.resetList(new ArrayList<ZenithRankingUserVM>());
                        rankingSeizeAdapter.notifyDataSetChanged();
                    }

                    // With zero entries, neither branch above runs, leaving header and adapter as
                    // they were. The listener is told only once the view exists, with tab index 0
                    // and a possibly null entry.
                    if (rankingFragmentListener != null) {
                        rankingFragmentListener.showCurrentUserRanking(0, getCurrentRanking());
                    }
                }
                refreshUI();

            });
        }
    }

    /**
     * Shows the recycler view when dataList has entries and the empty-state view otherwise. It
     * does nothing until onCreateView has found both views.
     */
    private void refreshUI() {
        boolean isEmpty = CollectionUtil.isEmpty(dataList);
        if (recyclerView != null && rankingNoneView != null) {
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            rankingNoneView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private class RankingSeizeAdapter extends SeizeAdapter {
        /**
         * Stays null until resetList first runs. After that, the adapter keeps the same list
         * object and only its contents change.
         */
        private List<ZenithRankingUserVM> rankingData;

        public void setRankingData(List<ZenithRankingUserVM> rankingData) {
            this.rankingData = rankingData;
        }

        /**
         * Requires rankingData to exist, so before the first resetList it throws
         * NullPointerException.
         */
        public void addList(List<ZenithRankingUserVM> list) {
            this.rankingData.addAll(list);
        }

        /**
         * Creates the list on first use, then replaces its contents with a copy of list, which
         * must not be null. Copying detaches the rows from dataList's subList view.
         */
        public void resetList(List<ZenithRankingUserVM> list) {
            if (rankingData == null) {
                rankingData = new ArrayList<>();
            }
            rankingData.clear();
            rankingData.addAll(list);
        }

        public List<ZenithRankingUserVM> getRankingData() {
            return rankingData;
        }

        @Nullable
        @Override
        public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            return new RankingSeizeViewHolder(this, parent);
        }

        @Override
        public Object getItem(int i) {
            return rankingData.get(i);
        }

        @Override
        public int getSourceItemCount() {
            return rankingData != null ? rankingData.size() : 0;
        }
    }

    private class RankingSeizeViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener {

        private ImageView headIv;
        private TextView accountTv;
        private TextView nameTv;
        private TextView numTv;
        private RankingSeizeAdapter rankingSeizeAdapter;

        public RankingSeizeViewHolder(RankingSeizeAdapter rankingSeizeAdapter, ViewGroup parent) {
            // Inflated against parent with attach set to false, so parent's layout parameters
            // apply and the recycler view attaches the row.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_ranking_framgment, parent, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            headIv = (ImageView) itemView.findViewById(R.id.item_ranking_fragment_head_iv);
            accountTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_account_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_name_tv);
            numTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_num_tv);
            ((XZenithRelativeLayout) itemView).setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
            // Registers this holder for focus changes. The line before casts the row root to
            // XZenithRelativeLayout, so the item layout's root must be one.
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo mSeizeInfo) {
            // Position 0 reads the first element of the adapter's copied list, which is dataList's
            // fourth entry when there are more than three.
            ZenithRankingUserVM userVM = rankingSeizeAdapter.getRankingData().get(mSeizeInfo.getPosition());
            if (userVM != null) {
                // Only the first row sends focus up to the left tab button. Other rows are given
                // -1 because holders are reused across positions.
                if (mSeizeInfo.getPosition() == 0) {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(R.id.view_zenith_ranking_tab_btn_left);
                } else {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(-1);
                }
                ZenithRankingUser model = userVM.getModel();
                numTv.setText(userVM.getNumStr());
                accountTv.setText(userVM.getAccountStr());
                nameTv.setText(model.getNickname("--"));
                // Uses the same default avatar for placeholder and error image, a center crop then
                // a circle transform, and the fragment's context.
                Glide.with(ZenithRankingLeftTabFragment.this.getContext())
                        .load(model.getLogo())
                        .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                        .into(headIv);
            }

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A focused row gets the focus background and white text. An unfocused row drops the
            // background and goes back to the ranking_item_tv color.
            if (hasFocus) {
                ZenithResUtil.setDrawable(itemView, ZenithResUtil.getDrawable(R.drawable.shape_ranking_item_focus_bg));
                numTv.setTextColor(ZenithResUtil.getColor(R.color.white));
                nameTv.setTextColor(ZenithResUtil.getColor(R.color.white));
                accountTv.setTextColor(ZenithResUtil.getColor(R.color.white));
            } else {
                ZenithResUtil.setDrawable(itemView, null);
                numTv.setTextColor(ZenithResUtil.getColor(R.color.ranking_item_tv));
                nameTv.setTextColor(ZenithResUtil.getColor(R.color.ranking_item_tv));
                accountTv.setTextColor(ZenithResUtil.getColor(R.color.ranking_item_tv));
            }
        }
    }
}
