/*
 * Turns interactor results into view callbacks for a first-run quiz screen. It fetches a question
 * set, keeps a random sample of questions that have at least three options, wraps them in
 * per-question view models and hands the result to the view. Other methods pick the next
 * unfinished question, load the current user, and read or store a flag saying the quiz was tried.
 * Each request subscribes to an Rx stream, registers the subscription with the base presenter
 * through attachDisposable, and sends results to the weakly held view on the main scheduler from
 * RxCompat.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ZenithNewbiePresenter extends ZenithBasePresenter implements ZenithNewbieContract.IZenithNewbiePresenter {
    /**
     * Both interactors are set by ZenithNewbiePresenter_MembersInjector after the constructor
     * runs, so a request method called before injection dereferences null.
     */
    ZenithNewbieInteractor interactor;
    ZenithUserInteractor   userInteractor;

    /**
     * A WeakReference does not keep the view from being garbage collected, so each callback reads
     * it through get() when the result is delivered.
     */
    private WeakReference<ZenithNewbieContract.IIZenithNewbieViewer> viewer;

    /**
     * The argument is cast to IIZenithNewbieViewer without a check, so any other Viewer fails here
     * with ClassCastException.
     */
    public ZenithNewbiePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithNewbieContract.IIZenithNewbieViewer) viewer);
    }

    @Override
    public void requestNewbieQuestions() {
        interactor.requestNewbieQuestions()
                .map(new Function<ZenithNewbieResponse, ZenithNewbieVM>() {
                    @Override
                    public ZenithNewbieVM apply(ZenithNewbieResponse response) throws Exception {


                        // Questions are drawn without replacement: each pick is removed from the
                        // list returned by getNewbieQuestions, so no question is chosen twice. The
                        // loop also ends when that list runs out, even if fewer than
                        // showQuestionNum were kept.
                        List<ZenithNewbieQuestion> questions           = response.getNewbieQuestions();
                        List<ZenithNewbieQuestion> newbieQuestionVMS   = new ArrayList<>();
                        int                        showQuestionNum     = response.getShowQuestionNum();

                        // pick random questions, skipping those with fewer than 3 options
                        while (newbieQuestionVMS.size() < showQuestionNum && questions.size() > 0) {
                            ZenithNewbieQuestion question = questions.remove(new Random().nextInt(questions.size()));
                            // Example: with showQuestionNum 2 and four questions, one of which has
                            // two options, that one is dropped if drawn and drawing goes on until
                            // two others are kept. A showQuestionNum of zero or less keeps none.
                            if (question.getNewbieQuestionOptions() == null ||
                                    question.getNewbieQuestionOptions().size() < 3) {
                                continue;
                            }
                            newbieQuestionVMS.add(question);
                            if (newbieQuestionVMS.size() >= showQuestionNum) {
                                break;
                            }
                        }


                        // The kept ZenithNewbieQuestion objects go into the view model here, and
                        // their VM wrappers are built in the next step.
                        ZenithNewbieVM vm = new ZenithNewbieVM();
                        vm.setText1(response.getText1());
                        vm.setText2(response.getText2());
                        vm.setZenithNewbieQuestionS(newbieQuestionVMS);

                        return vm;
                    }
                })
                .doOnNext(new Consumer<ZenithNewbieVM>() {
                    @Override
                    public void accept(ZenithNewbieVM vm) throws Exception {
                        List<ZenithNewbieQuestionVM> newbieQuestionVMS = new ArrayList<>();
                        List<ZenithNewbieQuestion>   questions         = vm.getZenithNewbieQuestionS();
                        for (int i = 0; i < questions.size(); i++) {
                            ZenithNewbieQuestionVM questionVM = new ZenithNewbieQuestionVM(questions.get(i));
                            // The index is the position in the sampled list, so it follows the
                            // random draw order rather than the order in the response.
                            questionVM.setIndex(i);
                            questionVM.setAnswerIndex(questionVM.getAnswerIndex());
                            newbieQuestionVMS.add(questionVM);
                        }

                        vm.setZenithNewbieQuestionVMS(newbieQuestionVMS);
                    }
                })
                .compose(RxCompat.<ZenithNewbieVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithNewbieVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieVM vm) {
                        // An empty sample, for example when no question had three options,
                        // produces no callback at all.
                        if (!CollectionUtil.isEmpty(vm.getZenithNewbieQuestionVMS())) {
                            viewer.get().onRequestNewbieQuestions(vm);
                        }
                    }
                });

    }

    @Override
    public void requestCurrentUser() {
        // Unlike the other requests, this one moves delivery to the main scheduler with observeOn
        // and does not go through observableOnMain.
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.<ZenithUser>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestCurrentUser(zenithUser);
                    }
                });
    }

    @Override
    public void requestShowNext(List<ZenithNewbieQuestionVM> newbieQuestionVMS) {
        // Finds the first question whose question and answer have not both been shown. A fully
        // shown question is skipped, while one with only its question shown is returned again.
        Observable.<List<ZenithNewbieQuestionVM>>just(newbieQuestionVMS)
                .compose(RxCompat.subscribeOnDb())
                .map(new Function<List<ZenithNewbieQuestionVM>, ZenithNewbieQuestionVM>() {
                    @Override
                    public ZenithNewbieQuestionVM apply(List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMList) throws Exception {
                        for (ZenithNewbieQuestionVM next : zenithNewbieQuestionVMList) {
                            if (next.isShowedQuestion() && next.isShowedAnswer()) {
                                continue;
                            }
                            return next;
                        }
                        // RxJava 2 does not allow a map function to return null, so an empty list,
                        // or one where every question is done, becomes an error that reaches
                        // onErrorCompat below.
                        return null;
                    }
                })
                .compose(RxCompat.<ZenithNewbieQuestionVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithNewbieQuestionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieQuestionVM questionVM) {
                        viewer.get().onRequestShowNext(questionVM);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // A null argument is how the view learns there is no next question,
                        // whether the list was used up or the scan failed.
                        viewer.get().onRequestShowNext(null);
                    }
                });
    }

    @Override
    public void requestHasTriedNewbie() {
        // Reads whether the quiz was tried before, and requestSaveHasTriedNewbie below records it.
        // Both pass the interactor's Boolean to the view unchanged.
        interactor.requestHasTriedNewbie()
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean result) {
                        viewer.get().onRequestHasTriedNewbie(result);
                    }
                });
    }

    @Override
    public void requestSaveHasTriedNewbie() {
        interactor.requestSaveHasTriedNewbie()
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean result) {
                        viewer.get().onRequestSaveHasTriedNewbie(result);
                    }
                });
    }
}
