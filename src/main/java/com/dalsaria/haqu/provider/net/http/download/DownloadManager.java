/*
 * All state lives in tasks, whose insertion order is the queue order, and in current, the one task
 * the single worker thread runs; every change happens under this object's lock. next starts the
 * first waiting task, and the worker calls next itself when it ends. Pause, wait and remove only
 * change a status or the map; the worker sees this through isRunning between reads and stops on
 * its own.
 */
package com.dalsaria.haqu.provider.net.http.download;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.event.ApkEvent;
import com.dalsaria.haqu.install.InstallService;
import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.haqu.rx.bus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads app packages one at a time in the order they were submitted; the others wait. Each
 * change of a download's state or progress is posted on the RxBus as an ApkEvent, and a finished
 * package is handed to the InstallService, which offers to install it.
 * States: 101 waiting, 102 downloading, 103 paused, 104 failed, 106 downloaded.
 */
public class DownloadManager {
    public static final int STATE_WAITING = 101;
    public static final int STATE_DOWNLOADING = 102;
    public static final int STATE_PAUSED = 103;
    public static final int STATE_FAILED = 104;
    public static final int STATE_DOWNLOADED = 106;

    private final Context context;
    /**
     * Keyed by task id; putting an existing id keeps its place, so moving a task to the back needs
     * remove then put.
     */
    private final Map<String, ApkInfo> tasks = new LinkedHashMap<>();
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Non-null from submission until the worker ends; while set, next starts nothing.
     */
    private ApkInfo current;
    private boolean cellularNotify;

    public DownloadManager() {
        context = HaquApplication.getInstance();
    }

    public synchronized void start(boolean cellularNotify) {
        this.cellularNotify = cellularNotify;
        next();
    }

    public void notifyNetCellularData() {
        cellularNotify = true;
    }

    /** Queues a new download, or one that failed before, from its start; a downloaded one is offered for install again. */
    public synchronized void waitApk(ApkInfo entry) {
        ApkInfo task = tasks.get(entry.getId());
        if (task != null && task.getStatus() == STATE_DOWNLOADED) {
            offerInstall(task);
            return;
        }
        // Waiting, downloading and paused tasks are left as they are; only a new or failed task
        // goes on.
        if (task != null && task.getStatus() != STATE_FAILED) {
            return;
        }
        // The old file is deleted so the request has no Range header and starts at byte 0; the
        // passed entry replaces any older object under the same id, which makes isRunning false
        // for that old object.
        entry.setProgress(0);
        entry.setFilePath(new File(apkDir(), entry.getId() + ".apk").getAbsolutePath());
        new File(entry.getFilePath()).delete();
        tasks.put(entry.getId(), entry);
        setStatus(entry, STATE_WAITING);
        next();
    }

    /** Queues a paused download again; it goes on from the bytes it has. */
    public synchronized void resumeApk(ApkInfo entry) {
        ApkInfo task = tasks.get(entry.getId());
        if (task == null) {
            waitApk(entry);
        } else if (task.getStatus() == STATE_PAUSED || task.getStatus() == STATE_FAILED) {
            setStatus(task, STATE_WAITING);
            next();
        }
    }

    public synchronized void pauseApk(ApkInfo entry) {
        ApkInfo task = tasks.get(entry.getId());
        // For the running task this only changes its status; the worker notices after its current
        // read, keeps the paused status and moves on to the next waiting task.
        if (task != null && (task.getStatus() == STATE_WAITING || task.getStatus() == STATE_DOWNLOADING)) {
            setStatus(task, STATE_PAUSED);
        }
    }

    public synchronized void pauseCurrent() {
        if (current != null) {
            setStatus(current, STATE_PAUSED);
        }
    }

    public synchronized void pauseAll() {
        // pauseApk changes statuses, not the map, so iterating the live values does not throw
        // ConcurrentModificationException.
        for (ApkInfo task : tasks.values()) {
            pauseApk(task);
        }
    }

    /** Puts the running download back in the queue behind the others. */
    public synchronized void waitCurrent() {
        if (current != null) {
            ApkInfo task = current;
            // The waiting status stops the worker's loop, and remove then put moves the task to
            // the end: with A running and B waiting the order becomes B, A, so B starts next.
            setStatus(task, STATE_WAITING);
            tasks.remove(task.getId());
            tasks.put(task.getId(), task);
        }
    }

