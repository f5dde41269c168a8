/*
 * Receives a ranking type and the current user's entry, which may be null.
 */
package com.dalsaria.zenith.library.ui.ranking.fragment.event;

import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

public interface ZenithRankingFragmentListener {
    void showCurrentUserRanking(int type, ZenithRankingUserVM userVM);
}
