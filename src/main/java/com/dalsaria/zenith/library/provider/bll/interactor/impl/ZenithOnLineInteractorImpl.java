/*
 * Wraps the live quiz game's server calls in RxJava Observables. Each network method builds a
 * request from the injected request creator, passes the response through the shared
 * checkResponseDefault step, runs side effects in doOnNext and then maps the response into a comb
 * object or a plain value for the caller. The side effects are the state shared with the rest of
 * the app. Six of the network methods post a ZenithSyncEvent with the server time on RxBus2, and
 * some also set the corrected server time, write the user's card count or account through
 * ZenithUserDao, or store the last game status on ZenithOnLineManager. Two prefs keys link pairs
 * of methods: the two save methods write the last shown question and the winner status, and
 * requestQuestionInfo and requestWinner read them back. The question and answer requests fail with
 * an error when the server's qid differs from the one asked for.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import android.util.Log;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithCorrectTimeManager;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSyncEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithGameInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinnerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineBarrageResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineSelfCommentResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.wangjie.dal.request.a.c.c;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Every public method builds a new Observable on each call, and the class keeps no per-call data
 * in fields. Calls can therefore come in any order. The one exception is the shown-info pairs: a
 * value is only carried over if the save is subscribed before the later request's map runs.
 */
public class ZenithOnLineInteractorImpl extends ZenithBaseInteractor implements ZenithOnLineInteractor {
    public static final String TAG = ZenithOnLineInteractorImpl.class.getSimpleName();

    /**
     * Every network chain in this class starts from this field. It is set by the inject call in
     * the constructor, so it is null only while construction is still in progress.
     */
    @Inject
    c xRequestCreator;

    /**
     * Only requestAnswerLookInfo and requestWin use this. Both write the card count of the user
     * returned by the server, and requestWin also writes that user's account. Each write is keyed
     * by the returned user's id, not by any id held locally.
     */
    @Inject
    ZenithUserDao userDao;

    /**
     * Holds the two shown-info keys. requestShowedQuestionInfoSave and requestShowedWinnerSave
     * write them, and requestQuestionInfo and requestWinner read them. Each key string is written
     * out literally at both ends, so renaming it on one side only breaks the link without any
     * compile error.
     */
    @Inject
    ZenithPrefsHelper userPrefsHelper;

