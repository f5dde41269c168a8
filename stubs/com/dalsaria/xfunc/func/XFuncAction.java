// A small replacement of the xfunc library's XFuncAction: the Action1 under the name its callers use.
package com.dalsaria.xfunc.func;

public interface XFuncAction extends Action1<Object> {
}
