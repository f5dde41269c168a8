/*
 * Empty subclass that inherits all its behaviour from Umeng's WBShareCallBackActivity.
 */
package com.dalsaria.haqu.thirdparty.impl.social;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
