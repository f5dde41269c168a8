/*
 * Builds the object graph that screens, dialogs and views of the Zenith UI use to receive their
 * presenters. A Builder collects a ZenithViewerModule and a parent ZenithUserComponent, and the
 * private constructor wires every provider and members injector once in initialize. Interactors
 * come from the parent component through small adapter classes that call its provider methods and
 * reject null results, while the viewer comes from the module. Each presenter provider pairs that
 * presenter's members injector with the shared viewer provider, and each screen's members injector
 * holds a presenter provider. At runtime a target calls its inject overload, which runs the
 * matching injector and pulls presenters and interactors through this chain.
 */
package com.dalsaria.zenith.library.inject.viewer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.inject.user.ZenithUserComponent;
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
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter_Factory;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter_Factory;
import com.dalsaria.zenith.library.ui.account.ZenithLoginPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter_Factory;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter_Factory;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter_Factory;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter_Factory;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter_Factory;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLosePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLosePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineScorePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter_Factory;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinViewPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView_MembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_Factory;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.ZenithSharePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter_Factory;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog_MembersInjector;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter_Factory;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncPresenter_MembersInjector;

import javax.inject.Provider;

/**
 * Implements ZenithViewerComponent by holding one provider or members injector per binding. Every
 * field is assigned once in initialize and only read afterward, so any inject call made after
 * construction sees a complete graph. Instances can only be created through Builder.build, which
 * refuses to proceed unless both dependencies have been supplied.
 */
public final class DaggerZenithViewerComponent implements ZenithViewerComponent {

    /**
     * Supplies the viewer object from ZenithViewerModule. Each presenter factory in initialize
     * takes this same provider as its second argument, so every presenter produced here draws its
     * viewer from the one module instance given to the builder.
     */
    private Provider<com.dalsaria.mvparchitecture.c.Viewer> providerViewerProvider;

    /**
     * Adapter over the parent component's splash interactor method; the splash presenter's
     * injector is its only consumer.
     */
    private Provider<ZenithSplashInteractor> providerSplashInteractorProvider;

    /**
     * Adapter over the parent's global prefs interactor; consumed by the splash, dashboard, login
     * and share presenter injectors.
     */
    private Provider<ZenithGlobalInteractor> providerGlobalPrefsInteractorProvider;

    /**
     * Adapter over the parent's user interactor, the most widely shared binding here: it feeds the
     * splash, dashboard, online, waiting, online info, login, share, input code, both award,
     * login-out, ranking, newbie and visitor sync presenter injectors.
     */
    private Provider<ZenithUserInteractor> providerUserInteractorProvider;

    /**
     * Fills a splash presenter with the splash, global prefs and user interactors, passed in the
     * argument order its create method expects.
     */
    private MembersInjector<ZenithSplashPresenter> zenithSplashPresenterMembersInjector;

    /**
     * Produces splash presenters from the injector above together with the viewer provider; the
     * splash activity injector is built on it.
     */
    private Provider<ZenithSplashPresenter> zenithSplashPresenterProvider;

    /**
     * Backs inject(ZenithSplashActivity); because it holds the splash presenter provider,
     * injecting the activity indirectly reaches the splash, global prefs and user interactors.
     */
    private MembersInjector<ZenithSplashActivity> zenithSplashActivityMembersInjector;

    /**
     * Adapter over the main config interactor; the dashboard presenter injector is its only
     * consumer.
     */
    private Provider<ZenithMainConfigInteractor> providerMainConfigInteractorProvider;

    /**
     * Adapter over the ranking interactor, shared by the dashboard and ranking presenter
     * injectors.
     */
    private Provider<ZenithRankingInteractor> providerRankingInteractorProvider;

    /**
     * Adapter over the online interactor, shared by the dashboard, online, win view, score,
     * question, online info, show-answer and ranking presenter injectors.
     */
    private Provider<ZenithOnLineInteractor> providerOnLineInteractorProvider;

    /**
     * Takes five interactor providers, more than any other presenter injector here: user, main
     * config, ranking, online and global prefs, in that order.
     */
    private MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector;

    private Provider<ZenithDashBoardPresenter> zenithDashBoardPresenterProvider;

    private MembersInjector<ZenithDashBoardActivity> zenithDashBoardActivityMembersInjector;

    private MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;

    private Provider<ZenithOnLinePresenter> zenithOnLinePresenterProvider;

