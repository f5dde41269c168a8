/*
 * Starts and wires the remote push feature as a process-wide singleton. init stores the context
 * and listener, resolves the storage directory, registers a RecommendReceiver, opens FileDatabase
 * and then starts WebServer on a daemon thread. It passes itself as the UploadListener, so
 * finished uploads are recorded through onTransferEnd. Broadcasts reaching onRecommend drive a
 * floating progress window added through WindowManager, which is removed once the rating reaches
 * 100.
 */
package com.dalsaria.haqu.ui.remotepush.core.http;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.listener.UploadListener;
import com.dalsaria.haqu.ui.remotepush.core.db.FileDatabase;
import com.dalsaria.haqu.ui.remotepush.push.RecommendReceiver;
import com.dalsaria.haqu.ui.remotepush.utils.StorageUtils;
import com.dalsaria.haqu.ui.remotepush.widget.RoundRectProgressBar;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

import java.io.File;

public class PushServer implements RecommendReceiver.RecommendListener, UploadListener {
    private PushServerListener callback;
    private Context context;
    private WebServer server;
    private RecommendReceiver uploader;


    /**
     * Set by initStorage; while it is null, getStoragePath returns an empty string.
     */
    private File storageDir;
    private String storageSubDir = "dangbeishortvideo/remotepush";

    /**
     * The floating tip views exist only while a progress window is shown; tipLayout is null
     * otherwise and doubles as the is-shown flag.
     */
    private DBRelativeLayout tipLayout;
    private DBTextView tipText;
    private RoundRectProgressBar progressBar;
    private WindowManager windowManager;

    static class RemotePushHolder{
        static PushServer instance = new PushServer();
    }

    public static PushServer getInstance(){
        return RemotePushHolder.instance;
    }

    /**
     * Order matters: FileDatabase is opened before the server thread starts, because a finished
     * upload calls onTransferEnd, which inserts into the database. Calling init twice starts a
     * second WebServer and registers a second receiver.
     */
    public void init(Context context, PushServerListener callback) {
        this.context = context;
        this.callback = callback;
        initStorage(context);
        uploader = new RecommendReceiver();
        uploader.register(context);
        uploader.setListener(this);

        FileDatabase.getInstance().init(context);

        server = new WebServer(context, callback, this);
        // As a daemon, the server thread does not keep the process's JVM from exiting.
        server.setDaemon(true);
        server.start();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Null before init and until the server thread has found a port and set its address, so
     * callers may see null right after init.
     */
    public String getAddress() {
        if (server != null) {
            return server.getAddress();
        }
        return null;
    }

    private void initStorage(Context context){
        storageDir = StorageUtils.getInstance().getStorageDirectory(context, storageSubDir);
    }

    public String getStoragePath(){
        return storageDir != null ? storageDir.getAbsolutePath() : "";
    }

    /**
     * Forwards straight to the listener given in init and does nothing before init.
     */
    public void notifyFileAdded(UploadFile file) {
        if (callback != null) {
            callback.onFileAdded(file);
        }
    }

    @Override
    public void onTransferBegin(UploadFile uploadFile) {

    }

    @Override
    public void onTransferProgress(long uploadBytes, long totalBytes) {

    }

    @Override
    public void onTransferEnd(UploadFile file) {
        FileDatabase.getInstance().insertFile(file.getName(),
                file.getFileType(),
                file.getFilePath(),
                file.getTime(),
                file.getSize());
    }

    @Override
    public void onRecommend(Context context, Intent intent) {
        RecommendApp recommendApp = (RecommendApp) intent.getSerializableExtra("remote_browser_recommend_app");
        // Broadcasts without this extra are ignored.
        if (recommendApp != null) {
            try {
                // 不存在，就创建
                if (tipLayout == null) {
                    tipLayout = (DBRelativeLayout) LayoutInflater.from(context).inflate(R.layout.window_remote_browser_recommend, null, false);
                    tipText = (DBTextView) tipLayout.findViewById(R.id.window_remote_browser_recommend_tv);
                    progressBar = (RoundRectProgressBar) tipLayout.findViewById(R.id.window_remote_browser_recommend_rpb);
                    // Position 1 places the window at the top right.
                    windowManager.addView(tipLayout, createLayoutParams(1));
                }

                // Formats the rating with two decimals before it goes into the text; for example,
                // 42.5 becomes 42.50.
                String ratingStr = String.format("%.2f",recommendApp.getRating());
                tipText.setText("文件已上传"+ ratingStr + "%");
                progressBar.setProgress(recommendApp.getFileSize(), recommendApp.getLastModified());
                Log.d("yl", getClass().getName() + "--------------" + recommendApp.getFileSize() + "/" + recommendApp.getLastModified());

                // 推荐结束
                if (recommendApp.getRating() >= 100) {
                    windowManager.removeViewImmediate(tipLayout);
                    tipLayout = null;
                }
            } catch (Exception ignore){
            ToastUtils.showToast(this.context,"已加入下载队列");
                if (uploader != null){
                    uploader.unregister(this.context);
                    uploader = null;
                }
            }
        }
    }
    /**
     * Maps 0 to 3 to the four screen corners; any other value leaves gravity at its default.
     * TYPE_PHONE floats the window over other apps, and FLAG_NOT_FOCUSABLE leaves key input with
     * the window underneath.
     */
    private WindowManager.LayoutParams createLayoutParams(int tipPosition) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        switch (tipPosition) {
            case 0:
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 2:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 3:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }
}
