/*
 * Declares the user operations as RxJava streams: fetching and saving the current user, login and
 * logout, QR codes, invite codes, team mode and rewards. Methods ending in Sync, and getUserToken,
 * return their result directly instead of through a stream. An implementation decides which
 * scheduler each stream runs on.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import android.graphics.Bitmap;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

/**
 * 描述：用户相关Interactor
 */
public interface ZenithUserInteractor {

    Observable<ZenithUser> requestCurrentUserInfo();

    Observable<ZenithUser> requestCurrentUserInfoFromNet();

    void requestSaveLoginInfoSync(ZenithUser user);

    Observable<ZenithQRCodeComb> requestQrCode(String authId, String deviceId);

    Observable<ZenithNetQrComb> requestNetQr(String authId);

    /**
     * @param loginWay 0 授权id, 1 微信code, 2 游客
     */
    Observable<ZenithUser> requestLogin(int loginWay, String param);

    boolean isLoginSync();

    String getUserToken();

    Observable<Bitmap> requestShareQRCode(int width, int height);

    Observable<ZenithUser> postInputInviteCode(String inviteCode);

    Observable<Boolean> requestLoginOut();

    Observable<Integer> requestCurrentTeamMode();

    Observable<ZenithBaseHttpResponse> requestSyncUserInfo();

    Observable<Integer> requestCurrentTeamModeFromLocal();

    Observable<Float> requestVisitorAward();
}
