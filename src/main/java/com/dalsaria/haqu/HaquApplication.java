/*
 * Application entry point that, on process start, runs the app's one-time setup: analytics, layout
 * scaling, screen metrics, the HTTP client, the crash handler, the video player and a local push
 * server. onCreate stores the instance in a static field that getInstance returns, then calls each
 * initialiser in turn. initPlayer maps a saved player-model setting onto PlayerManager settings.
 * initRemotePush registers a listener whose errors are broadcast on the EventBus as IntHolder
 * codes.
 */
package com.dalsaria.haqu;

import android.app.Application;
import android.util.Log;

import com.dalsaria.haqu.model.IntHolder;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.haqu.rx.http.HttpInitializer;
import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServerListener;
import com.dalsaria.haqu.data.apps.AnalyticsInitializer;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.util.crash.CrashHandler;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.layout.ViewScaler;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.www.okhttp.listener.LogListener;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import org.apache.commons.fileupload.FileUploadBase;

public class HaquApplication extends Application {

    private static HaquApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any initialiser runs, so code inside them that calls getInstance receives
        // this object.
        instance = this;
        AnalyticsInitializer.init(this);
        ViewScaler.init();
        ScreenUtil.init(this);
        OkHttpClientManager.initClient(this);
        HttpInitializer.init();
        CrashHandler.getInstance().init(this);
        // The HTTP client's log lines reach Logcat only when DEBUG is true.
        if (BuildConfig.DEBUG) {
            OkHttpClientManager.setLogListener(new LogListener() {
                @Override
                public void log(String s) {
                    Log.d(HaquApplication.class.getSimpleName(), s);
                }
            });
        }
        PlayerManager.getInstance().setDebugMode(false);
        initPlayer();
        initRemotePush();
    }

    private void initPlayer() {
        // Reads the saved setting, falling back to "软解" when none is stored. "硬解" sets only the
        // player type, "软解" also sets a render type, and any other value leaves PlayerManager as
        // it is.
        String playerModel = AppConfig.getString(AppConfig.SettingKey.PLAYER_MODEL, "软解");
        switch (playerModel) {
            case "硬解":
                PlayerManager.getInstance().setPlayerType(178);
                break;
            case "软解":
                PlayerManager.getInstance().setPlayerType(981);
                PlayerManager.getInstance().setRenderType(358);
                break;
            default:
                break;
        }
    }

    public static HaquApplication getInstance() {
        // Returns the object set in onCreate; if called before that, it builds and keeps a
        // separate instance.
        if (instance == null)
            instance = new HaquApplication();
        return instance;
    }

    private void initRemotePush() {
        PushServer.getInstance().init(this, new PushServerListener() {
            @Override
            public void onNoPortAvailable() {
                Log.d("hll", getClass().getName() + "---------------onPortIsUsed");
            }

            @Override
            public void onError(Exception ex) {
                Log.d("hll", getClass().getName() + "---------------" + ex.getMessage());
                // Upload I/O failures post IntHolder(3) and every other error posts IntHolder(2),
                // so subscribers can tell the two apart.
                if (ex instanceof FileUploadBase.IOFileUploadException)
                    EventBus.getInstance().post(new IntHolder(3));
                else
                    EventBus.getInstance().post(new IntHolder(2));

            }

            @Override
            public void onReceiveVideoUrl(String videoUrl) {
            }

            @Override
            public void onReceiveApp(RecommendApp recommendApp) {

            }

            @Override
            public void onFileAdded(UploadFile audio) {
            }
        });
    }

}
