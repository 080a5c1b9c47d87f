/*
 * Represents a call node that holds a function name and argument nodes. evaluate computes every
 * argument left to right, then resolves the name. One decoded name is treated as a logging call:
 * it reports the first argument through DebugLogger and returns a holder with no value. Any other
 * name is looked up in order: parentScope.lookup, then the context's ScopeChain, then, after
 * context2.flush, the context's BridgeFunctionDispatcher. decodeString rebuilds short text
 * literals with a 16-round Feistel-style block routine whose schedule comes from keyTable. The
 * static counters cursor and lastCursor are shared by all instances and change on almost every
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The name and the argument array are fixed at construction.
 */
public class FunctionCall extends Node {
    private String name;
    private Node[] arguments;
    private static int cursor = 1;
    private static int lastCursor;
    private static int seedIndex = 1;
    private static int seedOffset;
    // Key schedule used by decodeString (18 entries; placeholder values)
    private static int[] keyTable = new int[]{
        0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * The list is copied into a new array of exactly its size, so later changes to argumentsList
     * do not affect the node. A null list throws a NullPointerException at size().
     */
    public FunctionCall(String name, List<Node> argumentsList, LabeledValue labeledValue) {
        super(labeledValue);

        this.name = StringPool.intern(name);
        this.arguments = new Node[argumentsList.size()];
        argumentsList.toArray(this.arguments);
    }

    /**
     * Even this getter writes the shared counters, so reading the name changes the state that
     * later branches depend on.
     */
    final String getName() {
        lastCursor = (cursor + 85) % 128;
        String str = name;
        int i = lastCursor + 81;
        cursor = i % 128;
        if (i % 2 == 0) {
            int trap = 66 / 0;
        }
        return str;
    }

    final Node[] getArguments() {
        int i = cursor + 1;
        lastCursor = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Node[] objArr = arguments;
        i = lastCursor + 31;
        cursor = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return objArr;
    }

    @Override
    public ValueHolder evaluate(BridgeCallback parentScope, BridgeContext context2) {
        // Arguments are evaluated before the name is resolved. Their side effects therefore happen
        // on every path, including the logging path and the dispatcher fallback.
        cursor = (lastCursor + 53) % 128;
        List<Object> evaluateArguments = evaluateArguments(parentScope, context2);
        String functionName = getName();
        Object[] decoded = new Object[1];
        // getMaximumFlingVelocity() >> 16 is 0 for velocities below 65536, so 3 chars are kept
        // from the four decoded chars.
        decodeString(new int[]{-1513184392, 1304873625}, 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), decoded);
        if (functionName.equals(((String) decoded[0]).intern())) {
            Object[] prefix = new Object[1];
            // When getDeadChar(0, 0) returns 0, the prefix keeps 4 chars.
            decodeString(new int[]{-701265205, -1687483480}, 4 - KeyEvent.getDeadChar(0, 0), prefix);
            // The message is the decoded prefix plus a string obtained from the context. The first
            // evaluated argument is logged via String.valueOf, which prints "null" for null, and a
            // call with no arguments throws IndexOutOfBoundsException.
            DebugLogger.logErrorSilent(((String) prefix[0]).intern() + (String) BridgeContext.dispatch(new Object[]{context2}, 1611118674, -1611118670, System.identityHashCode(context2)), String.valueOf(evaluateArguments.get(0)));
            return new ValueHolder(null);
        }
        ValueHolder valueHolder;
        FunctionValue function;
        try {
            // A missing name fails requireNonNull, and a non-function value fails the cast. Both,
            // like any exception thrown by lookup, fall through to the catch below.
            function = (FunctionValue) parentScope.lookup(getName());
            Objects.requireNonNull(function);
        } catch (Exception unused) {
            // findFunctionInScope runs twice, once to test and once to dispatch. The second result
            // is returned directly after setFlagC(false), not wrapped in a new ValueHolder.
            if (((ScopeChain) BridgeContext.dispatch(new Object[]{context2}, 1972242949, -1972242949, System.identityHashCode(context2))).findFunctionInScope(getName()) != null) {
                ValueHolder dispatch = ((ScopeChain) BridgeContext.dispatch(new Object[]{context2}, 1972242949, -1972242949, System.identityHashCode(context2))).findFunctionInScope(getName()).dispatch(parentScope, context2, evaluateArguments).setFlagC(false);
                int i = lastCursor + 59;
                cursor = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return dispatch;
            }
            // Not found in any scope: hand the call to the bridge function dispatcher.
            BridgeFunctionDispatcher functionDispatcher = context2.getFunctionDispatcher();
            String str = getName();
            // The context is flushed before the dispatcher receives the name, the evaluated
            // arguments and the calling scope.
            context2.flush();
            Object args = functionDispatcher.invoke(context2, str, evaluateArguments, parentScope);
            return new ValueHolder(args);
        }
        // Only this path wraps the dispatch result in a fresh ValueHolder.
        valueHolder = new ValueHolder(function.dispatch(parentScope, context2, evaluateArguments));
        int i = lastCursor + 23;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return valueHolder;
    }

