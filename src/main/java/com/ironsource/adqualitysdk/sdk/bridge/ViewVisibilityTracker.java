/*
 * Tracks which views are visible from frame to frame and tells registered listeners when a view
 * appears or disappears. The single instance from getInstance owns trackedViews. Adding a listener
 * registers updateTask with FrameLoopScheduler and replays the current views to that listener, and
 * removing the last listener unregisters it. On each pass, updateTask diffs
 * VideoHelper.getVisibleViews() against trackedViews, using pendingViews as scratch. It then
 * notifies listeners through notifyViewAdded or notifyViewRemoved, which call each listener while
 * holding the tracker's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewVisibilityTracker {

    private static int sequenceCounter;
    private static char keyB;
    private static char keyA;
    private static char keyC;
    private static char keyD;
    private static ViewVisibilityTracker instance;
    private static int sequenceValue;
    /**
     * Views found visible on the latest pass; new listeners get these replayed in addListener.
     */
    private List<View> trackedViews = new ArrayList<>();
    private List<ViewAttachListener> listeners = new ArrayList<>();
    /**
     * Scratch list for updateTask: during a pass it narrows to views tracked before but no longer
     * visible, and it is emptied at the end.
     */
    private List<View> pendingViews = new ArrayList<>();
    /**
     * Created once in the constructor and added to or removed from FrameLoopScheduler by register
     * and unregister.
     */
    private CallbackHandle updateTask;

    static {
        sequenceValue = 1;
        initChars();
        Color.alpha(0);
        int step = sequenceCounter + 105;
        sequenceValue = step % 128;
        int parity = step % 2;
    }

    // Unpacks {tracker, view} and notifies listeners of the added view; the int arguments are not used.
    public static Object invokeViewAdded(Object[] args, int id, int negatedId, int timestamp) {
        return dispatchViewAdded(args);
    }

    /**
     * Called by updateTask for each view that dropped out of the visible set, after it is removed
     * from trackedViews.
     */
    static void dispatchViewRemoved(ViewVisibilityTracker tracker, View view) {
        int step = sequenceValue + 125;
        sequenceCounter = step % 128;
        int branch = step % 2 != 0 ? 44 : 90;
        tracker.notifyViewRemoved(view);
        if (branch == 44) {
            ((Object) null).hashCode();
            throw null;
        }
        int nextStep = sequenceValue + 65;
        sequenceCounter = nextStep % 128;
        int parity = nextStep % 2;
    }

    /**
     * Returns the tracker's own pendingViews list, not a copy, so callers mutate the tracker's
     * state directly.
     */
    static List<View> getPendingViews(ViewVisibilityTracker tracker) {
        int counter = sequenceCounter;
        int step = counter + 63;
        sequenceValue = step % 128;
        int branch = step % 2 == 0 ? 14 : 74;
        int zero = 0;
        List<View> list = tracker.pendingViews;
        if (branch != 74) {
            int crash = 10 / 0;
        }
        counter += 93;
        sequenceValue = counter % 128;
        if ((counter % 2 != 0 ? 1 : zero) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    /**
     * Returns the live trackedViews list itself; updateTask and the replay in addListener both
     * read and change it through this.
     */
    static List<View> getTrackedViews(ViewVisibilityTracker tracker) {
        int step = sequenceValue + 107;
        int counter = sequenceCounter = step % 128;
        int parity = step % 2;
        List<View> views = tracker.trackedViews;
        int nextStep = counter + 59;
        sequenceValue = nextStep % 128;
        int nextParity = nextStep % 2;
        return views;
    }

    /**
     * args must hold the tracker at index 0 and the View at index 1; a wrong type fails the cast
     * with ClassCastException before any listener is called.
     */
    private static Object dispatchViewAdded(Object[] args) {
        ViewVisibilityTracker tracker = (ViewVisibilityTracker) args[0];
        View view = (View) args[1];
        int step = sequenceValue + 25;
        sequenceCounter = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        tracker.notifyViewAdded(view);
        if (branch != 1) {
            int crash = 38 / 0;
        }
        int nextStep = sequenceCounter + 5;
        sequenceValue = nextStep % 128;
        if ((nextStep % 2 == 0 ? 8 : 29) == 8) {
            throw null;
        }
        return null;
    }

    /**
     * Private so the only instance comes from getInstance.
     */
    private ViewVisibilityTracker() {
        ViewVisibilityTracker tracker = this;
        this.updateTask = new CallbackHandle() {
            @Override
            public void execute() {
                // Example: tracked {A,B}, visible [B,C]. pending starts as {A,B}, and B is struck
                // off. C is untracked, so it is added and reported. After the loop pending is {A},
                // so A is dropped from tracked and reported detached.
                List<View> visible = VideoHelper.getVisibleViews();
                ViewVisibilityTracker.getPendingViews(tracker).clear();
                // Start by assuming every tracked view vanished; each view still visible is
                // removed from pending below.
                ViewVisibilityTracker.getPendingViews(tracker).addAll(ViewVisibilityTracker.getTrackedViews(tracker));

                for (int i = 0; i < visible.size(); i++) {
                    View view = visible.get(i);
                    ViewVisibilityTracker.getPendingViews(tracker).remove(view);

                    // The contains check stops a view that stays visible, or appears twice in one
                    // visible list, from being reported again.
                    if (!ViewVisibilityTracker.getTrackedViews(tracker).contains(view)) {
                        ViewVisibilityTracker.getTrackedViews(tracker).add(view);
                        ViewVisibilityTracker.invokeViewAdded(new Object[]{tracker, view}, 2089871980, -2089871980, (int) System.currentTimeMillis());
                    }
                }

                for (int i = 0; i < ViewVisibilityTracker.getPendingViews(tracker).size(); i++) {
                    View removed = ViewVisibilityTracker.getPendingViews(tracker).get(i);
                    ViewVisibilityTracker.getTrackedViews(tracker).remove(removed);
                    ViewVisibilityTracker.dispatchViewRemoved(tracker, removed);
                }

                // Leaves pendingViews empty so the next pass starts from a fresh copy of
                // trackedViews.
                ViewVisibilityTracker.getPendingViews(tracker).clear();
            }
        };
    }

    /**
     * Static synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized ViewVisibilityTracker getInstance() {
        int step = sequenceCounter + 51;
        sequenceValue = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            if (instance == null) {
                instance = new ViewVisibilityTracker();
                int nextStep = sequenceCounter + 13;
                sequenceValue = nextStep % 128;
                int parity = nextStep % 2;
            }
            return instance;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public final void addListener(final ViewAttachListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }

        // register runs on every addListener call, not only for the first listener; what repeated
        // adds of the same updateTask do is up to FrameLoopScheduler.
        register();

        ViewVisibilityTracker tracker = this;
        // Replays already tracked views to this listener only, on the main thread, so it catches
        // up without waiting for the next visibility change.
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public void execute() {
                for (View view : ViewVisibilityTracker.getTrackedViews(tracker)) {
                    listener.onViewAttached(view);
                }
            }
        });
    }

    public final void removeListener(ViewAttachListener listener) {
        synchronized (this) {
            listeners.remove(listener);
            // Also reached when the removed listener was never added, as long as the list ends up
            // empty.
            if (listeners.size() == 0) {
                unregister();
            }
        }
    }

    private void register() {
        int step = sequenceValue + 27;
        sequenceCounter = step % 128;
        int parity = step % 2;
        FrameLoopScheduler.getInstance().addCallback(updateTask);
        int nextStep = sequenceValue + 85;
        sequenceCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 74 : 91) != 91) {
            int crash = 50 / 0;
        }
    }

    private void unregister() {
        int step = sequenceCounter + 61;
        sequenceValue = step % 128;
        int parity = step % 2;
        FrameLoopScheduler.getInstance().removeCallback(updateTask);
        int nextStep = sequenceValue + 73;
        sequenceCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int crash = 28 / 0;
    }

    /**
     * Held under the same lock as addListener and removeListener, so the listener list cannot
     * change from another thread during the loop.
     */
    private synchronized void notifyViewAdded(View view) {
        int step = sequenceValue + 27;
        sequenceCounter = step % 128;
        int parity = step % 2;
        Iterator<ViewAttachListener> iterator = listeners.iterator();
        while ((iterator.hasNext() ? 58 : 38) == 58) {
            iterator.next().onViewAttached(view);
            int nextStep = sequenceCounter + 19;
            sequenceValue = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    /**
     * Mirror of notifyViewAdded: calls onViewDetached on each listener under the tracker's lock.
     */
    private synchronized void notifyViewRemoved(View view) {
        int step = sequenceCounter + 117;
        sequenceValue = step % 128;
        if ((step % 2 == 0 ? 25 : 66) != 25) {
            Iterator<ViewAttachListener> iterator = listeners.iterator();
            int nextStep = sequenceCounter + 35;
            sequenceValue = nextStep % 128;
            int parity = nextStep % 2;
            while (iterator.hasNext()) {
                int loopStep = sequenceValue + 77;
                sequenceCounter = loopStep % 128;
                if ((loopStep % 2 != 0 ? 0 : 1) != 0) {
                    iterator.next().onViewDetached(view);
                    continue;
                }
                iterator.next().onViewDetached(view);
                throw null;
            }
            return;
        }
        listeners.iterator();
        ((Object) null).hashCode();
        throw null;
    }

    static void initChars() {
        keyA = '\u7b22';
        keyB = '\u893f';
        keyC = '\uafa9';
        keyD = '\u0d4a';
    }

    /**
     * Uses the same notification path as updateTask for a newly visible view, but does not add the
     * view to trackedViews.
     */
    static void reportViewAdded(ViewVisibilityTracker tracker, View view) {
        invokeViewAdded(new Object[]{tracker, view}, 2089871980, -2089871980, (int) System.currentTimeMillis());
    }
}
