/*
 * Loads online-screen data through injected interactors and pushes each result to a weakly held
 * view. Every request method builds an Rx chain, maps network entities into view models where
 * needed, and applies RxCompat.observableOnMain() before delivery. Each method hands its
 * subscription to the base presenter's attachDisposable. The two interactor fields must be
 * injected before any request method runs, since each method reads them directly. Only the barrage
 * request starts itself again on error.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberInfoVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZenithOnLineInfoPresenter extends ZenithBasePresenter implements ZenithOnLineInfoContract.IOnLineInfoPresenter {
    /**
     * Set by the members injector after construction, not by the constructor, so a request made
     * before injection throws NullPointerException.
     */
    ZenithOnLineInteractor onLineInteractor;
    ZenithUserInteractor userInteractor;
    /**
     * Held weakly, so the presenter does not keep the view alive. Every callback reads it again
     * and skips delivery once it has been cleared.
     */
    private WeakReference<ZenithOnLineInfoView> viewer;
    public List<ZenithOnlineTeamMemberVM> onlineTeamMembers;

    /**
     * Because of the cast, the viewer passed in must be a ZenithOnLineInfoView, or construction
     * throws ClassCastException.
     */
    public ZenithOnLineInfoPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineInfoView) viewer);
    }

    @Override
    public void requestOnLineBarrage(long intervalTime) {
        // The view receives the same info object the interactor emitted, with a fresh barrage VM
        // list attached.
        onLineInteractor.requestOnLineBarrage(intervalTime)
                .map(onlineBarrageInfo -> {
                    List<ZenithOnlineBarrageVM> vms = new ArrayList<>();
                    // The list is attached before it is filled, and both names refer to one list,
                    // so the adds below appear in the info.
                    onlineBarrageInfo.setOnlineBarrageVMS(vms);
                    CollectionUtil._forEach(onlineBarrageInfo.getOnlineBarrages(), value -> {
                        ZenithOnlineBarrageVM barrageVM = new ZenithOnlineBarrageVM(value);
                        // Every VM built here gets type 1.
                        barrageVM.setType(1);
                        vms.add(barrageVM);
                    });
                    return onlineBarrageInfo;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnlineBarrageInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnlineBarrageInfo info) {
                        // viewer.get() is checked, so a result arriving after the view is
                        // collected is dropped.
                        ZenithOnLineInfoView view = viewer.get();
                        if (view != null) {
                            view.onRequestOnLineBarrage(info);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException ex) {
                        super.onErrorCompat(ex);
                        // Each failure starts a new request with an interval of 10000, which the
                        // contract documents as milliseconds before the next request. This repeats
                        // as long as errors keep arriving.
                        requestOnLineBarrage(10000);
                    }
                });
    }


    @Override
    public void requestTeamMember(long intervalTime) {
        onLineInteractor.requestTeamMember(intervalTime)
                .map(response -> {
                    List<ZenithOnlineTeamMember> teamMembers = response.getTeamMembers();
                    // A missing list counts as empty, which gives a total of zero and an empty VM
                    // list instead of a crash.
                    if (teamMembers == null) teamMembers = Collections.emptyList();
                    // Sorts the response's own list in place by the members' natural ordering, so
                    // the VM list and the view follow that order.
                    Collections.sort(teamMembers);

                    List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMList = new ArrayList<>();
                    ZenithOnlineTeamMemberInfoVM infoVM = new ZenithOnlineTeamMemberInfoVM();
                    infoVM.setTotalCount(teamMembers.size());
                    infoVM.setNowTime(response.getNowTime());
                    infoVM.setOnlineTeamMemberVMS(onlineTeamMemberVMList);

                    CollectionUtil._forEach(teamMembers, value -> {
                        ZenithOnlineTeamMemberVM teamMemberVM = new ZenithOnlineTeamMemberVM(value);
                        // Raises the alive count by one for each alive member, on top of the info
                        // VM's starting value. For example, starting at zero with five members,
                        // three of them alive, gives aliveCount 3 and totalCount 5.
                        if (teamMemberVM.isAlive()) {
                            infoVM.setAliveCount(infoVM.getAliveCount() + 1);
                        }
                        onlineTeamMemberVMList.add(teamMemberVM);
                    });
                    return infoVM;
                })
                .compose(RxCompat.observableOnMain())
                .doOnNext(onlineTeamMemberInfoVM -> {
                    ZenithOnLineInfoView viewer = this.viewer.get();
                    if (viewer != null) {
                        viewer.onRequestTeamMemberAliveInfo(onlineTeamMemberInfoVM.getAliveCount(), onlineTeamMemberInfoVM
                                .getTotalCount(), onlineTeamMemberInfoVM.getNowTime());
                    }
                })
                .map(ZenithOnlineTeamMemberInfoVM::getOnlineTeamMemberVMS)
                .subscribe(new RxCompatObserver<List<ZenithOnlineTeamMemberVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMList) {
                        ZenithOnLineInfoView view = viewer.get();
                        if (onlineTeamMemberVMList != null && view != null) {
                            view.onRequestTeamMember(onlineTeamMemberVMList);
                        }
                    }
                });
    }

    @Override
    public void requestTeamMemberNowTime(boolean isRequestTeamMember) {
        // The view gets the now-time from doOnNext. The subscriber is there to start the chain and
        // register its disposable.
        onLineInteractor.requestTeamNowTime()
                .compose(RxCompat.observableOnMain())
                .doOnNext(onlineTeamResponse -> {
                    ZenithOnLineInfoView view = viewer.get();
                    if (view != null) {
                        view.onRequestTeamMemberNowTime(onlineTeamResponse.getNowTime());
                    }
                })
                .subscribe(new RxCompatObserver<ZenithOnlineTeamResponse>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnlineTeamResponse onlineTeamResponse) {
                    }
                });
    }

    @Override
    public void requestLocalUserInfo() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        ZenithOnLineInfoView view = viewer.get();
                        // If the user is null or the view has been collected, the result is
                        // dropped without notice.
                        if (user != null && view != null) {
                            view.onRequestLocalUserInfo(user);
                        }
                    }
                });
    }

    @Override
    public void requestSelfCommentData() {
        onLineInteractor.requestSelfCommentData()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<ZenithOnlineSelfComment>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ZenithOnlineSelfComment> onlineSelfComments) {
                        ZenithOnLineInfoView view = viewer.get();
                        if (view != null) {
                            // Forwards the comment list as received, with no null or empty check.
                            view.onRequestSelfCommentData(onlineSelfComments);
                        }
                    }
                });
    }
}
