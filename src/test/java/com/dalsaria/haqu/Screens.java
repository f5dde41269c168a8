/*
 * Drives the app's activities and services inside a Robolectric test the way the system would.
 * Activities live on a stack whose last element is in front. open pushes one and stops the one
 * below it. run advances the main looper by the real time that passed, starts queued services and
 * activities, and tears down finished ones. press dispatches keys to the front dialog or activity,
 * and syncTask publishes the stack to ActivityManager after each change. close destroys everything
 * still held.
 */
package com.dalsaria.haqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: runs the program's screens as a user meets them. It opens the activities the
 * program starts and runs the services it starts, lets the clock and the background work run and
 * presses keys on the screen in front.
 */
public final class Screens {
    /**
     * Open activities, bottom to top; the last one is in front and receives keys.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities on the stack that have been paused and stopped. One leaves this list when it
     * returns to front or is destroyed, which tells run and close whether it still needs pause and
     * stop.
     */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /**
     * Running services by class name, so a second start of the same class reaches the existing
     * instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Shared counter for onStartCommand ids: each start gets the next number, 1, 2, 3…, across all
     * services.
     */
    private int startId;
    /** When the main looper's clock last caught up with the real time (keys and screens opening take time too). */
    private long synced = System.nanoTime();
    /** The screens the program started that are not its own (the system's installer...). */
    public final List<Intent> outside = new ArrayList<>();

