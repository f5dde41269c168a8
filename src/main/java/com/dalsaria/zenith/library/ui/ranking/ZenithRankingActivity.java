/*
 * Screen showing three ranking lists, one per tab, plus a footer row for the current user's own
 * rank. On creation it injects and binds the presenter, builds a pager holding the left, center
 * and right fragments at positions 0, 1 and 2, and fires all data requests. The presenter answers
 * through the viewer callbacks, which route the victory list to the left tab, the last-time list
 * and game info to the center tab, and the total list to the right tab. Tab selection switches the
 * pager page, and fragments report the user's row back through showCurrentUserRanking.
 */
package com.dalsaria.zenith.library.ui.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingCenterTabFragment;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingLeftTabFragment;
import com.dalsaria.zenith.library.ui.ranking.fragment.ZenithRankingRightTabFragment;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.ArrayList;
import java.util.List;

public class ZenithRankingActivity
        extends ZenithBaseActivity
        implements ZenithRankingContract.IZenithRankingViewer {

    /**
     * Package-private so the members injector in this package can assign it; it is null until
     * getViewerComponent().inject(this) runs in onCreate.
     */
    ZenithRankingPresenter presenter;

    private ZenithRankingLeftTabFragment leftTabFragment;
    private ZenithRankingRightTabFragment rightTabFragment;
    private ZenithRankingCenterTabFragment centerTabFragment;

    private XZenithViewPager viewPager;
    private TabPageAdapter pageAdapter;

    private XZenithTextView currentUserNumTv;
    private XZenithImageView currentUserHeadIv;
    private XZenithTextView currentUserNameTv;
    private XZenithTextView currentUserAccountTv;
    /**
     * Set by onGetCurrentUser; used only as the fallback when the shown tab has no ranking entry
     * for the user.
     */
    private ZenithUser user;

    /**
     * Convenience launcher that starts this screen from any context with a plain intent and no
     * extras.
     */
    public static void startZenithRankingActivity(Context context) {
        context.startActivity(new Intent(context, ZenithRankingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_ranking);

        // Injection must precede bind and every presenter call below, since presenter is null
        // before it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.getCurrentUser();

        currentUserNumTv = findViewById(R.id.item_ranking_current_user_num_tv);
        currentUserHeadIv = findViewById(R.id.item_ranking_current_user_head_iv);
        currentUserNameTv = findViewById(R.id.item_ranking_current_user_name_tv);
        currentUserAccountTv = findViewById(R.id.item_ranking_current_user_account_tv);

        //添加tabView
        ZenithRankingTabView rankingTabView = findViewById(R.id.activity_ranking_tab_view);
        // The activity is the tab view's selection listener, so the three onRanking*TabSelected
        // methods below are driven by it.
        rankingTabView.setRankingTabSelectedInterface(this);

        //添加3个fragment
        leftTabFragment = new ZenithRankingLeftTabFragment();
        rightTabFragment = new ZenithRankingRightTabFragment();
        centerTabFragment = new ZenithRankingCenterTabFragment();

        // Each fragment reports back to the activity, which is how showCurrentUserRanking and
        // onTabFocusedDown get called.
        leftTabFragment.setRankingFragmentListener(this);
        rightTabFragment.setRankingFragmentListener(this);
        centerTabFragment.setRankingFragmentListener(this);

        // List order fixes the pager positions: left is 0, center is 1, right is 2, matching the
        // indices used in the tab callbacks and showCurrentUserRanking.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(leftTabFragment);
        fragmentList.add(centerTabFragment);
        fragmentList.add(rightTabFragment);

        viewPager = findViewById(R.id.activity_ranking_content_vp);
        // Page changes are meant to come from the tab callbacks below, which call setCurrentItem
        // directly.
        viewPager.setNoScroll(true);
        viewPager.setDisableKeyEvent(true);
        // The adapter copies the list into its own, so the local fragmentList is not referenced
        // after this.
        pageAdapter = new TabPageAdapter(getSupportFragmentManager());
        pageAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();

        //获取数据
        presenter.requestRankingLastTimeData();
        // Four independent requests; each result arrives through its own viewer callback, in
        // whatever order they complete.
        presenter.requestRankingVictoryData();
        presenter.requestRankingTotalData();
        presenter.requestGameInfo();

        //统计埋点
        presenter.postEvent("home3_ranking");
    }

    @Override
    protected void onDestroy() {
        // Emptying the adapter's list and notifying makes the pager count zero, so its pages are
        // dropped before the activity itself is destroyed.
        pageAdapter.getFragments().clear();
        pageAdapter.notifyDataSetChanged();
        viewPager.removeAllViews();
        super.onDestroy();
    }

    @Override
    public boolean onTabFocusedDown(int tabIndex) {
        boolean isEmpty = false;

        switch (tabIndex) {
            case 0:
                isEmpty = leftTabFragment.isEmpty();
                break;
            case 1:
                isEmpty = centerTabFragment.isEmpty();
                break;
            case 2:
                isEmpty = rightTabFragment.isEmpty();
                break;
        }

        return isEmpty;
    }

    @Override
    public void onRankingLeftTabSelected() {
        // Position 0 is the left fragment; the page is switched first, then that fragment
        // refreshes its content.
        viewPager.setCurrentItem(0);
        leftTabFragment.updateData();
    }

    @Override
    public void onRankingRightTabSelected() {
        viewPager.setCurrentItem(2);
        rightTabFragment.updateData();
    }

    @Override
    public void onRankingCenterTabSelected() {
        viewPager.setCurrentItem(1);
        centerTabFragment.updateData();
    }

    @Override
    public void onRequestRankingVictorData(List<ZenithRankingUserVM> vmList) {
        leftTabFragment.setData(vmList);
    }

    @Override
    public void onRequestRankingLastTimeData(List<ZenithRankingUserVM> vmList) {
        // The last-time list feeds the center tab (position 1), the same fragment that receives
        // game info.
        centerTabFragment.setData(vmList);
    }

    @Override
    public void onRequestRankingTotalData(List<ZenithRankingUserVM> vmList) {
        // The total list feeds the right tab (position 2).
        rightTabFragment.setData(vmList);
    }

    @Override
    public void onGetCurrentUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfo> gameInfoBeanZenithBaseSingleComb) {
        // Only the wrapped object is passed on; the comb wrapper itself is not kept.
        if (centerTabFragment != null)
            centerTabFragment.setGameInfo(gameInfoBeanZenithBaseSingleComb.getObj());
    }

    @Override
    public void showCurrentUserRanking(int tabIndex, ZenithRankingUserVM rankingUserVM) {

        // Fragments may report for any tab, but only the one currently shown updates the footer;
        // for example with the pager on 1, a report for tab 0 is ignored.
        if (tabIndex != viewPager.getCurrentItem()) {
            return;
        }

        // With an entry, the footer shows the rank number, account text, nickname and logo from
        // the ranking model; with none, it falls back to the logged-in user; if both are null the
        // footer keeps whatever it showed before.
        if (rankingUserVM != null) {
            ZenithRankingUser rankingUser = rankingUserVM.getModel();
            currentUserNumTv.setText(String.valueOf(rankingUser.getNum()));
            currentUserAccountTv.setText(rankingUserVM.getAccountStr());
            currentUserNameTv.setText(rankingUser.getNickname());

            //加载头像
            Glide.with(getBaseContext())
                    .load(rankingUser.getLogo())
                    .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                    .into(currentUserHeadIv);

        } else if (user != null) {
            // Placeholder texts mark the user as unranked while still showing their own name and
            // avatar.
            currentUserNumTv.setText("--");
            currentUserAccountTv.setText("暂未上榜");
            currentUserNameTv.setText(user.getNickname());

            //加载头像
            Glide.with(getBaseContext())
                    .load(user.getLogo())
                    .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                    .into(currentUserHeadIv);
        }
    }

    /**
     * Pager adapter over a mutable fragment list; the pager reads getCount and getItem from that
     * list, so it must hold the fragments in position order.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public TabPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        public Fragment getFragment(int position) {
            // Bounds-checked lookup that returns null for any position outside the list, unlike
            // getItem.
            if (position < 0 || null == fragments || position >= fragments.size()) {
                return null;
            } else {
                return fragments.get(position);
            }
        }

        /**
         * Replaces the contents instead of the list reference, so the list returned by
         * getFragments stays the same object.
         */
        public void setFragments(List<Fragment> items) {
            fragments.clear();
            fragments.addAll(items);
        }

        public void addFragment(Fragment item) {
            fragments.add(item);
        }

        @Override
        public Fragment getItem(int position) {
            // No bounds check: an out-of-range position throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the index as text, for example "2" for the right tab.
            return String.valueOf(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every existing page as removed, so
            // pages are rebuilt from the current list each time.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state of its own for the pager to restore.
            return null;
        }
    }
}
