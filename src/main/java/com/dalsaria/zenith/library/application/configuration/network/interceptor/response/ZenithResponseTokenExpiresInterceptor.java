/*
 * Inspects each parsed response that is a ZenithBaseHttpResponse and reacts to two result codes.
 * Code 101 logs the user out if a login is active, then brings ZenithDashBoardActivity forward
 * unless it is already the top activity. SLAYERS_CODE posts a ZenithSlayersEvent on RxBus2,
 * guarded by a per-instance flag. Responses of other types, and a null code, are ignored.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.response;

import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ZenithActivityLifeCycleListener;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSlayersEvent;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApi;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.wangjie.dal.request.a.b.c;
import com.wangjie.dal.request.a.c.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 响应Token过期拦截器
 */
public class ZenithResponseTokenExpiresInterceptor implements c {

  private static final String TAG = ZenithResponseTokenExpiresInterceptor.class.getSimpleName();
  /**
   * Nothing shown resets this flag, so one instance posts ZenithSlayersEvent at most once.
   */
  private AtomicBoolean slayersEnabled = new AtomicBoolean(false);

  @Override public void onResponseIntercept(a_2 request, Object response) {
    //使用getCode方法判断
    if (response instanceof ZenithBaseHttpResponse) {
      Integer code = ((ZenithBaseHttpResponse) response).getCode();
      if (code == null) {
        return;
      }

      if (101 == code) {
        //账户在其它设备登录
        if (ZenithApplication.instance.userComponent.providerUserInteractor().isLoginSync()) {
          ZenithApplication.logoutZenith("该账户已在其它设备登录");
        }

        String topActivityClassName = ZenithActivityLifeCycleListener.get().getTopActivityClassName();
        // No known top activity means nothing is in front to redirect, so only the logout is done.
        if (topActivityClassName == null) {
          return;
        }

        if (!ZenithDashBoardActivity.class.getName().equals(topActivityClassName)) {
          Intent intent = new Intent(ZenithApplication.instance, ZenithDashBoardActivity.class);
          // CLEAR_TOP drops any activities above an existing dashboard. NEW_TASK is needed because
          // the start goes through the application context rather than an activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ZenithApplication.instance.startActivity(intent);
        }
      } else if (ZenithWebApi.ResponseCode.SLAYERS_CODE.equals(code) && !slayersEnabled.get()) {

        // The flag is set before posting, so later responses with the same code skip the event.
        slayersEnabled.set(true);
        RxBus2.get().post(new ZenithSlayersEvent());
      }
    }
  }
}