    private MembersInjector<ZenithOnLineActivity> zenithOnLineActivityMembersInjector;

    private MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector;

    private Provider<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterProvider;

    /**
     * Injects the win view with a presenter from the win-view presenter provider, whose injector
     * needs only the online interactor besides the viewer.
     */
    private MembersInjector<ZenithOnLineWinView> zenithOnLineWinViewMembersInjector;

    private MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector;

    private Provider<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterProvider;

    private MembersInjector<ZenithOnLineWaitingView> zenithOnLineWaitingViewMembersInjector;

    private MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector;

    private Provider<ZenithOnLineScorePresenter> zenithOnLineScorePresenterProvider;

    /**
     * The winner view draws its presenter from the score presenter provider; there is no presenter
     * named after the winner view in this graph.
     */
    private MembersInjector<ZenithOnLineWinnerView> zenithOnLineWinnerViewMembersInjector;

    private MembersInjector<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector;

    private Provider<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterProvider;

    private MembersInjector<ZenithOnLineQuestionView> zenithOnLineQuestionViewMembersInjector;

    /**
     * Unlike the other presenters, this one has a provider but no members injector field;
     * initialize builds it from the viewer provider alone.
     */
    private Provider<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterProvider;

    private MembersInjector<ZenithOnLineMidLoseView> zenithOnLineMidLoseViewMembersInjector;

    private MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

    private Provider<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterProvider;

    private MembersInjector<ZenithOnLineInfoView> zenithOnLineInfoViewMembersInjector;

    private MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;

    /**
     * One provider serves three targets: the login dialog, the mobile login activity and
     * ZenithWechatLoginDialog all draw their presenter from it.
     */
    private Provider<ZenithLoginPresenter> zenithLoginPresenterProvider;

    private MembersInjector<ZenithLoginDialog> zenithLoginDialogMembersInjector;

    private MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector;

    private Provider<ZenithSharePresenter> zenithSharePresenterProvider;

    private MembersInjector<ZenithShareDialog> zenithShareDialogMembersInjector;

    private MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;

    private Provider<ZenithInputCodePresenter> zenithInputCodePresenterProvider;

    private MembersInjector<ZenithInputCodeDialog> zenithInputCodeDialogMembersInjector;

    /**
     * Adapter over the award interactor, used by both award presenter injectors.
     */
    private Provider<ZenithAwardInteractor> providerAwardInteractorProvider;

    /**
     * Belongs to the ZenithAwardPresenter imported from the ui.money package, which backs
     * ZenithAwardDialog; the ui.award presenter with the same simple name has its own fields
     * ending in 2.
     */
    private MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;

    private Provider<ZenithAwardPresenter> zenithAwardPresenterProvider;

    private MembersInjector<ZenithAwardDialog> zenithAwardDialogMembersInjector;

    private MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;

    private Provider<ZenithLoginOutPresenter> zenithLoginOutPresenterProvider;

    private MembersInjector<ZenithLoginOutDialog> zenithLoginOutDialogMembersInjector;

    private Provider<ZenithExplainInteractor> providerExplainInteractorProvider;

    private MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector;

    private Provider<ZenithExplainPresenter> zenithExplainPresenterProvider;

    private MembersInjector<ZenithExplainActivity> zenithExplainActivityMembersInjector;

    /**
     * Injector for the ui.award ZenithAwardPresenter, written with its full name because the
     * simple name is already imported from ui.money; it backs ZenithAwardActivity.
     */
    private MembersInjector<com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter>
            zenithAwardPresenterMembersInjector2;

    /**
     * Provider for the ui.award presenter; only the award activity injector uses it, while the
     * award dialog keeps using zenithAwardPresenterProvider.
     */
    private Provider<com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter>
            zenithAwardPresenterProvider2;

    private MembersInjector<ZenithAwardActivity> zenithAwardActivityMembersInjector;

    private MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;

    private Provider<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterProvider;

    private MembersInjector<ZenithOnLineShowAnswerView> zenithOnLineShowAnswerViewMembersInjector;

    private MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector;

    private Provider<ZenithRankingPresenter> zenithRankingPresenterProvider;

    private MembersInjector<ZenithRankingActivity> zenithRankingActivityMembersInjector;

    /**
     * The mobile login activity has no presenter of its own; its injector is built on the login
     * presenter provider.
     */
    private MembersInjector<ZenithMobileLoginActivity> zenithMobileLoginActivityMembersInjector;