    /**
     * Injection happens inside the constructor, so an instance made with plain new is ready to use
     * once construction returns. Any setup added here that touches the injected fields has to come
     * after the inject call, because the fields are null until it runs.
     */
    public ZenithOnLineInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * 请求答案结果
     */
    @Override
    public Observable<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int qid, String answer) {
        // Submits the answer for question qid. After checkResponseDefault, two side effects run in
        // a fixed order before the map. First the corrected-time manager takes the response's
        // nowTime. Then a ZenithSyncEvent with that same nowTime and the game status is posted, so
        // event listeners run after the service time has been updated. If either step throws, the
        // stream ends with that error and no comb is built.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/doanswer/"))
                .d()
                .b("qid", qid)
                .b("option", answer)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionDoAnswerResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(response -> {
                    // Only this method and requestAnswerLookInfo pass the server time to
                    // ZenithCorrectTimeManager. The other requests only forward nowTime inside
                    // events or combs.
                    ZenithCorrectTimeManager.getInstance().setServiceTime(response.getNowTime());
                }).doOnNext(onLineQuestionDoAnswerResponse -> {
                    // Every sync event posted in this class passes null as its third argument.
                    RxBus2.get().post(new ZenithSyncEvent(onLineQuestionDoAnswerResponse.getNowTime(), onLineQuestionDoAnswerResponse.getGameUserStatus(), null));
                }).map(onLineQuestionDoAnswerResponse -> {
                    // The comb takes nowTime as its only constructor argument, and the rest is set
                    // afterwards. The other comb types built in this class follow the same
                    // pattern.
                    ZenithOnLineQuestionDoAnswerComb zenithOnLineQuestionDoAnswerComb = new ZenithOnLineQuestionDoAnswerComb(onLineQuestionDoAnswerResponse.getNowTime());
                    // The server's response code is copied onto the comb. The caller can then
                    // branch on it even though the response has already passed
                    // checkResponseDefault.
                    zenithOnLineQuestionDoAnswerComb.setCode(onLineQuestionDoAnswerResponse.getCode());
                    zenithOnLineQuestionDoAnswerComb.setUserGameStatus(onLineQuestionDoAnswerResponse.getGameUserStatus());
                    return zenithOnLineQuestionDoAnswerComb;
                });
    }

    /**
     * 请求直播时间线及通用数据--断线重连
     * 以及进入直播页时的数据
     */
    @Override
    public Observable<ZenithOnLineTimeGeneralComb> requestGeneralInfo() {
        // Fetches the timeline and general data that the live page needs, both on entry and after
        // a reconnect. The sync event is posted in doOnNext before the map runs. Event listeners
        // therefore react before the caller's subscriber gets the comb, and if the map later
        // throws, the event has already gone out.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/gameline/"))
                .c()
                .a(ZenithOnLineTimeLineGeneralInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(response -> {
                    // Carries the server time and the user's game status. As in
                    // requestQuestionInfo, it is posted only after checkResponseDefault has let
                    // the response through.
                    RxBus2.get().post(new ZenithSyncEvent(response.getNowTime(), response.getGameUserStatus(), null));
                })
                .map(response -> {
                    // Debug trace of the server time under the tag "yl". It has no effect on the
                    // returned comb.
                    Log.d("yl", getClass().getName() + "----------nowTime: ----" + response.getNowTime());
                    ZenithOnLineTimeGeneralComb generalComb = new ZenithOnLineTimeGeneralComb(response.getNowTime());
                    // The status is read once into a local because it feeds both the comb and
                    // ZenithOnLineManager below, so both receive the same object.
                    ZenithUserGameStatus zenithUserGameStatus = response.getGameUserStatus();
                    generalComb.setUserGameStatus(zenithUserGameStatus);
                    // The game info, video address, timeline and duration are copied field by
                    // field. The comb carries nothing the response did not supply, apart from the
                    // constructor's nowTime.
                    generalComb.setGameInfo(response.getGameInfo());
                    generalComb.setVideoUrl(response.getVideoUrl());
                    generalComb.setOnLineTimeLineList(response.getOnLineTimeLineList());
                    generalComb.setDuration(response.getDuration());

                    // This side effect sits inside the map rather than a doOnNext. The
                    // ZenithOnLineManager singleton keeps this status as the last known one and
                    // overwrites any earlier value. No other request in this class updates it,
                    // even those whose responses carry a status. A response that fails earlier in
                    // the chain leaves the previous value in place.
                    ZenithOnLineManager.getInstance().setLastUserGameStatus(zenithUserGameStatus);
                    return generalComb;
                });
    }

    /**
     * Fetches the barrage info and unwraps it from the response. Unlike the question and answer
     * requests, it posts no sync event and does not touch the time manager, so its nowTime reaches
     * no other component. In RxJava 2 a map that returns null becomes a NullPointerException
     * error, so a response without barrage info reaches the subscriber as onError rather than an
     * item.
     */
    @Override
    public Observable<ZenithOnlineBarrageInfo> requestOnLineBarrage(long limit) {
        // Example: with limit 2500, the timer starts when the caller subscribes, and the request
        // chain is subscribed 2.5 seconds later. Disposing before then cancels the timer, so no
        // request is made. RxJava treats a negative delay as zero.
        String url;
        // The environments differ only in the endpoint. Production uses a fixed absolute address,
        // while every other environment builds the path through formatWebApiDefault, as the other
        // methods do.
        if (ZenithProviderApplication.isProdEnv()) {
            url = "http://api.example/v1/barrage/";
        } else {
             url = ZenithWebApiConstants.formatWebApiDefault("/v1/barrage/");
        }

        // limit is the delay in milliseconds before the request is sent, not a count of barrage
        // items.
        return xRequestCreator.a(url)
                .c()
                .a(ZenithOnlineBarrageResponse.class)
                .delaySubscription(limit, TimeUnit.MILLISECONDS)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(ZenithOnlineBarrageResponse::getOnlineBarrageInfo);
    }

    /**
     * The response is returned whole after checkResponseDefault, with no mapping and no side
     * effects. The caller gets ZenithOnlineTeamResponse itself, not a comb. As with the barrage
     * delay, a negative timeOut behaves as zero.
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> requestTeamMember(long timeOut) {
        // Same endpoint as requestTeamNowTime. The only difference is that this one is sent after
        // a caller-supplied delay in milliseconds.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/team/"))
                .c()
                .a(ZenithOnlineTeamResponse.class)
                .delaySubscription(timeOut, TimeUnit.MILLISECONDS)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    /**
     * Same request as requestTeamMember but subscribed at once. It is also returned unmapped and
     * posts no event.
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> requestTeamNowTime() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/team/"))
                .c()
                .a(ZenithOnlineTeamResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    /**
     * Unwraps the list returned by getOnlineSelfComments. As in requestOnLineBarrage, a null list
     * would make the map fail with a NullPointerException instead of emitting an empty list.
     */
    @Override
    public Observable<List<ZenithOnlineSelfComment>> requestSelfCommentData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/barragetab/"))
                .c()
                .a(ZenithOnlineSelfCommentResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(onlineSelfCommentResponse -> onlineSelfCommentResponse.getOnlineSelfComments());
    }

    /**
     * 请求题目内容
     */
    @Override
    public Observable<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int questionId) {
        // Fetches the content of question questionId. Order matters here: the qid check runs
        // first, so a response for another question ends the stream with
        // ZenithQuestionOrAnswerNotMatchException before any sync event is posted or any comb is
        // built. Example: requesting 5 and receiving qid 7 gives a message with expected 5 and
        // actual 7, and the subscriber gets only onError.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/question/"))
                .c()
                .b("qid", questionId)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(response -> {
                    // getOnLineQuestionInfo() must not return null, or this line throws a
                    // NullPointerException. That also reaches the subscriber as an error through
                    // doOnNext.
                    Integer qid = response.getOnLineQuestionInfo().getQid();
                    // Because questionId is an int, this comparison unboxes qid and compares
                    // values, not references, so equal qids above 127 still match. A null qid
                    // throws during unboxing and ends the stream with an error.
                    if (questionId != qid) {
                        // Throwing inside doOnNext turns this emission into onError. The lambda
                        // may throw because the RxJava 2 Consumer's accept method declares
                        // Exception.
                        throw new ZenithQuestionOrAnswerNotMatchException("[requestQuestionInfo] qid 不匹配, 期望: " + questionId + ", 实际: " + qid);
                    }
                })
                .doOnNext(response -> {
                    // Runs only after the qid check has passed, so listeners never receive the
                    // status from a mismatched response.
                    RxBus2.get().post(new ZenithSyncEvent(response.getNowTime(), response.getGameUserStatus(), null));
                })
                .map(onLineQuestionInfoResponse -> {
                    // The comb combines the question, the status and the game info from this
                    // response with a locally saved string.
                    ZenithOnLineQuestionInfoComb zenithOnLineQuestionInfoComb = new ZenithOnLineQuestionInfoComb(onLineQuestionInfoResponse.getNowTime());
                    zenithOnLineQuestionInfoComb.setOnLineQuestionInfo(onLineQuestionInfoResponse.getOnLineQuestionInfo());
                    zenithOnLineQuestionInfoComb.setUserGameStatus(onLineQuestionInfoResponse.getGameUserStatus());
                    zenithOnLineQuestionInfoComb.setGameInfo(onLineQuestionInfoResponse.getGameInfo());
                    // Reads back the string that requestShowedQuestionInfoSave stored under the
                    // same key. The read happens when the response is mapped, not when this method
                    // is called, so a save that completes while the request is in flight is still
                    // seen.
                    zenithOnLineQuestionInfoComb.setLastSavedQuestionInfo(userPrefsHelper.getString("PREFS_LAST_SHOWED_QUESTION"));
                    return zenithOnLineQuestionInfoComb;
                });
    }

    @Override
    public Observable<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int qid) {
        // Fetches the answer for question qid. The side effects run in this fixed order, each only
        // if the ones before it did not throw: qid check, local user update, service time update,
        // sync event, and finally the map that builds the comb. A mismatched qid therefore leaves
        // the stored user, the corrected time and the event listeners untouched.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/answer/"))
                .c()
                .b("qid", qid)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionLookAnswerResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(response -> {
                    // The local is named qid1 because a variable declared inside a lambda may not
                    // shadow the method parameter qid. The null and unboxing rules described in
                    // requestQuestionInfo apply here to getOnLineQuestionAnswer() and its qid as
                    // well.
                    Integer qid1 = response.getOnLineQuestionAnswer().getQid();
                    if (qid != qid1) {
                        throw new ZenithQuestionOrAnswerNotMatchException("[requestAnswerLookInfo] qid 不匹配, 期望: " + qid + ", 实际: " + qid1);
                    }
                })
                .doOnNext(onLineQuestionLookAnswerResponse -> {
                    // The user object comes from the response, so its id, not any local session
                    // value, picks the row that updateCardNum writes.
                    ZenithUser zenithUser = onLineQuestionLookAnswerResponse.getUser();
                    // A response without a user skips both the database write and the
                    // ZenithUpdateUserInfoEvent. When a user is present, only the card count is
                    // written here, and the event is posted only after updateCardNum has returned.
                    if (zenithUser != null) {
                        userDao.updateCardNum(zenithUser.getCard(), zenithUser.getUserId());
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                    }
                })
                .doOnNext(response -> ZenithCorrectTimeManager.getInstance().setServiceTime(response.getNowTime()))
                .doOnNext(onLineQuestionLookAnswerResponse -> {
                    // Posted after the service time was set just above, so listeners see the
                    // corrected time first, as in requestAnswerSubmit.
                    RxBus2.get().post(new ZenithSyncEvent(onLineQuestionLookAnswerResponse.getNowTime(), onLineQuestionLookAnswerResponse.getGameUserStatus(), null));
                })
                .map(onLineQuestionLookAnswerResponse -> {
                    ZenithOnLineQuestionLookAnswerComb zenithOnLineQuestionLookAnswerComb = new ZenithOnLineQuestionLookAnswerComb(onLineQuestionLookAnswerResponse.getNowTime());
                    zenithOnLineQuestionLookAnswerComb.setUserGameStatus(onLineQuestionLookAnswerResponse.getGameUserStatus());
                    // The user is copied as it is. The comb's user is null in exactly the case
                    // that skipped the database update above.
                    zenithOnLineQuestionLookAnswerComb.setUser(onLineQuestionLookAnswerResponse.getUser());
                    zenithOnLineQuestionLookAnswerComb.setOnLineQuestionLookAnswer(onLineQuestionLookAnswerResponse.getOnLineQuestionAnswer());
                    zenithOnLineQuestionLookAnswerComb.setGameInfo(onLineQuestionLookAnswerResponse.getGameInfo());
                    return zenithOnLineQuestionLookAnswerComb;
                });
    }

    /**
     * 获取直播状态
     */
    @Override
    public Observable<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo() {
        // Fetches the live game info and pairs it with the server time in a ZenithBaseSingleComb.
        // It has no side effects: no event, no time correction, no stored state. This method,
        // requestWin and requestWinner apply subscribeOn with RxCompat.getSchedulerOnNet()
        // directly, where the other eight network methods use compose(RxCompat.subscribeOnNet()).
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/gameinfo"))
                .c()
                .a(ZenithGameInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(gameInfoResponse -> new ZenithBaseSingleComb<>(gameInfoResponse.getGameInfo(), gameInfoResponse.getNowTime()));
    }

    @Override
    public Observable<ZenithOnlineWinComb> requestWin() {
        // This log call runs when requestWin is called, while the chain is being assembled, not
        // when it is subscribed. It appears even if the result is never subscribed, and only once
        // per call even if the Observable is subscribed several times.
        com.dalsaria.xlog.XLog.d("yl", getClass().getName() + "---------------" + "requestWin");
        // Fetches the result for the current player. The local user update runs before the sync
        // event, and both run before the map builds the comb. A failure in either side effect ends
        // the stream before the caller sees any result.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/win/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithOnLineWinResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .doOnNext(onLineWinResponse -> {
                    ZenithUser user = onLineWinResponse.getUserInfo();
                    // With a user, the card count and then the account are written, and a single
                    // ZenithUpdateUserInfoEvent covers both changes. Without a user, nothing is
                    // written or posted.
                    if (user != null) {
                        userDao.updateCardNum(user.getCard(), user.getUserId());
                        userDao.updateUserAccount(user.getAccount(), user.getUserId());
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                    }
                })
                .doOnNext(onLineWinResponse -> {
                    // The same server time and status go to the event and, through the map below,
                    // into the comb.
                    RxBus2.get().post(new ZenithSyncEvent(onLineWinResponse.getNowTime(), onLineWinResponse.getGameUserStatus(), null));
                })
                .map(onLineWinResponse -> {
                    ZenithOnlineWinComb winComb = new ZenithOnlineWinComb(onLineWinResponse.getNowTime());
                    winComb.setGameInfo(onLineWinResponse.getGameInfo());
                    winComb.setUser(onLineWinResponse.getUserInfo());
                    // The comb's duration is taken from getFlowDuration on the response.
                    winComb.setDuration(onLineWinResponse.getFlowDuration());
                    winComb.setUserGameStatus(onLineWinResponse.getGameUserStatus());
                    return winComb;
                });
    }

    @Override
    public Observable<ZenithOnLineWinnerComb> requestWinner() {
        // Fetches the winner list. It posts a sync event but does not touch the stored user or the
        // corrected time. The map also reads back the winner status that requestShowedWinnerSave
        // stored.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/winner/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithOnLineWinnerResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .doOnNext(onLineWinnerResponse -> {
                    // Passes the server time with a null game status. The response's status goes
                    // only into the comb below.
                    RxBus2.get().post(new ZenithSyncEvent(onLineWinnerResponse.getNowTime(), null, null));
                })
                .map(onLineWinnerResponse -> {
                    // The local is named generalComb but holds a ZenithOnLineWinnerComb, built
                    // with nowTime like the other combs.
                    ZenithOnLineWinnerComb generalComb = new ZenithOnLineWinnerComb(onLineWinnerResponse.getNowTime());
                    generalComb.setOnLineFlowDuration(onLineWinnerResponse.getOnLineFlowDuration());
                    generalComb.setWinnerList(onLineWinnerResponse.getWinnerList());
                    generalComb.setZenithUserGameStatus(onLineWinnerResponse.getUserGameStatus());
                    generalComb.setZenithGameInfo(onLineWinnerResponse.getGameInfo());
                    // Reads the key that requestShowedWinnerSave writes. As with the question key,
                    // the read happens at map time, after the response has arrived.
                    generalComb.setWinnerShowedStatus(userPrefsHelper.getString("PREFS_WINNER_SHOWED_STATUS"));
                    return generalComb;
                });
    }

    /**
     * 保存当前缓存提示框
     */
    @Override
    public Observable<Void> requestShowedQuestionInfoSave(String questionInfo) {
        // Stores questionInfo under PREFS_LAST_SHOWED_QUESTION, the key that requestQuestionInfo
        // reads. Nothing is written until the Observable is subscribed. The write runs in doOnNext
        // after observableOnMain is applied, and then flatMap replaces the item with an empty
        // Observable, so the subscriber gets only onComplete. RxJava 2 forbids null items, which
        // is why a Void stream can emit nothing. For the same reason, Observable.just throws a
        // NullPointerException at call time when questionInfo is null. Whatever commit returns is
        // dropped, so the stream completes unless the write throws.
        return Observable.just(questionInfo)
                .compose(RxCompat.observableOnMain())
                .doOnNext(onlineAnswerSuccessActivityQuestionContent -> userPrefsHelper.putString("PREFS_LAST_SHOWED_QUESTION", onlineAnswerSuccessActivityQuestionContent).commit())
                .flatMap(commit -> Observable.empty());
    }

    /**
     * 保存当前缓存提示框
     */
    @Override
    public Observable<Void> requestShowedWinnerSave(String winnerStatus) {
        // Same pattern, but for PREFS_WINNER_SHOWED_STATUS, which requestWinner reads. The lambda
        // writes the captured winnerStatus rather than its own parameter. Both hold the same
        // string, because just emits exactly that value. A null winnerStatus throws at call time,
        // as in the question save.
        return Observable.just(winnerStatus)
                .compose(RxCompat.observableOnMain())
                .doOnNext(onlineAnswerSuccessActivityQuestionContent -> userPrefsHelper.putString("PREFS_WINNER_SHOWED_STATUS", winnerStatus).commit())
                .flatMap(commit -> Observable.empty());
    }

    private String getTeamMember() {
        return "{\n" +
                "    \"team\": [\n" +
                "        {\n" +
                "            \"nickname\": \"玩家一\",\n" +
                "            \"logo\": \"http://avatar.example/1\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"玩家二\",\n" +
                "            \"logo\": \"http://avatar.example/2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"玩家三\",\n" +
                "            \"logo\": \"http://avatar.example/3\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1514736000\n" +
                "}";
    }

    private String getOnLineBarrageTest() {
        return "{\n" +
                "    \"barrage\": {\n" +
                "        \"onlineNum\": 5000,\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"2\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"4\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"5\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"6\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"7\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"8\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"9\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"12\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"13\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"14\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"15\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"16\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"17\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"18\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"19\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"20\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"21\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"22\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"23\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"24\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"25\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"26\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"27\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"28\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"29\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"30\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"31\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"32\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"33\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"34\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"35\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"36\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"37\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"38\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"39\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"40\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"41\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"42\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"43\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"44\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"45\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"46\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"47\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"48\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"49\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"50\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"51\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"52\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"53\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"54\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"55\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"56\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"57\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"58\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"59\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"60\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"61\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"62\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"63\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"64\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"65\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"66\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"67\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"68\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"69\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"70\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"71\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"72\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"73\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"74\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"75\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"76\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"77\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"78\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"79\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"80\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"81\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"82\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"83\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"84\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"85\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"86\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"87\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"88\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"89\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"90\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"91\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"92\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"93\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"94\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"95\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"96\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"97\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"98\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"99\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"100\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"gameInfo\": {\n" +
                "        \"gameStatus\": 1,\n" +
                "        \"gameTime\": 1515232801,\n" +
                "        \"gameReward\": \"100\"\n" +
                "    },\n" +
                "    \"userGameStatus\": {\n" +
                "        \"userStatus\": 0,\n" +
                "        \"desc\": \"未登录\"\n" +
                "    },\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1515321175\n" +
                "}";
    }

    private String getGameInfoTest() {
        return "{\n" +
                "\t\"gameInfo\": {\n" +
                "\t\t\"gameStatus\": 0,\n" +
                "\t\t\"videoStartTime\": 1515670200000,\n" +
                "\t\t\"gameStartTime\": 1515670205000,\n" +
                "\t\t\"countDownTime\": 1515669600000,\n" +
                "\t\t\"gameReward\": \"50000\",\n" +
                "\t\t\"lastReward\": 50000,\n" +
                "\t\t\"lastWinNum\": 0,\n" +
                "\t\t\"lastVideoStartTime\": 1515583800000\n" +
                "\t},\n" +
                "\t\"userGameStatus\": {\n" +
                "\t\t\"userStatus\": 3,\n" +
                "\t\t\"desc\": \"来迟了\"\n" +
                "\t},\n" +
                "\t\"code\": 0,\n" +
                "\t\"sysCode\": 0,\n" +
                "\t\"msg\": \"success\",\n" +
                "\t\"nowTime\": 1515669555000\n" +
                "}";
    }

    private String getGeneralTest() {
        return "{\n" +
                "  \"videoUrl\": \"http://vod.example/uploads/20180106/f5093cb1357e74b43b76.mp4?t=1515340638&k=YOUR_SIGN_KEY\",\n" +
                "  \"duration\": 840000,\n" +
                "  \"timeline\": [\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 82000,\n" +
                "      \"timestart\": 87000,\n" +
                "      \"timeend\": 97000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 117000,\n" +
                "      \"timestart\": 122000,\n" +
                "      \"timeend\": 127000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 142000,\n" +
                "      \"timestart\": 147000,\n" +
                "      \"timeend\": 157000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 177000,\n" +
                "      \"timestart\": 182000,\n" +
                "      \"timeend\": 187000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 202000,\n" +
                "      \"timestart\": 207000,\n" +
                "      \"timeend\": 217000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 237000,\n" +
                "      \"timestart\": 242000,\n" +
                "      \"timeend\": 247000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 262000,\n" +
                "      \"timestart\": 267000,\n" +
                "      \"timeend\": 277000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 297000,\n" +
                "      \"timestart\": 302000,\n" +
                "      \"timeend\": 307000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 322000,\n" +
                "      \"timestart\": 327000,\n" +
                "      \"timeend\": 337000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 357000,\n" +
                "      \"timestart\": 362000,\n" +
                "      \"timeend\": 367000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 382000,\n" +
                "      \"timestart\": 387000,\n" +
                "      \"timeend\": 397000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 420000,\n" +
                "      \"timestart\": 425000,\n" +
                "      \"timeend\": 427000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 442000,\n" +
                "      \"timestart\": 447000,\n" +
                "      \"timeend\": 457000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 477000,\n" +
                "      \"timestart\": 482000,\n" +
                "      \"timeend\": 487000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 502000,\n" +
                "      \"timestart\": 507000,\n" +
                "      \"timeend\": 517000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 537000,\n" +
                "      \"timestart\": 542000,\n" +
                "      \"timeend\": 547000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 562000,\n" +
                "      \"timestart\": 567000,\n" +
                "      \"timeend\": 577000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 597000,\n" +
                "      \"timestart\": 602000,\n" +
                "      \"timeend\": 607000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 622000,\n" +
                "      \"timestart\": 627000,\n" +
                "      \"timeend\": 637000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 657000,\n" +
                "      \"timestart\": 662000,\n" +
                "      \"timeend\": 667000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 682000,\n" +
                "      \"timestart\": 687000,\n" +
                "      \"timeend\": 697000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 717000,\n" +
                "      \"timestart\": 722000,\n" +
                "      \"timeend\": 727000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 742000,\n" +
                "      \"timestart\": 747000,\n" +
                "      \"timeend\": 757000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 777000,\n" +
                "      \"timestart\": 782000,\n" +
                "      \"timeend\": 787000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 2,\n" +
                "      \"timeRequestStart\": 15000,\n" +
                "      \"timestart\": 807000,\n" +
                "      \"timeend\": 810000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 3,\n" +
                "      \"timeRequestStart\": 5000,\n" +
                "      \"timestart\": 827000,\n" +
                "      \"timeend\": 830000\n" +
                "    }\n" +
                "  ],\n" +
                "  \"gameInfo\": {\n" +
                "    \"gameStatus\": 2,\n" +
                "    \"gameTime\": 1515336960,\n" +
                "    \"gameReward\": \"100\"\n" +
                "  },\n" +
                "  \"userGameStatus\": {\n" +
                "    \"userStatus\": 0,\n" +
                "    \"desc\": \"未登录\"\n" +
                "  },\n" +
                "  \"code\": 0,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"nowTime\": 1515338838\n" +
                "}";
    }
}
