/*
 * Runs one of two JsonConfig objects whenever the watched view is attached to or detached from a
 * window. Both callbacks go through dispatchToConfig. It asks ViewBridge.dispatch to turn the
 * stored item list, this listener and the view into an argument list. It then either calls the
 * config's dispatch with scope and context right away, or, when runDirectly is false, queues an
 * AttachStateDispatchTask on the worker thread. A failure while building or running that call is
 * logged through BridgeLogger, with a message made by decode followed by the config's label. The
 * static tables and seed fields are read only by decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

final class AttachStateConfigListener implements View.OnAttachStateChangeListener {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int listenerCounterA;
    private static int listenerCounterB = 1;
    private static short[] shortTable;
    private static int offsetSeed = -876438519;
    private static int lengthSeed = -1207415735;
    private static int appendSeed = -403292928;
    /**
     * Source bytes for decode. Each entry is either run through the reflective method "l" into a
     * fresh copy or combined with the long constant that recurs in decode, so the static array
     * itself is never written.
     */
    private static byte[] byteTable = {-123, -58, 124, -122, -117, 120, 120, 52, -45, 112, -118, 116, -116, 124, 119, 96,
            -102, -125, -124, 112, -124, 88, -93, -116, 110, -112, 92, -106, 120, 127, -112, 125, 78, -82, 98, 82, -49,
            120, 52, -45, 126, -128, 125, 80};
    private ViewBridge owner;
    /**
     * Config run by onViewAttachedToWindow.
     */
    private JsonConfig attachedConfig;
    /**
     * Config run by onViewDetachedFromWindow.
     */
    private JsonConfig detachedConfig;
    /**
     * Passed first to ViewBridge.dispatch on every attach or detach event to build the config's
     * argument list.
     */
    private List items;
    /**
     * When true, the config runs on the thread that delivered the attach or detach event; when
     * false, the work is queued on the worker thread.
     */
    private boolean runDirectly;
    final BridgeCallback scope;
    /**
     * Besides being passed to JsonConfig.dispatch, the context supplies the first argument of the
     * error log in dispatchToConfig.
     */
    final BridgeContext context;

    // Decodes an obfuscated string from the static tables into out[0].
    private static void decode(short shift, byte mask, int appendArg, int offset, int lengthArg, Object[] out) {
        try {
            // The state object carries index, current, previous and count between the reflective
            // append call and the character loop.
            DecodeState4 state = new DecodeState4();
            StringBuilder stringBuilder = new StringBuilder();
            int seed = lengthSeed;
            Throwable error;
            decoding: {
                int length;
                int marker;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = lengthArg;
                    // The length comes from a reflectively loaded static method "k" called with
                    // lengthArg and lengthSeed. The Method is cached in
                    // ReflectionCache.methodCache under a fixed key, so the class is loaded only
                    // on the first call.
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                40 - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                    // A result of -1 gives marker 46, which sets fromTable to 1 and enters the
                    // branch that recomputes the length from the tables. Any other result is kept
                    // as the length.
                    marker = length == -1 ? 46 : 91;
                } catch (Throwable e) {
                    error = e;
                    break decoding;
                }
                int fromTable;
                if (marker != 46) {
                    fromTable = 0;
                } else {
                    fromTable = 1;
                }
                if ((fromTable != 0 ? 0 : 1) == 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int counter = decodeCounterB + 103;
                        decodeCounterA = counter % 128;
                        int parity = counter % 2;
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int index = 0;
                        // Each byte of byteTable is mapped through the reflective method "l" into
                        // a new array of the same size, so a failing "l" call aborts the whole
                        // decode.
                        while ((index < tableLength ? 21 : 12) != 12) {
                            byte value = table[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.green(0),
                                            40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            decoded[index] = byteValue;
                            index++;
                            int counter2 = decodeCounterA + 75;
                            decodeCounterB = counter2 % 128;
                            int parity2 = counter2 % 2;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        int counter = decodeCounterB + 89;
                        decodeCounterA = counter % 128;
                        int mixed;
                        // The counter's parity picks one of two formulas. Both read byteTable at
                        // the position returned by "k" for offset and offsetSeed, then mix it with
                        // lengthSeed.
                        if (counter % 2 != 0) {
                            byte[] source = byteTable;
                            int key = offsetSeed;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = key;
                                args[0] = offset;
                                Object method = ReflectionCache.methodCache.get(1179080929);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(1 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1), -16777176 - Color.rgb(0, 0, 0),
                                            (char) Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("k", int.class, int.class);
                                    ReflectionCache.methodCache.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            mixed = (byte) (int) (source[position] % -7474566075023602563L)
                                    * (int) (lengthSeed % -7474566075023602563L);
                        } else {
                            byte[] source = byteTable;
                            int key = offsetSeed;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = key;
                                args[0] = offset;
                                Object method = ReflectionCache.methodCache.get(1179080929);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                            40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("k", int.class, int.class);
                                    ReflectionCache.methodCache.put(1179080929, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            mixed = (byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                    + (int) (lengthSeed ^ 0x984501c1b8084c7dL);
                        }
                        // The length is truncated to a byte, so it lies between -128 and 127. Zero
                        // or a negative value skips decoding entirely.
                        length = (byte) mixed;
                    } else {
                        // When no byte table exists, the length is read from shortTable, indexed
                        // by offset plus a term derived from offsetSeed.
                        length = (short) ((short) (int) (shortTable[offset + (int) (offsetSeed ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (lengthSeed ^ 0x984501c1b8084c7dL));
                    }
                }
                // Only a positive length produces characters. Otherwise out[0] receives the
                // builder's text, and nothing has been appended to it.
                if (length > 0) {
                    // This is the starting read position. The loop reads length minus one entries
                    // going downward from it; for example, a start of 14 with length 5 reads 14,
                    // 13, 12 and 11.
                    state.index = offset + length - 2 + (int) (offsetSeed ^ 0x984501c1b8084c7dL) + (fromTable != 0 ? 1 : 0);
                    int key = appendSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = stringBuilder;
                        args[2] = key;
                        args[1] = appendArg;
                        args[0] = state;
                        // The first character is whatever state.current holds after the reflective
                        // method "m" runs with the state, appendArg, appendSeed and the builder.
                        // It is appended to the builder that "m" returns.
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1,
                                    (ViewConfiguration.getTouchSlop() >> 8) + 40, (char) KeyEvent.normalizeMetaState(0)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is built from previous, so the characters must be
                    // produced in order.
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                            decoded[index] = (byte) (int) (table[index] ^ 0x984501c1b8084c7dL);
                        }
                        table = decoded;
                    }
                    // A non-null table means the loop reads bytes; otherwise it reads shortTable
                    // entries.
                    int useBytes = table != null ? 1 : 0;
                    state.count = 1;
                    // Counting starts at 1 because the first character is already appended, so
                    // length characters result in total; for example, length 3 appends two more at
                    // counts 1 and 2.
                    while ((state.count < length ? 1 : 0) != 0) {
                        if (useBytes != 0) {
                            int counter = decodeCounterA + 25;
                            decodeCounterB = counter % 128;
                            int parity = counter % 2;
                            byte value = (byte) (int) (byteTable[state.index--] ^ 0x984501c1b8084c7dL);
                            // Worked example: previous 'a' (97) and a combined term of 2 give 'c'
                            // (99).
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                            int counter2 = decodeCounterB + 33;
                            decodeCounterA = counter2 % 128;
                            int parity2 = counter2 % 2;
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        stringBuilder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = stringBuilder.toString();
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present and the throwable itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Routes any throwable, checked ones included, out of a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Captures the two configs plus the list, flag, scope and context shared by every attach and
     * detach event.
     */
    AttachStateConfigListener(ViewBridge viewBridge, JsonConfig attached, JsonConfig detached, List list, boolean direct,
            BridgeCallback scope2, BridgeContext context2) {
        this.owner = viewBridge;
        this.attachedConfig = attached;
        this.detachedConfig = detached;
        this.items = list;
        this.runDirectly = direct;
        this.scope = scope2;
        this.context = context2;
    }

    /**
     * Attach event: passes attachedConfig and the view to dispatchToConfig.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = listenerCounterB + 75;
        listenerCounterA = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            dispatchToConfig(attachedConfig, view);
            throw null;
        }
        dispatchToConfig(attachedConfig, view);
    }

    /**
     * Detach event: passes detachedConfig and the view to dispatchToConfig.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = listenerCounterA + 103;
        listenerCounterB = i % 128;
        int parity = i % 2;
        dispatchToConfig(detachedConfig, view);
        int i2 = listenerCounterB + 125;
        listenerCounterA = i2 % 128;
        int parity2 = i2 % 2;
    }

    /**
     * Builds the argument list for the event and runs the given config with it. Any failure on
     * this thread is logged rather than rethrown.
     */
    private void dispatchToConfig(JsonConfig jsonConfig, View view) {
        try {
            Throwable error;
            dispatching: {
                List list;
                try {
                    // ViewBridge.dispatch receives the items together with this listener and the
                    // view. Its result becomes the config's argument list, and the last argument
                    // is the current time truncated to int.
                    list = (List) ViewBridge.dispatch(new Object[]{items, new Object[]{this, view}}, 1857535800,
                            -1857535795, (int) System.currentTimeMillis());
                    // When runDirectly is false, the list goes to a worker-thread task and this
                    // method returns at once. Errors raised later inside that task never reach the
                    // catch below.
                    if ((runDirectly ? 47 : 73) != 47) {
                        ThreadDispatcher.runOnWorkerThread(new AttachStateDispatchTask(this, jsonConfig, list));
                        return;
                    }
                } catch (Throwable e) {
                    error = e;
                    break dispatching;
                }
                int i = listenerCounterA + 93;
                listenerCounterB = i % 128;
                int parity = i % 2;
                try {
                    if ((parity == 0 ? 75 : 18) == 75) {
                        jsonConfig.dispatch(scope, context, list);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // This runs on the calling thread, so errors from the config land in this
                    // method's error path.
                    jsonConfig.dispatch(scope, context, list);
                } catch (Throwable e) {
                    error = e;
                    break dispatching;
                }
                int i2 = listenerCounterB + 39;
                listenerCounterA = i2 % 128;
                int parity2 = i2 % 2;
                return;
            }
            // The error path takes its first log argument from BridgeContext.dispatch, called with
            // the context and the context's identity hash code.
            BridgeContext context2 = context;
            String str = (String) BridgeContext.dispatch(new Object[]{context2}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context2)).intValue());
            StringBuilder stringBuilder = new StringBuilder();
            short s = (short) TextUtils.getOffsetBefore("", 0);
            byte b = (byte) KeyEvent.keyCodeFromString("");
            int appendArg = (ViewConfiguration.getWindowTouchSlop() >> 8) - 1610510648;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = -1942671475 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            int lengthArg = -53 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] objArr2 = new Object[1];
            // decode writes its text into objArr2[0]. That text is interned and followed by the
            // config label to form the log message, which is logged together with the caught
            // error.
            decode(s, b, appendArg, offset, lengthArg, objArr2);
            BridgeLogger.logError(str, stringBuilder.append(((String) objArr2[0]).intern()).append(jsonConfig.getLabel()).toString(), error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the throwable leaves
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
