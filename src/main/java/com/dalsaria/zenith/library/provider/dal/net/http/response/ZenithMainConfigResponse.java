/*
 * Adds one config object, read from the JSON key "config", to the base response.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

public class ZenithMainConfigResponse extends ZenithBaseHttpResponse {

    private ZenithMainConfig config;

    public ZenithMainConfig getConfig() {
        return config;
    }

    public void setConfig(ZenithMainConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        // Prints only config; the inherited code, message and server time are left out.
        return "ZenithMainConfigResponse{" +
                "config=" + config +
                '}';
    }
}
