/*
 * Routing activity that takes the URI from its launching intent, checks the scheme, dispatches to
 * a per-scheme handler, and then finishes. start and finish are overridden to pass zero
 * animations, so the hop through this activity shows no transition. A null, unknown or failing URI
 * shows "unknown protocol" and finishes. The static helpers wrap a string or Uri into an explicit
 * intent aimed at this class.
 */
package com.dalsaria.zenith.library.application.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;

public class ZenithRouteActivity extends ZenithBaseActivity {


  private static final String TAG = ZenithRouteActivity.class.getSimpleName() ;

  /**
   * Any exception from parsing or starting is only logged, so callers never see a failure.
   */
  public static void startActivity(Context context, String uri) {
    try {
      startActivity(context, Uri.parse(uri));
    } catch (Exception e) {
      XLog.e(TAG, e);
    }
  }

  public static void startActivity(Context context, Uri uri){
    // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
    Intent intent = new Intent(context , ZenithRouteActivity.class) ;
    intent.setData(uri);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri uri = getIntent().getData();
    if (uri == null){
      showToast("unknown protocol");
      finish();
    }else{
      // Any Throwable from dispatch, such as a null host reaching the string switch, becomes a
      // toast plus finish.
      try {
        parseUri(uri);
      } catch (Throwable e) {
        showToast("unknown protocol");
        XLog.e(TAG, "Route uri parse error", e);
        finish();
      }
    }
  }

  private void parseUri(Uri uri) {
    if (!ZenithRouterProtocol.isZenithScheme(uri)) {
      showToast("unknown protocol");
      finish();
      return;
    }
    switch (uri.getScheme().toLowerCase()) {
      case ZenithRouterProtocol.Zen.SCHEME : {
        //zen://xxx
        onHandleZenProtocol(uri);
        break;
      }
      case ZenithRouterProtocol.Zent.SCHEME: {
        //zent://xxx
        onHandleZentProtocol(uri);
        break;
      }
      case ZenithRouterProtocol.Zenl.SCHEME: {
        //zenl://xxx
        onHandleZenlProtocol(uri);
        break;
      }
      default:
        break;
    }
    // Every handled URI finishes this activity; the handlers only launch a target and return.
    finish();
  }

  private void onHandleZenProtocol(Uri uri) {

  }

  private void onHandleZenlProtocol(Uri uri) {

  }

  private void onHandleZentProtocol(Uri uri) {
    final String host = uri.getHost();
    switch (host) {
      case ZenithRouterProtocol.Zent.DEBUG_PANEL_HOST: {
        startActivity(new Intent(this, ZenithDebugPanelActivity.class));
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Zero enter and exit animations make the routed screen appear directly.
    overridePendingTransition(0 , 0);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0 , 0);
  }
}
