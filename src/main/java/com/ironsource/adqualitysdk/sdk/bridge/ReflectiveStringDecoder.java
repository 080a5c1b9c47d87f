/*
 * Supplies the operator text and comparison rules for a string-matching node. matchesOrder tests
 * an int, matchesText compares by content and matchesValues by reference. The text comes from
 * decode, which shifts each input char by an offset and maps it through reflectively loaded helper
 * z with a fixed key. It then rotates the result and optionally reverses it. Helper C advances the
 * shared cursor, and static counters are bumped modulo 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ReflectiveStringDecoder extends BaseStringDecoder {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int branchCounter = 1;
    private static int branchState;
    private static int decodeKey = -1520724447;

    public ReflectiveStringDecoder(Node node, Node node2, LabeledValue labeledValue) {
        super(node, node2, labeledValue);
    }

    @Override
    final boolean matchesOrder(int value) {
        // Any non-zero value returns false. For zero, the result follows the parity of
        // branchCounter + 3.
        if ((value == 0 ? 52 : 33) != 52) {
            int next = branchCounter + 43;
            branchState = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = branchCounter + 3;
        branchState = next % 128;
        return (next % 2 != 0 ? 1 : 0) == 0;
    }

    @Override
    final boolean matchesText(String first, String second) {
        int next = branchState + 77;
        branchCounter = next % 128;
        int parity = next % 2;
        // Compares content via String.equals; a null first argument throws NullPointerException.
        boolean equals = first.equals(second);
        int after = branchState + 93;
        branchCounter = after % 128;
        int afterParity = after % 2;
        return equals;
    }

    @Override
    final boolean matchesValues(Object first, Object second) {
        int counter = branchCounter;
        int next = counter + 117;
        branchState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            // Compares by reference, so two equal but distinct objects do not match.
            if ((first == second ? 65 : 3) != 65) {
                return false;
            }
        } else {
            int trap = 9 / 0;
            if ((first == second ? 25 : 29) == 29) {
                return false;
            }
        }
        counter += 33;
        branchState = counter % 128;
        int parity = counter % 2;
        return true;
    }

    @Override
    public final String getOperator() {
        int next = branchCounter + 89;
        branchState = next % 128;
        int parity = next % 2;
        // TextUtils.indexOf on an empty string returns -1, so length is 2. Color.alpha(0) is 0, so
        // offset is 232.
        int length = 1 - TextUtils.indexOf("", '0', 0);
        // For a touch slop under 256 the shift gives 0, and rotation is 2.
        int rotation = (ViewConfiguration.getTouchSlop() >> 8) + 2;
        int offset = Color.alpha(0) + 232;
        Object[] result = new Object[1];
        // reverse is true here, so the chars are reversed after rotation.
        decode(length, rotation, true, "\0\0", offset, result);
        // intern returns the pooled instance, so calls yielding the same text give one String
        // object.
        String text = ((String) result[0]).intern();
        int after = branchState + 47;
        branchCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    /**
     * Decodes the first length chars of encoded into output[0]. Each char gets offset added and is
     * mapped through z. The buffer is then rotated left by rotation, and reversed when reverse is
     * set. encoded must hold at least length chars, and a null encoded fails once a char is read.
     */
    private static void decode(int length, int rotation, boolean reverse, String encoded, int offset, Object[] output) {
        try {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            StringDecodeState cursor = new StringDecodeState();
            char[] decoded = new char[length];
            cursor.index = 0;
            Throwable error;
            decodeLoop: while (true) {
                if (cursor.index >= length) {
                    // Rotates left: with length 5 and rotation 2, abcde becomes cdeab. rotation
                    // above length makes arraycopy throw IndexOutOfBoundsException, and rotation
                    // equal to length leaves the order unchanged.
                    if ((rotation > 0 ? 69 : 62) == 69) {
                        int counter = decodeCounter + 91;
                        decodeState = counter % 128;
                        int parity = counter % 2;
                        cursor.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - cursor.rotation, cursor.rotation);
                        System.arraycopy(copy, cursor.rotation, decoded, 0, length - cursor.rotation);
                    }
                    // The reversal builds a new array, so the rotated chars are read intact: cdeab
                    // becomes baedc.
                    if ((reverse ? 0 : 1) != 1) {
                        int counter = decodeCounter + 13;
                        decodeState = counter % 128;
                        int parity = counter % 2;
                        char[] reversed = new char[length];
                        cursor.index = 0;
                        // The cursor was reset to 0, and this loop ends only if C moves it
                        // forward.
                        while (cursor.index < length) {
                            reversed[cursor.index] = decoded[length - cursor.index - 1];
                            // The cursor is advanced by a dynamically loaded helper
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-2030108807);
                                if (method == null) {
                                    int first = 48 - AndroidCharacter.getMirror('0');
                                    int second = Drawable.resolveOpacity(0, 0) + 40;
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                            .getMethod("C", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2030108807, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                // The labeled break leaves both loops, so a failure during
                                // reversal reaches the same unwrapping as one in the main pass.
                                break decodeLoop;
                            }
                        }
                        decoded = reversed;
                    }
                    output[0] = new String(decoded);
                    return;
                }
                cursor.current = input[cursor.index];
                // The offset is added in int and narrowed to char: with offset 232, an input char
                // of 10 becomes 242.
                decoded[cursor.index] = (char) (offset + cursor.current);
                int position = cursor.index;
                char current = decoded[position];
                // z receives the shifted char and the fixed decodeKey, and returns the char that
                // replaces it at the same position.
                int key = decodeKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methodCache.get(1606734256);
                    if (method == null) {
                        int first = View.resolveSizeAndState(0, 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(first,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                (char) (TextUtils.indexOf("", '0', 0) + 1))).getMethod("z", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Both C lookups share cache key -2030108807, so the class is loaded by
                    // whichever call reaches an empty entry first.
                    Object method = ReflectionCache.methodCache.get(-2030108807);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16, View.MeasureSpec.getMode(0) + 40,
                                (char) (-1 - MotionEvent.axisFromString(""))))
                                .getMethod("C", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Reflection wraps a helper's exception in InvocationTargetException, so its cause is
            // thrown when present. Otherwise the failure itself is thrown, leaving through rethrow
            // unwrapped.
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