    public synchronized void waitAll() {
        for (ApkInfo task : tasks.values()) {
            if (task.getStatus() == STATE_PAUSED || task.getStatus() == STATE_DOWNLOADING) {
                setStatus(task, STATE_WAITING);
            }
        }
        // While a task runs, next returns at once; the worker's own call to next picks up the
        // queue when it ends.
        next();
    }

    public synchronized void stop() {
        pauseAll();
        // shutdown lets the running job end but accepts no new ones, and next checks isShutdown,
        // so no further download starts.
        executor.shutdown();
    }

    public synchronized void removeApk(ApkInfo entry) {
        ApkInfo task = tasks.remove(entry.getId());
        if (task != null) {
            // Status 0 is set without posting an ApkEvent; leaving the map is what makes isRunning
            // false for a running task.
            task.setStatus(0);
            new File(task.getFilePath()).delete();
        }
    }

    public synchronized void removeAllDownloading() {
        // Iterates over a copy because removeApk removes from tasks, which would throw
        // ConcurrentModificationException on the live view.
        for (ApkInfo task : new ArrayList<>(tasks.values())) {
            if (task.getStatus() != STATE_DOWNLOADED) {
                removeApk(task);
            }
        }
    }

    public synchronized void removeAllDownloaded() {
        for (ApkInfo task : new ArrayList<>(tasks.values())) {
            if (task.getStatus() == STATE_DOWNLOADED) {
                removeApk(task);
            }
        }
    }

    private File apkDir() {
        File dir = new File(context.getCacheDir(), "apk");
        dir.mkdirs();
        return dir;
    }

    private void setStatus(ApkInfo task, int status) {
        task.setStatus(status);
        RxBus.get().post(new ApkEvent(task));
    }

    /** Starts the first waiting download when none runs. */
    private synchronized void next() {
        if (current != null || executor.isShutdown()) {
            return;
        }
        for (final ApkInfo task : tasks.values()) {
            if (task.getStatus() == STATE_WAITING) {
                // current and the downloading status are set before submitting, so isRunning is
                // already true when the worker starts; only one task starts per call.
                current = task;
                setStatus(task, STATE_DOWNLOADING);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(task);
                    }
                });
                return;
            }
        }
    }

    private synchronized boolean isRunning(ApkInfo task) {
        // Both checks are needed: pause and wait change the status, while remove or a replacing
        // waitApk take this object out of the map. Being synchronized also makes status writes
        // from other threads visible to the worker.
        return task.getStatus() == STATE_DOWNLOADING && tasks.get(task.getId()) == task;
    }

    private void download(ApkInfo task) {
        boolean done = false;
        try {
            File file = new File(task.getFilePath());
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            if (file.length() > 0) {
                // Asks for the bytes after those on disk: a 3000-byte file sends bytes=3000-.
                connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            // A server that ignores the range sends the whole file again.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            // With 206 the file is appended and progress starts at its length; with 200 it is
            // truncated and progress starts at 0.
            long progress = append ? file.length() : 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int len;
                // isRunning is checked before every read, so a pause, wait or remove takes effect
                // within one 8192-byte chunk; progress is posted after each chunk, outside the
                // lock.
                while (isRunning(task) && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    progress += len;
                    task.setProgress(progress);
                    RxBus.get().post(new ApkEvent(task));
                }
            }
            synchronized (this) {
                // Still running here means the stream ended, so the file is complete; otherwise
                // the status set by pause, wait or remove is kept.
                if (isRunning(task)) {
                    setStatus(task, STATE_DOWNLOADED);
                    done = true;
                }
            }
        } catch (Exception e) {
            synchronized (this) {
                // A failure after the task was paused, requeued or removed does not overwrite that
                // status.
                if (isRunning(task)) {
                    setStatus(task, STATE_FAILED);
                }
            }
        }
        synchronized (this) {
            // Runs after success, failure and cancellation alike, so the queue always moves on.
            current = null;
            next();
        }
        if (done) {
            // Made outside the lock, after the next download has already been started.
            offerInstall(task);
        }
    }

    private void offerInstall(ApkInfo task) {
        Intent intent = new Intent(context, InstallService.class);
        intent.setAction("com.dalsaria.haqutv.action_install_submit");
        intent.putExtra("com.dalsaria.haqutv.action_install_submit_param_entry", task);
        context.startService(intent);
    }
}
