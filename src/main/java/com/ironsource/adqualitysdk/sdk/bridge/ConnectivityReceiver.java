/*
 * Tracks network connectivity for the SDK. It registers itself with the application context for
 * one broadcast action and hands each broadcast to ThreadDispatcher as an IntentActionTask. A
 * synchronized connected flag and a synchronized listener set are its shared state, and
 * notifications iterate a copy so listener callbacks run outside the lock. The flag changes only
 * through markConnected, which the closure classes call. Network state comes from
 * ConnectivityManager's active network info, and text such as the log tag, action and service name
 * comes from decodeString, which needs seedKey set first by the static initializer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Passed as the second argument to the per-character transform in decodeString; initSeed sets
     * it in the static initializer before the first decode.
     */
    private static int seedKey;
    /**
     * Tag for every log message from this class, assigned once in the static initializer from
     * decoded text.
     */
    static String logTag;
    /**
     * Guarded by this object's monitor through the synchronized accessors; it stays false until a
     * closure sets it.
     */
    private boolean connected = false;
    /**
     * Guarded by the monitor. Set semantics mean adding the same listener twice keeps one entry,
     * and removing an absent one does nothing.
     */
    private Set<AppStateListener> listeners = new HashSet<>();
    private Context appContext;

    static void initSeed() {
        seedKey = -1520724351;
    }

    public ConnectivityReceiver(Context context) {
        // Keeps the application context so the registration is not tied to whatever shorter-lived
        // context was passed in.
        this.appContext = context.getApplicationContext();
        String tag = logTag;
        Object[] message = new Object[1];
        decodeString(TextUtils.getOffsetBefore("", 0) + 30, 5 - View.MeasureSpec.getSize(0), true,
                "",
                TextUtils.indexOf("", "", 0) + 107, message);
        // Logs the message decoded just above under logTag; the three int arguments go to
        // DebugLogger.dispatch as given.
        DebugLogger.dispatch(new Object[]{tag, ((String) message[0]).intern()}, -466718745, 466718748, (int) System.currentTimeMillis());
        IntentFilter filter = new IntentFilter();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] action = new Object[1];
        decodeString(AndroidCharacter.getMirror('0') - 12,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32, false,
                "",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 96, action);
        // The filter holds a single action, so only broadcasts with that action reach onReceive.
        filter.addAction(((String) action[0]).intern());
        // Registration happens inside the constructor, so each new instance starts receiving at
        // once and needs exactly one matching call to unregister.
        this.appContext.registerReceiver(this, filter);
    }

    public final void unregister() {
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // a second call fails.
        this.appContext.unregisterReceiver(this);
    }

    public final synchronized void addListener(AppStateListener listener) {
        this.listeners.add(listener);
    }

    public final synchronized void removeListener(AppStateListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Returns a copy taken under the lock so callers can iterate without holding it. A listener
     * added or removed during a notification affects only later notifications.
     */
    private synchronized Set<AppStateListener> copyListeners() {
        return new HashSet<>(this.listeners);
    }

    /**
     * Calls onConnected on each listener in the snapshot, outside the lock, in unspecified HashSet
     * order.
     */
    public final void notifyConnected() {
        Iterator<AppStateListener> iterator = this.copyListeners().iterator();

        while (iterator.hasNext()) {
            iterator.next().onConnected();
        }

    }

    public final void iterateListeners() {
        Iterator<AppStateListener> iterator = this.copyListeners().iterator();

        while (iterator.hasNext()) {
            AppStateListener listener = iterator.next();
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Does no work on the broadcast thread; it wraps this receiver, the intent and the context
        // in an IntentActionTask and posts it through ThreadDispatcher.dispatchPost.
        ThreadDispatcher.dispatchPost(new Object[]{new IntentActionTask(this, intent, context)}, -1277742338, 1277742338, (int) System.currentTimeMillis());
    }

    /**
     * The three int parameters are ignored; the result depends only on args[0], read by
     * fetchActiveNetworkInfo.
     */
    public static Object queryNetworkInfo(Object[] args, int first, int second, int third) {
        return fetchActiveNetworkInfo(args);
    }

    public final synchronized boolean isConnected() {
        return this.connected;
    }

    private synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        return (NetworkInfo) queryNetworkInfo(new Object[]{context}, -808920394, 808920394, (int) System.currentTimeMillis());
    }

    /**
     * Returns true only when an active network exists and reports connected, logging its type name
     * between a decoded prefix and suffix. Null info or a disconnected network returns false
     * without logging.
     */
    private static boolean logConnectionState(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info != null && info.isConnected()) {
            String tag = logTag;
            StringBuilder builder = new StringBuilder();
            Object[] prefix = new Object[1];
            decodeString(8 - TextUtils.getOffsetAfter("", 0), (android.os.Process.myPid() >> 22) + 4, true,
                    "",
                    108 - TextUtils.indexOf("", "", 0, 0), prefix);
            StringBuilder withType = builder.append(((String) prefix[0]).intern()).append(info.getTypeName());
            Object[] suffix = new Object[1];
            decodeString(11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 8 - (ViewConfiguration.getTouchSlop() >> 8), true,
                    "",
                    -16777112 - Color.rgb(0, 0, 0), suffix);
            DebugLogger.logDebugSilent(tag, withType.append(((String) suffix[0]).intern()).toString());
            return true;
        } else {
            return false;
        }
    }

    private static Object fetchActiveNetworkInfo(Object[] args) {
        Context context = (Context) args[0];
        // A null context yields null, which logConnectionState treats as not connected.
        if (context != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] serviceName = new Object[1];
            decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11,
                    TextUtils.indexOf("", "", 0, 0) + 2, false,
                    "",
                    TextUtils.indexOf("", '0') + 121, serviceName);
            // The decoded service name is cast to ConnectivityManager; getActiveNetworkInfo itself
            // returns null when no network is active.
            return ((ConnectivityManager) context.getSystemService(((String) serviceName[0]).intern())).getActiveNetworkInfo();
        }

        return null;
    }

    /**
     * Static bridge that lets the closure classes change the private flag under its lock.
     */
    static void markConnected(ConnectivityReceiver receiver, boolean connected) {
        receiver.setConnected(connected);
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * The receiver argument is unused; the answer depends only on the context.
     */
    static boolean isNetworkConnected(ConnectivityReceiver receiver, Context context) {
        return logConnectionState(context);
    }

    // Decodes an obfuscated string: each char is offset and passed through a reflectively
    // resolved transform, then the result is optionally rotated and reversed.
    private static void decodeString(int length, int shift, boolean reverse, String source, int offset, Object[] out) {
        char[] chars = source != null ? source.toCharArray() : null;
        StringDecodeState state = new StringDecodeState();
        char[] decoded = new char[length];
        // state.index is advanced only by the reflectively invoked method below, so the loop
        // depends on that call to end.
        state.index = 0;

        while (state.index < length) {
            state.current = chars[state.index];
            // Each output char starts as the source char plus offset, truncated to 16 bits by the
            // cast.
            decoded[state.index] = (char) (offset + state.current);
            int position = state.index;
            char mixed;
            try {
                Object[] mixArgs = new Object[2];
                mixArgs[1] = seedKey;
                mixArgs[0] = (int) decoded[position];
                // Resolved methods are cached in ReflectionCache.methodCache under fixed keys, so
                // class loading and lookup happen once per key.
                Object method = ReflectionCache.methodCache.get(1606734256);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'), 40 - KeyEvent.keyCodeFromString(""),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                            .getMethod("", int.class, int.class);
                    ReflectionCache.methodCache.put(1606734256, method);
                }
                mixed = (Character) ((Method) method).invoke(null, mixArgs);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                // Unwraps the cause of a reflective failure, such as an InvocationTargetException,
                // so the underlying exception propagates, rethrown unchecked through sneakyThrow.
                throw sneakyThrow(cause != null ? cause : failure);
            }
            decoded[position] = mixed;
            try {
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = state;
                advanceArgs[0] = state;
                Object method = ReflectionCache.methodCache.get(-2030108807);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""), Color.green(0) + 40,
                            (char) View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                    ReflectionCache.methodCache.put(-2030108807, method);
                }
                ((Method) method).invoke(null, advanceArgs);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                throw sneakyThrow(cause != null ? cause : failure);
            }
        }

        // Rotates left by shift. For length 5 and shift 2, "abcde" becomes "cdeab". The copy is
        // needed because source and destination are the same array. A shift of zero or less leaves
        // the order unchanged.
        if (shift > 0) {
            state.rotation = shift;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }

        // Reversal runs after rotation, so the example above ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;

            while (state.index < length) {
                // Fills from the last char backwards; the index again moves only through the
                // reflective call that follows.
                reversed[state.index] = decoded[length - state.index - 1];
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object method = ReflectionCache.methodCache.get(-2030108807);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                40 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, advanceArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    throw sneakyThrow(cause != null ? cause : failure);
                }
            }

            decoded = reversed;
        }

        out[0] = new String(decoded);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before the first decodeString so the transform receives the seed rather than
        // the default zero.
        initSeed();
        Object[] tag = new Object[1];
        decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20, MotionEvent.axisFromString("") + 18, true,
                "",
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 115, tag);
        logTag = ((String) tag[0]).intern();
    }
}
