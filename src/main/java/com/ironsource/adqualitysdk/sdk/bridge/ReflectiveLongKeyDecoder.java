/*
 * Supplies the operator text for a two-operand decoder node, and a test that accepts non-negative
 * ints. The text comes from decode, which makes two passes over a shared cursor. The first pass
 * turns each input char into a long through reflectively loaded helper v and XORs it with a fixed
 * 64-bit key. The second pass narrows each long back to a char. Helper w advances the cursor
 * between steps, and looked-up methods are cached in ReflectionCache.methodCache by int key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ReflectiveLongKeyDecoder extends AbstractDecoder {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int branchCounter;
    /**
     * keyMask is used only XORed with a second 64-bit constant, so only the combined value reaches
     * the decoded longs.
     */
    private static long keyMask = 8107687026568487469L;
    private static int branchState = 1;

    public ReflectiveLongKeyDecoder(Node left, Node right, LabeledValue labeledValue) {
        super(left, right, labeledValue);
    }

    @Override
    final boolean accepts(int value) {
        int counter = branchCounter;
        int next = counter + 113;
        branchState = next % 128;
        int parity = next % 2;
        if ((value >= 0 ? 0 : 1) != 1) {
            counter += 21;
            branchState = counter % 128;
            int counterParity = counter % 2;
            return true;
        }
        counter += 111;
        branchState = counter % 128;
        int counterParity = counter % 2;
        return false;
    }

    @Override
    public final String getOperator() {
        int next = branchCounter + 71;
        branchState = next % 128;
        Object decoded;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            // View.getDefaultSize returns its size argument when the spec's mode is unspecified,
            // which holds for specs 0 and 1. The seed is therefore 53086 on this branch and 53087
            // on the other.
            int seed = 53087 - View.getDefaultSize(1, 1);
            Object[] result = new Object[1];
            decode("\u5531\u9a6d", seed, result);
            decoded = result[0];
        } else {
            int seed = 53087 - View.getDefaultSize(0, 0);
            Object[] result = new Object[1];
            decode("\u5531\u9a6d", seed, result);
            decoded = result[0];
        }
        return ((String) decoded).intern();
    }

    /**
     * Writes to output[0] one char per input char. seed is placed in cursor.key, so helper v sees
     * it together with the running index.
     */
    private static void decode(String encoded, int seed, Object[] output) {
        try {
            int state = decodeState;
            int next = state + 19;
            decodeCounter = next % 128;
            int parity = next % 2;
            Object chars;
            // A null encoded is carried on as null and fails with NullPointerException at
            // input.length.
            if ((encoded != null ? 73 : 33) != 73) {
                chars = encoded;
            } else {
                state += 87;
                decodeCounter = state % 128;
                int stateParity = state % 2;
                chars = encoded.toCharArray();
            }
            char[] input = (char[]) chars;
            IndexRange2 cursor = new IndexRange2();
            cursor.key = seed;
            int length = input.length;
            // values holds the per-position longs from the first pass. It has the same length as
            // both the input and the output.
            long[] values = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                // When the index reaches the end, the second pass restarts the cursor at 0 and
                // converts values to chars. An empty input skips straight to it and yields an
                // empty string.
                if ((cursor.index < input.length ? 0 : 57) != 0) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    int counter = decodeState + 45;
                    decodeCounter = counter % 128;
                    while (true) {
                        int counterParity = counter % 2;
                        if ((cursor.index < input.length ? 92 : 42) != 92) {
                            output[0] = new String(decoded);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each long.
                        decoded[cursor.index] = (char) (int) values[cursor.index];
                        // The cursor is advanced by a dynamically loaded helper
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(394771373);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                                        MotionEvent.axisFromString("") + 41, (char) Gravity.getAbsoluteGravity(0, 0)))
                                        .getMethod("w", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            // A failure breaks the inner loop and then the outer one, leaving
                            // error set for the unwrapping below.
                            break;
                        }
                        counter = decodeCounter + 49;
                        decodeState = counter % 128;
                    }
                    break;
                }
                // position is captured before v runs, so the result is stored at the index that
                // was read even if v moves the cursor.
                int position = cursor.index;
                char current = input[cursor.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methodCache.get(901177273);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16, 40 - View.resolveSize(0, 0),
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                .getMethod("v", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                values[position] = longValue ^ (keyMask ^ 0xdfd00264f4e13722L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Both w lookups share cache key 394771373, so the class is loaded by
                    // whichever call reaches an empty entry first.
                    Object method = ReflectionCache.methodCache.get(394771373);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                40 - TextUtils.getTrimmedLength(""), (char) Gravity.getAbsoluteGravity(0, 0)))
                                .getMethod("w", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Reflection wraps a helper's exception in InvocationTargetException, so the cause is
            // thrown when present. Otherwise the failure itself is thrown through rethrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