    /**
     * Adapter over the debug panel interactor; only the debug panel presenter injector uses it.
     */
    private Provider<ZenithDebugPanelInteractor> providerDebugPanelInteractorProvider;

    private MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector;

    private Provider<ZenithDebugPanelPresenter> zenithDebugPanelPresenterProvider;

    private MembersInjector<ZenithDebugPanelActivity> zenithDebugPanelActivityMembersInjector;

    /**
     * Adapter over the newbie interactor; only the newbie presenter injector uses it.
     */
    private Provider<ZenithNewbieInteractor> providerZenithNewbieInteractorProvider;

    private MembersInjector<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector;

    private Provider<ZenithNewbiePresenter> zenithNewbiePresenterProvider;

    private MembersInjector<ZenithNewbieActivity> zenithNewbieActivityMembersInjector;

    private MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector;

    private Provider<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterProvider;

    private MembersInjector<ZenithVisitorSyncDialog> zenithVisitorSyncDialogMembersInjector;

    /**
     * Also built on the login presenter provider, so this dialog and the mobile login activity get
     * presenters of the same class as the login dialog.
     */
    private MembersInjector<ZenithWechatLoginDialog> zenithWechatLoginDialogMembersInjector;

    /**
     * Private so the component is only created by Builder.build, which has already checked both
     * dependencies. The assert is evaluated only when assertions are enabled, and build always
     * passes itself, so the builder is non-null here.
     */
    private DaggerZenithViewerComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point: a caller sets both the viewer module and the parent user component and then
     * calls build(), as in builder().zenithViewerModule(m).zenithUserComponent(u).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every field in dependency order: each create call receives the current value of
     * fields assigned earlier, so a provider or injector must be set before anything that takes
     * it. Moving a line above one of its inputs would hand null to that factory or injector
     * instead of the binding. It runs once, from the constructor, and nothing reassigns the fields
     * afterward.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Adapters capture builder.zenithUserComponent, which build() has already checked for
        // null; they call into the parent component only when get() is invoked, not during this
        // wiring.
        this.providerSplashInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor(
                        builder.zenithUserComponent);

        this.providerGlobalPrefsInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor(
                        builder.zenithUserComponent);

        this.providerUserInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor(
                        builder.zenithUserComponent);

        // Needs the three adapters assigned just above; the arguments must stay in the order
        // splash, global prefs, user to match this injector's create parameters.
        this.zenithSplashPresenterMembersInjector =
                ZenithSplashPresenter_MembersInjector.create(
                        providerSplashInteractorProvider,
                        providerGlobalPrefsInteractorProvider,
                        providerUserInteractorProvider);

        // Assigned here, before the first presenter factory, because every presenter factory below
        // captures this field's value; assigning it later would give the splash factory a null
        // viewer provider.
        this.providerViewerProvider =
                ZenithViewerModule_ProviderViewerFactory.create(builder.zenithViewerModule);

        // Sets the pattern for each presenter provider below: that presenter's members injector
        // plus the shared viewer provider.
        this.zenithSplashPresenterProvider =
                ZenithSplashPresenter_Factory.create(
                        zenithSplashPresenterMembersInjector, providerViewerProvider);

        // Screen injectors wrap a presenter provider, closing the chain from screen to presenter
        // to interactors.
        this.zenithSplashActivityMembersInjector =
                ZenithSplashActivity_MembersInjector.create(zenithSplashPresenterProvider);

        // The main config, ranking and online adapters are created just before the dashboard
        // injector, their first consumer; the ranking and online adapters are reused by later
        // presenter injectors.
        this.providerMainConfigInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor(
                        builder.zenithUserComponent);

        this.providerRankingInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor(
                        builder.zenithUserComponent);

        this.providerOnLineInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor(
                        builder.zenithUserComponent);

        // Trace for inject(ZenithDashBoardActivity): the activity injector takes a dashboard
        // presenter from the provider built next, that presenter's injector obtains five
        // interactors, and each interactor comes from an adapter calling the matching method on
        // the user component.
        this.zenithDashBoardPresenterMembersInjector =
                ZenithDashBoardPresenter_MembersInjector.create(
                        providerUserInteractorProvider,
                        providerMainConfigInteractorProvider,
                        providerRankingInteractorProvider,
                        providerOnLineInteractorProvider,
                        providerGlobalPrefsInteractorProvider);

