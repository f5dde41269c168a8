/*
 * Carries one picture field, pic, for the splash screen; it is null when unset.
 */
package com.dalsaria.haqu.provider.net.http.model;

/**
 * 开屏图（hqtv/bootad）
 */
public class SplashAdBean extends HaQuTvBaseBean {
    private String pic;

    public String getPic() {
        return pic;
    }
}
