package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

// Runs the library's tasks on the main thread or on its one worker thread.
public final class ThreadDispatcher {
    private static Handler mainHandler;
    private static Handler workerHandler;

    private ThreadDispatcher() {
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static synchronized Handler worker() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("AdQualityWorker");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main().post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        main().post(task);
    }

    public static void post(Runnable task) {
        main().post(task);
    }

    public static void postToMainThread(Runnable task) {
        main().post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void runOnWorkerThread(Runnable task) {
        if (Looper.myLooper() == worker().getLooper()) {
            task.run();
        } else {
            worker().post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        worker().post(task);
    }

    public static void runInBackgroundDelayed(Runnable task, long delayMillis) {
        worker().postDelayed(task, delayMillis);
    }

    public static void runNow(Runnable task) {
        task.run();
    }

    // The obfuscator merged several methods into this switch; the method behind each key is lost.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException("ThreadDispatcher.dispatch(" + first + ", " + second
                + "): the merged method for this key is not in this tree");
    }

    public static void dispatchPost(Object[] args, int first, int second, int salt) {
        dispatch(args, first, second, salt);
    }

    public static void invokeScheduled(Object[] args, int first, int second, int salt) {
        dispatch(args, first, second, salt);
    }
}
