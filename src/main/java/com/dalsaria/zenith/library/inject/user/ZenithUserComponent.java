/*
 * Declares the user-scoped component contract: eleven no-argument accessors, each returning one
 * business interactor, covering global parameters, user, online, splash, explain, ranking, award,
 * debug panel, main config, newbie experience and analytics. DaggerZenithUserComponent implements
 * it, taking the global interactor from the app component and the other ten from
 * ZenithInteractorModule. Callers get an instance through DaggerZenithUserComponent.builder() and
 * then call these accessors. In that implementation, repeated calls to a module-backed accessor
 * return the same object.
 */
package com.dalsaria.zenith.library.inject.user;

import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_User;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

/**
 * The Zenith_Scope_User tag goes with the per-component caching that the implementation applies to
 * its module-backed interactors.
 */
@Zenith_Scope_User
public interface ZenithUserComponent {
    /** 全局参数 */
    ZenithGlobalInteractor providerGlobalPrefsInteractor();

    /** 用户相关 */
    ZenithUserInteractor providerUserInteractor();

    /** OnLine */
    ZenithOnLineInteractor providerOnLineInteractor();

    /** Splash */
    ZenithSplashInteractor providerSplashInteractor();

    /** Explain */
    ZenithExplainInteractor providerExplainInteractor();

    /** Ranking */
    ZenithRankingInteractor providerRankingInteractor();

    /** 奖励 */
    ZenithAwardInteractor providerAwardInteractor();

    /**debug面板*/
    ZenithDebugPanelInteractor providerDebugPanelInteractor();

    /**全局配置*/
    ZenithMainConfigInteractor providerMainConfigInteractor();

    /**新手体验*/
    ZenithNewbieInteractor providerZenithNewbieInteractor();

    /** 数据分析 */
    ZenithAnalyticsInteractor providerZenithAnalyticsInteractor();
}
