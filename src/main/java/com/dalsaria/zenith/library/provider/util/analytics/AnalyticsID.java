/*
 * Carries the analytics key string; getKeyString returns the value held by BaseID unchanged.
 */
package com.dalsaria.zenith.library.provider.util.analytics;

/**
 * 标记后台统计
 */
public class AnalyticsID extends BaseID {

    public AnalyticsID(String baseId) {
        super(baseId);
    }

    public String getKeyString() {
        return getBaseId();
    }
}
