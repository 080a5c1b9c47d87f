/*
 * Multiplies the operands of a binary arithmetic node and builds its operator text at run time.
 * apply multiplies in double when either operand is a Double, in long when either is a Long, and
 * otherwise in int. getOperator produces its text by calling decode with arguments computed from
 * platform calls. Both public methods advance the shared static counters cursor and cursorAlt
 * modulo 128. decode follows the same sequence as ModuloOperation's: shift each char, map it
 * through z with key, let C advance the shared state, then rotate, optionally reverse, and store
 * the String in out[0].
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class MultiplyOperation extends ArithmeticOperation {
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * Second int argument to the reflective routine z for every character in decode.
     */
    private static int key = -1520724262;
    private static int cursor;
    private static int cursorAlt = 1;

    /**
     * Operands and label are kept by ArithmeticOperation only.
     */
    public MultiplyOperation(Node node, Node node1, LabeledValue labeledValue) {
        super(node, node1, labeledValue);
    }

    @Override
    public final Number apply(Number number, Number number1) {
        // cursor first becomes (cursorAlt + 15) % 128. When the first operand is not a Long, it is
        // overwritten with (cursorAlt + 81) % 128: from cursorAlt 1 that is 16, then 82.
        int state = cursorAlt;
        int step = state + 15;
        cursor = step % 128;
        int parity = step % 2;
        // Example: 3 and 4.0 give the Double 12.0, 3L and 4 give the Long 12, and 3 and 4 give the
        // Integer 12.
        if (!(number instanceof Double) && !(number1 instanceof Double)) {
            if ((!(number instanceof Long) ? 83 : 37) == 83) {
                state += 81;
                cursor = state % 128;
                int nextParity = state % 2;
                if ((number1 instanceof Long ? 0 : 1) == 1) {
                    // int products wrap on overflow, so 65536 * 65536 yields 0. Float or
                    // BigDecimal operands reach this path and are truncated by intValue.
                    return number.intValue() * number1.intValue();
                }
            }
            // A Long on either side lands here, and long products likewise wrap past
            // Long.MAX_VALUE.
            return number.longValue() * number1.longValue();
        }
        return number.doubleValue() * number1.doubleValue();
    }

    @Override
    public final String getOperator() {
        int step = cursor + 49;
        cursorAlt = step % 128;
        int parity = step % 2;
        int length = -MotionEvent.axisFromString("");
        int rotation = -TextUtils.lastIndexOf("", '0', 0, 0);
        // getAbsoluteGravity(0, 0) is 0, so offset is 122. decode always runs here with reverse
        // set.
        int offset = 122 - Gravity.getAbsoluteGravity(0, 0);
        Object[] out;
        Object[] result = out = new Object[1];
        decode(length, rotation, true, "\0", offset, out);
        // Interning makes every call return the same pooled String instance.
        String operator = ((String) result[0]).intern();
        // Starting from cursor 0, step is 49, so cursorAlt is 49 and cursor ends at 72.
        int next = cursorAlt + 23;
        cursor = next % 128;
        int nextParity = next % 2;
        return operator;
    }

    // Decodes an obfuscated string literal and stores it in out[0].
    private static void decode(int length, int rotation, boolean reverse, String encoded, int offset, Object[] out) {
        // Anything thrown inside, including causes unwrapped from reflective calls, leaves
        // unchecked through rethrow.
        try {
            Object chars;
            if (encoded != null) {
                int step = cursorA + 53;
                cursorB = step % 128;
                int parity = step % 2;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            StringDecodeState state = new StringDecodeState();
            // result holds exactly length chars. encoded must supply at least that many, or
            // reading source throws ArrayIndexOutOfBoundsException.
            char[] result = new char[length];
            state.index = 0;
            Throwable error;
            decoding: while (true) {
                // The loop finishes only once state.index reaches length, and only the call to C
                // moves it.
                if ((state.index < length ? 1 : 0) != 1) {
                    // For length 4 and rotation 1, ABCD becomes BCDA, because the first rotation
                    // chars move to the end. A rotation above length makes arraycopy throw.
                    if (rotation > 0) {
                        int step = cursorB + 109;
                        cursorA = step % 128;
                        int parity = step % 2;
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
                    }
                    // The 81/3 test is just reverse. The reversed copy replaces result, so BCDA
                    // would become ADCB.
                    if ((reverse ? 81 : 3) == 81) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            reversed[state.index] = result[length - state.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The Method is resolved once per cache key and then reused by
                                // every later decode call across instances.
                                Object method = ReflectionCache.methodCache.get(-2030108807);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1,
                                            41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (char) (TextUtils.indexOf("", '0') + 1)))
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
                    String decoded = new String(result);
                    int step = cursorA + 61;
                    cursorB = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    // out[0] is written only on success; on any error out stays untouched and the
                    // exception propagates.
                    out[0] = decoded;
                    return;
                }
                state.current = source[state.index];
                // Each source char is shifted by offset, with the cast wrapping the sum modulo
                // 65536, then replaced by z's result for that value and key.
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
                        int classIndex = KeyEvent.getMaxKeyCode() >> 16;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) TextUtils.getOffsetAfter("", 0))).getMethod("z", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, method);
                    }
                    // A null result from z fails on unboxing and is handled like any other
                    // failure.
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
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                View.resolveSize(0, 0) + 40, (char) Color.blue(0)))
                                .getMethod("C", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful call to C continues the loop; a failure falls through to
                    // the break.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Failures inside invoke come wrapped in InvocationTargetException, so the cause, when
            // there is one, is thrown instead.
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
     * The unchecked cast to T vanishes through erasure, letting a checked Throwable escape without
     * a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
