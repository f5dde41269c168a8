/*
 * Shared constants: user type ids, intent action names, and a WeChat auth action built from the
 * running app's package name, for example "com.example.app_ACTION_SUFFIX_WECHAT_AUTH".
 */
package com.dalsaria.zenith.library.application.constants;

import com.dalsaria.zenith.library.application.ZenithApplication;

public class ZenithConstants {

  public static final int TYPE_WECHAT_USER = 0;
  public static final int TYPE_VISITOR = 1;

  public static final String ACTION_WECHAT_AUTH_PARAM_ENTRY = "ACTION_WECHAT_AUTH_PARAM_ENTRY";

  public static final String ACTION_ZENITH_LAUNCHER = "com.dalsaria.zenith.library.ui.ACTION_ZENITH_LAUNCHER";

  public static String getWechatAuthAction() {
    return ZenithApplication.instance.getPackageName() + "_ACTION_SUFFIX_WECHAT_AUTH";
  }

}
