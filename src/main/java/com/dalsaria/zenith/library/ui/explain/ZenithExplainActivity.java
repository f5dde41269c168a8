/*
 * Builds a four-page pager whose fragments are created up front and kept in one array. It then
 * asks the presenter for the explain config and pushes its parts into those same fragment objects.
 * The tab view's four callbacks map to pager indexes 0 to 3 through selectTab, which also starts
 * the intro video on the first page and stops it on any other.
 */
package com.dalsaria.zenith.library.ui.explain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.explain.fragment.AboutTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.PlayTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.QuestionTabFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.RuleTabFragment;
import com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView;

/**
 * How the quiz is played: a tab bar over the intro video, the rules, the questions and the about
 * page.
 */
public class ZenithExplainActivity extends ZenithBaseActivity implements ZenithExplainContract.IZenithExplainViewer,
        ZenithExplainTabView.ExplainTabSelectedInterface {

    ZenithExplainPresenter presenter;

    /**
     * Created together with the activity, so onRequestExplainConfig can hand data to them whenever
     * it arrives, whether or not their pages have been shown.
     */
    private final PlayTabFragment playTabFragment = new PlayTabFragment();
    private final RuleTabFragment ruleTabFragment = new RuleTabFragment();
    private final QuestionTabFragment questionTabFragment = new QuestionTabFragment();
    private final AboutTabFragment aboutTabFragment = new AboutTabFragment();
    /**
     * Array order fixes the page index: 0 play, 1 rule, 2 question, 3 about, matching the indexes
     * the tab callbacks pass to selectTab.
     */
    private final Fragment[] fragments = {playTabFragment, ruleTabFragment, questionTabFragment, aboutTabFragment};

    private XZenithViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_explain);
        getViewerComponent().inject(this);
        presenter.bind(this);

        ZenithExplainTabView tabView = findViewById(R.id.activity_explain_tab_view);
        tabView.setExplainTabSelectedInterface(this);

        viewPager = findViewById(R.id.activity_explain_content_vp);
        viewPager.setNoScroll(true);
        viewPager.setDisableKeyEvent(true);
        // With four pages and a limit of four, no page lies outside the limit, so all four
        // fragments stay retained while tabs change.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Always returns the pre-built instance rather than a new fragment, which is what
                // lets the config calls reach the fragments the pager actually shows.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        presenter.requestExplainConfig();
    }

    @Override
    public void onRequestExplainConfig(ZenithExplainConfig explainConfig) {
        ruleTabFragment.setExplainConfigItems(explainConfig.getRule());
        questionTabFragment.setExplainConfigItems(explainConfig.getQuestion());
        aboutTabFragment.setExplainConfigItems(explainConfig.getAbout());
        playTabFragment.setVideoUrl(explainConfig.getIntroVideo());
    }

    private void selectTab(int index) {
        // Example: the center tab calls selectTab(2), which shows the question page and, since the
        // index is not 0, stops the video.
        viewPager.setCurrentItem(index);
        if (index == 0) {
            playTabFragment.startVideo();
        } else {
            playTabFragment.stopVideo();
        }
    }

    @Override
    public void onExplainPlayTabSelected() {
        selectTab(0);
    }

    @Override
    public void onExplainLeftTabSelected() {
        selectTab(1);
    }

    @Override
    public void onExplainCenterTabSelected() {
        selectTab(2);
    }

    @Override
    public void onExplainRightTabSelected() {
        selectTab(3);
    }
}
