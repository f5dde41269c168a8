/*
 * Immutable pair of the state and code strings from an authorization result; being Serializable,
 * it can travel as an Intent or Bundle extra.
 */
package com.dalsaria.zenith.library.wechat;

import java.io.Serializable;

/**
 * 微信授权结果：state与code
 */
public class ZenithWechatAuthEntry implements Serializable {

    private final String state;
    private final String code;

    public ZenithWechatAuthEntry(String state, String code) {
        this.state = state;
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }
}