    /** The host's player opens any source as a video of that length. */
    public static void everyUrlPlays(long millis) {
        // Every source reports the given duration and a 50 ms preparation delay; the int cast
        // limits durations to the int range.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) millis, 50));
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the activity the intent names, as the system would: the one below is paused and stopped. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        // Focus and key handling then act as on a TV, whose display is out of touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // The order copies the system's lifecycle: the old activity pauses before the new one is
        // created and resumed, and stops only afterwards.
        ActivityController<? extends Activity> below = frontController();
        if (below != null) {
            below.pause();
        }
        // The intent must name its component explicitly; run only opens started intents that do.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
            stopped.add(below);
        }
        stack.add(controller);
        syncTask();
        return controller.get();
    }

    /**
     * Lets the main thread and the background work run for the given time; the app reads the
     * wall clock too (and servers keep it), so the main looper's clock follows the real time that
     * has passed. Started services run; finished activities are destroyed and the one below comes back.
     */
    public Activity run(long millis) throws Exception {
        // Time moves in real 100 ms slices, and the end is checked before each slice. So run(250)
        // runs three slices, about 300 ms, and run(0) runs none.
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            Thread.sleep(100);
            long now = System.nanoTime();
            // Advancing by the real nanoseconds since synced makes main-thread timers fire at the
            // same real time as work on background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - synced));
            synced = now;
            Intent next;
            // Services and activities the app started during this slice are drained from the
            // application's queues until each is empty.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(next);
            }
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component cannot be built here, so they are recorded in
                // outside instead.
                if (next.getComponent() != null) {
                    open(next);
                } else {
                    outside.add(next);
                }
            }
            // Walking top down keeps the indexes of entries not yet visited valid while finished
            // ones are removed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    // An activity found in stopped is already past pause and stop, so only running
                    // ones go through them before destroy.
                    if (!stopped.remove(controller)) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                }
            }
            ActivityController<? extends Activity> front = frontController();
            // When a removal leaves a stopped activity in front, it goes through restart, start
            // and resume, as when the system returns to it.
            if (front != null && stopped.remove(front)) {
                front.restart().start().resume();
            }
            syncTask();
        }
        Activity front = front();
        if (front != null && front.getWindow().getDecorView().findFocus() == null) {
            // Out of touch mode (a TV) the window gives focus to the first view that can take it.
            front.getWindow().getDecorView().restoreDefaultFocus();
        }
        return front;
    }

    /** Runs a started service as the system does: created once (again once it stopped itself), each start reaching onStartCommand. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        // A service that stopped itself is destroyed and built anew, so a later start reaches a
        // fresh instance.
        if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
            if (service != null) {
                service.destroy();
            }
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
    }

    /** The activity in front. */
    public Activity front() {
        ActivityController<? extends Activity> front = frontController();
        return front == null ? null : front.get();
    }

    /** Closes every activity still open, as leaving the program does. */
    public void close() {
        // Top-down order destroys the front activity first; stopped activities skip pause and
        // stop.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!stopped.contains(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        stack.clear();
        stopped.clear();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /** The system's record of the task: its activity count and the one on top. */
    private void syncTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A single task holds the whole stack; with an empty stack the count is 0 and topActivity
        // is null.
        task.numActivities = stack.size();
        task.numRunning = stack.size();
        Activity front = front();
        task.topActivity = front == null ? null : front.getComponentName();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    private ActivityController<? extends Activity> frontController() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Presses a key on the activity in front, then lets 400 ms pass. */
    public Activity press(int keyCode) throws Exception {
        return press(keyCode, 400);
    }

    /**
     * Presses a key on the screen in front (a dialog the front activity shows, or the activity);
     * D-pad moves no view takes go to the next focusable view. Then lets the time pass (0: none).
     */
    public Activity press(int keyCode, long thenRunMillis) throws Exception {
        Dialog dialog = showingDialog();
        // A showing dialog takes the key before the activity beneath it. With neither a dialog nor
        // an activity in front, there is no target to dispatch to.
        Window.Callback target = dialog != null ? dialog : front();
        Window window = target instanceof Dialog ? ((Dialog) target).getWindow() : ((Activity) target).getWindow();
        long time = SystemClock.uptimeMillis();
        // Only the down event's result counts as handled; the up event follows with the same down
        // time, 50 ms later.
        boolean handled = target.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0));
        target.dispatchKeyEvent(new KeyEvent(time, time + 50, KeyEvent.ACTION_UP, keyCode, 0));
        int direction = direction(keyCode);
        View focused = window.getDecorView().findFocus();
        // Dispatching to the callback does not move focus by itself, so an unhandled D-pad move
        // searches for the next focusable view in that direction. CENTER and other keys give
        // direction 0 and skip this.
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        if (thenRunMillis == 0) {
            // the next key comes at once (a quick typist's): the time this one took is not the app's
            synced = System.nanoTime();
        }
        return run(thenRunMillis);
    }

    /**
     * Presses the keys of a comma-separated list by name; WAIT and a number of milliseconds
     * (WAIT5000) lets that time pass instead, UNTIL:text lets it pass until that text shows on the
     * screen in front (at most two minutes), and LAUNCH starts the program from the launcher again.
     */
    public Activity pressAll(String keys) throws Exception {
        Activity activity = front();
        for (String key : keys.split(",")) {
            // Entries are trimmed and matched without regard to case. WAIT expects the number
            // right after it, so WAIT5000 runs 5000 ms, while "WAIT 5000" fails to parse.
            if (key.trim().toUpperCase().startsWith("WAIT")) {
                activity = run(Long.parseLong(key.trim().substring(4)));
            } else if (key.trim().toUpperCase().startsWith("UNTIL:")) {
                // The text after UNTIL: keeps its case, and the wait gives up after 120000 ms.
                activity = until(key.trim().substring(6), 120000);
            } else if (key.trim().equalsIgnoreCase("LAUNCH")) {
                activity = open(launcherIntent());
            } else if (!key.trim().isEmpty()) {
                activity = press(keyCode(key));
            }
        }
        return activity;
    }

    /** Lets the time pass until the text shows on the activity in front or a dialog it shows, at most maxMillis. */
    private Activity until(String text, long maxMillis) throws Exception {
        long end = System.nanoTime() + maxMillis * 1_000_000L;
        // At least 100 ms runs before the first check, so even a text already shown is followed by
        // one slice of time.
        Activity activity = run(100);
        while (!shows(text)) {
            // A timeout only prints a line and returns the last front activity; the caller's later
            // checks decide whether that is a failure.
            if (System.nanoTime() > end) {
                System.out.println("not shown within " + maxMillis + " ms: " + text);
                break;
            }
            activity = run(100);
        }
        return activity;
    }

    private boolean shows(String text) {
        List<String> texts = texts(front());
        Dialog dialog = showingDialog();
        if (dialog != null) {
            texts.addAll(texts(dialog.getWindow()));
        }
        // A substring match, so part of a label finds the whole label.
        return texts.stream().anyMatch(shown -> shown.contains(text));
    }

    /** The dialog the front activity shows, if one is showing. */
    private static Dialog showingDialog() {
        // Only the most recent dialog is looked at, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Prints the activity in front with its visible texts and writes its screenshot to the file. */
    public static void show(Activity activity, String png) throws Exception {
        System.out.println("activity: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** A key by name: UP, DOWN, LEFT, RIGHT and CENTER are the D-pad's, others as KeyEvent names them (BACK, MENU). */
    public static int keyCode(String name) {
        String key = name.trim().toUpperCase();
        if (key.matches("UP|DOWN|LEFT|RIGHT|CENTER")) {
            // CENTER becomes KEYCODE_DPAD_CENTER, while BACK stays KEYCODE_BACK.
            key = "DPAD_" + key;
        }
        return KeyEvent.keyCodeFromString("KEYCODE_" + key);
    }

    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            // 0 marks a key that moves no focus.
            default: return 0;
        }
    }

    /** The texts the user sees on the activity in front, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow());
    }

    /** The texts the user sees in a window (a dialog's too). */
    public static List<String> texts(Window window) {
        List<String> texts = new ArrayList<>();
        collect(window.getDecorView(), texts);
        return texts;
    }

    /** The texts on the view that has the focus. */
    public static List<String> focusedTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        View focused = activity.getWindow().getDecorView().findFocus();
        if (focused != null) {
            collect(focused, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden, or clipped entirely off screen, is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
