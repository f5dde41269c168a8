/*
 * Hashes strings for device identifiers through MD5Util, turning null into the empty string first
 * so the call never throws for null.
 */
package com.dalsaria.zenith.library.provider.util;

/**
 * 设备标识用的MD5
 */
public class ZenithEutheniaMD5Util {

    /**
     * Created eagerly at class load. The class has no state, so one instance serves every caller.
     */
    private static final ZenithEutheniaMD5Util INSTANCE = new ZenithEutheniaMD5Util();

    public static ZenithEutheniaMD5Util getInstance() {
        return INSTANCE;
    }

    public String md5(String source) {
        return MD5Util.md5(source == null ? "" : source);
    }
}
