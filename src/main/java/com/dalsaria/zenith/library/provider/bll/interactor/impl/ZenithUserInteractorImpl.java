/*
 * Implements the user interactor. It reads the logged-in user from the local store using a user id
 * kept in global preferences, fetches and saves user info from the web API, sends login, logout
 * and invite-code requests, and draws QR code bitmaps for login and invitation links. Most network
 * methods share one chain: build the request, subscribe on the network scheduler, pass the result
 * through checkResponseDefault, then map to the payload. Local reads run on the database
 * scheduler. Login posts a ZenithSwitchUserEvent on RxBus2 when the returned user differs from the
 * saved id. The server's team mode is cached in preferences for requestCurrentTeamModeFromLocal.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Observable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNetLoginQrResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithTeamModeResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithVisitorAwardResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wangjie.dal.request.a.c.c;

import java.util.Hashtable;

import javax.inject.Inject;

/**
 * 描述：用户相关Interactor的实现
 */

public class ZenithUserInteractorImpl extends ZenithBaseInteractor implements ZenithUserInteractor {

    private static final String TAG = ZenithUserInteractorImpl.class.getSimpleName();

    /**
     * Local user store, queried by saved id in requestCurrentUserInfo and written by
     * requestSaveLoginInfoSync.
     */
    @Inject
    ZenithUserDao userDao;
    /**
     * Backs isLoginSync and getUserToken, so the invite QR code also takes its token from here.
     */
    @Inject
    ZenithCurrentLoginCache currentLoginCache;
    @Inject
    c xRequestCreator;
    @Inject
    ZenithPrefsHelper userPrefsHelper;
    /**
     * Holds the saved user id under PREFS_GLOBAL_USER_ID, read by requestCurrentUserInfo and
     * requestLogin, and the team mode under PREFS_TEAM_MODE.
     */
    @Inject
    ZenithPrefsHelper globalPrefsHelper;

    public ZenithUserInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Runs on the database scheduler and never emits null: it emits ZenithUser.USER_NOT_LOGIN when
     * no id is saved or no stored user matches.
     */
    @Override
    public Observable<ZenithUser> requestCurrentUserInfo() {
        return toObservable(() -> {
            // The same constant is passed as the getLong fallback and compared below, so a missing
            // id skips the database query entirely.
            long savedUserID = globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
            ZenithUser zenithUser = null;
            if (-3377459L != savedUserID) {
                zenithUser = userDao.queryUser(savedUserID);
            }
            // RxJava 2 forbids null emissions, so the not-logged-in sentinel stands in for a
            // missing row.
            return zenithUser == null ? ZenithUser.USER_NOT_LOGIN : zenithUser;
        }).subscribeOn(RxCompat.getSchedulerOnDb());
    }

    /**
     * Fetches the current user from the web API and stores each received user locally before
     * passing it downstream.
     */
    @Override
    public Observable<ZenithUser> requestCurrentUserInfoFromNet() {
        XLog.d("yl", getClass().getName() + "------------------requestCurrentUserInfoFromNet");
        // After checkResponseDefault, the response is cast to ZenithUserInfoResponse and reduced
        // to its user. doOnNext then saves that user, which runs before subscribers see it.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/userinfo/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithUserInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> ((ZenithUserInfoResponse) response).getUserInfo())
                .doOnNext(user -> requestSaveLoginInfoSync(user));
    }

