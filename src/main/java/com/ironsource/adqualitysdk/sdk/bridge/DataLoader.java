/*
 * Keeps events in an AsyncStorage and hands all storage and listener work to the AsyncStorage
 * worker. submit runs a task on that worker. The task checks a stored counter against the fixed
 * limit, writes the event's JSON under a key made of baseUrl plus the event name, logs, and then
 * posts the caller's BridgeResult to the main thread. reportResult later removes that same key,
 * and fetchItems hands its callback to a FetchItemsTask. The static decode turns keyed strings
 * into storage names and log text. Nearly every method also advances the shared static counters
 * flowState and flowCounter, each kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataLoader {

    private static int decodeSteps;
    private static int decodeParity = 1;
    /**
     * Set by initKey in the static initializer; decode XORs it with a constant before passing it
     * to KeyedDecoder, so it must be set before the first decode.
     */
    private static long decodeKey;
    /**
     * Shared with flowState: most methods read one counter, add a constant and store the result
     * modulo 128 in the other, so both stay in 0..127 once updated.
     */
    static int flowCounter;
    static int flowState;
    /**
     * submit checks this through isStopped and queues nothing when it is true.
     */
    private boolean stopped = false;
    /**
     * Prefix for every storage key that prefixBase builds, so entries for different loaders stay
     * separate in the same storage.
     */
    private final String baseUrl;
    /**
     * Always 10000 from the constructor; submit stores an event only while the stored counter is
     * at or below this value.
     */
    private final int timeout;
    private final String name;
    /**
     * Storage that the worker tasks read and write; submit, reportResult and the limit check all
     * go through it.
     */
    final AsyncStorage mainHandler;

    static {
        flowState = 1;
        // Runs first so that decodeKey is set before any decode call in this class.
        initKey();
        KeyEvent.getMaxKeyCode();
        int i = flowCounter + 25;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public DataLoader(String name, String baseUrl, AsyncStorage storage) {
        this.baseUrl = baseUrl;
        this.timeout = 10000;
        this.name = name;
        this.mainHandler = storage;
    }

    // Selects the operation from the packed integer arguments.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        // The weighted sum of i, i1, i2 and their bitwise mixes picks the branch: any result other
        // than 1 parses JSON, and exactly 1 posts a listener task, so each caller's constants
        // decide which one runs.
        int i3 = ~(~i | i1);
        int i4 = ~i1;
        int i5 = ~i2;
        EventDescriptor event;
        if (i * -1975 + i1 * 989 + (i2 | i3) * 988 + (~(i | i5) | ~(i4 | i)) * -1976
                + (~(i4 | i2) | i3 | ~(i1 | i5)) * 988 != 1) {
            // Here args[0] must be a JSONObject, and the new EventDescriptor is the return value.
            JSONObject jsonObject = (JSONObject) args[0];
            event = new EventDescriptor(jsonObject);
            int step = flowState + 41;
            flowCounter = step % 128;
        } else {
            // Here args[0] must be a DataLoader and args[1] a ResultListener; the work runs later
            // on the worker and this call returns null.
            DataLoader loader = (DataLoader) args[0];
            ResultListener listener = (ResultListener) args[1];
            AsyncStorage.getWorker().post(new ListenerTask(loader, listener));
            int step = flowState + 121;
            flowCounter = step % 128;
            event = null;
        }
        return event;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decode(String str, int key, Object[] out) {
        try {
            char[] chars;
            // A null input passes null chars on to KeyedDecoder.
            if (str == null) {
                chars = null;
            } else {
                int step = decodeSteps + 115;
                decodeParity = step % 128;
                chars = str.toCharArray();
            }
            KeyedDecoder decodeState = new KeyedDecoder();
            // KeyedDecoder yields a buffer whose first four chars serve as a rolling mask: each
            // later char is XORed with buffer[position % 4] before it goes through the reflected
            // method.
            char[] buffer = KeyedDecoder.decode(decodeKey ^ 0xd364545be2d93346L, chars, key);
            // Starts at 4 because the four mask chars are left out of the result; for a 10-char
            // buffer the output is 6 chars.
            decodeState.position = 4;
            while (decodeState.position < buffer.length) {
                int step = decodeSteps + 25;
                decodeParity = step % 128;
                decodeState.offset = decodeState.position - 4;
                int index = decodeState.position;
                long mixed = buffer[decodeState.position] ^ buffer[decodeState.position % 4];
                long offset = decodeState.offset;
                long currentKey = decodeKey;
                try {
                    Object[] callArgs = new Object[]{mixed, offset, currentKey};
                    // The resolved Method is cached under a fixed integer id, so loadClass and
                    // getMethod run only on the first call and later calls reuse it.
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        int first = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                        int second = KeyEvent.normalizeMetaState(0) + 40;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    // Each decoded char overwrites its slot in place, so the mask chars at 0..3
                    // stay unchanged for later positions.
                    buffer[index] = (Character) ((Method) method).invoke(null, callArgs);

                    // The reflected advance call moves decodeState.position forward, and the loop
                    // relies on it to end.
                    Object[] advanceArgs = new Object[]{decodeState, decodeState};
                    Object advance = ReflectionCache.methodCache.get(453271449);
                    if (advance == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        int first = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                        int second = TextUtils.indexOf("", "") + 40;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        advance = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    // Method.invoke wraps a target's exception in InvocationTargetException;
                    // throwing the cause gives the caller the original error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            // Lets checked exceptions out of a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The count and callback go to a FetchItemsTask on the worker; this call returns before any
     * items arrive.
     */
    public final void fetchItems(int count, ItemsCallback callback) {
        AsyncStorage.getWorker().post(new FetchItemsTask(this, count, callback));
        int i = flowCounter + 81;
        flowState = i % 128;
    }

    public final void submit(final EventDescriptor event, final BridgeResult result) {
        int i = flowState + 97;
        flowCounter = i % 128;
        // When stopped, nothing is queued and result is never run.
        if (isStopped()) {
            return;
        }
        final DataLoader loader = this;
        // Runs on the worker thread and uses the captured event, result and loader.
        AsyncStorage.getWorker().post(new BridgeResult() {
            private static int decodeSteps;
            private static int decodeParity = 1;
            private static int flowState = 1;
            private static int flowCounter;
            // Mixed into each value in the anonymous task's decode, which has its own counters
            // separate from the outer class.
            private static long seed = 2000157810559733056L;

            // Decodes an obfuscated string literal into out[0].
            private static void decode(String str, int key, Object[] out) {
                try {
                    char[] chars;
                    if (str == null) {
                        chars = null;
                    } else {
                        chars = str.toCharArray();
                        int step = decodeSteps + 87;
                        decodeParity = step % 128;
                    }
                    // Holds the key and the running index for two passes: first over the input to
                    // compute longs, then to narrow them into chars.
                    IndexRange2 indexRange2 = new IndexRange2();
                    indexRange2.key = key;
                    int length = chars.length;
                    long[] values = new long[length];
                    indexRange2.index = 0;
                    try {
                        while (indexRange2.index < chars.length) {
                            int step = decodeSteps + 31;
                            decodeParity = step % 128;
                            int index = indexRange2.index;
                            char c = chars[indexRange2.index];
                            // The parity of the counter step picks the mixing: an even step
                            // reduces the reflected value modulo a seed product, an odd step XORs
                            // it with a seed mask.
                            if (step % 2 == 0) {
                                Object[] callArgs = new Object[]{(int) c, indexRange2, indexRange2};
                                Object method = ReflectionCache.methodCache.get(901177273);
                                if (method == null) {
                                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                    int second = 40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(resolveSizeAndState, second,
                                            (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                            .getMethod("", int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(901177273, method);
                                }
                                long value = (Long) ((Method) method).invoke(null, callArgs);
                                values[index] = value % (seed * -2319351175467419870L);

                                Object[] advanceArgs = new Object[]{indexRange2, indexRange2};
                                Object advance = ReflectionCache.methodCache.get(394771373);
                                if (advance == null) {
                                    advance = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                            Color.blue(0) + 40, (char) ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(394771373, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } else {
                                Object[] callArgs = new Object[]{(int) c, indexRange2, indexRange2};
                                Object method = ReflectionCache.methodCache.get(901177273);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                            40 - View.MeasureSpec.getSize(0), (char) View.MeasureSpec.getMode(0)))
                                            .getMethod("", int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(901177273, method);
                                }
                                long value = (Long) ((Method) method).invoke(null, callArgs);
                                values[index] = value ^ (seed ^ 0xdfd00264f4e13722L);

                                Object[] advanceArgs = new Object[]{indexRange2, indexRange2};
                                Object advance = ReflectionCache.methodCache.get(394771373);
                                if (advance == null) {
                                    advance = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                            40 - (android.os.Process.myTid() >> 22),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(394771373, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            }
                        }
                        // Second pass: each long is cast down to char, so only its low 16 bits
                        // survive.
                        char[] result = new char[length];
                        indexRange2.index = 0;
                        while (indexRange2.index < chars.length) {
                            int step = decodeSteps + 45;
                            decodeParity = step % 128;
                            result[indexRange2.index] = (char) (int) values[indexRange2.index];
                            Object[] advanceArgs = new Object[]{indexRange2, indexRange2};
                            Object advance = ReflectionCache.methodCache.get(394771373);
                            if (advance == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                advance = ((Class) ReflectionCache.loadClass(pointLength > 0.0F ? 1
                                        : pointLength == 0.0F ? 0 : -1, 40 - Color.red(0),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        }
                        out[0] = new String(result);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void execute() {
                int step = flowState + 93;
                flowCounter = step % 128;
                AsyncStorage storage = loader.mainHandler;
                int limitKey = 53652 - TextUtils.lastIndexOf("", '0', 0);
                Object[] limitName = new Object[1];
                decode("", limitKey, limitName);
                // Reads an int under baseUrl plus a decoded name. Only when it is at or below
                // timeout is the event stored; otherwise control skips straight to posting result.
                if (storage.getInt(loader.prefixBase(((String) limitName[0]).intern())) <= loader.timeout) {
                    // StringBuilder appends null as "null", so this key is empty only when both
                    // baseUrl and the event name are empty strings.
                    String query = loader.buildQuery(event);
                    if (TextUtils.isEmpty(query)) {
                        String key = loader.buildKey();
                        int categoryKey = TextUtils.getTrimmedLength("") + 34687;
                        Object[] category = new Object[1];
                        decode("", categoryKey, category);
                        String categoryName = ((String) category[0]).intern();
                        int messageKey = 3163 - (ViewConfiguration.getTapTimeout() >> 16);
                        Object[] message = new Object[1];
                        decode("", messageKey, message);
                        // Logs and returns without storing anything and without running result.
                        AdQualityLogger.log(key, categoryName, ((String) message[0]).intern(), true);
                        int next = flowCounter + 101;
                        flowState = next % 128;
                        return;
                    }
                    String json;
                    try {
                        // A serialization failure returns quietly; nothing is stored and result is
                        // not posted.
                        json = event.toJson().toString();
                    } catch (JSONException e) {
                        return;
                    }
                    String key = loader.buildKey();
                    int categoryKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 34687;
                    Object[] category = new Object[1];
                    decode("", categoryKey, category);
                    String categoryName = ((String) category[0]).intern();
                    int messageKey = TextUtils.getOffsetAfter("", 0) + 63337;
                    Object[] message = new Object[1];
                    decode("", messageKey, message);
                    AdQualityLogger.dispatch(new Object[]{key, categoryName, ((String) message[0]).intern(), json,
                            Boolean.valueOf(true)}, -936198272, 936198273, (int) System.currentTimeMillis());
                    // Saves the JSON under baseUrl plus the event name; reportResult removes this
                    // same key.
                    loader.mainHandler.putString(query, json);
                }
                // Reached after a successful store or when the limit check fails; a null result is
                // skipped.
                BridgeResult bridgeResult = result;
                if (bridgeResult != null) {
                    ThreadDispatcher.runOnMainThread(bridgeResult);
                }
            }
        });
        int i2 = flowCounter + 37;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 46 / 0;
    }

    /**
     * Removes, on the worker, the entry that submit wrote for an event with the same name.
     */
    public final void reportResult(final EventDescriptor event) {
        final DataLoader loader = this;
        AsyncStorage.getWorker().post(new BridgeResult() {
            @Override
            public final void execute() {
                loader.mainHandler.removeKey(loader.buildQuery(event));
            }
        });
        int i = flowCounter + 9;
        flowState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Synchronized so that the read of stopped happens under this loader's monitor.
     */
    public final synchronized boolean isStopped() {
        int i = flowState;
        int i1 = i + 79;
        flowCounter = i1 % 128;
        boolean z;
        if (i1 % 2 != 0) {
            z = this.stopped;
            int i2 = 3 / 0;
        } else {
            z = this.stopped;
        }
        i += 83;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 68 / 0;
            return z;
        }
        return z;
    }

    /**
     * Returns baseUrl followed by event.getName(), the storage key for the event.
     */
    private String buildQuery(EventDescriptor event) {
        int i = flowState + 63;
        flowCounter = i % 128;
        boolean odd = i % 2 != 0;
        String eventName = event.getName();
        if (odd) {
            prefixBase(eventName);
            throw null;
        }
        String prefixBase = prefixBase(eventName);
        int i2 = flowState + 57;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return prefixBase;
    }

    /**
     * For example, baseUrl "ev_" and str "click" give "ev_click".
     */
    private String prefixBase(String str) {
        String sb = new StringBuilder().append(this.baseUrl).append(str).toString();
        int i = flowState + 99;
        flowCounter = i % 128;
        return sb;
    }

    /**
     * Builds a log tag: a decoded prefix, then name, then a decoded suffix.
     */
    final String buildKey() {
        StringBuilder builder = new StringBuilder();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is normally non-negative, which is greater than -1, so this key comes
        // out as 1.
        int prefixKey = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
        Object[] prefix = new Object[1];
        decode("", prefixKey, prefix);
        StringBuilder withName = builder.append(((String) prefix[0]).intern()).append(this.name);
        int suffixKey = TextUtils.getOffsetAfter("", 0) + 1;
        Object[] suffix = new Object[1];
        decode("", suffixKey, suffix);
        String key = withName.append(((String) suffix[0]).intern()).toString();
        int i = flowCounter + 61;
        flowState = i % 128;
        return key;
    }

    static void initKey() {
        decodeKey = -5383329324083099203L;
    }

    public final void notifyListener(ResultListener resultListener) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Packs this loader and the listener for dispatch, whose listener branch posts a
        // ListenerTask; the fourth argument comes from a reflected call on this loader.
        dispatch(new Object[]{this, resultListener}, -446846979, 446846980,
                ((Integer) Class.forName("").getMethod("", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Relies on dispatch taking its JSON branch for these constants; the cast would fail if
     * dispatch returned something else.
     */
    public static EventDescriptor fromJson(JSONObject jsonObject) {
        return (EventDescriptor) dispatch(new Object[]{jsonObject}, 940229616, -940229616,
                (int) System.currentTimeMillis());
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Handed to ListenerTask through dispatch.
     */
    public interface ResultListener {
        void onResult(int i);
    }

    /**
     * Gets the list that a task built from FetchItemsTask passes to it.
     */
    public interface ItemsCallback {
        void onItemsLoaded(List<EventDescriptor> list);
    }
}