        this.zenithDashBoardPresenterProvider =
                ZenithDashBoardPresenter_Factory.create(
                        zenithDashBoardPresenterMembersInjector, providerViewerProvider);

        this.zenithDashBoardActivityMembersInjector =
                ZenithDashBoardActivity_MembersInjector.create(zenithDashBoardPresenterProvider);

        // The online presenter reads the online and user interactors, in that order.
        this.zenithOnLinePresenterMembersInjector =
                ZenithOnLinePresenter_MembersInjector.create(
                        providerOnLineInteractorProvider, providerUserInteractorProvider);

        this.zenithOnLinePresenterProvider =
                ZenithOnLinePresenter_Factory.create(
                        zenithOnLinePresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineActivityMembersInjector =
                ZenithOnLineActivity_MembersInjector.create(zenithOnLinePresenterProvider);

        // The win-view presenter needs only the online interactor.
        this.zenithOnLineWinViewPresenterMembersInjector =
                ZenithOnLineWinViewPresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineWinViewPresenterProvider =
                ZenithOnLineWinViewPresenter_Factory.create(
                        zenithOnLineWinViewPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineWinViewMembersInjector =
                ZenithOnLineWinView_MembersInjector.create(zenithOnLineWinViewPresenterProvider);

        // The waiting presenter needs only the user interactor, not the online one used by its
        // neighbours.
        this.zenithOnLineWaitingPresenterMembersInjector =
                ZenithOnLineWaitingPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithOnLineWaitingPresenterProvider =
                ZenithOnLineWaitingPresenter_Factory.create(
                        zenithOnLineWaitingPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineWaitingViewMembersInjector =
                ZenithOnLineWaitingView_MembersInjector.create(zenithOnLineWaitingPresenterProvider);

        // The score presenter needs only the online interactor; its provider is what the winner
        // view injector receives.
        this.zenithOnLineScorePresenterMembersInjector =
                ZenithOnLineScorePresenter_MembersInjector.create(providerOnLineInteractorProvider);

        this.zenithOnLineScorePresenterProvider =
                ZenithOnLineScorePresenter_Factory.create(
                        zenithOnLineScorePresenterMembersInjector, providerViewerProvider);

        // Ties ZenithOnLineWinnerView to the score presenter provider assigned just above, so that
        // provider must be set first.
        this.zenithOnLineWinnerViewMembersInjector =
                ZenithOnLineWinnerView_MembersInjector.create(zenithOnLineScorePresenterProvider);

        // The question presenter needs only the online interactor.
        this.zenithOnLineQuestionPresenterMembersInjector =
                ZenithOnLineQuestionPresenter_MembersInjector.create(
                        providerOnLineInteractorProvider);

        this.zenithOnLineQuestionPresenterProvider =
                ZenithOnLineQuestionPresenter_Factory.create(
                        zenithOnLineQuestionPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineQuestionViewMembersInjector =
                ZenithOnLineQuestionView_MembersInjector.create(zenithOnLineQuestionPresenterProvider);

        // The mid-lose presenter has no injected members, so a no-op injector is used.
        this.zenithOnLineMidLosePresenterProvider =
                ZenithOnLineMidLosePresenter_Factory.create(
                        MembersInjectors.noOp(),
                        providerViewerProvider);

        // Depends on the mid-lose presenter provider just assigned, which already carries the
        // viewer provider.
        this.zenithOnLineMidLoseViewMembersInjector =
                ZenithOnLineMidLoseView_MembersInjector.create(zenithOnLineMidLosePresenterProvider);

        // The online info presenter reads the online and user interactors, the same pair and order
        // as the online presenter.
        this.zenithOnLineInfoPresenterMembersInjector =
                ZenithOnLineInfoPresenter_MembersInjector.create(
                        providerOnLineInteractorProvider, providerUserInteractorProvider);

        this.zenithOnLineInfoPresenterProvider =
                ZenithOnLineInfoPresenter_Factory.create(
                        zenithOnLineInfoPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineInfoViewMembersInjector =
                ZenithOnLineInfoView_MembersInjector.create(zenithOnLineInfoPresenterProvider);

        // The login presenter provider built from this injector is reused below by the login
        // dialog, the mobile login activity and the WeChat login dialog injectors.
        this.zenithLoginPresenterMembersInjector =
                ZenithLoginPresenter_MembersInjector.create(
                        providerGlobalPrefsInteractorProvider, providerUserInteractorProvider);

        this.zenithLoginPresenterProvider =
                ZenithLoginPresenter_Factory.create(
                        zenithLoginPresenterMembersInjector, providerViewerProvider);

        this.zenithLoginDialogMembersInjector =
                ZenithLoginDialog_MembersInjector.create(zenithLoginPresenterProvider);

        // The share presenter takes global prefs then user, the same pair and order as the login
        // presenter.
        this.zenithSharePresenterMembersInjector =
                ZenithSharePresenter_MembersInjector.create(
                        providerGlobalPrefsInteractorProvider, providerUserInteractorProvider);

        this.zenithSharePresenterProvider =
                ZenithSharePresenter_Factory.create(
                        zenithSharePresenterMembersInjector, providerViewerProvider);

        this.zenithShareDialogMembersInjector =
                ZenithShareDialog_MembersInjector.create(zenithSharePresenterProvider);

        // The input code presenter needs only the user interactor.
        this.zenithInputCodePresenterMembersInjector =
                ZenithInputCodePresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithInputCodePresenterProvider =
                ZenithInputCodePresenter_Factory.create(
                        zenithInputCodePresenterMembersInjector, providerViewerProvider);

        this.zenithInputCodeDialogMembersInjector =
                ZenithInputCodeDialog_MembersInjector.create(zenithInputCodePresenterProvider);

        // The award adapter is first created here and reused later for the ui.award presenter.
        this.providerAwardInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor(
                        builder.zenithUserComponent);

        // Parameter order here is award then user; the ui.award injector further down takes them
        // as user then award, so each create call must keep its own order.
        this.zenithAwardPresenterMembersInjector =
                ZenithAwardPresenter_MembersInjector.create(
                        providerAwardInteractorProvider, providerUserInteractorProvider);

        this.zenithAwardPresenterProvider =
                ZenithAwardPresenter_Factory.create(
                        zenithAwardPresenterMembersInjector, providerViewerProvider);

        this.zenithAwardDialogMembersInjector =
                ZenithAwardDialog_MembersInjector.create(zenithAwardPresenterProvider);

        // The login-out presenter needs only the user interactor.
        this.zenithLoginOutPresenterMembersInjector =
                ZenithLoginOutPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithLoginOutPresenterProvider =
                ZenithLoginOutPresenter_Factory.create(
                        zenithLoginOutPresenterMembersInjector, providerViewerProvider);

        this.zenithLoginOutDialogMembersInjector =
                ZenithLoginOutDialog_MembersInjector.create(zenithLoginOutPresenterProvider);

        // The explain adapter is created just before its only consumer, the explain presenter
        // injector.
        this.providerExplainInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor(
                        builder.zenithUserComponent);

        this.zenithExplainPresenterMembersInjector =
                ZenithExplainPresenter_MembersInjector.create(providerExplainInteractorProvider);

        this.zenithExplainPresenterProvider =
                ZenithExplainPresenter_Factory.create(
                        zenithExplainPresenterMembersInjector, providerViewerProvider);

        this.zenithExplainActivityMembersInjector =
                ZenithExplainActivity_MembersInjector.create(zenithExplainPresenterProvider);

        // Fully qualified because ZenithAwardPresenter_MembersInjector is imported from ui.money;
        // the unqualified name would refer to the dialog's presenter instead.
        this.zenithAwardPresenterMembersInjector2 =
                com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter_MembersInjector.create(
                        providerUserInteractorProvider, providerAwardInteractorProvider);

        // Fully qualified for the same reason; the resulting provider feeds only the award
        // activity injector.
        this.zenithAwardPresenterProvider2 =
                com.dalsaria.zenith.library.ui.award.ZenithAwardPresenter_Factory.create(
                        zenithAwardPresenterMembersInjector2, providerViewerProvider);

        this.zenithAwardActivityMembersInjector =
                ZenithAwardActivity_MembersInjector.create(zenithAwardPresenterProvider2);

        // The show-answer presenter needs only the online interactor.
        this.zenithOnLineShowAnswerPresenterMembersInjector =
                ZenithOnLineShowAnswerPresenter_MembersInjector.create(
                        providerOnLineInteractorProvider);

        this.zenithOnLineShowAnswerPresenterProvider =
                ZenithOnLineShowAnswerPresenter_Factory.create(
                        zenithOnLineShowAnswerPresenterMembersInjector, providerViewerProvider);

        this.zenithOnLineShowAnswerViewMembersInjector =
                ZenithOnLineShowAnswerView_MembersInjector.create(zenithOnLineShowAnswerPresenterProvider);

        // The ranking presenter takes ranking, user and online interactors, in that order.
        this.zenithRankingPresenterMembersInjector =
                ZenithRankingPresenter_MembersInjector.create(
                        providerRankingInteractorProvider,
                        providerUserInteractorProvider,
                        providerOnLineInteractorProvider);

        this.zenithRankingPresenterProvider =
                ZenithRankingPresenter_Factory.create(
                        zenithRankingPresenterMembersInjector, providerViewerProvider);

        this.zenithRankingActivityMembersInjector =
                ZenithRankingActivity_MembersInjector.create(zenithRankingPresenterProvider);

        // Mobile login reuses the login presenter provider assigned earlier instead of a dedicated
        // presenter.
        this.zenithMobileLoginActivityMembersInjector =
                ZenithMobileLoginActivity_MembersInjector.create(zenithLoginPresenterProvider);

        // The debug panel adapter is created just before its only consumer.
        this.providerDebugPanelInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor(
                        builder.zenithUserComponent);

        this.zenithDebugPanelPresenterMembersInjector =
                ZenithDebugPanelPresenter_MembersInjector.create(providerDebugPanelInteractorProvider);

        this.zenithDebugPanelPresenterProvider =
                ZenithDebugPanelPresenter_Factory.create(
                        zenithDebugPanelPresenterMembersInjector, providerViewerProvider);

        this.zenithDebugPanelActivityMembersInjector =
                ZenithDebugPanelActivity_MembersInjector.create(zenithDebugPanelPresenterProvider);

        // The newbie adapter is created just before its only consumer.
        this.providerZenithNewbieInteractorProvider =
                new com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor(
                        builder.zenithUserComponent);

        this.zenithNewbiePresenterMembersInjector =
                ZenithNewbiePresenter_MembersInjector.create(
                        providerZenithNewbieInteractorProvider, providerUserInteractorProvider);

        this.zenithNewbiePresenterProvider =
                ZenithNewbiePresenter_Factory.create(
                        zenithNewbiePresenterMembersInjector, providerViewerProvider);

        this.zenithNewbieActivityMembersInjector =
                ZenithNewbieActivity_MembersInjector.create(zenithNewbiePresenterProvider);

        // The visitor sync presenter needs only the user interactor.
        this.zenithVisitorSyncPresenterMembersInjector =
                ZenithVisitorSyncPresenter_MembersInjector.create(providerUserInteractorProvider);

        this.zenithVisitorSyncPresenterProvider =
                ZenithVisitorSyncPresenter_Factory.create(
                        zenithVisitorSyncPresenterMembersInjector, providerViewerProvider);

        this.zenithVisitorSyncDialogMembersInjector =
                ZenithVisitorSyncDialog_MembersInjector.create(zenithVisitorSyncPresenterProvider);

        // Last assignment; it depends only on zenithLoginPresenterProvider, so it merely has to
        // follow that provider.
        this.zenithWechatLoginDialogMembersInjector =
                ZenithWechatLoginDialog_MembersInjector.create(zenithLoginPresenterProvider);
    }

    /**
     * Each inject overload hands the target to its members injector and adds no checks of its own,
     * so the handling of a null target is left to that injector.
     */
    @Override
    public void inject(ZenithSplashActivity zenithSplashActivity) {
        zenithSplashActivityMembersInjector.injectMembers(zenithSplashActivity);
    }

    @Override
    public void inject(ZenithDashBoardActivity zenithDashBoardActivity) {
        // Reaches five interactors through the dashboard presenter, more than any other target
        // here.
        zenithDashBoardActivityMembersInjector.injectMembers(zenithDashBoardActivity);
    }

    @Override
    public void inject(ZenithOnLineActivity zenithOnlineActivity) {
        // Reaches the online and user interactors through the online presenter.
        zenithOnLineActivityMembersInjector.injectMembers(zenithOnlineActivity);
    }

    @Override
    public void inject(ZenithOnLineWinView zenithOnLineWinView) {
        zenithOnLineWinViewMembersInjector.injectMembers(zenithOnLineWinView);
    }

    @Override
    public void inject(ZenithOnLineWaitingView zenithOnLineWaitingView) {
        zenithOnLineWaitingViewMembersInjector.injectMembers(zenithOnLineWaitingView);
    }

    @Override
    public void inject(ZenithOnLineWinnerView zenithOnLineWinnerView) {
        // Uses the injector built on the score presenter provider.
        zenithOnLineWinnerViewMembersInjector.injectMembers(zenithOnLineWinnerView);
    }

    @Override
    public void inject(ZenithOnLineQuestionView zenithOnLineQuestionView) {
        zenithOnLineQuestionViewMembersInjector.injectMembers(zenithOnLineQuestionView);
    }

    @Override
    public void inject(ZenithOnLineMidLoseView zenithOnLineMidLoseView) {
        // The presenter injected here comes from a provider whose members injector is the no-op
        // one, so only the viewer is supplied to it.
        zenithOnLineMidLoseViewMembersInjector.injectMembers(zenithOnLineMidLoseView);
    }

    @Override
    public void inject(ZenithOnLineInfoView zenithOnLineInfoView) {
        zenithOnLineInfoViewMembersInjector.injectMembers(zenithOnLineInfoView);
    }

    /**
     * The login dialog, the mobile login activity and the WeChat login dialog all end at the same
     * login presenter provider.
     */
    @Override
    public void inject(ZenithLoginDialog zenithLoginDialog) {
        zenithLoginDialogMembersInjector.injectMembers(zenithLoginDialog);
    }

    @Override
    public void inject(ZenithShareDialog zenithShareDialog) {
        zenithShareDialogMembersInjector.injectMembers(zenithShareDialog);
    }

    @Override
    public void inject(ZenithInputCodeDialog zenithInputCodeDialog) {
        zenithInputCodeDialogMembersInjector.injectMembers(zenithInputCodeDialog);
    }

    @Override
    public void inject(ZenithAwardDialog zenithAwardDialog) {
        // Receives the ui.money award presenter, not the ui.award one used by
        // inject(ZenithAwardActivity).
        zenithAwardDialogMembersInjector.injectMembers(zenithAwardDialog);
    }

    @Override
    public void inject(ZenithLoginOutDialog zenithLoginOutDialog) {
        zenithLoginOutDialogMembersInjector.injectMembers(zenithLoginOutDialog);
    }

    @Override
    public void inject(ZenithExplainActivity zenithExplainActivity) {
        zenithExplainActivityMembersInjector.injectMembers(zenithExplainActivity);
    }

    @Override
    public void inject(ZenithAwardActivity zenithAwardPageActivity) {
        // The parameter is a ZenithAwardActivity; it receives the ui.award presenter, not the
        // ui.money one used by inject(ZenithAwardDialog).
        zenithAwardActivityMembersInjector.injectMembers(zenithAwardPageActivity);
    }

    @Override
    public void inject(ZenithOnLineShowAnswerView zenithOnLineShowAnswerView) {
        zenithOnLineShowAnswerViewMembersInjector.injectMembers(zenithOnLineShowAnswerView);
    }

    @Override
    public void inject(ZenithRankingActivity rankingActivity) {
        zenithRankingActivityMembersInjector.injectMembers(rankingActivity);
    }

    @Override
    public void inject(ZenithMobileLoginActivity mobileLoginActivity) {
        // Goes through the login presenter provider, like the login dialog.
        zenithMobileLoginActivityMembersInjector.injectMembers(mobileLoginActivity);
    }

    @Override
    public void inject(ZenithDebugPanelActivity zenithDebugPanelActivity) {
        zenithDebugPanelActivityMembersInjector.injectMembers(zenithDebugPanelActivity);
    }

    @Override
    public void inject(ZenithNewbieActivity zenithNewbieActivity) {
        zenithNewbieActivityMembersInjector.injectMembers(zenithNewbieActivity);
    }

    @Override
    public void inject(ZenithVisitorSyncDialog zenithVisitorSyncDialog) {
        zenithVisitorSyncDialogMembersInjector.injectMembers(zenithVisitorSyncDialog);
    }

    @Override
    public void inject(ZenithWechatLoginDialog zenithWechatLoginDialog) {
        // Goes through the login presenter provider, like the login dialog and mobile login
        // activity.
        zenithWechatLoginDialogMembersInjector.injectMembers(zenithWechatLoginDialog);
    }

    /**
     * Collects the two required dependencies; setters return this for chaining, may be called in
     * any order, and a repeated call replaces the earlier value.
     */
    public static final class Builder {
        private ZenithViewerModule zenithViewerModule;

        private ZenithUserComponent zenithUserComponent;

        private Builder() {}

        /**
         * Validates before constructing: a module or user component that was never set causes an
         * IllegalStateException whose message is that class's canonical name followed by " must be
         * set". The viewer module is checked first, so with both absent the message names
         * ZenithViewerModule.
         */
        public ZenithViewerComponent build() {
            if (zenithViewerModule == null) {
                throw new IllegalStateException(ZenithViewerModule.class.getCanonicalName() + " must be set");
            }
            if (zenithUserComponent == null) {
                throw new IllegalStateException(ZenithUserComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerZenithViewerComponent(this);
        }

        public Builder zenithViewerModule(ZenithViewerModule zenithViewerModule) {
            // Rejects null at set time through Preconditions.checkNotNull, so build() only has to
            // detect setters that were never called.
            this.zenithViewerModule = Preconditions.checkNotNull(zenithViewerModule);
            return this;
        }

        public Builder zenithUserComponent(ZenithUserComponent zenithUserComponent) {
            // Same null rejection as the module setter; the stored component is later captured by
            // every interactor adapter in initialize.
            this.zenithUserComponent = Preconditions.checkNotNull(zenithUserComponent);
            return this;
        }
    }

    /**
     * Bridges the parent ZenithUserComponent into a Provider: each get() calls
     * providerAwardInteractor() anew and returns its result, with nothing cached in this class.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor
            implements Provider<ZenithAwardInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerAwardInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithAwardInteractor get() {
            // A null from the parent becomes a NullPointerException with the message shown, raised
            // when a presenter is being injected rather than when the component is built.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerAwardInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the debug panel interactor; each get() asks the parent component again.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor
            implements Provider<ZenithDebugPanelInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerDebugPanelInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithDebugPanelInteractor get() {
            // Fails with a NullPointerException if the parent returns null, as the other adapters
            // do.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerDebugPanelInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the explain interactor; each get() asks the parent component again.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor
            implements Provider<ZenithExplainInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerExplainInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithExplainInteractor get() {
            // Null from the parent is rejected here with the non-@Nullable message.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerExplainInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the global prefs interactor, which four presenter injectors consume.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor
            implements Provider<ZenithGlobalInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerGlobalPrefsInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithGlobalInteractor get() {
            // Null from the parent is rejected here; splash, dashboard, login or share injection
            // would fail at this point.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerGlobalPrefsInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the main config interactor, consumed only by the dashboard presenter
     * injector.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor
            implements Provider<ZenithMainConfigInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerMainConfigInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithMainConfigInteractor get() {
            // Null from the parent is rejected here during dashboard presenter injection.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerMainConfigInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the online interactor, consumed by eight presenter injectors.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor
            implements Provider<ZenithOnLineInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerOnLineInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithOnLineInteractor get() {
            // Null from the parent is rejected here, so any presenter needing the online
            // interactor fails at injection.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerOnLineInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the ranking interactor, consumed by the dashboard and ranking presenter
     * injectors.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor
            implements Provider<ZenithRankingInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerRankingInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithRankingInteractor get() {
            // Null from the parent is rejected here.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerRankingInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the splash interactor, consumed only by the splash presenter injector.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor
            implements Provider<ZenithSplashInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerSplashInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithSplashInteractor get() {
            // Null from the parent is rejected here during splash presenter injection.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerSplashInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the user interactor, the binding used by the most presenter injectors.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor
            implements Provider<ZenithUserInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerUserInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithUserInteractor get() {
            // Null from the parent is rejected here, which would stop injection of most screens in
            // this component.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerUserInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same bridge for the newbie interactor, consumed only by the newbie presenter injector.
     */
    private static class com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor
            implements Provider<ZenithNewbieInteractor> {
        private final ZenithUserComponent zenithUserComponent;

        com_dalsaria_zenith_library_inject_user_ZenithUserComponent_providerZenithNewbieInteractor(
                ZenithUserComponent zenithUserComponent) {
            this.zenithUserComponent = zenithUserComponent;
        }

        @Override
        public ZenithNewbieInteractor get() {
            // Null from the parent is rejected here during newbie presenter injection.
            return Preconditions.checkNotNull(
                    zenithUserComponent.providerZenithNewbieInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