    /**
     * Exceptions from the insert are logged and swallowed, so a database failure here never turns
     * the calling stream into an error.
     */
    @Override
    public void requestSaveLoginInfoSync(ZenithUser user) {
        try {
            userDao.insertOrUpdate(user);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }

    /**
     * Encodes the local login URL into a 449 by 449 black-and-white QR bitmap and emits it
     * together with the URL.
     */
    @Override
    public Observable<ZenithQRCodeComb> requestQrCode(String authId, String deviceId) {
        return Observable.create(e -> {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                // UTF-8 lets any non-ASCII query values be encoded, and a margin of 1 keeps the
                // quiet border narrow.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, 1);
                String localQrUrl = getLocalQrUrl(authId, deviceId);
                BitMatrix bitMatrix = new MultiFormatWriter().encode(localQrUrl, BarcodeFormat.QR_CODE, 449, 449, hints);
                XLog.i(TAG, "url_login_qr_code:" + localQrUrl);
                // One ARGB int per pixel in row-major order, 449 * 449 = 201601 entries.
                int[] pixels = new int[449 * 449];
                for (int y = 0; y < 449; y++) {
                    for (int x = 0; x < 449; x++) {
                        if (bitMatrix.get(x, y)) {
                            // A set module becomes opaque black and any other module opaque white.
                            // For example, x=3, y=2 lands at index 2*449+3 = 901.
                            pixels[y * 449 + x] = 0xff000000;
                        } else {
                            pixels[y * 449 + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap pBitmap = Bitmap.createBitmap(449, 449, Bitmap.Config.ARGB_8888);
                // The stride of 449 matches the row length used to fill the array, so rows line up
                // with the matrix.
                pBitmap.setPixels(pixels, 0, 449, 0, 0, 449, 449);
                e.onNext(new ZenithQRCodeComb(pBitmap, localQrUrl));
            } catch (WriterException writerException) {
                // Only encoding failures are caught here. RxJava 2's create also routes any other
                // thrown exception to onError.
                e.onError(writerException);
            }
        });
    }

    /**
     * Builds the login URL from the "/user/login/" endpoint with authid, deviceid, channel and a
     * fixed vname of "1.0". Uri.Builder percent-encodes each value, giving a shape like
     * base?authid=A&deviceid=D&channel=C&vname=1.0.
     */
    private String getLocalQrUrl(String authId, String deviceId) {
        String channel = ZenithProviderApplication.getInstance().getApplication().getChannel();

        Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/login/")).buildUpon();
        builder.appendQueryParameter("authid", authId);
        builder.appendQueryParameter("deviceid", deviceId);
        builder.appendQueryParameter("channel", channel);
        builder.appendQueryParameter("vname", "1.0");
        return builder.build().toString();
    }

    /**
     * Combines the server's login QR payload with the locally built login URL into one
     * ZenithNetQrComb.
     */
    @Override
    public Observable<ZenithNetQrComb> requestNetQr(String authId) {
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/wxapi/login/"))
                .c()
                .b("authid", authId)
                .b("channel", ZenithProviderApplication.getInstance().getApplication().getChannel())
                .a(ZenithNetLoginQrResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(response -> ((ZenithNetLoginQrResponse)response).getNetLoginQr())
                .map(netLoginQr -> {
                    ZenithNetQrComb zenithNetQrComb = new ZenithNetQrComb();
                    zenithNetQrComb.setZenithNetLoginQr(netLoginQr);
                    // The device id comes from ZenithProviderApplicationInfo rather than a
                    // parameter, so it can differ from a deviceId passed to requestQrCode.
                    zenithNetQrComb.setQrContentUrl(getLocalQrUrl(authId, ZenithProviderApplicationInfo.getInstance().getDeviceId()));
                    return zenithNetQrComb;
                });
    }

    /**
     * Sends one login parameter chosen by loginWay and emits the returned user. Unlike
     * requestCurrentUserInfoFromNet, this chain does not save the user locally.
     */
    @Override
    public Observable<ZenithUser> requestLogin(int loginWay, String param) {
        String key = "";
        String value = null;
        // Case 0 sends authid=param, case 1 sends code=param, and case 2 ignores param and sends
        // visit=1. Any other value leaves key at its initial empty string and value null, and both
        // are still passed to the request.
        switch (loginWay) {
            case 0:
                key = "authid";
                value = param;
                break;
            case 1:
                key = "code";
                value = param;
                break;
            case 2:
                key = "visit";
                value = "1";
                break;
        }
        XLog.d("yl", getClass().getName() + "---------------请求用户数据");
        // observeOn moves the doOnNext below onto the database scheduler, so the preference read
        // there stays off the network thread.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/v1/login/"))
                .b(key, value)
                .c()
                .c("excludeToken", true)
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(res -> ((ZenithUserInfoResponse) res).getUserInfo())
                .observeOn(RxCompat.getSchedulerOnDb())
                .doOnNext(user -> {
                    // When no id is saved, the fallback constant is returned, so a first login
                    // with any other user id also posts the switch event.
                    long savedUserId = globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
                    XLog.d("yl", getClass().getName() + "-------------" +savedUserId);
                    // Worked example: saved id 100 and returned id 200 post the event, while a
                    // returned id of 100 posts nothing.
                    if(savedUserId != user.getUserId()){
                        RxBus2.get().post(new ZenithSwitchUserEvent(user));
                    }
                });
    }

    @Override
    public boolean isLoginSync() {
        return currentLoginCache.isLogin();
    }

    @Override
    public String getUserToken() {
        return currentLoginCache.getUtoken();
    }

    /**
     * Encodes an invite URL carrying the current token and channel into a QR bitmap of the
     * requested size. It uses the same black and white pixel mapping as requestQrCode.
     */
    @Override
    public Observable<Bitmap> requestShareQRCode(int width, int height) {
        return Observable.create(emitter -> {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, 1);
                // This channel is read from ZenithApplication.instance, while the login URL reads
                // it through ZenithProviderApplication.
                Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/invite/")).buildUpon();
                builder.appendQueryParameter("token", getUserToken());
                builder.appendQueryParameter("channel", ZenithApplication.instance.getChannel());
                final String qrUrl = builder.build().toString();
                BitMatrix bitMatrix = new MultiFormatWriter().encode(qrUrl, BarcodeFormat.QR_CODE, width, height, hints);
                // The array holds width * height pixels, and row y starts at y * width. That is
                // why width is also passed as the stride to setPixels.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap pBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                emitter.onNext(pBitmap);
            } catch (WriterException writerException) {
                emitter.onError(writerException);
            }
        });
    }

    /**
     * Submits an invite code and emits the user info the server returns after
     * checkResponseDefault.
     */
    @Override
    public Observable<ZenithUser> postInputInviteCode(String inviteCode) {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/v1/code/"))
                .b("invitecode", inviteCode)
                .d()
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map((res) -> ((ZenithUserInfoResponse) res).getUserInfo());
    }

    /**
     * The cast of the empty Observable requires the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Observable<Boolean> requestLoginOut() {
        // A successful response is mapped to an empty Observable, so subscribers get completion
        // without any Boolean value.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/user/logout"))
                .c()
                .a(ZenithBaseHttpResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(res -> (Observable<Boolean>)Observable.<Boolean>empty())
                ;
    }

    /**
     * Fetches the team mode and stores it in global preferences before emitting it, so later local
     * reads see the latest server value.
     */
    @Override
    public Observable<Integer> requestCurrentTeamMode() {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/v1/teamon/"))
                .c()
                .a(ZenithTeamModeResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(res -> {
                    int mode = ((ZenithTeamModeResponse)res).getTeamMode();
                    // The write happens inside map, so it runs once for each response that passes
                    // checkResponseDefault.
                    globalPrefsHelper.putInt("PREFS_TEAM_MODE", mode).commit();
                    return mode;
                });
    }

    /**
     * No checkResponseDefault is applied, so the caller receives the raw response and must inspect
     * its result itself.
     */
    @Override
    public Observable<ZenithBaseHttpResponse> requestSyncUserInfo() {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/user/sync"))
                .c()
                .a(ZenithBaseHttpResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet());
    }

    @Override
    public Observable<Integer> requestCurrentTeamModeFromLocal() {
        // defer delays the preference read until subscription on the database scheduler. The value
        // is 0 when nothing has been stored yet.
        return Observable.defer(() -> Observable.just(globalPrefsHelper.getInt("PREFS_TEAM_MODE", 0))).compose(RxCompat.subscribeOnDb());
    }

    /**
     * Emits the account value of the visitor award response, passing 0f to getAccount.
     */
    @Override
    public Observable<Float> requestVisitorAward() {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/user/visitinfo/"))
                .c()
                .a(ZenithVisitorAwardResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(res -> ((ZenithVisitorAwardResponse)res).getAccount(0f));
    }

    /**
     * Returns a fixed JSON text shaped like a user-info response: a nested userInfo object plus
     * top-level code, msg and nowTime fields.
     */
    private String getUserInfoTest(){
        String userInfoJson = "{"
                + "\n\t" + "\"userInfo\": {"
                + "\n\t\t" + "\"userId\": \"4815\","
                + "\n\t\t" + "\"token\": \"USER_TOKEN_PLACEHOLDER\","
                + "\n\t\t" + "\"logo\": \"http:\\/\\/avatar.example\\/132\","
                + "\n\t\t" + "\"nickname\": \"Sample_User\","
                + "\n\t\t" + "\"mobile\": \"\","
                + "\n\t\t" + "\"alipay\": \"\","
                + "\n\t\t" + "\"aliname\": \"\","
                + "\n\t\t" + "\"account\": null,"
                + "\n\t\t" + "\"invitecode\": \"27B4E\","
                + "\n\t\t" + "\"card\": 2,"
                + "\n\t\t" + "\"inviteUsed\": false,"
                + "\n\t\t" + "\"rank\": 0,"
                + "\n\t\t" + "\"correctRank\": 0,"
                + "\n\t\t" + "\"allRank\": 0"
                + "\n\t" + "},"
                + "\n\t" + "\"code\": 0,"
                + "\n\t" + "\"msg\": \"success\","
                + "\n\t" + "\"nowTime\": 1516160083000"
                + "\n" + "}";
        return userInfoJson;
    }

}
