/*
 * Builds full request URLs by choosing a host with scheme and explicit port and putting it in
 * front of a relative path. getHttpHost and getHttpsHost ask ZenithProviderApplication.isProdEnv
 * on every call, so a change of environment affects the next URL built.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.webapi;

import android.net.Uri;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.util.TextUtil;

public final class ZenithWebApiConstants {
    private ZenithWebApiConstants() {
    }

    /**
     * 测试环境域名
     */
    public static String getITGHost() {
        return "testapi.zenith.example";
    }

    public static String getHttpHost() {
        if (ZenithProviderApplication.isProdEnv()) {
            return HTTP_URL_STG + ":" + HTTP_PORT_STG;
        } else {
            return HTTP_URL_ITG + ":" + HTTP_PORT_ITG;
        }
    }

    public static String getHttpsHost() {
        if (ZenithProviderApplication.isProdEnv()) {
            return HTTPS_URL_STG + ":" + HTTPS_PORT_STG;
        } else {
            return HTTPS_URL_ITG + ":" + HTTPS_PORT_ITG;
        }
    }

    private static final String HOST_ITG = getITGHost();


    private static final String HOST_STG = "api.zenith.example";
    private static final String HOST_STUFF_STG = "api.zenith.example";
    private static final String HTTP_URL_STG = "http://" + HOST_STG;
    private static final String HTTP_URL_ITG = "http://" + HOST_ITG;
    private static final String HTTPS_URL_STG = "https://" + HOST_STG;
    private static final String HTTPS_URL_ITG = "https://" + HOST_ITG;
    private static final int HTTP_PORT_STG = 80;
    private static final int HTTP_PORT_ITG = 80;

    private static final int HTTPS_PORT_STG = 443;
    private static final int HTTPS_PORT_ITG = 443;

    public static String formatWebApiDefault(String partWebApi) {
        return formatHttpWebApi(partWebApi);
    }

    public static String formatHttpWebApi(String partWebApi) {
        String httpHost = getHttpHost();
        if (!partWebApi.contains(httpHost)) {
            return httpHost + partWebApi;
        }
        return partWebApi;
    }

    public static String formatHttpsWebApi(String partWebApi) {
        String httpsHost = getHttpsHost();
        if (!partWebApi.contains(httpsHost)) {
            return httpsHost + partWebApi;
        }
        return partWebApi;
    }

    public static boolean isInternalUrl(String partWebApi) {
        if (partWebApi == null || partWebApi.startsWith("/")) {
            return false;
        }

        boolean result = false;
        String host = Uri.parse(partWebApi).getHost();
        // Only the host used when isProdEnv is true counts, compared ignoring case. The test host,
        // any other host, and a URL whose host Uri cannot find all give false.
        if (!TextUtil.isEmpty(host) && host.equalsIgnoreCase(HOST_STG)) {
            result = true;
        }

        return result;
    }
}
