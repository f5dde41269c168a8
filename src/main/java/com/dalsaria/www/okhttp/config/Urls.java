/*
 * Endpoint strings; the two mutable host prefixes drive failover, since the delegates retry a
 * failed request on a URL where every occurrence of NEW_HOST_URL is replaced by OLD_HOST_URL.
 */
package com.dalsaria.www.okhttp.config;

public class Urls {
    public static String NEW_HOST_URL = "http://api.primary.example";
    public static String OLD_HOST_URL = "https://api.backup.example";
    public static final String UPLOAD_URL = "http://203.0.113.10/android/dynamic.php?ctl=uploadpic&pcode=010110000&longitude=120.000000&latitude=30.000000&devid=YOUR_DEVICE_ID&version=1.0&key=YOUR_API_KEY&act=uploadedfile&name=&mod=mob&debug=1";
    public static final String POST_URL = "http://search.example/Admin/appsou/souzm_more";
    public static final String GET_URL = "http://203.0.113.10/android/dynamic.php";
    public static final String path = "/storage/emulated/0/SNSF/Images/crop_1449732695721.png";

    /**
     * Both prefixes are plain static fields, so a change only affects retry URLs computed after
     * this call.
     */
    public static void setDomain(String newHostUrl, String oldHostUrl) {
        NEW_HOST_URL = newHostUrl;
        OLD_HOST_URL = oldHostUrl;
    }

}
