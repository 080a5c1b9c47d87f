/*
 * Computes a keyed MAC of a string and returns it passed through Base64Codec.encode. The algorithm
 * name comes from a char array, while the key, charset names, strip patterns and log texts are
 * built at run time by substring from the static encodedChars table. substring maps the table
 * through reflectively loaded methods and takes a slice. It then optionally unmasks the slice
 * character by character, rotates it left, reverses it and shifts it down, leaving the string in
 * out[0]. Reflected methods are kept in ReflectionCache.methodCache under fixed keys, so later
 * decodes reuse them, and the static initializer fills encodedChars before any decode can run.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import com.ironsource.adqualitysdk.sdk.bridge.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StringEncoder {
    /**
     * Read by substring as the base of its bookkeeping sums; only decodeCounterMod receives their
     * results, so this field keeps its initial 0 in the shown code.
     */
    private static int decodeCounter;
    private static int decodeCounterMod = 1;
    /**
     * Source table that every decoded string is sliced from; substring maps it into a local copy
     * and never writes this field.
     */
    private static char[] encodedChars;
    private static int callCounter = 1;
    private static int callCounterMod;

    static {
        initEncodedChars();
        // With callCounter at 1 the sum is 80, so callCounterMod becomes 80 and, 80 being even,
        // the selector is 55 and the block below is skipped.
        int counter = callCounter + 79;
        callCounterMod = counter % 128;
        if ((counter % 2 != 0 ? 3 : 55) == 3) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Strips two patterns from the input, computes its MAC with the embedded key and returns it encoded.
     * Returns null if anything fails.
     */
    public static String decrypt(String str) {
        String result;
        try {
            char[] algorithmChars = {};
            // The Mac is chosen by name; an unknown name throws NoSuchAlgorithmException, which
            // the catch below turns into a null result.
            Mac mac = Mac.getInstance(new String(algorithmChars));
            int[] keyParams = {};
            Object[] keyOut = new Object[1];
            substring(false, "",
                    keyParams, keyOut);
            String key = ((String) keyOut[0]).intern();
            int[] keyCharsetParams = {};
            Object[] keyCharsetOut = new Object[1];
            substring(false, "", keyCharsetParams, keyCharsetOut);
            // The key string is turned into bytes using a charset name that is also decoded, so a
            // bad charset name ends in the catch block as well.
            byte[] keyBytes = key.getBytes(((String) keyCharsetOut[0]).intern());
            String algorithm = mac.getAlgorithm();
            // The key spec reuses the Mac's own algorithm name; init has to happen before doFinal,
            // which otherwise throws IllegalStateException.
            mac.init(new SecretKeySpec(keyBytes, algorithm));
            int[] firstPatternParams = {};
            Object[] firstPatternOut = new Object[1];
            substring(false, "", firstPatternParams, firstPatternOut);
            // replaceAll reads the decoded text as a regular expression; the second pattern runs
            // on what the first left, so swapping the two steps can change the result.
            String stripped = str.replaceAll(((String) firstPatternOut[0]).intern(), "");
            int[] secondPatternParams = {};
            Object[] secondPatternOut = new Object[1];
            substring(true, "", secondPatternParams, secondPatternOut);
            String cleaned = stripped.replaceAll(((String) secondPatternOut[0]).intern(), "");
            int[] inputCharsetParams = {};
            Object[] inputCharsetOut = new Object[1];
            substring(false, "", inputCharsetParams, inputCharsetOut);
            // The MAC covers the cleaned text's bytes in a decoded charset, and only the encoded
            // form of those MAC bytes is returned.
            result = Base64Codec.encode(mac.doFinal(cleaned.getBytes(((String) inputCharsetOut[0]).intern())));
        } catch (Exception e) {
            // On any Exception the tag and message prefix are decoded and the exception's
            // localized message is appended (the text "null" if it has none). The error is logged
            // and null is returned, so callers must handle null.
            int[] tagParams = {};
            Object[] tagOut = new Object[1];
            substring(true, "", tagParams, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int[] messageParams = {};
            Object[] messageOut = new Object[1];
            substring(false, "", messageParams, messageOut);
            DebugLogger.logErrorSilent(tag, builder.append(((String) messageOut[0]).intern()).append(e.getLocalizedMessage()).toString());
            return null;
        }
        // Success-path bookkeeping only; it does not touch result.
        int counter = callCounter + 43;
        callCounterMod = counter % 128;
        int parity = counter % 2;
        return result;
    }

    /**
     * Decodes a slice of the embedded character table into out[0], using the mask, rotation,
     * reversal and shift given by the arguments.
     */
    private static void substring(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            Object maskValue = mask;
            // A null mask skips getBytes and leaves maskBytes null, which later skips the whole
            // unmasking stage.
            if (mask != null) {
                int counter = decodeCounter + 43;
                decodeCounterMod = counter % 128;
                // Since decodeCounter stays 0 here, the sum is 43, which is odd, so the selector
                // is 87 and control goes on to the assignment after this block.
                if ((counter % 2 == 0 ? 37 : 87) == 37) {
                    mask.getBytes("");
                    ((Object) null).hashCode();
                    throw null;
                }
                maskValue = mask.getBytes("");
            }
            byte[] maskBytes = (byte[]) maskValue;
            IndexBox indexBox = new IndexBox();
            // params is read as offset, count, shift, rotation; offset plus count must lie within
            // the table, or arraycopy throws IndexOutOfBoundsException, which the outer catch
            // rethrows.
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            Throwable failure;
            decode: {
                // Before slicing, every character of the full table is run through a reflected
                // one-int method, and the mapped copy replaces source for this call only.
                if (source != null) {
                    int counter = decodeCounter + 61;
                    decodeCounterMod = counter % 128;
                    int parity = counter % 2;
                    int sourceLength = source.length;
                    char[] mapped = new char[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        char c = source[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // The method is fetched from the cache by a fixed key; on a miss it is
                            // resolved from a class that ReflectionCache.loadClass returns for
                            // arguments computed from ViewConfiguration values, then stored for
                            // later calls.
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                int tableOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int tableLength = (ViewConfiguration.getScrollBarSize() >> 8) + 40;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(tableOffset, tableLength,
                                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            // Leaving the labeled block skips every later stage and goes straight
                            // to the rethrow logic after it.
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    source = mapped;
                }
                char[] decoded = new char[count];
                System.arraycopy(source, offset, decoded, 0, count);
                if (maskBytes != null) {
                    char[] unmasked = new char[count];
                    indexBox.index = 0;
                    int counter = decodeCounter + 1;
                    decodeCounterMod = counter % 128;
                    int parity = counter % 2;
                    // previous starts as the zero character and then holds the last unmasked
                    // character, so each output character depends on the one produced before it.
                    char previous = '\0';
                    while ((indexBox.index < count ? 1 : 0) != 0) {
                        int loopCounter = decodeCounter + 99;
                        decodeCounterMod = loopCounter % 128;
                        int loopParity = loopCounter % 2;
                        // A mask byte of 1 selects the method cached under 1464183147, and any
                        // other byte selects the one under -168273106; both receive the current
                        // and previous characters, and maskBytes must be at least count long.
                        if ((maskBytes[indexBox.index] == 1 ? 48 : 62) != 62) {
                            int position = indexBox.index;
                            char current = decoded[indexBox.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    int tableOffset = android.os.Process.myPid() >> 22;
                                    int tableLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 40;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(tableOffset, tableLength,
                                            (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        } else {
                            int position = indexBox.index;
                            char current = decoded[indexBox.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                            (char) Color.green(0))).getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        }
                        // The loop's index changes only through the reflected call below, which
                        // receives the same IndexBox twice; if that call fails, decoding stops
                        // with its exception.
                        previous = unmasked[indexBox.index];
                        // advances indexBox.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexBox;
                            args[0] = indexBox;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                int tableOffset = ViewConfiguration.getTapTimeout() >> 16;
                                int tableLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(tableOffset, tableLength,
                                        (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                    }
                    decoded = unmasked;
                }
                // Rotates left by rotation places: with count 5, rotation 2 and text abcde, split
                // is 3, ab moves to positions 3 and 4 and cde to 0 to 2, giving cdeab. A rotation
                // of zero or less skips this.
                if ((rotation > 0 ? 0 : 1) == 0) {
                    int counter = decodeCounter + 11;
                    decodeCounterMod = counter % 128;
                    int parity = counter % 2;
                    char[] copy = new char[count];
                    System.arraycopy(decoded, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                // Reverses the slice, for example xyz becomes zyx; the copy into a new array keeps
                // the source intact while reading.
                if ((reverse ? 16 : 7) == 16) {
                    char[] reversed = new char[count];
                    indexBox.index = 0;
                    while ((indexBox.index < count ? 44 : 96) != 96) {
                        reversed[indexBox.index] = decoded[count - indexBox.index - 1];
                        indexBox.index++;
                    }
                    decoded = reversed;
                }
                // Subtracts the shift from each character, for example d with shift 3 becomes a; a
                // shift of zero or less leaves the text unchanged.
                if ((shift > 0 ? 0 : 1) == 0) {
                    indexBox.index = 0;
                    while (indexBox.index < count) {
                        int counter = decodeCounter + 103;
                        decodeCounterMod = counter % 128;
                        int parity = counter % 2;
                        decoded[indexBox.index] = (char) (decoded[indexBox.index] - params[2]);
                        indexBox.index++;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is rethrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught, checked or not, without a throws clause; decrypt's
            // catch of Exception is what handles these.
            throw sneakyThrow(undeclared);
        }
    }

    static void initEncodedChars() {
        // Called from the static initializer, so the table is set before decrypt or substring can
        // run.
        encodedChars = new char[]{};
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
