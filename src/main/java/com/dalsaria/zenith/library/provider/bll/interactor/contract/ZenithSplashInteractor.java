/*
 * Declares one call that fetches the splash guide video info as an Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

public interface ZenithSplashInteractor {

    Observable<ZenithGuideVideoEntity> requestSplashGuideVideoInfo();

}
