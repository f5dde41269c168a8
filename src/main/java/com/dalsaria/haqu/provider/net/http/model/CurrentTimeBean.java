/*
 * Wraps one int time value, read through getTime, on top of the common base fields.
 */
package com.dalsaria.haqu.provider.net.http.model;

/**
 * 服务器时间，单位秒（public/gettime）
 */
public class CurrentTimeBean extends HaQuTvBaseBean {
    private int time;

    public int getTime() {
        return time;
    }
}
