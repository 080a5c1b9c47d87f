/*
 * Detects user touches in the host app's views and keeps the latest qualifying one as a
 * ViewSnapshot. Once register hooks ViewVisibilityTracker, each attached view group is narrowed
 * with findCommonAncestor and routed through dispatch. Depending on ActivityFilter, dispatch
 * either lays an invisible full-size overlay over the group or walks its subtree attaching touch
 * dispatchers. Both paths hand each touch to recordTouch, which copies the event and, on a worker
 * thread, stores a snapshot or logs the coordinates. A per-group layout listener repeats the
 * attach step after every layout, and the overlay map, last touch and listener are guarded by the
 * singleton's monitor. Log and error texts are built at runtime by two decoders: a pair-table one
 * and a 16-round block one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks recent user interaction with the host app.
 */
public final class TouchMonitor {

    /**
     * View id given to every overlay; attachToGroup looks it up with findViewById to avoid
     * stacking a second overlay on a group that already has one.
     */
    private static final int OVERLAY_VIEW_ID = 160766228;

    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static TouchMonitor instance;
    /**
     * Key material read by the static decodeStrings; initKeyData fills it from the static
     * initializer.
     */
    private static int[] keyData;
    /**
     * Overlays this monitor has added, held as weak keys so an overlay dropped by its hierarchy
     * does not stay reachable through this map; only the key set is used, so the values are
     * placeholders.
     */
    private Map<RelativeLayout, Object> overlayViews;
    /**
     * Most recent accepted touch; starts as the all -1 snapshot from the constructor and is read
     * and written only through the synchronized accessors.
     */
    private ViewSnapshot lastTouch;
    /**
     * Non-null exactly while registered; register uses it to stay idempotent and unregister uses
     * it to decide whether there is anything to tear down.
     */
    private ViewAttachListener attachListener;

    static {
        // Runs before any static decodeStrings call can read keyData.
        initKeyData();
    }

    /**
     * Routes a call to one of the view helpers; the three keys select the target.
     */
    public static Object dispatch(Object[] arr, int key1, int key2, int key3) {
        int notKey1 = ~key1;
        int neither = ~(key1 | key2);
        // Working the bitwise terms bit by bit shows the 376 terms add up to key1 + key2, so
        // selector equals key1 + key2 and key3 has no effect. For example, 1601401090 +
        // -1601401089 = 1 and 1974324576 + -1974324574 = 2, while 1645251171 + -1645251171 = 0
        // falls to the default branch.
        int selector = key1 * -375 + key2 * -375 + (~(~key2 | notKey1) | key3 | neither) * 376
                + (~(key1 | ~key3) | neither) * -376
                + (~(notKey1 | key3) | key2) * 376;
        // Case 1 walks a group attaching touch dispatchers, and case 2 goes through attachToGroup,
        // which also applies the overlay and TextView checks first. Every other selector treats
        // arr as a view and a dispatcher.
        switch (selector) {
            case 1:
                TouchMonitor monitor = (TouchMonitor) arr[0];
                ViewGroup vg = (ViewGroup) arr[1];
                View.OnLayoutChangeListener layoutChangeListener =
                    (View.OnLayoutChangeListener) arr[2];
                monitor.attachTouchListeners(vg, layoutChangeListener);
                return null;
            case 2:
                return dispatchAttach(arr);
            default:
        }
        // Default path, reached from attachTouchHandler: arr[0] must be a View and arr[1] a
        // TouchDispatcher, or the casts throw ClassCastException.
        View view = (View) arr[0];
        TouchListenerWrapper.TouchDispatcher dispatcher = (TouchListenerWrapper.TouchDispatcher)
            arr[1];
        VideoHelper.attachDispatcher(view, dispatcher);
        return null;
    }

    /**
     * Unpacks the same three-element array as case 1, (monitor, group, listener), but goes through
     * attachToGroup so the per-activity filtering applies.
     */
    private static Object dispatchAttach(Object[] arr) {
        TouchMonitor self = (TouchMonitor) arr[0];
        ViewGroup vg = (ViewGroup) arr[1];
        View.OnLayoutChangeListener layoutChangeListener =
            (View.OnLayoutChangeListener) arr[2];
        self.attachToGroup(vg, layoutChangeListener);
        return null;
    }

