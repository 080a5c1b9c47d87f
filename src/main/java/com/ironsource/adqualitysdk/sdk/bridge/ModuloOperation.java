/*
 * Computes the remainder for a binary arithmetic node and builds its operator text at run time.
 * apply picks the widest kind among its two operands (double, then long, then int) and returns
 * Java's % result in that kind. getOperator hands decode arguments computed from platform calls.
 * Both public methods step the static counters cursor and cursorAlt, which every instance shares,
 * so which internal branch runs depends on call history, not on the arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ModuloOperation extends ArithmeticOperation {
    private static int cursorA;
    private static int cursorB = 1;
    private static int cursor;
    /**
     * Passed unchanged as the second int argument of the reflective routine z, once for every
     * character decode processes.
     */
    private static int key = -1520724283;
    /**
     * cursor and cursorAlt feed each other: each update adds a constant to one and stores the sum
     * modulo 128 in the other, so both stay within 0..127.
     */
    private static int cursorAlt = 1;

    /**
     * Both operand nodes and the label go straight to ArithmeticOperation; this class adds no
     * per-instance state.
     */
    public ModuloOperation(Node node, Node node1, LabeledValue labeledValue) {
        super(node, node1, labeledValue);
    }

    @Override
    public final Number apply(Number number, Number number1) {
        // Example: with cursor at 0, step is 69, cursorAlt becomes 69 and parity is 1, so the
        // first branch runs.
        int step = cursor + 69;
        int state = step % 128;
        cursorAlt = state;
        int parity = step % 2;
        int zero = 0;
        // A Double first operand decides the result kind whatever the second is, so 7.5 % 2 gives
        // the Double 1.5.
        if ((parity == 0 ? 0 : 1) != 0) {
            if (number instanceof Double) {
                return number.doubleValue() % number1.doubleValue();
            }
        } else {
            boolean isDouble = number instanceof Double;
            int unused = 72 / 0;
            if (isDouble) {
                return number.doubleValue() % number1.doubleValue();
            }
        }
        // The cursorAlt just set, plus 57, becomes the new cursor; with cursorAlt 69 the sum 126
        // leaves cursor at 126.
        int next = state + 57;
        cursor = next % 128;
        int nextParity = next % 2;
        // Reached only when the first operand is not a Double; a Double second operand still
        // forces the double remainder at the last return.
        if ((number1 instanceof Double ? 0 : 1) == 1) {
            // Any Long operand widens the remainder to long, so 5L % 3 yields the Long 2.
            if (!(number instanceof Long)) {
                state += 45;
                cursor = state % 128;
                int longParity = state % 2;
                if ((number1 instanceof Long ? 1 : zero) != 1) {
                    // Float or other Number kinds land here and are truncated by intValue, so 7.9f
                    // % 2 gives 1. A zero divisor throws ArithmeticException on the int and long
                    // paths but gives NaN on the double path.
                    Integer result = number.intValue() % number1.intValue();
                    int after = cursorAlt + 19;
                    cursor = after % 128;
                    int afterParity = after % 2;
                    return result;
                }
            }
            return number.longValue() % number1.longValue();
        }
        return number.doubleValue() % number1.doubleValue();
    }

    @Override
    public final String getOperator() {
        // The parity of cursor + 9 chooses which of two argument sets goes to decode.
        int step = cursor + 9;
        cursorAlt = step % 128;
        Object decoded;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            int length = View.resolveSize(0, 0) + 0;
            int rotation = 1 / TextUtils.indexOf("", "");
            int offset = 65 % TextUtils.lastIndexOf("", ' ', 0);
            Object[] out;
            Object[] result = out = new Object[1];
            decode(length, rotation, true, "\0", offset, out);
            decoded = result[0];
        } else {
            // resolveSize(0, 0) is 0 and indexOf("", "") is 0, giving length 1 and rotation 1.
            // lastIndexOf on empty text is -1, so offset is 116.
            int length = 1 - View.resolveSize(0, 0);
            int rotation = TextUtils.indexOf("", "") + 1;
            int offset = TextUtils.lastIndexOf("", '0', 0) + 117;
            Object[] out;
            Object[] result = out = new Object[1];
            decode(length, rotation, false, "\0", offset, out);
            decoded = result[0];
        }
        // intern returns the pooled instance, so repeated calls hand back the same String object.
        return ((String) decoded).intern();
    }

    // Decodes an obfuscated string literal and stores it in out[0].
    private static void decode(int length, int rotation, boolean reverse, String encoded, int offset, Object[] out) {
        // Any Throwable raised inside, including one unwrapped from a reflective call, reaches the
        // caller unchecked through rethrow.
        try {
            int step = cursorA + 83;
            cursorB = step % 128;
            int parity = step % 2;
            Object chars;
            if (encoded != null) {
                chars = encoded.toCharArray();
                int next = cursorA + 123;
                cursorB = next % 128;
                int nextParity = next % 2;
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            // state carries the index and current char to the reflective routine C. index is never
            // incremented here, so each pass relies on C to move it on.
            StringDecodeState state = new StringDecodeState();
            char[] result = new char[length];
            state.index = 0;
            Throwable error;
            decoding: while (true) {
                // Once every position is filled, rotation r moves the first r chars to the end:
                // for length 5 and r 2, ABCDE becomes CDEAB. An r above length makes arraycopy
                // throw.
                if (state.index >= length) {
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
                        int next = cursorA + 1;
                        cursorB = next % 128;
                        int nextParity = next % 2;
                    }
                    // Reversal follows rotation, so the example above ends as BAEDC. This loop
                    // also depends on C to advance state.index.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while ((state.index < length ? 1 : 0) == 1) {
                            reversed[state.index] = result[length - state.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The Method is looked up by a fixed key in
                                // ReflectionCache.methodCache and reused on later calls. It is
                                // resolved only when that key is absent.
                                Object method = ReflectionCache.methodCache.get(-2030108807);
                                if (method == null) {
                                    int classIndex = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(classIndex,
                                            40 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                            .getMethod("C", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2030108807, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                        }
                        result = reversed;
                    }
                    out[0] = new String(result);
                    return;
                }
                // encoded must supply at least length chars. Each char is shifted by offset,
                // wrapping modulo 65536 through the cast, then replaced by what z returns for that
                // int and key; offset 116 and source char 10 give 126 before z.
                state.current = source[state.index];
                result[state.index] = (char) (offset + state.current);
                int position = state.index;
                char encodedChar = result[position];
                int keyValue = key;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyValue;
                    args[0] = (int) encodedChar;
                    Object method = ReflectionCache.methodCache.get(1606734256);
                    if (method == null) {
                        int classIndex = -1 - TextUtils.indexOf("", '0', 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                40 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) View.MeasureSpec.getMode(0))).getMethod("z", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, method);
                    }
                    // The result is unboxed as Character. A null return throws
                    // NullPointerException inside the try and becomes the rethrown error.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                result[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(-2030108807);
                    if (method == null) {
                        int classIndex = -1 - TextUtils.lastIndexOf("", '0');
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                .getMethod("C", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The loop restarts only when C succeeded; any failure falls to the break and
                    // to the error handling below.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reflective failures arrive wrapped in InvocationTargetException, so the cause, when
            // present, is thrown instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Erasure removes the cast to T at run time, so any Throwable passes through unchecked. The
     * RuntimeException return type lets call sites end in a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
