/*
 * Pairs a text label with an integer code. The factory builds a value only while the AdQualityImpl
 * singleton reports that it has started, and otherwise returns null. toString puts a string
 * produced by the private decode routine between the label and the code. decode turns a slice of
 * the static encodedChars table into a String in several passes: it maps each char through a
 * helper loaded by reflection, transforms each char against the previous output char according to
 * a flag byte for that position, and then rotates, reverses and shifts the result. The Method
 * objects it looks up are stored in ReflectionCache.methodCache under fixed integer keys and
 * reused on later calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class LabeledValue {
    /**
     * Static counter state shared by every instance; each method derives counterValue from
     * counterBase plus a constant, modulo 128, and uses the parity of that sum only to choose a
     * branch.
     */
    private static int counterBase = 0;
    /**
     * decodeSeed and decodeState are written only inside decode, each recomputed from the other at
     * several steps.
     */
    private static int decodeSeed = 1;
    /**
     * Source table for decode; params[0] and params[1] pick the offset and length of the slice
     * after every char has been mapped.
     */
    private static char[] encodedChars = {'\u1986'};
    private static int counterValue = 1;
    private static int decodeState = 0;
    /**
     * Both instance fields are assigned only in the constructor and never changed afterwards.
     */
    private String label;
    private int code;

    /**
     * Private, so instances come from the static factory, which applies the started check first.
     */
    private LabeledValue(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * With counterBase at its initial 0, step is 115, which is odd, so control skips the first
     * branch and reaches the isStarted check on the next test.
     */
    public static LabeledValue of(String label, int code) {
        int step = counterBase + 115;
        counterValue = step % 128;
        if (step % 2 == 0) {
            AdQualityImpl.getInstance().isStarted();
            throw null;
        }
        if (AdQualityImpl.getInstance().isStarted()) {
            return new LabeledValue(label, code);
        }
        // With counterBase 0, nextStep is 25, which is odd, so a caller that arrives here before
        // the SDK has started gets null.
        int nextStep = counterBase + 25;
        counterValue = nextStep % 128;
        if (nextStep % 2 != 0) {
            return null;
        }
        int trap = 8 / 0;
        return null;
    }

    /**
     * The counter updates in this method do not touch this.code, so the return value is always the
     * code passed to the factory.
     */
    public final int getCode() {
        int base = counterBase;
        int step = base + 41;
        counterValue = step % 128;
        int parity = step % 2;
        int code = this.code;
        int nextStep = base + 99;
        counterValue = nextStep % 128;
        int nextParity = nextStep % 2;
        return code;
    }

    @Override
    public final String toString() {
        // The result is the label, then the decoded string, then the code in decimal, with no
        // other separators.
        StringBuilder builder = new StringBuilder().append(this.label);
        // Layout is offset, length, shift, rotation: the slice is one char at offset 0, shift 0
        // skips the shift pass, and a rotation of 1 on a length of 1 leaves the single char in
        // place.
        int[] params = {0, 1, 0, 1};
        Object[] out = new Object[1];
        decode(false, "\0", params, out);
        String result = builder.append(((String) out[0]).intern()).append(this.code).toString();
        int step = counterBase + 3;
        counterValue = step % 128;
        int parity = step % 2;
        return result;
    }

    // Decodes a slice of encodedChars using reflective helper methods; the result is stored in out[0].
    private static void decode(boolean reverse, String encoded, int[] params, Object[] out) {
        try {
            // A null encoded string leaves flags null, which skips the per-position pass;
            // ISO-8859-1 gives exactly one byte for each char, so flags has one entry per decoded
            // position.
            Object raw = encoded;
            if (encoded != null) {
                int step = decodeSeed + 85;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    raw = encoded.getBytes("ISO-8859-1");
                    int trap = 4 / 0;
                } else {
                    raw = encoded.getBytes("ISO-8859-1");
                }
            }
            byte[] flags = (byte[]) raw;
            // The loop index lives in an object so that the reflective helper D can receive it;
            // the flag loop never increments index.index itself and depends on that call to move
            // forward.
            IndexBox index = new IndexBox();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int step = decodeState + 43;
                    decodeSeed = step % 128;
                    int parity = step % 2;
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    int position = 0;
                    // Each source char is replaced by the char returned by the static helper
                    // y(int), which is looked up once and cached under key 1325955318.
                    while (position < sourceLength) {
                        int loopStep = decodeSeed + 97;
                        decodeState = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            char current = source[position];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0), Color.green(0) + 40,
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                            .getMethod("y", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            mapped[position] = charValue;
                            position++;
                            continue;
                        }
                        char current = source[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                        40 - Drawable.resolveOpacity(0, 0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("y", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        mapped[position] = charValue;
                        position /= 0;
                    }
                    source = mapped;
                }
                // An offset plus length past the end of the mapped table makes arraycopy throw
                // IndexOutOfBoundsException, which the outer catch passes on unchecked.
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // For each position, a flag byte of 1 selects helper u(current, previous) and any
                // other value selects helper x(current, previous); flags must hold at least length
                // bytes.
                if (flags != null) {
                    char[] decoded = new char[length];
                    index.index = 0;
                    char previous = '\0';
                    while (index.index < length) {
                        if (flags[index.index] == 1) {
                            int target = index.index;
                            char current = chars[index.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                            - 1, 40 - (android.os.Process.myTid() >> 22),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("u", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[target] = charValue;
                        } else {
                            int target = index.index;
                            char current = chars[index.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    int first = TextUtils.indexOf("", '0', 0) + 1;
                                    int second = 40 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                            .getMethod("x", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[target] = charValue;
                        }
                        // previous becomes the char just produced, so each output char depends on
                        // the one before it and the positions must be processed in order.
                        previous = decoded[index.index];
                        try {
                            Object[] args = new Object[2];
                            // The same IndexBox is passed as both arguments to D, which is cached
                            // under key 329198202.
                            args[1] = index;
                            args[0] = index;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                        40 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                        .getMethod("D", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    chars = decoded;
                }
                // This rotates left by rotation places; for example, with length 5 and rotation 2,
                // split is 3, so "abcde" becomes "cdeab". A rotation larger than length makes
                // split negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so the two passes do not commute; swapping their
                // order changes the output whenever rotation is non-zero.
                if (reverse) {
                    char[] reversed = new char[length];
                    index.index = 0;
                    while (index.index < length) {
                        reversed[index.index] = chars[length - index.index - 1];
                        index.index++;
                    }
                    int step = decodeState + 83;
                    decodeSeed = step % 128;
                    int parity = step % 2;
                    chars = reversed;
                }
                // On the odd-step branch, params[2] is subtracted from each char and the index
                // advances by one, ending the loop after length steps.
                if (shift > 0) {
                    index.index = 0;
                    while (index.index < length) {
                        int step = decodeState + 33;
                        decodeSeed = step % 128;
                        int next;
                        if (step % 2 == 0) {
                            chars[index.index] = (char) (chars[index.index] + params[3]);
                            next = index.index % 1;
                        } else {
                            chars[index.index] = (char) (chars[index.index] - params[2]);
                            next = index.index + 1;
                        }
                        index.index = next;
                    }
                }
                // The String is built from chars, which holds the result of every pass that ran;
                // out is the only way the result reaches the caller.
                out[0] = new String(chars);
                return;
            }
            // Rethrowing the cause exposes the exception raised inside the reflective helper
            // rather than the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves decode unchanged and without a throws clause,
            // because rethrowUnchecked throws it as it is.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * At the call site T is inferred as an unchecked type, so the cast lets a checked throwable
     * escape. The method never returns normally, and the RuntimeException return type exists only
     * so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
