/*
 * Runs a per-frame loop that, while any callback is registered and the loop is running, posts
 * every registered callback to the main-looper handler once per display frame. addCallback and
 * removeCallback edit a shared map through tasks posted to ThreadDispatcher, and adding also
 * requests a scheduling pass. start registers a single activity lifecycle listener: resume
 * requests a pass and pause clears the running flag. A pass starts the loop task only when no loop
 * is running and the map is non-empty. The loop reposts itself through a Choreographer frame
 * callback until it finds the flag false, then drops that callback. Most reads and writes of the
 * instance fields go through the static accessors and dispatch rather than direct field access.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;

import java.util.HashMap;

/**
 * Only one instance is meant to exist: it is obtained through getInstance, and the private
 * constructor keeps other code from creating more.
 */
public final class FrameLoopScheduler {
    // Control-flow counters; the parity of each step decides the trap branches below.
    static int flowState = 1;
    private static long seed;
    private static FrameLoopScheduler instance;
    static int flowStep;
    /**
     * Built by the first start task; once non-null it is never replaced, so later start calls
     * queue a task that does nothing.
     */
    ActivityCallbackBase activityCallback;
    /**
     * Created lazily on a loop's first frame and reused by later frames; set back to null when the
     * loop ends, so the next loop builds one that captures its own task.
     */
    Choreographer.FrameCallback frameCallback;
    /**
     * Set by a pass just before the loop task is posted and cleared by stop's posted task; it
     * keeps a second loop from starting while one runs.
     */
    boolean running;
    /**
     * Key is the caller's handle, value is a wrapper that calls handle.invoke(); a second put with
     * an equal handle replaces the earlier wrapper, so each handle runs at most once per frame.
     */
    private HashMap<CallbackHandle, BridgeResult> callbacks = new HashMap<>();
    /**
     * Bound to the main looper, so the lifecycle registration and each posted wrapper run on the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    static {
        initSeed();
        View.getDefaultSize(0, 0);
        int step = flowState + 25;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int trap = 0 / 0;
        }
    }

    /**
     * Selector arguments pick the operation: the callback map, a scheduling pass,
     * or (for anything else) the current frame callback.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        int notOffset = ~offset;
        int notSalt = ~salt;
        // The branch taken depends only on this arithmetic; each call site in this class pairs a
        // fixed selector and offset with the clock as salt, and its result is used as the callback
        // map, as a scheduling request, or as the frame callback.
        int operation = selector * 46 + offset * 46 + (~(notOffset | notSalt) | selector) * -90
                + (~(offset | selector) | ~(notOffset | salt)) * -45
                + (~(selector | notSalt) | (~(~selector | salt) | notOffset)) * 45;
        Object result;
        if (operation != 1) {
            if (operation != 2) {
                FrameLoopScheduler scheduler = (FrameLoopScheduler) args[0];
                int step = flowState + 115;
                int next = flowStep = step % 128;
                int parity = step % 2;
                result = scheduler.frameCallback;
                int after = next + 103;
                flowState = after % 128;
                int afterParity = after % 2;
            } else {
                // Runs a scheduling pass; this branch yields null because a pass has no result.
                result = invokeSchedule(args);
            }
        } else {
            FrameLoopScheduler scheduler = (FrameLoopScheduler) args[0];
            int state = flowState;
            int step = state + 91;
            flowStep = step % 128;
            int parity = step % 2;
            // Returns the live map, not a copy, so the callers' put and remove change the shared
            // state.
            result = scheduler.callbacks;
            int after = state + 63;
            flowStep = after % 128;
            int afterParity = after % 2;
        }
        return result;
    }

    static Handler getHandler(FrameLoopScheduler scheduler) {
        int state = flowState;
        int step = state + 103;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        Handler handler = scheduler.handler;
        if (odd) {
            ((Object) null).hashCode();
            throw null;
        }
        state += 67;
        flowStep = state % 128;
        int parity = state % 2;
        return handler;
    }

    /**
     * Returns the stored callback, which is null when the loop ends.
     */
    static Choreographer.FrameCallback setFrameCallback(FrameLoopScheduler scheduler,
            Choreographer.FrameCallback callback) {
        int step = flowStep;
        int next = step + 101;
        flowState = next % 128;
        boolean odd = next % 2 != 0;
        scheduler.frameCallback = callback;
        if (!odd) {
            int trap = 6 / 0;
        }
        step += 93;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return callback;
    }

