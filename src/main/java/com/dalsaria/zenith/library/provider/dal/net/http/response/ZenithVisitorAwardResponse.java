/*
 * Adds a public nullable float account field to the base response.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

public class ZenithVisitorAwardResponse extends ZenithBaseHttpResponse {
    public Float account;
    public Float getAccount() {
        return account;
    }
    public float getAccount(float defaultV) {
        // Returns defaultV when account is null, so callers avoid an unboxing failure.
        return account !=null?account:defaultV;
    }
    public void setAccount(Float account) {
        this.account = account;
    }
}