    /**
     * A null group is ignored. The group is also left alone when hasTextChild is true, so groups
     * made only of text views get neither overlay nor listeners.
     */
    private void attachToGroup(ViewGroup group, View.OnLayoutChangeListener layoutChangeListener) {
        if (group == null) {
            return;
        }
        if (!hasTextChild(group)) {
            Activity activity = ActivityResolver.resolveActivity(group);
            // The overlay is preferred when the resolved activity allows it; direct touch
            // listeners are only a fallback when the overlay is not allowed but touch tracking is.
            if (ActivityFilter.getInstance().isOverlayAllowed(activity)) {
                // findViewById also searches descendants, so an overlay anywhere under this group
                // counts as already present.
                if (group.findViewById(OVERLAY_VIEW_ID) == null) {
                    addOverlay(group, layoutChangeListener);
                }
            } else if (ActivityFilter.getInstance().isTouchAllowed(activity)) {
                attachTouchListeners(group, layoutChangeListener);
            }
        }
    }

    /**
     * Builds a transparent RelativeLayout that records the touches it receives, registers it in
     * overlayViews, and adds it to the group on the main thread.
     */
    private void addOverlay(final ViewGroup group, final View.OnLayoutChangeListener layoutChangeListener) {
        final RelativeLayout overlay = new RelativeLayout(group.getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                recordTouch(event);
                // Returning false means the overlay does not consume the event, so the group goes
                // on to offer it to the views beneath; the overlay therefore sees the initial down
                // without taking over the gesture.
                return false;
            }
        };
        // Zero alpha keeps the overlay invisible while it still takes part in touch hit-testing.
        overlay.setAlpha(0.0f);
        // Taken on the monitor because unregister iterates and clears the same map while holding
        // that lock.
        synchronized (TouchMonitor.this) {
            overlayViews.put(overlay, new Object());
        }
        overlay.setId(OVERLAY_VIEW_ID);
        // View hierarchy changes must happen on the main thread, and this method may be called
        // from elsewhere, so addView is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new BridgeResult() {
            @Override
            public final void execute() {
                group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                // Removing before adding keeps exactly one registration of this listener on the
                // group, even when the attach step repeats after every layout.
                group.removeOnLayoutChangeListener(layoutChangeListener);
                group.addOnLayoutChangeListener(layoutChangeListener);
            }
        });
    }

    /**
     * Builds one dispatcher shared by the whole subtree. On the main thread it attaches the
     * dispatcher to the group and each leaf child, and recurses into child groups.
     */
    private void attachTouchListeners(final ViewGroup group,
                                      final View.OnLayoutChangeListener layoutChangeListener) {
        final TouchListenerWrapper.TouchDispatcher touchDispatcher = new TouchListenerWrapper.TouchDispatcher() {
            @Override
            public final boolean dispatchTouch(TouchListenerWrapper listener, View view, MotionEvent
                event) {
                recordTouch(event);
                return true;
            }
        };

        // The subtree walk and the listener changes both touch views, so they run on the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new BridgeResult() {
            @Override
            public final void execute() {
                attachTouchHandler(group, touchDispatcher);
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        // Keys summing to 1 select case 1, so child groups are walked directly
                        // without the overlay and TextView checks of attachToGroup; each recursion
                        // posts its own main-thread task.
                        dispatch(new Object[]{TouchMonitor.this, (ViewGroup) child, layoutChangeListener},
                                1601401090, -1601401089,
                                (int) System.currentTimeMillis());
                    } else {
                        // Non-group children get the dispatcher through attachTouchHandler, which
                        // goes through the default branch of dispatch.
                        attachTouchHandler(child, touchDispatcher);
                    }
                }
                // Same remove-then-add pairing as in addOverlay, so repeated layouts do not pile
                // up listener registrations.
                group.removeOnLayoutChangeListener(layoutChangeListener);
                group.addOnLayoutChangeListener(layoutChangeListener);
            }
        });
    }

    /**
     * Records the position and time of a touch on a worker thread.
     */
    final void recordTouch(final MotionEvent event) {
        // Any failure while copying the event or scheduling the work is caught at the bottom and
        // reported through ErrorLogger, so touch dispatch itself never sees the exception.
        try {
            // Create a copy of the event as it goes out of scope.
            final MotionEvent eventCopy = MotionEvent.obtain(event);
            // The decision and the logging run off the UI thread; only the copied event is
            // captured, so the original event can be reused by the framework after this returns.
            ThreadDispatcher.runOnWorkerThread(new BridgeResult() {
                // Its converted value becomes the grid width used to turn row and column pairs
                // into indexes in the lookup table.
                private static char encodedWidth = '\ue5a5';
                private static char[] charTable = {};

                // Decodes a string whose characters were encoded in pairs through a lookup table.
                private static void decodePairs(byte shift, int length, String encoded, Object[] out) {
                    try {
                        char[] chars = encoded != null ? encoded.toCharArray() : null;
                        CharPairState state = new CharPairState();
                        char[] table = charTable;
                        // Each table character is first passed through a reflected static method.
                        // That method is resolved once per cache key and then taken from
                        // ReflectionCache.methodCache on later calls.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] converted = new char[tableLength];
                            int i = 0;
                            while (i < tableLength) {
                                char c = table[i];
                                char value;
                                try {
                                    Object[] args = {(int) c};
                                    Object method = ReflectionCache.methodCache.get(1324316813);
                                    if (method == null) {
                                        int offsetBefore = TextUtils.getOffsetBefore("", 0);
                                        int nameLength = 39 - ImageFormat.getBitsPerPixel(0);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ReflectionCache.loadClass(offsetBefore, nameLength,
                                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                                .getMethod("", int.class);
                                        ReflectionCache.methodCache.put(1324316813, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    // Method.invoke wraps exceptions from the target in an
                                    // InvocationTargetException, so the cause is rethrown to
                                    // surface the target's own failure; a cause-less throwable is
                                    // rethrown as is.
                                    Throwable cause = e.getCause();
                                    throw cause != null ? cause : e;
                                }
                                converted[i] = value;
                                i++;
                            }
                            table = converted;
                        }
                        char width;
                        // Converts encodedWidth with the same cached method as the table
                        // characters to get the grid width.
                        try {
                            Object[] args = {(int) encodedWidth};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                int offset = -16777216 - Color.rgb(0, 0, 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(offset,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 40,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            width = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                        // With an odd length the last character has no partner, so it is only
                        // shifted back; for example, length 5 leaves index 4 for this step and
                        // pairs 0-1 and 2-3.
                        char[] decoded = new char[length];
                        int pairLength;
                        if (length % 2 != 0) {
                            pairLength = length - 1;
                            decoded[pairLength] = (char) (chars[pairLength] - shift);
                        } else {
                            pairLength = length;
                        }
                        // Pairs are decoded two characters at a time, and state.index carries the
                        // position of the current pair between the reflective helpers.
                        if (pairLength > 1) {
                            state.index = 0;
                            while (state.index < pairLength) {
                                state.first = chars[state.index];
                                state.second = chars[state.index + 1];
                                // Two equal characters in a pair are each shifted back by shift
                                // alone, without using the table.
                                if (state.first == state.second) {
                                    decoded[state.index] = (char) (state.first - shift);
                                    decoded[state.index + 1] = (char) (state.second - shift);
                                } else {
                                    int pairCheck;
                                    // The reflected helper receives the shared state and the
                                    // width, and its result is compared with state.secondColumn to
                                    // pick one of the three table rules below.
                                    try {
                                        Object[] args = {state, state, (int) width, state, state, (int) width,
                                                state, state, (int) width, state, state, (int) width, state};
                                        Object method = ReflectionCache.methodCache.get(99306951);
                                        if (method == null) {
                                            int offset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                            int nameLength = 40 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            method = ((Class) ReflectionCache.loadClass(offset, nameLength,
                                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                                    .getMethod("", Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class);
                                            ReflectionCache.methodCache.put(99306951, method);
                                        }
                                        pairCheck = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        throw cause != null ? cause : e;
                                    }
                                    if (pairCheck == state.secondColumn) {
                                        int position;
                                        try {
                                            Object[] args = {state, state, (int) width, (int) width, state, state,
                                                    (int) width, (int) width, state, (int) width, state};
                                            Object method = ReflectionCache.methodCache.get(1820826055);
                                            if (method == null) {
                                                method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                                        40 - Color.alpha(0), (char) View.combineMeasuredStates(0, 0)))
                                                        .getMethod("", Object.class, Object.class, int.class,
                                                        int.class, Object.class, Object.class, int.class, int.class,
                                                        Object.class, int.class, Object.class);
                                                ReflectionCache.methodCache.put(1820826055, method);
                                            }
                                            position = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            throw cause != null ? cause : e;
                                        }
                                        // Converts row and column to a flat table index; for
                                        // example, with width 5, row 2 and column 3 give 2 * 5 + 3
                                        // = 13.
                                        int secondPosition = state.secondRow * width + state.secondColumn;
                                        decoded[state.index] = table[position];
                                        decoded[state.index + 1] = table[secondPosition];
                                    } else if (state.firstRow == state.secondRow) {
                                        // Both columns step one to the left and wrap around; with
                                        // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column
                                        // 3 becomes 2.
                                        state.firstColumn = (state.firstColumn + width - 1) % width;
                                        state.secondColumn = (state.secondColumn + width - 1) % width;
                                        int firstPosition = state.firstRow * width + state.firstColumn;
                                        int secondPosition = state.secondRow * width + state.secondColumn;
                                        decoded[state.index] = table[firstPosition];
                                        decoded[state.index + 1] = table[secondPosition];
                                    } else {
                                        // The two characters swap columns while keeping their own
                                        // rows; with width 5, (row 1, col 4) and (row 3, col 0)
                                        // map to indexes 1 * 5 + 0 = 5 and 3 * 5 + 4 = 19.
                                        int firstPosition = state.firstRow * width + state.secondColumn;
                                        int secondPosition = state.secondRow * width + state.firstColumn;
                                        decoded[state.index] = table[firstPosition];
                                        decoded[state.index + 1] = table[secondPosition];
                                    }
                                }
                                state.index += 2;
                            }
                        }
                        // A final XOR with a fixed mask applies to every output character,
                        // including the odd trailing one.
                        for (int i = 0; i < length; i++) {
                            decoded[i] ^= 0x359a;
                        }
                        // The result is returned through out[0], because the method itself returns
                        // nothing.
                        out[0] = new String(decoded);
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public final void execute() {
                    try {
                        // Raw coordinates are screen-relative, so they do not depend on which
                        // view's listener saw the touch.
                        int rawX = Math.round(eventCopy.getRawX());
                        int rawY = Math.round(eventCopy.getRawY());
                        // Only touches accepted by ExtraInfoCollector.contains replace lastTouch,
                        // stamped with both wall-clock and uptime millis; others are logged and
                        // dropped.
                        if (ExtraInfoCollector.contains(rawX, rawY)) {
                            ViewSnapshot snapshot = new ViewSnapshot(rawX, rawY, Clock.wallClockMillis(),
                                Clock.uptimeMillis());
                            setLastTouch(snapshot);
                            return;
                        }
                        // Builds a tag and a message of the form label, x, label, y, suffix from
                        // decoded pieces, then sends it to DebugLogger.logErrorSilent.
                        Object[] tagOut = new Object[1];
                        decodePairs((byte) (114 - (android.os.Process.myTid() >> 22)),
                                26 - View.resolveSizeAndState(0, 0, 0), "", tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        StringBuilder msgBuilder = new StringBuilder();
                        Object[] xLabel = new Object[1];
                        decodePairs((byte) (ExpandableListView.getPackedPositionChild(0L) + 119),
                                (ViewConfiguration.getTapTimeout() >> 16) + 49, "", xLabel);
                        msgBuilder.append(((String) xLabel[0]).intern()).append(rawX);
                        Object[] yLabel = new Object[1];
                        decodePairs((byte) ((KeyEvent.getMaxKeyCode() >> 16) + 31),
                                (android.os.Process.myPid() >> 22) + 2, "", yLabel);
                        msgBuilder.append(((String) yLabel[0]).intern()).append(rawY);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Object[] suffix = new Object[1];
                        decodePairs((byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 83),
                                1 - TextUtils.getOffsetBefore("", 0), "", suffix);
                        DebugLogger.logErrorSilent(tag, msgBuilder.append(((String) suffix[0]).intern()).toString());
                    } catch (Throwable e) {
                        // Failures inside the worker task are reported through ErrorLogger, with
                        // the last argument false, rather than thrown onto the worker thread.
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Object[] tagOut = new Object[1];
                        decodePairs((byte) (114
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                26 - KeyEvent.getDeadChar(0, 0), "", tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Object[] msgOut = new Object[1];
                        decodePairs((byte) (Color.argb(0, 0, 0, 0) + 61),
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 15,
                                "", msgOut);
                        ErrorLogger.reportError(tag, ((String) msgOut[0]).intern(), e, false);
                    }
                }
            });
        } catch (Throwable e) {
            // Reached when the copy or the worker scheduling itself throws; the strings come from
            // the static block decoder rather than the pair decoder.
            int[] tagData = {};
            Object[] tagOut = new Object[1];
            decodeStrings(tagData, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26, tagOut);
            String tag = ((String) tagOut[0]).intern();
            int[] msgData = {};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] msgOut = new Object[1];
            decodeStrings(msgData, 33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), msgOut);
            ErrorLogger.reportError(tag, ((String) msgOut[0]).intern(), e, false);
        }
    }

    /**
     * Returns whether the group has children and every one of them is a TextView.
     */
    private static boolean hasTextChild(ViewGroup parent) {
        try {
            // An empty group returns false, so it is still eligible for an overlay or listeners.
            if (parent.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (!(parent.getChildAt(i) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            int[] tagData = {};
            Object[] tagOut = new Object[1];
            decodeStrings(tagData, 26 - TextUtils.getCapsMode("", 0, 0), tagOut);
            String tag = ((String) tagOut[0]).intern();
            int[] msgData = {};
            Object[] msgOut = new Object[1];
            decodeStrings(msgData, KeyEvent.normalizeMetaState(0) + 51, msgOut);
            DebugLogger.logErrorWithCause(tag, ((String) msgOut[0]).intern(), e);
            return false;
        }
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private TouchMonitor() {
        overlayViews = new WeakHashMap<RelativeLayout, Object>();
        // All -1 fields mark that no touch has been recorded yet; callers of getLastTouch see this
        // until the first accepted touch.
        lastTouch = new ViewSnapshot(-1, -1, -1L, -1L);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized TouchMonitor getInstance() {
        if (instance == null)
            instance = new TouchMonitor();
        return instance;
    }

    /**
     * A second call while registered returns at once, so only one attach listener is ever added to
     * ViewVisibilityTracker.
     */
    public final synchronized void register() {
        if (attachListener != null)
            return;
        attachListener =
            new ViewAttachListener() {
                @Override
                public final void onViewAttached(View view) {
                    // A shutdown seen on any attach event tears the monitor down instead of
                    // attaching.
                    if (!AdQualityImpl.getInstance().isShutdown()) {
                        if (view instanceof ViewGroup) {
                            ViewGroup vg = (ViewGroup) view;
                            // For views whose context is an Activity, tracking moves to the group
                            // found between this view and the activity's content view; otherwise
                            // the attached group itself is used.
                            if (vg.getContext() instanceof Activity) {
                                ViewGroup activityRootView =
                                    (ViewGroup) ((Activity) vg
                                        .getContext())
                                        .findViewById(android.R.id.content);
                                vg = findCommonAncestor(vg, activityRootView);
                            }
                            // Keys summing to 2 select dispatchAttach, and a fresh layout listener
                            // bound to the chosen group is passed along for later re-attaching.
                            dispatch(new Object[]{TouchMonitor.this, vg, createLayoutChangeListener(vg)},
                                1974324576, -1974324574,
                                (int) System.currentTimeMillis());
                        }
                    } else {
                        unregister();
                    }
                }

                @Override
                public final void onViewDetached(View view) {
                }
            };
        ViewVisibilityTracker.getInstance().addListener(attachListener);
    }

    /**
     * Does nothing unless registered. Otherwise it detaches every live overlay, forgets them all,
     * and drops the tracker listener so register can run again.
     */
    public final synchronized void unregister() {
        if (attachListener != null) {
            // Weakly held overlays that were already collected no longer appear in the key set, so
            // only live ones are detached.
            Iterator<RelativeLayout> iterator = overlayViews.keySet().iterator();
            while (iterator.hasNext()) {
                RelativeLayout relativeLayout = iterator.next();
                ViewParent parent = relativeLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(relativeLayout);
                }
            }
            overlayViews.clear();
            ViewVisibilityTracker.getInstance().removeListener(attachListener);
            attachListener = null;
        }
    }

    /**
     * Decodes an obfuscated string with the block cipher whose rounds are resolved by reflection.
     */
    private static void decodeStrings(int[] buffer, int length, Object[] out) {
        try {
            CipherState cipherState = new CipherState();
            char[] charBuffer = new char[4];
            char[] result = new char[buffer.length * 2];
            // The key table is converted entry by entry through a cached reflected method. A null
            // keyData skips conversion, but key.length below then throws and is rethrown through
            // sneakyThrow.
            int[] key = keyData;
            if (key != null) {
                int keyLength = key.length;
                int[] converted = new int[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    int value;
                    try {
                        Object[] args = {key[i]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(measureSpec,
                                    41 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    converted[i] = value;
                }
                key = converted;
            }
            int keyLength = key.length;
            int[] scratch = new int[keyLength];
            // A second converted copy of keyData becomes the working subkey array; only keyLength
            // entries are copied into scratch.
            int[] source = keyData;
            if (source != null) {
                int sourceLength = source.length;
                int[] converted = new int[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    int value;
                    try {
                        Object[] args = {source[i]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            int offset = ViewConfiguration.getEdgeSlop() >> 16;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(offset,
                                    41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    converted[i] = value;
                }
                source = converted;
            }
            System.arraycopy(source, 0, scratch, 0, keyLength);
            cipherState.index = 0;
            // Each step consumes two ints, one 64-bit block, and writes four chars; buffer is read
            // at index + 1, so an odd-length buffer would overrun.
            while (cipherState.index < buffer.length) {
                // Each int is split into high and low 16-bit chars and then recombined, so left
                // and right receive the two ints as 32-bit halves.
                charBuffer[0] = (char) (buffer[cipherState.index] >> 16);
                charBuffer[1] = (char) buffer[cipherState.index];
                charBuffer[2] = (char) (buffer[cipherState.index + 1] >> 16);
                charBuffer[3] = (char) buffer[cipherState.index + 1];
                cipherState.left = (charBuffer[0] << 16) + charBuffer[1];
                cipherState.right = (charBuffer[2] << 16) + charBuffer[3];

                CipherState.expandKey(scratch);

                // Sixteen rounds each XOR the left half with the next subkey, mix it, and rotate
                // the halves, so scratch must hold at least 18 entries for the rounds and the two
                // final subkeys.
                for (int round = 0; round < 16; round++) {
                    cipherState.left ^= scratch[round];
                    int substituted = CipherState.mix(cipherState.left);
                    int mixed;
                    try {
                        Object[] args = {cipherState, substituted, cipherState, cipherState};
                        Object method = ReflectionCache.methodCache.get(-525958063);
                        if (method == null) {
                            int offset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(offset,
                                    39 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) View.resolveSize(0, 0)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-525958063, method);
                        }
                        mixed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    cipherState.left = cipherState.right;
                    cipherState.right = mixed;
                }

                // The last round's rotation is undone, and scratch[16] and scratch[17] are folded
                // into the halves before output.
                int swap = cipherState.left;
                cipherState.left = cipherState.right;
                cipherState.right = swap;
                cipherState.right ^= scratch[16];
                cipherState.left ^= scratch[17];

                charBuffer[0] = (char) (cipherState.left >>> 16);
                charBuffer[1] = (char) cipherState.left;
                charBuffer[2] = (char) (cipherState.right >>> 16);
                charBuffer[3] = (char) cipherState.right;

                CipherState.expandKey(scratch);

                // Output position is twice the buffer index, so ints 0 and 1 fill chars 0 to 3 and
                // ints 2 and 3 fill chars 4 to 7.
                result[cipherState.index * 2] = charBuffer[0];
                result[cipherState.index * 2 + 1] = charBuffer[1];
                result[cipherState.index * 2 + 2] = charBuffer[2];
                result[cipherState.index * 2 + 3] = charBuffer[3];
                // cipherState.index is not changed anywhere else in this loop; this reflected call
                // receives cipherState and is the only step that can move it to the next block.
                try {
                    Object[] args = {cipherState, cipherState};
                    Object method = ReflectionCache.methodCache.get(1483138216);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                40 - View.resolveSizeAndState(0, 0, 0), (char) View.MeasureSpec.getMode(0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1483138216, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
            }
            // The decoded chars are trimmed to length, since result holds two chars per buffer
            // int.
            out[0] = new String(result, 0, length);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Synchronized with setLastTouch so readers on any thread see the whole snapshot written by
     * the worker.
     */
    public final synchronized ViewSnapshot getLastTouch() {
        return lastTouch;
    }

    /**
     * Called only from the worker task in recordTouch.
     */
    private synchronized void setLastTouch(ViewSnapshot lastTouch) {
        this.lastTouch = lastTouch;
    }

    /**
     * Walks up from {@code content} and returns the view found just below the child of {@code root}
     * on that path, or the topmost view group reached when {@code root} is not on it.
     */
    private static ViewGroup findCommonAncestor(ViewGroup root, ViewGroup content) {
        // Without a content view the attached group is used unchanged.
        if (content == null) {
            return root;
        }
        ViewGroup previous = content;
        ViewGroup current = content;
        // Example: root → A → B → content. First pass: content's parent is B, so current becomes
        // B. Second pass: B's parent is A, so current becomes A and previous is B. Third pass: A's
        // parent is root, so B is returned.
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent == root) {
                if (previous == current) {
                    return current;
                }
                return previous;
            }
            // A non-group parent, such as the window root, means root is not above content; the
            // loop stops and the topmost group reached is returned.
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            previous = current;
            current = (ViewGroup) parent;
        }
        return current;
    }

    /**
     * Creates a layout change listener that re-attaches to the group after each layout.
     */
    private View.OnLayoutChangeListener createLayoutChangeListener(final ViewGroup group) {
        // The listener re-runs attachToGroup for its group after every layout pass, so children
        // added later also get covered; the overlay id check and the remove-then-add pairing stop
        // this from stacking.
        return new View.OnLayoutChangeListener() {
            // Shadows the outer keyData, so decoding inside this listener uses a separate key
            // table.
            private static int[] keyData = {};

            // Same cipher as the outer decoder, with this listener's own key.
            private static void decodeStrings(int[] buffer, int length, Object[] out) {
                try {
                    CipherState cipherState = new CipherState();
                    char[] charBuffer = new char[4];
                    char[] result = new char[buffer.length * 2];
                    int[] key = keyData;
                    if (key != null) {
                        int keyLength = key.length;
                        int[] converted = new int[keyLength];
                        for (int i = 0; i < keyLength; i++) {
                            int value;
                            try {
                                Object[] args = {key[i]};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                            ExpandableListView.getPackedPositionChild(0L) + 41,
                                            (char) (Color.rgb(0, 0, 0) + 16777216))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                            converted[i] = value;
                        }
                        key = converted;
                    }
                    int keyLength = key.length;
                    int[] scratch = new int[keyLength];
                    int[] source = keyData;
                    if (source != null) {
                        int sourceLength = source.length;
                        int[] converted = new int[sourceLength];
                        for (int i = 0; i < sourceLength; i++) {
                            int value;
                            try {
                                Object[] args = {source[i]};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                            View.MeasureSpec.getSize(0) + 40, (char) View.MeasureSpec.getMode(0)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                            converted[i] = value;
                        }
                        source = converted;
                    }
                    System.arraycopy(source, 0, scratch, 0, keyLength);
                    cipherState.index = 0;
                    while (cipherState.index < buffer.length) {
                        charBuffer[0] = (char) (buffer[cipherState.index] >> 16);
                        charBuffer[1] = (char) buffer[cipherState.index];
                        charBuffer[2] = (char) (buffer[cipherState.index + 1] >> 16);
                        charBuffer[3] = (char) buffer[cipherState.index + 1];
                        cipherState.left = (charBuffer[0] << 16) + charBuffer[1];
                        cipherState.right = (charBuffer[2] << 16) + charBuffer[3];
                        CipherState.expandKey(scratch);
                        for (int round = 0; round < 16; round++) {
                            cipherState.left ^= scratch[round];
                            int substituted = CipherState.mix(cipherState.left);
                            int mixed;
                            try {
                                Object[] args = {cipherState, substituted, cipherState, cipherState};
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                            39 - TextUtils.indexOf("", '0'),
                                            (char) TextUtils.getOffsetBefore("", 0)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                mixed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                            cipherState.left = cipherState.right;
                            cipherState.right = mixed;
                        }
                        int swap = cipherState.left;
                        cipherState.left = cipherState.right;
                        cipherState.right = swap;
                        cipherState.right ^= scratch[16];
                        cipherState.left ^= scratch[17];
                        charBuffer[0] = (char) (cipherState.left >>> 16);
                        charBuffer[1] = (char) cipherState.left;
                        charBuffer[2] = (char) (cipherState.right >>> 16);
                        charBuffer[3] = (char) cipherState.right;
                        CipherState.expandKey(scratch);
                        result[cipherState.index * 2] = charBuffer[0];
                        result[cipherState.index * 2 + 1] = charBuffer[1];
                        result[cipherState.index * 2 + 2] = charBuffer[2];
                        result[cipherState.index * 2 + 3] = charBuffer[3];
                        try {
                            Object[] args = {cipherState, cipherState};
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                        40 - (android.os.Process.myPid() >> 22),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                    }
                    out[0] = new String(result, 0, length);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                             int oldTop, int oldRight, int oldBottom) {
                // After shutdown, layout changes are ignored here; unregister is driven by the
                // attach listener.
                if (!AdQualityImpl.getInstance().isShutdown()) {
                    try {
                        // Passes this listener itself, so any re-added registration replaces the
                        // current one instead of creating a new one per layout.
                        dispatch(new Object[]{TouchMonitor.this, group, this},
                            1974324576, -1974324574,
                            (int) System.currentTimeMillis());
                    } catch (Throwable e) {
                        // Failures are reported without rethrowing, since throwing from
                        // onLayoutChange would interrupt the host's layout pass.
                        int[] tagData = {};
                        Object[] tagOut = new Object[1];
                        decodeStrings(tagData, AndroidCharacter.getMirror('0') - 22, tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        int[] msgData = {};
                        Object[] msgOut = new Object[1];
                        decodeStrings(msgData, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23, msgOut);
                        ErrorLogger.reportError(tag, ((String) msgOut[0]).intern(), e, false);
                    }
                }
            }
        };
    }

    /**
     * Keys summing to 0 reach the default branch of dispatch, which passes the view and dispatcher
     * to VideoHelper.attachDispatcher.
     */
    private static void attachTouchHandler(View view, TouchListenerWrapper.TouchDispatcher touchDispatcher) {
        dispatch(new Object[]{view, touchDispatcher},
            1645251171, -1645251171,
            (int) System.currentTimeMillis());
    }

    /**
     * Package-visible and called from the static initializer, so calling it again replaces the key
     * table used by the static decodeStrings.
     */
    static void initKeyData() {
        keyData = new int[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // call sites write throw sneakyThrow(e) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
