/*
 * Turns an encoded char string into plain text. toString passes encoded text and a length to
 * decode. decode runs each pair of chars through 16 rounds that rewrite first the second char and
 * then the first char through a reflectively loaded static method, and returns the first length
 * chars, which toString interns. run hands back a ValueHolder with no value and flag B set. The
 * static counters are shared by every instance and call; run, toString and decode each step them
 * modulo 128, and some branches depend on their parity. Reflected methods are kept in
 * ReflectionCache.methodCache under fixed int keys and are looked up only on a cache miss.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class CharArrayStringDecoder extends BaseStringDecoder2 {
    /**
     * decodeCounter and decodeSeed are stepped by decode. Each write stores a sum modulo 128, so
     * after the first write they stay in 0..127.
     */
    private static int decodeCounter;
    private static int decodeSeed = 1;
    /**
     * callSeed and callCounter are stepped by run and toString, each from the other, modulo 128.
     * In run, the parity of the step decides whether the call throws.
     */
    private static int callSeed = 1;
    /**
     * The two AddKey chars are XORed with a long constant and cut back to char, so only the
     * constant's low 16 bits affect a round. The two MixKey chars go to the reflected round method
     * as its last argument.
     */
    private static char firstAddKey = '\u01cb';
    private static char secondMixKey = '\u6af1';
    private static char secondAddKey = '\u3ca2';
    private static char firstMixKey = '\ue8fc';
    private static int callCounter;

    @Override
    public final ValueHolder run(BridgeCallback bridgeCallback, BridgeContext bridgeContext) {
        ValueHolder valueHolder = new ValueHolder(null);
        valueHolder.enableFlagB();
        // On a call with callSeed still 1, step is 92 and callCounter becomes 92, and the even
        // step returns the holder. An odd step reaches throw null, which raises a
        // NullPointerException.
        int step = callSeed + 91;
        callCounter = step % 128;
        if ((step % 2 != 0 ? 75 : 89) == 75) {
            throw null;
        }
        return valueHolder;
    }

    @Override
    public final String toString() {
        // The parity of step picks which of two platform-derived expressions gives the output
        // length. With callCounter still 0, step is 57, which is odd, so the else branch runs.
        int step = callCounter + 57;
        callSeed = step % 128;
        Object decoded;
        if ((step % 2 == 0 ? 3 : 94) != 94) {
            int length = 83 - (ViewConfiguration.getMaximumFlingVelocity() - 34);
            Object[] out = new Object[1];
            decode("", length, out);
            decoded = out[0];
        } else {
            int length = 9 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] out = new Object[1];
            decode("", length, out);
            decoded = out[0];
        }
        // intern returns the pooled instance, so equal decoded strings are the same object.
        String result = ((String) decoded).intern();
        // Advances callCounter from the callSeed just written, so the two counters keep feeding
        // each other modulo 128.
        int next = callSeed + 97;
        callCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Decodes the string two chars at a time with a 16-round TEA-like cipher whose
     * round function is resolved reflectively.
     */
    private static void decode(String encoded, int length, Object[] out) {
        try {
            // Reads the shared counter once. For non-null input this copy gains 49, and an even
            // sum leads to a NullPointerException instead of decoding; for example, a counter of 0
            // gives 49, which is odd, so decoding goes on.
            int counter = decodeCounter;
            int step = counter + 121;
            decodeSeed = step % 128;
            int parity = step % 2;
            Object chars;
            if (encoded != null) {
                counter += 49;
                decodeSeed = counter % 128;
                if (counter % 2 == 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                // A null encoded becomes a null array here, so the length read below throws a
                // NullPointerException.
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // state.index is the cursor. Each pair is read and written at index and index+1, so
            // the input needs an even length or the second read runs past the end.
            PairCursor state = new PairCursor();
            char[] output = new char[input.length];
            state.index = 0;
            char[] pair = new char[2];
            // Nothing in this loop increments state.index itself. Moving to the next pair relies
            // on the reflected call made after the 16 rounds, which receives state.
            while ((state.index < input.length ? 11 : 10) == 11) {
                pair[0] = input[state.index];
                pair[1] = input[state.index + 1];
                // sum starts at 58224 and drops by 40503 after every round. So the first round
                // uses 58224, the second 17721 and the sixteenth 58224 - 15*40503 = -549321, all
                // within int range.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failed: {
                        // Once 16 rounds are done, the pair is stored at the cursor and the cursor
                        // call is made. The plain break then leaves while(true) and returns to the
                        // outer pair loop.
                        if ((round < 16 ? 54 : 57) != 54) {
                            output[state.index] = pair[0];
                            output[state.index + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // On a cache miss, the class is loaded from three platform-derived
                                // arguments and the method is found by name and two Object
                                // parameters. It is then stored under the same key.
                                Object method = ReflectionCache.methodCache.get(-635095394);
                                if (method == null) {
                                    int blue = Color.blue(0);
                                    int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 40;
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(blue, classIndex,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-635095394, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Any failure in the lookup or the invocation is kept in error and
                                // handled after the labelled block.
                                error = e;
                                break failed;
                            }
                            int next = decodeSeed + 123;
                            decodeCounter = next % 128;
                            int nextParity = next % 2;
                            break;
                        }
                        char second = pair[1];
                        char first = pair[0];
                        // Since + binds tighter than ^, this is (first + sum) XOR ((first << 4) +
                        // the low 16 bits of the key expression). The result stays an int and is
                        // not reduced to char here.
                        int firstMixed = first + sum ^ (first << 4) + (char) (int) (firstAddKey ^ 0x545d52803fd06dbbL);
                        int firstShifted = first >>> 5;
                        char firstKey = firstMixKey;
                        char newSecond;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) firstKey;
                            args[2] = firstShifted;
                            args[1] = firstMixed;
                            // The round method gets the old second char, the two mixed values and
                            // the key, and its Character result becomes the new second char.
                            args[0] = (int) second;
                            Object method = ReflectionCache.methodCache.get(64968576);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        39 - ImageFormat.getBitsPerPixel(0),
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", int.class, int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(64968576, method);
                            }
                            newSecond = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // The second half of the round mixes the updated second char and rewrites
                        // the first, so each round changes both chars in that order.
                        pair[1] = newSecond;
                        char currentFirst = pair[0];
                        int secondMixed = newSecond + sum ^ (newSecond << 4) + (char) (int) (secondAddKey ^ 0x545d52803fd06dbbL);
                        int secondShifted = newSecond >>> 5;
                        char secondKey = secondMixKey;
                        char newFirst;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = secondShifted;
                            args[1] = secondMixed;
                            args[0] = (int) currentFirst;
                            // This uses the same cache key as the first half, so once it is filled
                            // both halves call one shared Method.
                            Object method = ReflectionCache.methodCache.get(64968576);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", int.class, int.class, int.class, int.class);
                                ReflectionCache.methodCache.put(64968576, method);
                            }
                            newFirst = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        pair[0] = newFirst;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException, so its cause is rethrown when there is one.
                    // Otherwise the lookup or cast failure itself is rethrown.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length chars are kept. A negative length, or one larger than the
            // input, makes the String constructor throw.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
