package com.dalsaria.haqu.ui.remotepush.base.presenter;

/**
 * 快传页面各 presenter 的基类
 */
public abstract class RemotePushBasePresenter {
}