    static boolean isRunning(FrameLoopScheduler scheduler) {
        int step = flowState + 59;
        flowStep = step % 128;
        boolean odd = step % 2 != 0;
        boolean running = scheduler.running;
        if (odd) {
            ((Object) null).hashCode();
            throw null;
        }
        return running;
    }

    /**
     * Hands back a copy, so the loop can iterate over it while other tasks add or remove handles
     * on the live map.
     */
    static HashMap<CallbackHandle, BridgeResult> getCallbackSnapshot(FrameLoopScheduler scheduler) {
        int step = flowStep + 41;
        flowState = step % 128;
        if (step % 2 == 0) {
            scheduler.copyCallbacks();
            ((Object) null).hashCode();
            throw null;
        }
        HashMap<CallbackHandle, BridgeResult> map = scheduler.copyCallbacks();
        int next = flowStep + 23;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * Only clears the flag: a frame callback already posted still fires, and the loop task then
     * sees the flag false and ends.
     */
    static boolean clearRunning(FrameLoopScheduler scheduler) {
        int step = flowState + 101;
        int next = flowStep = step % 128;
        int parity = step % 2;
        scheduler.running = false;
        int after = next + 9;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    /**
     * Reached from the pause listener; stop posts the flag change in turn, so the flag is cleared
     * one further task later.
     */
    static void callStop(FrameLoopScheduler scheduler) {
        int step = flowState + 1;
        flowStep = step % 128;
        int parity = step % 2;
        scheduler.stop();
        int next = flowState + 3;
        flowStep = next % 128;
        if (next % 2 == 0) {
            return;
        }
        int trap = 94 / 0;
    }

    static ActivityCallbackBase setActivityCallback(FrameLoopScheduler scheduler, ActivityCallbackBase callback) {
        int step = flowStep + 89;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        scheduler.activityCallback = callback;
        if (even) {
            ((Object) null).hashCode();
            throw null;
        }
        return callback;
    }

    private static Object invokeSchedule(Object[] args) {
        FrameLoopScheduler scheduler = (FrameLoopScheduler) args[0];
        int step = flowStep + 105;
        flowState = step % 128;
        boolean even = step % 2 == 0;
        scheduler.scheduleIfNeeded();
        if (even) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = flowState + 13;
        flowStep = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Read by the start task to decide whether a listener exists, and by the main-looper task that
     * registers it.
     */
    static ActivityCallbackBase getActivityCallback(FrameLoopScheduler scheduler) {
        int step = flowState + 79;
        int next = step % 128;
        flowStep = next;
        boolean odd = step % 2 != 0;
        ActivityCallbackBase callback = scheduler.activityCallback;
        if (odd) {
            throw null;
        }
        next += 21;
        flowState = next % 128;
        if (next % 2 != 0) {
            return callback;
        }
        int trap = 3 / 0;
        return callback;
    }

    private FrameLoopScheduler() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized FrameLoopScheduler getInstance() {
        int step = flowState + 43;
        flowStep = step % 128;
        int parity = step % 2;
        if (instance == null) {
            instance = new FrameLoopScheduler();
            int next = flowStep + 93;
            flowState = next % 128;
            int nextParity = next % 2;
        }
        return instance;
    }

    /**
     * Returns at once; the listener is created by the posted task and registered later on the
     * main-looper handler.
     */
    public final synchronized void start() {
        ThreadDispatcher.post(new BridgeResult() {
            @Override
            public final void execute() {
                if (FrameLoopScheduler.getActivityCallback(FrameLoopScheduler.this) == null) {
                    FrameLoopScheduler.setActivityCallback(FrameLoopScheduler.this, new ActivityCallbackBase() {
                        @Override
                        public final void onActivityPaused(Activity activity) {
                            ThreadDispatcher.post(new BridgeResult() {
                                @Override
                                public final void execute() {
                                    FrameLoopScheduler.callStop(FrameLoopScheduler.this);
                                }
                            });
                        }

                        @Override
                        public final void onActivityResumed(Activity activity) {
                            ThreadDispatcher.post(new BridgeResult() {
                                @Override
                                public final void execute() {
                                    FrameLoopScheduler.dispatch(new Object[]{FrameLoopScheduler.this}, 638135775,
                                            -638135773, (int) System.currentTimeMillis());
                                }
                            });
                        }
                    });
                    FrameLoopScheduler.getHandler(FrameLoopScheduler.this).post(new BridgeResult() {
                        @Override
                        public final void execute() {
                            // Registration runs on the main looper, and the pass is posted only
                            // after it, so the first loop starts after the listener is registered.
                            ActivityMonitor.getInstance()
                                    .register(FrameLoopScheduler.getActivityCallback(FrameLoopScheduler.this));
                            ThreadDispatcher.post(new BridgeResult() {
                                @Override
                                public final void execute() {
                                    FrameLoopScheduler.dispatch(new Object[]{FrameLoopScheduler.this}, 638135775,
                                            -638135773, (int) System.currentTimeMillis());
                                }
                            });
                        }
                    });
                }
            }
        });
        int step = flowStep + 47;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 31 / 0;
        }
    }

    /**
     * The pass is requested after the put, so adding the first handle starts the loop when no loop
     * is already running.
     */
    public final void addCallback(final CallbackHandle handle) {
        ThreadDispatcher.post(new BridgeResult() {
            @Override
            public final void execute() {
                ((HashMap) FrameLoopScheduler.dispatch(new Object[]{FrameLoopScheduler.this}, 1105427913,
                        -1105427912, (int) System.currentTimeMillis()))
                        .put(handle, new BridgeResult() {
                            @Override
                            public final void execute() {
                                handle.invoke();
                            }
                        });
                FrameLoopScheduler.dispatch(new Object[]{FrameLoopScheduler.this}, 638135775, -638135773,
                        (int) System.currentTimeMillis());
            }
        });
        int step = flowStep + 53;
        flowState = step % 128;
        int parity = step % 2;
    }

    /**
     * Removing does not stop the loop: with an empty map it keeps running each frame, posting
     * nothing, until stop clears the flag.
     */
    public final void removeCallback(final CallbackHandle handle) {
        ThreadDispatcher.post(new BridgeResult() {
            @Override
            public final void execute() {
                ((HashMap) FrameLoopScheduler.dispatch(new Object[]{FrameLoopScheduler.this}, 1105427913,
                        -1105427912, (int) System.currentTimeMillis()))
                        .remove(handle);
            }
        });
        int step = flowStep + 31;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 12 / 0;
        }
    }

    /**
     * Does nothing while a loop runs or the map is empty. For example, two add tasks queued back
     * to back: the first pass sets running and posts the loop, and the second pass sees running
     * true and returns.
     */
    private void scheduleIfNeeded() {
        if (!running) {
            int step = flowStep + 55;
            flowState = step % 128;
            int parity = step % 2;
            if (!copyCallbacks().isEmpty()) {
                running = true;
                ThreadDispatcher.post(new BridgeResult() {
                    @Override
                    public final void execute() {
                        // Each run is one frame of work: test the flag, post every callback, then
                        // request the next frame.
                        if (FrameLoopScheduler.isRunning(FrameLoopScheduler.this)) {
                            HashMap<CallbackHandle, BridgeResult> snapshot =
                                    FrameLoopScheduler.getCallbackSnapshot(FrameLoopScheduler.this);
                            // Posting rather than invoking means each callback runs on the main
                            // looper after this task returns.
                            for (CallbackHandle handle : snapshot.keySet()) {
                                FrameLoopScheduler.getHandler(FrameLoopScheduler.this).post(snapshot.get(handle));
                            }
                            // True only on a loop's first frame; later frames find the callback
                            // already stored and reuse it.
                            if ((Choreographer.FrameCallback) FrameLoopScheduler.dispatch(
                                    new Object[]{FrameLoopScheduler.this}, -408801048, 408801048,
                                    (int) System.currentTimeMillis()) == null) {
                                // Each frame hands this loop back to the dispatcher.
                                final BridgeResult frameTask = this;
                                FrameLoopScheduler.setFrameCallback(FrameLoopScheduler.this,
                                        new Choreographer.FrameCallback() {
                                            @Override
                                            public final void doFrame(long frameTimeNanos) {
                                                ThreadDispatcher.dispatch(new Object[]{frameTask}, -1277742338,
                                                        1277742338, (int) System.currentTimeMillis());
                                            }
                                        });
                            }
                            // Choreographer.getInstance() gives the choreographer of the calling
                            // thread's looper, and a frame callback fires once per post, so it is
                            // posted again every frame to keep the loop going.
                            Choreographer.getInstance()
                                    .postFrameCallback((Choreographer.FrameCallback) FrameLoopScheduler.dispatch(
                                            new Object[]{FrameLoopScheduler.this}, -408801048, 408801048,
                                            (int) System.currentTimeMillis()));
                            return;
                        }
                        // Reached once the flag is false: the loop stops reposting and forgets its
                        // frame callback, and a later pass can start a new loop.
                        FrameLoopScheduler.setFrameCallback(FrameLoopScheduler.this, null);
                    }
                });
                return;
            }
        }
        int next = flowStep + 47;
        flowState = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 59 / 0;
    }

    /**
     * Returns before the flag changes, so the loop may still run frames until the posted task
     * clears it.
     */
    final void stop() {
        ThreadDispatcher.post(new BridgeResult() {
            @Override
            public final void execute() {
                FrameLoopScheduler.clearRunning(FrameLoopScheduler.this);
            }
        });
        int step = flowState + 91;
        flowStep = step % 128;
        int parity = step % 2;
    }

    /**
     * A shallow copy: keys and wrappers are shared with the live map, but later puts and removes
     * on either map don't change the other.
     */
    final HashMap<CallbackHandle, BridgeResult> copyCallbacks() {
        HashMap<CallbackHandle, BridgeResult> map = new HashMap<>(callbacks);
        int step = flowState + 111;
        flowStep = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    static void initSeed() {
        seed = 7517681104307432022L;
    }

    /**
     * Shortcut for dispatch with the triple whose result the loop uses as its frame callback.
     */
    static Choreographer.FrameCallback getFrameCallback(FrameLoopScheduler scheduler) {
        return (Choreographer.FrameCallback) dispatch(new Object[]{scheduler}, -408801048, 408801048,
                (int) System.currentTimeMillis());
    }

    /**
     * Shortcut for dispatch with the triple whose result add and remove cast to the callback map.
     */
    static HashMap getCallbacks(FrameLoopScheduler scheduler) {
        return (HashMap) dispatch(new Object[]{scheduler}, 1105427913, -1105427912, (int) System.currentTimeMillis());
    }

    /**
     * Shortcut for dispatch with the triple used everywhere else to request a scheduling pass.
     */
    static void schedule(FrameLoopScheduler scheduler) {
        dispatch(new Object[]{scheduler}, 638135775, -638135773, (int) System.currentTimeMillis());
    }
}
