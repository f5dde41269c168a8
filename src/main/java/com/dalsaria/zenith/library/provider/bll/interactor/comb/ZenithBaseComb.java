/*
 * Base class for combined results; it carries the server's current time, which may be null.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

/**
 * 组合结果的基类：带服务器当前时间
 */
public class ZenithBaseComb {

    private Long nowTime;

    public ZenithBaseComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }
}
