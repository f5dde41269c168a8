/*
 * Shows one ranking list under a ZenithRankingLastTimeHeaderView that displays the game info.
 * setData copies the entries into dataList and calls updateData, which hands the list to
 * RankingSeizeAdapter, reports the current user's entry to the listener under tab index 1, and
 * switches between the list and the empty view. Views exist only after onCreateView, so data set
 * earlier stays in dataList until updateData runs again. Each row shows rank text, account,
 * nickname and a circular avatar, and restyles itself on focus.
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
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.ranking.fragment.event.ZenithRankingFragmentListener;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingLastTimeHeaderView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeInfo;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZenithRankingCenterTabFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;
    private RankingSeizeAdapter rankingSeizeAdapter;
    /**
     * Created once and reused: setData clears and refills it, and updateData hands this same list
     * object to the adapter, so both read one shared list.
     */
    private List<ZenithRankingUserVM> dataList = new ArrayList<>();
    private ZenithRankingFragmentListener rankingFragmentListener;
    private ZenithRankingLastTimeHeaderView headerView;
    /**
     * Stored by setGameInfo and only pushed to the header inside updateData, so it appears after
     * the next update that has entries.
     */
    private ZenithGameInfo gameInfo;
    private XZenithView rankingNoneView;

    public ZenithRankingCenterTabFragment() {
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
        headerView = new ZenithRankingLastTimeHeaderView(getContext());
        // The header belongs to RankingSeizeAdapter, which is the only adapter placed in the
        // SeizeRecyclerAdapter given to the recycler view.
        rankingSeizeAdapter.setHeader(headerView);
        seizeRecyclerAdapter.addAdapters(new SeizeItem[]{rankingSeizeAdapter});
        recyclerView.setAdapter(seizeRecyclerAdapter);

        return rootView;
    }

    public void setRankingFragmentListener(ZenithRankingFragmentListener rankingFragmentListener) {
        this.rankingFragmentListener = rankingFragmentListener;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws on null. Copying means later
     * changes to the caller's list do not reach dataList.
     */
    public void setData(List<ZenithRankingUserVM> rankingUserVMS) {
        dataList.clear();
        dataList.addAll(rankingUserVMS);
        updateData();
    }

    public boolean isEmpty() {
        if (dataList == null || dataList.size() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * Returns the first entry whose model's getCurrent(0) returns 1, or null when none matches or
     * the list is empty. For entries A (0), B (1), C (1) it returns B.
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

    public void updateData() {
        // The header and adapter are touched only once the view exists and there is at least one
        // entry. With no entries they are left as they are, and refreshUI hides the list instead.
        if (headerView != null && rankingSeizeAdapter != null && dataList.size() > 0) {
            headerView.setGameInfo(gameInfo);
            rankingSeizeAdapter.setRankingData(dataList);
            rankingSeizeAdapter.notifyDataSetChanged();
        }
        if (rankingFragmentListener != null) {
            // Runs even before the view exists or with no data, in which case the entry passed may
            // be null. The value 1 identifies this tab to the listener; the left tab uses 0.
            rankingFragmentListener.showCurrentUserRanking(1, getCurrentRanking());
        }
        refreshUI();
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
         * Null until the first updateData with entries, and after that the fragment's own dataList
         * rather than a copy.
         */
        private List<ZenithRankingUserVM> rankingData;

        public void setRankingData(List<ZenithRankingUserVM> rankingData) {
            this.rankingData = rankingData;
        }

        /**
         * Appends to the list set by setRankingData, which is dataList after updateData, so it
         * grows the fragment's list too. Before that, rankingData is null and this throws
         * NullPointerException.
         */
        public void addList(List<ZenithRankingUserVM> list) {
            this.rankingData.addAll(list);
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
            // apply and the recycler view attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_ranking_framgment, parent, false));
            this.rankingSeizeAdapter = rankingSeizeAdapter;
            headIv = (ImageView) itemView.findViewById(R.id.item_ranking_fragment_head_iv);
            accountTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_account_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_name_tv);
            numTv = (TextView) itemView.findViewById(R.id.item_ranking_fragment_num_tv);
            ((XZenithRelativeLayout) itemView).setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
            // Registers this holder for focus changes so onFocusChange can restyle the row. The
            // line before casts the row root to XZenithRelativeLayout, so the item layout's root
            // must be one.
            itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo mSeizeInfo) {
            // Reads from the adapter's list by the position SeizeInfo reports, so that list must
            // be non-null and must hold that index.
            ZenithRankingUserVM userVM = rankingSeizeAdapter.getRankingData().get(mSeizeInfo.getPosition());
            if (userVM != null) {
                // Only the first row sets its focus-up target to the center tab button. Every
                // other row is given -1, which matters because holders are reused across
                // positions.
                if (mSeizeInfo.getPosition() == 0) {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(R.id.view_zenith_ranking_tab_btn_center);
                } else {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(-1);
                }
                ZenithRankingUser model = userVM.getModel();
                numTv.setText(userVM.getNumStr());
                accountTv.setText(userVM.getAccountStr());
                nameTv.setText(model.getNickname("--"));
                // Loads the logo with the same default avatar as both placeholder and error image,
                // applying a center crop and then a circle transform. It uses the fragment's
                // context, not the row's.
                Glide.with(ZenithRankingCenterTabFragment.this.getContext())
                        .load(model.getLogo())
                        .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                        .into(headIv);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A focused row gets the focus background drawable and white text. Losing focus
            // removes the background and restores the ranking_item_tv color on all three texts.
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
