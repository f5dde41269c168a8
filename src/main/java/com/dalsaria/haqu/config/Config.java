/*
 * Shared constants: a language setting, the 1920x1080 design size that Axis scales against, and
 * key strings for update, analytics and ad services.
 */
package com.dalsaria.haqu.config;

public class Config {
    public static final int LANGUAGE = 0;

    // 创建一个视图（图片或者视图布局）的时候可以使用该配置的宽度和高度作为标准
    // 当你的视图代码宽度为本设备宽度的1/3时，则创建一个宽度为 WIDTH / 3 的视图
    public static final int WIDTH  = 1920;
    public static final int HEIGHT = 1080;

    public static final String DALSARIA_UPDATE_KEY = "YOUR_UPDATE_KEY";
    public static final String TD_APPID           = "YOUR_TD_APPID";
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    public static final String DBAD_APP_KEY    = "YOUR_DBAD_APP_KEY";
    public static final String DBAD_APP_SECRET = "YOUR_DBAD_APP_SECRET";
}
