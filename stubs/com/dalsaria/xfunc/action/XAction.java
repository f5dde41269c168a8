// A small replacement of the xfunc library's XAction: the Action1 under the name its callers use.
package com.dalsaria.xfunc.action;

import com.dalsaria.xfunc.func.Action1;

public interface XAction extends Action1<Object> {
}
