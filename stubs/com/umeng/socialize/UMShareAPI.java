// A plain stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI): no share
// service is reachable, so an activity result handed to it is simply not a share result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Empty here, whereas Umeng's UMShareAPI passes the result on to the pending share or sign-in
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
