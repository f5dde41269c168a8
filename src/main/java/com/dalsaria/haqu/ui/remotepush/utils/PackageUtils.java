/*
 * Queries the package manager for two things: which packages have activities that resolve an
 * intent, and the authority under which this app's own FileProvider is registered.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

  /**
   * One entry is added per matching activity, so a package with several matching activities
   * appears more than once; no matches give an empty list.
   */
  public static ArrayList<String> getActivityPackageNames(Context context, Intent intent) {
    ArrayList<String> list = new ArrayList<>();
    PackageManager packageManager = context.getPackageManager();
    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

    if (resolveInfos != null) {
      for (ResolveInfo resolveInfo : resolveInfos) {
        if (resolveInfo.activityInfo != null) {
          list.add(resolveInfo.activityInfo.packageName);
        }
      }
    }
    return list;
  }

  public static String getFileProviderAuthority(Context context) {
    // Any failure, such as the provider not being declared, falls back to the app's package name
    // plus .provider.
    try {
      return context.
          getPackageManager().
          getProviderInfo(new ComponentName(context.getPackageName(), "android.support.v4.content.FileProvider"), 65536).authority;
    } catch (Exception e) {
      e.printStackTrace();
      return context.getPackageName() + ".provider";
    }
  }

}
