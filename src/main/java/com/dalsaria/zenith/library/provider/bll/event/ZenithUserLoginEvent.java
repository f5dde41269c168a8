/*
 * Immutable event that carries the login info string of a successful third-party login.
 */
package com.dalsaria.zenith.library.provider.bll.event;

/**
 * 第三方登录成功，带登录信息
 */
public class ZenithUserLoginEvent {

    private String loginInfo;

    public ZenithUserLoginEvent(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getLoginInfo() {
        return loginInfo;
    }
}