    /**
     * Argument order is preserved. Each node is evaluated through evaluateChain and only its value
     * is kept. An exception from any argument stops evaluation, and no arguments gives an empty
     * list.
     */
    final List<Object> evaluateArguments(BridgeCallback scope2, BridgeContext context2) {
        List<Object> arrayList = new ArrayList<>();
        lastCursor = (cursor + 113) % 128;

        for (Node evaluateChain : arguments) {
            arrayList.add(evaluateChain.evaluateChain(scope2, context2).getValue());
            cursor = (lastCursor + 23) % 128;
        }

        return arrayList;
    }

    @Override
    public String toString() {
        lastCursor = (cursor + 75) % 128;
        // toString is buildDescription applied to the stored argument array.
        String buildDescription = buildDescription(arguments);
        cursor = (lastCursor + 101) % 128;
        return buildDescription;
    }

    /**
     * The text is the name, a decoded opening string, concatDecoded(arr), then a decoded closing
     * string.
     */
    String buildDescription(Object[] arr) {
        StringBuilder builder = new StringBuilder().append(name);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] opening = new Object[1];
        // The signum of the zoom-controls timeout is the kept length, so a positive timeout keeps
        // 1 char.
        decodeString(new int[]{-1405475586, -853528261}, zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1, opening);
        builder.append(((String) opening[0]).intern()).append(concatDecoded(arr));
        Object[] closing = new Object[1];
        // ImageFormat.getBitsPerPixel(0) gives -1 for the unknown format, so 1 char is kept.
        decodeString(new int[]{-2081161857, -1425404805}, -ImageFormat.getBitsPerPixel(0), closing);
        String obj = builder.append(((String) closing[0]).intern()).toString();
        lastCursor = (cursor + 65) % 128;
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        int i = lastCursor + 55;
        cursor = i % 128;
        if (i % 2 == 0) {
            o.getClass();
            throw null;
        }
        // Two calls are equal only if they have the same runtime class, the same name and argument
        // arrays that Arrays.equals accepts, which compares element by element.
        if (getClass() != o.getClass()) return false;

