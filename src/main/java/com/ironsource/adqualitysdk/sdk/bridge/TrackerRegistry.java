package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TrackerRegistry {
    private static int rotationIndex = 0;
    private static int rotationBase = 1;
    // Counters driven by the obfuscated control flow
    static int sequenceNumber = 1;
    private static long hashSeed;
    static int previousSequence;
    Map<String, ViewTracker> viewTrackers = new HashMap<>();
    private Map<String, WebViewTracker> webTrackers = new HashMap<>();
    private Map<String, NativeViewTracker> nativeTrackers = new HashMap<>();

    static {
        initHashSeed();
        android.os.Process.getElapsedCpuTime();
        int next = sequenceNumber + 119;
        previousSequence = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    public final void clearAllTrackers() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this}, 160043361, -160043361, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    private static Object clearViewTrackers(Object[] args) {
        TrackerRegistry registry = (TrackerRegistry) args[0];
        ThreadDispatcher.runOnMainThread(new ClearTrackersTask(registry));
        int next = sequenceNumber + 109;
        previousSequence = next % 128;
        if ((next % 2 != 0 ? 66 : 54) == 66) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    public final void addViewTracker(final JSONObject json, final EventSink sink, final ActivityCallbackBase data, final ViewInfo info) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, json, sink, data, info}, -935488774, 935488775, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    // The seed arguments select between registering a view tracker and clearing all view trackers
    public static Object dispatch(Object[] args, int seedA, int seedB, int seedC) {
        int notB = ~seedB;
        int notC = ~seedC;
        Object result;
        if (seedA * 960 + seedB * -1917 + (~(notB | notC) | ~(seedA | seedC)) * 959 + notB * -959 + (~(seedA | notC) | ~(notB | seedC)) * 959 != 1) {
            result = TrackerRegistry.clearViewTrackers(args);
        } else {
            TrackerRegistry reg = (TrackerRegistry) args[0];
            JSONObject json = (JSONObject) args[1];
            EventSink sink = (EventSink) args[2];
            ActivityCallbackBase data = (ActivityCallbackBase) args[3];
            ViewInfo info = (ViewInfo) args[4];
            ThreadDispatcher.runOnMainThread(new TrackerRegistrationTask(reg, json, info, sink, data));
            int next = previousSequence + 97;
            sequenceNumber = next % 128;
            int parity = next % 2;
            result = null;
        }
        return result;
    }

    // Decodes an obfuscated string through helper methods loaded by reflection
    private static void decodeString(String s, int seed, Object[] out) {
        try {
            Object source;
            if (s != null) {
                int next = rotationBase + 43;
                rotationIndex = next % 128;
                if ((next % 2 != 0 ? 1 : 0) != 0) {
                    s.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = s.toCharArray();
            } else {
                source = s;
            }
            char[] chars = (char[]) source;
            IndexRange2 state = new IndexRange2();
            state.key = seed;
            int length = chars.length;
            long[] longs = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                if ((state.index < chars.length ? 1 : 0) == 0) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        if ((state.index < chars.length ? 97 : 57) != 97) {
                            out[0] = new String(decoded);
                            return;
                        }
                        int next = rotationBase + 29;
                        rotationIndex = next % 128;
                        if ((next % 2 != 0 ? 87 : 6) != 87) {
                            decoded[state.index] = (char) (int) longs[state.index];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Object method = ReflectionCache.methodCache.get(394771373);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                                            (char) View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(394771373, method);
                                }
                                ((Method) method).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                        } else {
                            decoded[state.index] = (char) (int) longs[state.index];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Object method = ReflectionCache.methodCache.get(394771373);
                                if (method == null) {
                                    int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                                    int offset = 39 - TextUtils.lastIndexOf("", '0', 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(absoluteGravity, offset,
                                            (char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(394771373, method);
                                }
                                ((Method) method).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            int trap = 76 / 0;
                        }
                    }
                    break;
                }
                int position = state.index;
                char c = chars[state.index];
                long longValue;
                try {
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = state;
                    mixArgs[1] = state;
                    mixArgs[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(901177273);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int classIndex = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        int classLength = 40 - TextUtils.indexOf("", "");
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classIndex, classLength, (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, mixArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                longs[position] = longValue ^ (hashSeed ^ 0xdfd00264f4e13722L);
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object method = ReflectionCache.methodCache.get(394771373);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0), MotionEvent.axisFromString("") + 41,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, method);
                    }
                    ((Method) method).invoke(null, stepArgs);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void addWebTracker(JSONObject json, final WebViewAdapter adapter) {
        final TrackerRegistry registry = this;
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public final void execute() {
                String key = TrackerRegistry.buildTrackerKey(json);
                WebViewTracker webViewTracker = registry.webTrackers.get(key);
                if (webViewTracker == null) {
                    webViewTracker = new WebViewTracker(json);
                    registry.webTrackers.put(key, webViewTracker);
                } else {
                    webViewTracker.update(json);
                }
                webViewTracker.addAdapter(adapter);
            }
        });
        int next = previousSequence + 5;
        sequenceNumber = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    public final void clearWebTrackers() {
        final TrackerRegistry registry = this;
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                List<WebViewTracker> trackerValues = new ArrayList<>(registry.webTrackers.values());
                registry.webTrackers.clear();
                for (WebViewTracker webViewTracker : trackerValues) {
                    WebViewTracker.dispatch(new Object[]{webViewTracker}, 1653688832, -1653688832, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, webViewTracker)));
                }
            }
        });
        int next = sequenceNumber + 9;
        previousSequence = next % 128;
        int parity = next % 2;
    }

    public final void addNativeTracker(JSONObject json, ActivityViewAdapter adapter) {
        int next = sequenceNumber + 75;
        previousSequence = next % 128;
        int marker = next % 2 != 0 ? 16 : 90;
        addNativeTrackerWithListener(json, adapter, null);
        if (marker != 90) {
            throw null;
        }
        int after = previousSequence + 79;
        sequenceNumber = after % 128;
        int parity = after % 2;
    }

    public final void addNativeTrackerWithListener(final JSONObject json, final ActivityViewAdapter adapter, final TrackerListener listener) {
        final TrackerRegistry registry = this;
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public final void execute() {
                String key = TrackerRegistry.buildTrackerKey(json);
                NativeViewTracker nativeViewTracker = registry.nativeTrackers.get(key);
                if (nativeViewTracker == null) {
                    nativeViewTracker = new NativeViewTracker(json, listener);
                    registry.nativeTrackers.put(key, nativeViewTracker);
                } else {
                    nativeViewTracker.update(json, listener);
                }
                nativeViewTracker.addAdapter(adapter);
            }
        });
        int next = previousSequence + 31;
        sequenceNumber = next % 128;
        int parity = next % 2;
    }

    public final void clearNativeTrackers() {
        final TrackerRegistry registry = this;
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public final void execute() {
                List<NativeViewTracker> trackerValues = new ArrayList<>(registry.nativeTrackers.values());
                registry.nativeTrackers.clear();
                for (NativeViewTracker nativeViewTracker : trackerValues) {
                    nativeViewTracker.release();
                }
            }
        });
        int next = sequenceNumber + 93;
        previousSequence = next % 128;
        int parity = next % 2;
    }

    static String buildTrackerKey(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        int fnType = 28019 - ExpandableListView.getPackedPositionType(0L);
        Object[] og = new Object[1];
        decodeString("", fnType, og);
        sb.append(json.optString(((String) og[0]).intern()));
        fnType = TextUtils.lastIndexOf("", '0') + 64748;
        Object[] obj = new Object[1];
        decodeString("", fnType, obj);
        sb.append(((String) obj[0]).intern());
        fnType = (ViewConfiguration.getWindowTouchSlop() >> 8) + 50273;
        Object[] obGroup = new Object[1];
        decodeString("", fnType, obGroup);
        sb.append(json.optString(((String) obGroup[0]).intern()));
        fnType = TextUtils.indexOf("", "", 0, 0) + 15269;
        Object[] fnObj = new Object[1];
        decodeString("", fnType, fnObj);
        sb.append(json.optString(((String) fnObj[0]).intern()));
        fnType = ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 46399;
        Object[] varObj = new Object[1];
        decodeString("", fnType, varObj);
        String key = sb.append(json.optString(((String) varObj[0]).intern())).toString();
        int next = previousSequence + 13;
        sequenceNumber = next % 128;
        if ((next % 2 == 0 ? 28 : 46) == 28) {
            throw null;
        }
        return key;
    }

    static void initHashSeed() {
        hashSeed = 1527018552792927116L;
    }

    static Map webTrackersOf(TrackerRegistry registry) {
        int next = sequenceNumber + 117;
        int index = next % 128;
        previousSequence = index;
        int odd = next % 2 != 0 ? 1 : 0;
        Map<String, WebViewTracker> out = registry.webTrackers;
        if (odd != 0) {
            throw null;
        }
        index += 3;
        sequenceNumber = index % 128;
        if ((index % 2 == 0 ? 74 : 7) == 74) {
            throw null;
        }
        return out;
    }

    static Map viewTrackersOf(TrackerRegistry registry) {
        int next = previousSequence + 1;
        sequenceNumber = next % 128;
        int n = next % 2 == 0 ? 1 : 0;
        Map<String, ViewTracker> viewTrackers = registry.viewTrackers;
        if (n == 1) {
            throw null;
        }
        return viewTrackers;
    }

    static Map nativeTrackersOf(TrackerRegistry registry) {
        int base = sequenceNumber;
        int next = base + 83;
        previousSequence = next % 128;
        int parity = next % 2;
        Map<String, NativeViewTracker> out = registry.nativeTrackers;
        int after = base + 79;
        previousSequence = after % 128;
        if ((after % 2 != 0 ? 16 : 70) != 70) {
            int trap = 40 / 0;
        }
        return out;
    }

    static String trackerKeyOf(JSONObject json) {
        int next = sequenceNumber + 75;
        previousSequence = next % 128;
        int parity = next % 2;
        String k = TrackerRegistry.buildTrackerKey(json);
        int after = previousSequence + 23;
        sequenceNumber = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return k;
        }
        int trap = 36 / 0;
        return k;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
