/*
 * Holds one identifier string given at construction, with a getter and no setter.
 */
package com.dalsaria.zenith.library.provider.util.analytics;

public class BaseID {

    private String baseId;

    public BaseID(String baseId){
        this.baseId = baseId;
    }

    public String getBaseId() {
        return baseId;
    }
}
