/*
 * Catches uncaught exceptions for the whole process and builds a timestamped text report of app
 * version, device, native-library and stack details. It sends the report through HaquApi when the
 * device is online, then passes the crash to the handler that was installed before it. init must
 * run before any crash so that the context and the previous handler are set, and the singleton
 * from getInstance holds both. When the report cannot be sent, report kills the process before the
 * previous handler is reached.
 */
package com.dalsaria.haqu.util.crash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.data.apps.AnalyticsInitializer;
import com.dalsaria.haqu.data.apps.DeviceInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ 类说明：崩溃处理类。
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    private static CrashHandler instance;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //程序的Context对象
    private Context context;

    //获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        // Double-checked lazy creation: the class lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }


    public void init(Context context) {
        this.context = context;
        // Saves whichever default handler is installed at this moment and replaces it with this
        // object. A handler set as default after this call replaces this one in turn.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The report is built first, so the same text goes to the server and into the message of
        // the wrapped exception passed on.
        final String trace = buildCrashReport(context, e);

        report(trace, e);

        if (defaultHandler != null) {
            try {
                // Wrapping in a RuntimeException carries the full report as the message and keeps
                // the original throwable as the cause.
                defaultHandler.uncaughtException(thread, new RuntimeException(trace, e));
            } catch (Exception ee) {
                Log.e(TAG, ee.getMessage());
            }
        }
    }

    private boolean report(String trace, Throwable e) {
        if (e == null || context == null) {
            return false;
        }

        // An empty report or no network connection takes this branch, which kills the process, so
        // in that case uncaughtException never reaches the previous handler. isDisabled returns
        // false, so only the first two tests decide the branch.
        if (CharSequenceUtils.isEmpty(trace) || !NetworkStatus.getInstance().isConnected(context) || AnalyticsInitializer.isDisabled()) {
            Log.e(TAG, "发送失败" + trace);
            exitProcess();
        } else {
            HaquApi.reportError(this, trace);
            Log.e(TAG, "发送成功" + trace);
        }

        return true;
    }

    private void exitProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private String buildCrashReport(Context context, Throwable e) {
        PackageInfo pkg = getPackageInfo2(context);
        ApplicationInfo appInfo = HaquApplication.getInstance().getApplicationInfo();

        StringBuilder builder = new StringBuilder();

        // Each line starts with the current time as MM-dd HH:mm:ss.SSS followed by a tab. If the
        // package lookup failed, the version shows null and the code shows 0, taken from the empty
        // PackageInfo.
        builder.append(dateFormat.format(new Date()) + "\t");
        builder.append("Version: " + pkg.versionName + "(" + pkg.versionCode + " channel " + DeviceInfo.getInstance().getChannel() + ")\n");

        builder.append(dateFormat.format(new Date()) + "\t");
        builder.append("Android: " + Build.VERSION.RELEASE + "( Build.MODEL: " + Build.MODEL + ")\n");

        builder.append(dateFormat.format(new Date()) + "\t");
        builder.append("Device: " + DeviceInfo.getInstance().getDeviceId() + "( Build.MANUFACTURER: " + Build.MANUFACTURER + ")\n");

        builder.append(dateFormat.format(new Date()) + "\t");
        builder.append("Build.CPU_ABI: " + Build.CPU_ABI + "( Build.CPU_ABI2: " + Build.CPU_ABI2 + ")\n");

        try {
            // getField finds only public fields. If any of these fields is absent, the exception
            // ends this block, the lines already added stay, and the report continues with the
            // exception section.
            Field field = ApplicationInfo.class.getField("nativeLibraryDir");
            field.setAccessible(true);
            String dir = String.valueOf(field.get(appInfo));
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("nativeLibraryDir: " + dir + "\n");

            field = ApplicationInfo.class.getField("secondaryNativeLibraryDir");
            field.setAccessible(true);
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("secondaryNativeLibraryDir: " + field.get(appInfo) + "\n");

            field = ApplicationInfo.class.getField("primaryCpuAbi");
            field.setAccessible(true);
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("primaryCpuAbi: " + field.get(appInfo) + "\n");

            field = ApplicationInfo.class.getField("secondaryCpuAbi");
            field.setAccessible(true);
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("secondaryCpuAbi: " + field.get(appInfo) + "\n");

            field = ApplicationInfo.class.getField("nativeLibraryRootDir");
            field.setAccessible(true);
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("nativeLibraryRootDir: " + field.get(appInfo) + "\n");

            field = ApplicationInfo.class.getField("nativeLibraryRootRequiresIsa");
            field.setAccessible(true);
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append("nativeLibraryRootRequiresIsa: " + field.get(appInfo) + "\n");

            // Lists each file in the native library directory. If listFiles returns null, the loop
            // throws and the catch below ends the block.
            File directory = new File(dir);
            File[] files = directory.listFiles();
            for (File f : files) {
                builder.append(dateFormat.format(new Date()) + "\t");
                builder.append("so file: " + f + "\n");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        builder.append(dateFormat.format(new Date()) + "\t");
        builder.append("Exception: " + e.toString() + "\n");
        // Only the thrown exception's own frames are written; its causes and their frames are not
        // part of this text.
        for (StackTraceElement element : e.getStackTrace()) {
            builder.append(dateFormat.format(new Date()) + "\t");
            builder.append(element.toString() + "\n");
        }

        return builder.toString();
    }

    private PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace(System.err);
        }

        // A missing package gives an empty PackageInfo instead of null, so buildCrashReport reads
        // its fields without a null check.
        return packageInfo != null ? packageInfo : new PackageInfo();
    }
}
