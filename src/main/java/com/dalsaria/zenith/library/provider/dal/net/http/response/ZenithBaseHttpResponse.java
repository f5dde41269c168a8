/*
 * Base for response bodies, holding a nullable result code, a message read from JSON key "msg" and
 * a server time. Subclasses add their own payload fields. isBizSucceed and toCompatException turn
 * the code into a success flag or an exception.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZenithBaseHttpResponse implements Serializable{
    protected Integer code;
    @SerializedName("msg")
    protected String message;
    protected Long nowTime;//服务器当前时间

    public Integer getCode() {
        return code;
    }

    public int getCode(int defaultValue) {
        return code != null ? code : defaultValue;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public RxCompatException toCompatException() {
        // When no code was sent, the exception carries 10061875 in its place.
        return new RxCompatException(getCode(10061875), message);
    }

    /**
     * Code 0 counts as success and any other code as failure. When no code was sent, the caller's
     * defaultV decides; for example, a null code with defaultV true yields true.
     */
    public boolean isBizSucceed(boolean defaultV){
        boolean success = defaultV;
        if(code != null){
            success = code == 0;
        }
        return success;
    }

    @Override
    public String toString() {
        return "ZenithBaseHttpResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", nowTime=" + nowTime +
                '}';
    }
}