        FunctionCall functionCall = (FunctionCall) o;
        if (!name.equals(functionCall.name)) {
            int i1 = lastCursor + 1;
            cursor = i1 % 128;
            return i1 % 2 == 0;
        }
        return Arrays.equals(arguments, functionCall.arguments);
    }

    @Override
    public int hashCode() {
        // The result is 31 * name hash + Arrays.hashCode(arguments), built from the same fields
        // equals compares.
        int i = cursor;
        lastCursor = (i + 83) % 128;
        String str = name;
        int hashCode = 0;
        if (str != null) {
            lastCursor = (i + 17) % 128;
            hashCode = str.hashCode();
        } else {
            lastCursor = (i + 99) % 128;
        }
        return (hashCode * 31) + Arrays.hashCode(arguments);
    }

    // Decodes an encrypted string literal into out[0].
    private static void decodeString(int[] encoded, int length, Object[] out) {
        // encoded is read in pairs of ints, each pair giving four 16-bit chars, and out[0]
        // receives the first length chars of the result. For example, two ints with length 3
        // decode to 4 chars and keep 3, so length must not exceed 2 * encoded.length.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] keys = keyTable;
            Throwable error;
            decode: {
                // Each keyTable entry is passed through reflective method "o" before use, and the
                // transformed values replace the raw ones.
                if (keys != null) {
                    seedIndex = (seedOffset + 39) % 128;
                    int count = keys.length;
                    int[] unmasked = new int[count];
                    for (int n = 0; n < count; n++) {
                        int value;
                        try {
                            Object[] params = {keys[n]};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                        40 - (android.os.Process.myTid() >> 22),
                                        (char) (-1 - TextUtils.indexOf("", '0')))).getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        unmasked[n] = value;
                    }
                    keys = unmasked;
                }
                // keyTable is transformed a second time into a separate array, and count entries
                // of it form the schedule. Entries 16 and 17 are read later, so at least 18
                // entries are needed.
                int count = keys.length;
                int[] schedule = new int[count];
                int[] source = keyTable;
                if (source != null) {
                    seedIndex = (seedOffset + 21) % 128;
                    int sourceCount = source.length;
                    int[] unmasked = new int[sourceCount];
                    for (int n = 0; n < sourceCount; n++) {
                        seedIndex = (seedOffset + 115) % 128;
                        int value;
                        try {
                            Object[] params = {source[n]};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                        40 - Drawable.resolveOpacity(0, 0), (char) Gravity.getAbsoluteGravity(0, 0)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        unmasked[n] = value;
                    }
                    source = unmasked;
                }
                System.arraycopy(source, 0, schedule, 0, count);
                state.index = 0;
                while (state.index < encoded.length) {
                    seedIndex = (seedOffset + 71) % 128;
                    // Each int is split into its high and low 16 bits and joined back into one
                    // 32-bit half. For example, 0x00010002 gives chars 1 and 2, and (1 << 16) + 2
                    // is 65538 again.
                    block[0] = (char) (encoded[state.index] >> 16);
                    block[1] = (char) encoded[state.index];
                    block[2] = (char) (encoded[state.index + 1] >> 16);
                    block[3] = (char) encoded[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // CipherState.expandKey is applied to the schedule before and after every
                    // block, so all blocks see its effect in sequence.
                    CipherState.expandKey(schedule);
                    for (int round = 0; round < 16; round++) {
                        seedIndex = (seedOffset + 111) % 128;
                        // In each round the left half is XORed with that round's schedule word and
                        // mixed. Reflective "n" combines the mixed value with the state into the
                        // new right half, and the old right half becomes the left half.
                        state.left ^= schedule[round];
                        int mixed = CipherState.mix(state.left);
                        int value;
                        try {
                            Object[] params = new Object[4];
                            params[3] = state;
                            params[2] = state;
                            params[1] = mixed;
                            params[0] = state;
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                int capsMode = TextUtils.getCapsMode("", 0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(capsMode,
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                        .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        state.left = state.right;
                        state.right = value;
                    }
                    // After 16 rounds the final swap is undone, and the halves are XORed with
                    // schedule words 16 and 17.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= schedule[16];
                    state.left ^= schedule[17];
                    // The unsigned shift splits each 32-bit half into two chars without sign
                    // extension.
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    CipherState.expandKey(schedule);
                    // The four decoded chars are stored at offset state.index * 2. Reflective "r"
                    // then advances state.index, and it is the only call that moves the loop
                    // forward.
                    chars[state.index * 2] = block[0];
                    chars[state.index * 2 + 1] = block[1];
                    chars[state.index * 2 + 2] = block[2];
                    chars[state.index * 2 + 3] = block[3];
                    try {
                        Object[] params = new Object[2];
                        params[1] = state;
                        params[0] = state;
                        Object method = ReflectionCache.methodCache.get(1483138216);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("r", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, params);
                    } catch (Throwable t) {
                        error = t;
                        break decode;
                    }
                }
                out[0] = new String(chars, 0, length);
                return;
            }
            // As in the other decoders, a wrapped reflective failure is unwrapped to its cause
            // before being rethrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast rethrows any throwable, checked or not, under the RuntimeException return
     * type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
