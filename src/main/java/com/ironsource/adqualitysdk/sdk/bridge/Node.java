/*
 * Base for evaluable nodes that carry an optional LabeledValue. Subclasses implement evaluate, and
 * evaluateChain keeps evaluating while a result's value is itself a Node. The LabeledValue feeds
 * getLength, which reports its code or -1, and describe, which puts a decoded prefix before it.
 * concatDecoded joins values for subclasses' text, with separators and string markers from
 * decodeString, which rebuilds text from a slice of a static char table using reflected helpers
 * cached in ReflectionCache. Static counters shared by every node are advanced modulo 128 on many
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public abstract class Node {
    /**
     * Used only by decodeString; each is written from the other plus a constant, modulo 128.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * Shared across every Node subclass; evaluateChain, concatDecoded, getLength and describe set
     * one from the other, modulo 128.
     */
    private static int stepIndex = 1;
    private static int lastIndex;
    /**
     * Table that decodeString slices; each call remaps a copy, so this array stays as declared.
     */
    private static char[] encodedChars = {};

    /**
     * Optional label; when it is null, getLength gives -1 and describe gives an empty string.
     */
    private LabeledValue context;

    public Node(LabeledValue context) {
        this.context = context;
    }

    // Evaluates this node and keeps evaluating while the result is itself a node.
    public final ValueHolder evaluateChain(BridgeCallback cb, BridgeContext context) {
        // The loop ends at a null result or at a holder whose value is not a Node, and that last
        // result is the one returned; every inner node gets the same cb and context. For example,
        // if A yields node B and B yields 5, the holder from B is returned.
        Node node = this;
        ValueHolder r;
        while (true) {
            r = node.evaluate(cb, context);
            if (r == null) {
                break;
            }
            int k = stepIndex + 3;
            lastIndex = k % 128;
            int j = k % 2;
            if (!(r.getValue() instanceof Node)) {
                break;
            }
            node = (Node) r.getValue();
            int m = stepIndex + 115;
            lastIndex = m % 128;
            int n = m % 2;
        }
        int k = lastIndex + 79;
        stepIndex = k % 128;
        if (k % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return r;
    }

    /**
     * Joins values in order. A decoded separator goes before every item except the first, and
     * String items sit between decoded opening and closing markers. Other items go through
     * StringBuilder.append(Object), so null prints as "null". An empty array yields "", and ["x",
     * 7] gives opening marker, x, closing marker, separator, 7.
     */
    static String concatDecoded(Object[] values) {
        StringBuilder builder = new StringBuilder();
        int length = values.length;
        int m = stepIndex + 55;
        lastIndex = m % 128;
        int j = m % 2;
        int i = 0;
        // first suppresses the separator before the opening item and is cleared after every item.
        boolean first = true;
        while (i < length) {
            Object value = values[i];
            if (!first) {
                int[] separatorIndices = {};
                Object[] separatorOut = new Object[1];
                decodeString(false, "", separatorIndices, separatorOut);
                builder.append(((String) separatorOut[0]).intern());
                int n = lastIndex + 119;
                stepIndex = n % 128;
                int p = n % 2;
            }
            // Only String values get markers; other CharSequence types, such as StringBuilder, are
            // appended bare.
            if (value instanceof String) {
                int[] openIndices = {};
                Object[] openOut = new Object[1];
                decodeString(true, "", openIndices, openOut);
                builder.append(((String) openOut[0]).intern());
                builder.append(value);
                int[] closeIndices = {};
                Object[] closeOut = new Object[1];
                decodeString(true, "", closeIndices, closeOut);
                builder.append(((String) closeOut[0]).intern());
            } else {
                builder.append(value);
            }
            i++;
            first = false;
        }
        String text = builder.toString();
        int q = stepIndex + 115;
        lastIndex = q % 128;
        int t = q % 2;
        return text;
    }

    /**
     * Returns the context's getCode() value, or -1 when no LabeledValue was given.
     */
    public final int getLength() {
        int base = lastIndex;
        int i = base + 39;
        stepIndex = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        LabeledValue value = this.context;
        if (value == null) {
            return -1;
        }
        base += 43;
        stepIndex = base % 128;
        if (base % 2 == 0) {
            value.getCode();
            throw null;
        }
        return value.getCode();
    }

    /**
     * A non-null context gives an interned decoded prefix followed by the context's string form;
     * otherwise the result is "".
     */
    public final String describe() {
        if (context != null) {
            StringBuilder builder = new StringBuilder();
            int[] indices = {};
            Object[] out = new Object[1];
            decodeString(false, "", indices, out);
            String result = builder.append(((String) out[0]).intern()).append(context).toString();
            int i = lastIndex + 3;
            stepIndex = i % 128;
            if (i % 2 == 0) {
                int trap = 28 / 0;
            }
            return result;
        }
        int k = stepIndex + 41;
        lastIndex = k % 128;
        int m = k % 2;
        return "";
    }

    // Decodes an obfuscated string literal: indexBuffer holds start, length, shift and rotation.
    private static void decodeString(boolean keyA, String input, int[] indexBuffer, Object[] outputBuffer) {
        // Works in this order. It remaps a copy of encodedChars through a reflected helper and
        // copies indexBuffer[1] chars starting at indexBuffer[0]. When input is present, each char
        // goes through one of two reflected helpers. Then it rotates by indexBuffer[3], has a
        // reversal step when keyA is true, subtracts indexBuffer[2] from every char, and stores
        // the text in outputBuffer[0].
        try {
            int counterIncrement1 = counterA + 109;
            counterB = counterIncrement1 % 128;
            int divisionRemainder1 = counterIncrement1 % 2;
            // ISO-8859-1 turns each char below 256 into one byte, so byte i lines up with char i;
            // a non-null input needs at least indexBuffer[1] bytes.
            byte[] inputBytes = input != null ? input.getBytes("ISO-8859-1") : null;
            IndexBox cursor = new IndexBox();
            // indexBuffer must hold at least four ints: start, length, the amount subtracted from
            // each char, and the rotation count.
            int decodeIndex = indexBuffer[0];
            int decodeLength = indexBuffer[1];
            int decodeOffset = indexBuffer[2];
            int decodeMode = indexBuffer[3];
            char[] table = encodedChars;
            Throwable failure;
            decode: {
                if (table != null) {
                    int w = counterA + 9;
                    counterB = w % 128;
                    int length;
                    char[] encodedCopy;
                    if (w % 2 == 0) {
                        length = table.length;
                        encodedCopy = new char[length];
                    } else {
                        length = table.length;
                        encodedCopy = new char[length];
                    }
                    for (int i = 0; i < length; i++) {
                        char encoded = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 1,
                                        40 - TextUtils.getOffsetAfter("", 0), (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        encodedCopy[i] = charValue;
                    }
                    table = encodedCopy;
                }
                char[] buffer = new char[decodeLength];
                // arraycopy throws IndexOutOfBoundsException unless start and length are
                // non-negative and start + length fits in the table.
                System.arraycopy(table, decodeIndex, buffer, 0, decodeLength);
                if (inputBytes != null) {
                    int x = counterB + 79;
                    counterA = x % 128;
                    int d = x % 2;
                    char[] decodedBuffer = new char[decodeLength];
                    cursor.index = 0;
                    char prevChar = '\0';
                    // prevChar starts at '\0' and then holds the last decoded char, so each output
                    // char depends on the one before it; an input byte of 1 picks one helper, and
                    // any other byte picks the other.
                    while (cursor.index < decodeLength) {
                        if (inputBytes[cursor.index] == 1) {
                            int position = cursor.index;
                            char currentChar = buffer[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prevChar;
                                args[0] = (int) currentChar;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(
                                            complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                            39 - TextUtils.indexOf("", '0', 0),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedBuffer[position] = charValue;
                        } else {
                            int position = cursor.index;
                            char currentChar = buffer[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prevChar;
                                args[0] = (int) currentChar;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                            40 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedBuffer[position] = charValue;
                        }
                        // Nothing in this loop increments cursor.index; it ends only when the
                        // reflected call that receives cursor twice moves the index to
                        // decodeLength or beyond.
                        prevChar = decodedBuffer[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                int classIndex = ViewConfiguration.getTouchSlop() >> 8;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass(classIndex,
                                        41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    buffer = decodedBuffer;
                }
                // Moves the first decodeMode chars to the end: with length 5 and decodeMode 2,
                // abcde becomes cdeab. A decodeMode above decodeLength gives a negative split, and
                // arraycopy throws.
                if (decodeMode > 0) {
                    char[] reverseBuffer = new char[decodeLength];
                    System.arraycopy(buffer, 0, reverseBuffer, 0, decodeLength);
                    int splitPoint = decodeLength - decodeMode;
                    System.arraycopy(reverseBuffer, 0, buffer, splitPoint, decodeMode);
                    System.arraycopy(reverseBuffer, decodeMode, buffer, 0, splitPoint);
                }
                if (keyA) {
                    int y = counterB + 95;
                    counterA = y % 128;
                    char[] reversed;
                    int next;
                    if (y % 2 == 0) {
                        reversed = new char[decodeLength];
                        next = 0;
                    } else {
                        next = 0;
                        reversed = new char[decodeLength];
                    }
                    while (true) {
                        cursor.index = next;
                        if (cursor.index >= decodeLength) {
                            break;
                        }
                        int z = counterA + 43;
                        counterB = z % 128;
                        if (z % 2 != 0) {
                            // Position i takes the mirrored char at length - i - 1, so abc becomes
                            // cba.
                            reversed[cursor.index] = buffer[decodeLength - cursor.index - 1];
                            next = cursor.index + 1;
                            continue;
                        }
                        reversed[cursor.index] = buffer[decodeLength - cursor.index >>> 1];
                        next = cursor.index / 0;
                    }
                    buffer = reversed;
                }
                // Subtracts indexBuffer[2], the same value as decodeOffset, from every char, so an
                // offset of 3 turns 'd' (100) into 'a' (97); an offset of zero or below skips this
                // step.
                if (decodeOffset > 0) {
                    cursor.index = 0;
                    while (cursor.index < decodeLength) {
                        int q = counterA + 79;
                        counterB = q % 128;
                        int t = q % 2;
                        buffer[cursor.index] = (char) (buffer[cursor.index] - indexBuffer[2]);
                        cursor.index++;
                    }
                }
                outputBuffer[0] = new String(buffer);
                return;
            }
            // Errors thrown inside an invoked helper arrive wrapped, so the cause is preferred
            // over the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Passes every throwable on unwrapped, checked ones included, so no throws clause is
            // needed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Subclasses compute their result here. evaluateChain keeps going while the returned value is
     * a Node and stops at a null holder.
     */
    public abstract ValueHolder evaluate(BridgeCallback cb, BridgeContext context);

    /**
     * Erasure turns the cast into a no-op, so the throwable escapes as it is; the return type
     * exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
