/*
 * Derives device and app identifiers by MD5-hashing combinations of the IMEI, the Android secure
 * ID and a MAC address, and offers small helpers for process name, connectivity and file creation.
 * The identifier methods fall back in order: IMEI first, then Android ID or MAC. Each source is
 * read through a helper that returns an empty string instead of throwing. The MAC path tries a
 * cached static value, then the eth0 interface, then Wi-Fi or wlan0, and normalizes the result
 * with checkMac. App IDs hash a device ID together with the package name, the key from
 * DalsariaAdManager and an optional channel suffix, so one device yields a different ID per app.
 */
package com.dalsaria.zenith.library.provider.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ZenithEutheniaTool {
    private static final String TAG = ZenithEutheniaTool.class.getSimpleName();
    private static String macAddress=null;

    private ZenithEutheniaTool() {
    }

    /**
     * Builds a longer hash source than generateDeviceId. When an IMEI exists it concatenates IMEI,
     * MAC and hashed Android ID; otherwise MAC and hashed Android ID; otherwise the raw Android ID
     * alone. getIMEI and getMacAddress are each called twice, once to test and once to build, and
     * the MAC lookup is cached after its first non-empty result.
     */
    @SuppressLint({"HardwareIds"})
    @TargetApi(3)
    private static String generateDeviceId2(Context context) {
        try {
            String source;
            if (!TextUtils.isEmpty(getIMEI(context))) {
                source = getIMEI(context) + getMacAddress(context) + getAndroidId(context);
                return ZenithEutheniaMD5Util.getInstance().md5(source);
            }

            if (!TextUtils.isEmpty(getMacAddress(context))) {
                source = getMacAddress(context) + getAndroidId(context);
                return ZenithEutheniaMD5Util.getInstance().md5(source);
            }

            if (!TextUtils.isEmpty(android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id"))) {
                return ZenithEutheniaMD5Util.getInstance().md5(android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id"));
            }
        } catch (Throwable ignored) {

        }
        // Reached when all three sources are empty or a step threw; it hashes whatever
        // getMacAddress returns at that point.
        return ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context));
    }

    /**
     * Hashes the first non-empty of IMEI, raw Android ID and MAC, in that order. Any exception
     * leaves the result as the empty string, so callers must accept "" as a device ID.
     */
    @SuppressLint({"HardwareIds"})
    public static String generateDeviceId(Context context) {
        String deviceId = "";

        try {
            if (!TextUtils.isEmpty(getIMEI(context))) {
                deviceId = ZenithEutheniaMD5Util.getInstance().md5(getIMEI(context));
            } else if (!TextUtils.isEmpty(android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id"))) {
                deviceId = ZenithEutheniaMD5Util.getInstance().md5(android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id"));
            } else {
                deviceId = ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context));
            }
        } catch (Throwable ignored) {

        }

        return deviceId;
    }

    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getAndroidId(Context context) {
        // Returns the MD5 of the secure Android ID, not the raw value, so generateDeviceId2
        // concatenates a hash here rather than the ID itself.
        return ZenithEutheniaMD5Util.getInstance().md5(android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id"));
    }

    /**
     * The hash source is device ID + package name + key, with a fixed suffix for two channel
     * names. Channel "aligamedb" appends that same string, while "alidb" appends a different
     * suffix, so the three cases give distinct IDs for one device.
     */
    public static String generateAppId(Context context) {
        String source = null;
        if (DalsariaAdManager.getInstance().getChannel().equals("alidb")) {
            source = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "yunos";
        } else if (DalsariaAdManager.getInstance().getChannel().equals("aligamedb")) {
            source = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "aligamedb";
        } else {
            source = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey();
        }

        return ZenithEutheniaMD5Util.getInstance().md5(source);
    }

    /**
     * Same layout as generateAppId but built on generateDeviceId2, so the two methods give
     * different IDs for the same device and their stored values are not interchangeable.
     */
    public static String generateAppId2(Context context) {
        String source = null;
        switch (DalsariaAdManager.getInstance().getChannel()) {
            case "alidb":
                source = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "yunos";
                break;
            case "aligamedb":
                source = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "aligamedb";
                break;
            default:
                source = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey();
        }
        return ZenithEutheniaMD5Util.getInstance().md5(source);
    }

    /**
     * Returns the telephony device ID, or "" when it is null, empty, longer than 25 characters
     * once spaces are removed, or when the call throws (for example, without the phone-state
     * permission).
     */
    public static String getIMEI(Context context) {
        String return_code = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return_code = telephonyManager.getDeviceId();
            if (return_code != null && return_code.length() > 0) {
                if (return_code.replace(" ", "").length() > 25) {
                    return_code = "";
                }
            } else {
                return_code = "";
            }
        } catch (Throwable e) {
            return_code = "";
        }

        return return_code;
    }

    public static String getDeviceName() {
        String model = Build.MODEL;
        return model != null && model.length() > 0 ? model : "";
    }

    /**
     * Scans the network interfaces for one whose display name is eth0 and formats its hardware
     * address, stopping at the first match. Returns "" if no such interface exists or anything
     * throws, including a null address reaching convertToMac.
     */
    private static String getLocalEthernetMacAddress() {
        String return_mac = "";

        try {
            Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();

            while (localEnumeration != null && localEnumeration.hasMoreElements()) {
                NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration.nextElement();
                String name = localNetworkInterface.getDisplayName();
                if (name != null && "eth0".equals(name)) {
                    byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
                    return_mac = convertToMac(arrayOfByte);
                    if (return_mac.startsWith("0:")) {
                        return_mac = "0" + return_mac;
                        Toast.makeText(DalsariaAdManager.getInstance().getApplicationContext(), "\"0\" + mac", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        } catch (Throwable ignored) {

        }

        return return_mac;
    }

    /**
     * Formats bytes as lowercase two-digit hex pairs joined by colons. Java bytes are signed, so
     * negatives get 256 added: byte -1 becomes 255, giving "ff", and byte 5 gives "05", so {-1, 5}
     * yields "ff:05".
     */
    private static String convertToMac(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            int value = bytes[i];
            if (value >= 0 && value < 16) {
                builder.append('0').append(Integer.toHexString(value));
            } else if (value >= 16) {
                builder.append(Integer.toHexString(value));
            } else {
                value += 256;
                builder.append(Integer.toHexString(value));
            }

            if (i != bytes.length - 1) {
                builder.append(':');
            }
        }

        return builder.toString();
    }

    /**
     * Resolution order is the cached value, then eth0, then the branch below. Eth0 and wlan0
     * results are written to the cache even when empty, and an empty cache makes the next call
     * probe again. The result always passes through checkMac before returning.
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getMacAddress(Context context) {
        String mac = "";
        if (!TextUtils.isEmpty(macAddress)) {
            mac = macAddress;
        } else if (!TextUtils.isEmpty(macAddress = getLocalEthernetMacAddress())) {
            mac = macAddress;
        } else {
            try {
                String wifiMac;
                // On API 23 and above the Wi-Fi API is only asked when the network type is "0";
                // otherwise the MAC is read from the wlan0 interface.
                if ("0".equals(DeviceInfoUtil.getCurrentNetworkType(context)) || Build.VERSION.SDK_INT < 23) {
                    wifiMac = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                    // A null or empty Wi-Fi MAC leaves mac empty and the cache untouched, so a
                    // later call probes again.
                    if (wifiMac != null && !TextUtils.isEmpty(wifiMac)) {
                        mac = macAddress = wifiMac;
                    } else {
                        mac = "";
                    }
                } else {
                    mac = macAddress = getMacFromWlan();
                }
            } catch (Throwable ignored) {

            }
        }
        mac = checkMac(mac);
        return mac;
    }

    /**
     * Reads wlan0's hardware address directly and prints each byte as two uppercase hex digits
     * plus a colon, then drops the final colon. For example, {0x1A, -1} gives "1A:FF", because the
     * formatter treats a negative byte as unsigned. Returns "" if the interface or address is
     * missing, or on any exception.
     */
    public static String getMacFromWlan() {
        String mac = "";
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif != null) {
                byte[] hardwareAddress = nif.getHardwareAddress();
                if (hardwareAddress != null && hardwareAddress.length > 0) {
                    StringBuilder macSB = new StringBuilder();
                    int length = hardwareAddress.length;

                    for (int i = 0; i < length; ++i) {
                        macSB.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                    }

                    if (macSB.length() > 0) {
                        macSB.deleteCharAt(macSB.length() - 1);
                    }
                    mac = macSB.toString();
                }
            }
        } catch (Throwable e) {
        }

        return mac;
    }

    /**
     * Returns "" for empty input and passes through any string that already matches six
     * colon-separated hex pairs. Otherwise each part is cut to its last two characters or
     * zero-padded, so "a:1b:ffc3::0:0" becomes "0a:1b:c3:00:00:00". Trailing empty parts are
     * dropped by split, and the number of parts is not enforced.
     */
    public static String checkMac(String mac) {
        String return_code = "";
        if (TextUtils.isEmpty(mac)) {
            return_code = "";
        }else {
            if (!isRegularRptCode(mac)) {
                String[] strArrays = mac.split(":");
                StringBuilder strBuilder = new StringBuilder();

                for (int i = 0; i < strArrays.length; ++i) {
                    String strNode = strArrays[i];
                    if (strNode.length() > 2) { strNode = strNode.substring(strNode.length() - 2, strNode.length()); } else if (strNode.length() == 1) {
                        strNode = "0" + strNode;
                    } else if (strNode.length() == 0) {
                        strNode = "00";
                    }
                    if (i != 0) {
                        strBuilder.append(':');
                    }
                    strBuilder.append(strNode);
                }
                return_code = strBuilder.toString();
            }else {
                return_code = mac;
            }
        }
        return return_code;
    }

    /**
     * True only when the whole string is exactly six colon-separated groups of two hex digits, in
     * either case. The pattern is compiled on every call.
     */
    private static boolean isRegularRptCode(String rptCode) {
        String rule = "[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}";
        Pattern patt = Pattern.compile(rule);
        Matcher matcher = patt.matcher(rptCode);
        boolean isMatch = matcher.matches();
        return isMatch;
    }

    /**
     * Finds this process's name by matching its pid against the running app processes, using the
     * context held by DalsariaAdManager. Returns "" when no entry matches.
     */
    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) DalsariaAdManager.getInstance().getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        Iterator iterator = manager.getRunningAppProcesses().iterator();

        ActivityManager.RunningAppProcessInfo process;
        do {
            if (!iterator.hasNext()) {
                return processName;
            }

            process = (ActivityManager.RunningAppProcessInfo) iterator.next();
        } while (process.pid != pid);

        processName = process.processName;
        return processName;
    }

    /**
     * Reports whether the active network is connected; false when there is no active network or
     * any lookup throws.
     */
    public static boolean isConnectedToInternet() {
        boolean result = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) DalsariaAdManager.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    /**
     * Creates the directory chain and the file if needed. Returns the file when it already exists,
     * or when it was newly created and is writable. Returns null when the directories cannot be
     * made, creation fails or throws, or a new file is not writable; an existing file is returned
     * without a writability check.
     */
    @Nullable
    public static File createFile(String filePath, String fileName) {
        File dirs = new File(filePath);
        if (dirs.exists() || dirs.mkdirs()) {
            boolean x = false;
            File file = new File(dirs, fileName);
            if (!file.exists()) {
                try {
                    x = file.createNewFile();
                    if (!file.canWrite()) return null;
                } catch (IOException e) {
                }
            } else {
                x = true;
            }
            return x ? file : null;
        }
        return null;
    }

}
