/*
 * Reports whether one runtime permission is granted; any other result, such as denied, gives
 * false.
 */
package com.dalsaria.haqu.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * @desc API23权限验证 工具类
 */

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }
}
