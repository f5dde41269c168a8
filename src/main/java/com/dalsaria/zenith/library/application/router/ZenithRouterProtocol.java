/*
 * Defines the router's schemes and hosts. isZenithScheme compares a Uri's scheme with them,
 * ignoring case; a null scheme gives false.
 */
package com.dalsaria.zenith.library.application.router;

import android.net.Uri;

public class ZenithRouterProtocol {

  public static boolean isZenithScheme(Uri uri) {
    final String scheme = uri.getScheme();
    return Zen.SCHEME.equalsIgnoreCase(scheme) || Zent.SCHEME.equalsIgnoreCase(scheme) || Zenl.SCHEME.equalsIgnoreCase(scheme);
  }

  public interface Zen {
    String SCHEME = "zen";
    String VIDEO_DETAIL = SCHEME + "://" + Zen.DEBUG_PANEL_HOST;
    String DEBUG_PANEL_HOST = "debug.panel";
  }

  public interface Zent {
    String SCHEME = "zent";
    String DEBUG_PANEL = SCHEME + "://" + Zent.DEBUG_PANEL_HOST;
    String DEBUG_PANEL_HOST = "debug.panel";
  }

  public interface Zenl {
    String SCHEME = "zenl";
  }

}
