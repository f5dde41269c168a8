/*
 * Shows one ranking list as a fragment: the first three entries go to a ZenithRankingHeaderView
 * and the rest become rows of a recycler list, with an empty view swapped in when there is no
 * data. Data enters through setData, which replaces the shared dataList and runs updateData.
 * updateData splits the list between the header and the inner RankingSeizeAdapter, reports the
 * current user's entry to the listener, and toggles the list and the empty view. The header and
 * list only exist after onCreateView, so data set earlier is stored and reported but appears only
 * after a later setData or updateData call.
 */
package com.dalsaria.zenith.library.ui.ranking.fragment;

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
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeInfo;

import java.util.ArrayList;
import java.util.List;

public class ZenithRankingRightTabFragment extends Fragment {

    private XZenithView rankingNoneView;
    private XZenithVerticalRecyclerView recyclerView;
    private RankingSeizeAdapter rankingSeizeAdapter;
    private ZenithRankingHeaderView headerView;
    /**
     * Holds the entries from the last setData call; the header and adapter receive this list or
     * subList views of it, so its contents back what both show.
     */
    private List<ZenithRankingUserVM> dataList = new ArrayList<>();
    /**
     * Optional; updateData reports to it only when it is set.
     */
    private ZenithRankingFragmentListener rankingFragmentListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.zenith_fragment_ranking, null);
        rankingNoneView = contentView.findViewById(R.id.fragment_ranking_none_view);
        recyclerView = contentView.findViewById(R.id.fragment_ranking_left_tab_rcy);
        SeizeRecyclerAdapter adapter = new SeizeRecyclerAdapter();

        // The ranking adapter carries the header and the rows, and it is the single item handed to
        // the SeizeRecyclerAdapter that the recycler view gets.
        rankingSeizeAdapter = new RankingSeizeAdapter();
        headerView = new ZenithRankingHeaderView(getContext());
        rankingSeizeAdapter.setHeader(headerView);
        adapter.addAdapters(new SeizeItem[]{rankingSeizeAdapter});

        recyclerView.setAdapter(adapter);
        return contentView;
    }

    public void setRankingFragmentListener(ZenithRankingFragmentListener rankingFragmentListener) {
        this.rankingFragmentListener = rankingFragmentListener;
    }

    /**
     * Copies the given entries into dataList instead of keeping the caller's list, then refreshes;
     * a null argument fails in addAll.
     */
    public void setData(List<ZenithRankingUserVM> rankingUserVMS) {
        dataList.clear();
        dataList.addAll(rankingUserVMS);
        updateData();
    }

    /**
     * dataList is never reassigned, so this is true only when the last setData call passed no
     * entries or none was made.
     */
    public boolean isEmpty() {
        return dataList == null || dataList.size() <= 0;
    }

    /**
     * Returns the first entry whose model's getCurrent(0) equals 1, or null when none matches or
     * the list is empty; updateData passes the result to the listener.
     */
    @Nullable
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

    /**
     * Example: with 5 entries, entries 0 to 2 go to the header and 3 to 4 become list rows 0 to 1;
     * with 2 entries the header gets both and the list an empty ArrayList. With 0 entries neither
     * branch runs, so header and adapter keep what they held and only refreshUI reacts.
     */
    public void updateData() {
        // The top three go to the header, the rest to the list
        if (headerView != null && rankingSeizeAdapter != null) {
            if (dataList.size() > 3) {
                headerView.setData(dataList.subList(0, 3));
                rankingSeizeAdapter.setRankingData(dataList.subList(3, dataList.size()));
                rankingSeizeAdapter.notifyDataSetChanged();
            } else if (dataList.size() > 0) {
                headerView.setData(dataList);
                rankingSeizeAdapter.setRankingData(new ArrayList<ZenithRankingUserVM>());
                rankingSeizeAdapter.notifyDataSetChanged();
            }
        }
        if (rankingFragmentListener != null) {
            // Passes 2 as the type argument; the entry may be null.
            rankingFragmentListener.showCurrentUserRanking(2, getCurrentRanking());
        }
        refreshUI();
    }

    /**
     * Hides the recycler and shows the none view when dataList is empty, otherwise the reverse; it
     * does nothing before onCreateView has found both views.
     */
    private void refreshUI() {
        boolean isEmpty = CollectionUtil.isEmpty(dataList);
        if (recyclerView != null && rankingNoneView != null) {
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            rankingNoneView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Supplies the rows after the header; rankingData stays null until updateData first runs, and
     * getSourceItemCount counts null as zero rows.
     */
    private class RankingSeizeAdapter extends SeizeAdapter {
        private List<ZenithRankingUserVM> rankingData;

        public void setRankingData(List<ZenithRankingUserVM> rankingData) {
            this.rankingData = rankingData;
        }

        /**
         * When rankingData is a subList view set by updateData, adding here writes through into
         * the fragment's dataList.
         */
        public void addList(List<ZenithRankingUserVM> list) {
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
        public Object getItem(int position) {
            return rankingData.get(position);
        }

        @Override
        public int getSourceItemCount() {
            return rankingData != null ? rankingData.size() : 0;
        }
    }

    /**
     * Holder for one list row: it binds an entry's number text, account, nickname and circular
     * avatar, and swaps background and text colors as the row gains or loses focus.
     */
    private class RankingSeizeViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener {

        private ImageView headIv;
        private TextView accountTv, nameTv, numTv;
        private RankingSeizeAdapter rankingSeizeAdapter;

        public RankingSeizeViewHolder(RankingSeizeAdapter rankingSeizeAdapter, ViewGroup parent) {
            // Inflated with attachToRoot false so the recycler view attaches the row itself; the
            // layout root must be an XZenithRelativeLayout, since the code below casts itemView to
            // it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_ranking_framgment, parent,
                    false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            headIv = itemView.findViewById(R.id.item_ranking_fragment_head_iv);
            accountTv = itemView.findViewById(R.id.item_ranking_fragment_account_tv);
            nameTv = itemView.findViewById(R.id.item_ranking_fragment_name_tv);
            numTv = itemView.findViewById(R.id.item_ranking_fragment_num_tv);

            ((XZenithRelativeLayout) itemView).setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder baseViewHolder, SeizeInfo lcePosition) {
            // The position indexes rankingData directly; with more than three entries, position 0
            // is the fourth entry of dataList.
            ZenithRankingUserVM rankingUserVM = rankingSeizeAdapter.getRankingData().get(lcePosition.getPosition());
            if (rankingUserVM != null) {
                // Only the first row sends up-focus to the right tab button; other rows get -1,
                // which also clears the value a reused holder kept from row 0.
                if (lcePosition.getPosition() == 0) {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(R.id.view_zenith_ranking_tab_btn_right);
                } else {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(-1);
                }
                ZenithRankingUser model = rankingUserVM.getModel();
                numTv.setText(rankingUserVM.getNumStr());
                accountTv.setText(rankingUserVM.getAccountStr());
                // "--" is passed as the nickname fallback.
                nameTv.setText(model.getNickname("--"));
                // Placeholder and error both use the default avatar; the image is center-cropped,
                // then made circular.
                Glide.with(ZenithRankingRightTabFragment.this.getContext())
                        .load(model.getLogo())
                        .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                        .into(headIv);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focused rows get the focus background and the white color resource on all three
            // texts; losing focus clears the background and restores ranking_item_tv.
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
