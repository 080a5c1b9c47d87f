/*
 * Supplies fixed strings, Class objects and script bridges through the Provider methods. The
 * abstract base builds getPair and getClassName from slices of a static char table. Each nested
 * provider adds getVersion, initialize and getConfig, and decodes with its own key. Every decoder
 * reaches its per-character helpers through ReflectionCache.methodCache: each Method is looked up
 * once under an integer key and reused after that. Besides that cache, the static counters in each
 * class are the only state kept between calls. A failure inside a reflective helper is unwrapped
 * to its cause and thrown unchecked through a rethrow helper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.internal.network.VungleApiClient;

import java.lang.reflect.Method;

/**
 * Base class for the providers. getPair and getClassName are final, so every subclass shares them,
 * and the subclasses supply getVersion, initialize and getConfig. All decoding in this class reads
 * the static encodedChars table.
 */
public abstract class EncodedStringProvider implements Provider {
    /**
     * decode steps this counter pair. Each update stores (other counter + step) % 128, so both
     * stay within 0..127 from their non-negative starting values.
     */
    private static int decodeCounter;
    private static int decodeCounterAlt = 1;
    /**
     * getPair and getClassName step this counter pair in the same modulo-128 way, separately from
     * the decode counters.
     */
    private static int flowCounter;
    private static int flowCounterAlt = 1;
    /**
     * decode slices this source table by start and length. Each call maps a fresh copy of the
     * table through a reflective helper, so this array itself is never rewritten.
     */
    private static char[] encodedChars = {};

    /**
     * Builds the pair from two decoded strings, decoding the first one first. Interning makes
     * equal decoded text share one String instance. Of the flow counters, only flowCounterAlt is
     * written here, set to (flowCounter + 27) % 128.
     */
    @Override
    public final AdPairs.AdPair getPair() {
        int[] firstParams = {};
        Object[] firstResult = new Object[1];
        // The static decode helper returns its value through slot 0 of the one-element array, so
        // the caller reads result[0] right after the call.
        decode(false, "", firstParams, firstResult);
        String first = ((String) firstResult[0]).intern();
        int[] secondParams = {};
        Object[] secondResult = new Object[1];
        decode(false, "", secondParams, secondResult);
        String second = ((String) secondResult[0]).intern();
        AdPairs.AdPair pair = new AdPairs.AdPair(first, second);
        int next = flowCounter + 27;
        flowCounterAlt = next % 128;
        int parity = next % 2;
        return pair;
    }

    /**
     * Returns the decoded class-name string, interned so that equal results share one instance.
     */
    @Override
    public final String getClassName() {
        int next = flowCounterAlt + 77;
        flowCounter = next % 128;
        int parity = next % 2;
        int[] params = {};
        Object[] result = new Object[1];
        // A null mask text skips the masking pass, and reverse is true, so only the table mapping,
        // rotation, reversal and shift steps can apply.
        decode(true, null, params, result);
        String label = ((String) result[0]).intern();
        int after = flowCounterAlt + 3;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 59 : 80) != 80) {
            int unused = 81 / 0;
        }
        return label;
    }

    // Decodes a slice of the encoded table (optionally masked, rotated, reversed and shifted); the result is stored in out[0].
    private static void decode(boolean reverse, String maskText, int[] params, Object[] out) {
        // Every failure below, including ones thrown by reflective helpers, reaches the catch at
        // the bottom and leaves through rethrow. That is why this method declares no checked
        // exceptions.
        try {
            // A null mask text gives a null mask and skips the masking pass. Otherwise one mask
            // byte is read per output char, so the bytes must number at least length.
            byte[] mask = (byte[]) (maskText != null ? maskText.getBytes("") : maskText);
            // Shared position for the masking and reversal loops. In the masking loop, a
            // reflective helper is what moves it forward.
            IndexBox cursor = new IndexBox();
            // Layout of params: [0] is the start index in the table, [1] the slice length, [2] the
            // shift amount and [3] the left rotation. Slot 5 is read only on one shifting path. An
            // array with fewer than four entries raises ArrayIndexOutOfBoundsException here.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = EncodedStringProvider.encodedChars;
            Throwable failure;
            // Labeled block. A normal run returns from inside it, and any helper failure breaks
            // out to the unwrapping code that follows it.
            failed: {
                // The mapping pass runs only when the table is present.
                if ((source != null ? 0 : 1) == 0) {
                    int next = decodeCounter + 1;
                    decodeCounterAlt = next % 128;
                    int parity = next % 2;
                    int sourceLength = source.length;
                    // Maps every table entry, not just the requested slice, into a fresh array
                    // through a one-argument reflective helper.
                    char[] mapped = new char[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        char raw = source[index];
                        char charValue;
                        try {
                            Object[] args = {(int) raw};
                            // Cached Method lookup. On a miss, ReflectionCache.loadClass loads the
                            // helper class, the method is found by name and parameter types, and
                            // it is stored under the same key so later chars and later calls reuse
                            // it.
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0', 0),
                                        40 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            // A static call, with a null receiver. The Character result is unboxed
                            // into the mapped table at the same index.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps a helper's own exception in
                            // InvocationTargetException. The exception is kept here and unwrapped
                            // after the labeled block.
                            failure = e;
                            break failed;
                        }
                        mapped[index] = charValue;
                    }
                    source = mapped;
                }
                char[] chars = new char[length];
                // Copies the slice [start, start + length). A start or length that falls outside
                // the mapped table raises ArrayIndexOutOfBoundsException.
                System.arraycopy(source, start, chars, 0, length);
                // Masking pass. Each char is transformed together with the previous output char,
                // so each result depends on every char before it in the slice.
                if (mask != null) {
                    char[] masked = new char[length];
                    cursor.index = 0;
                    // The chain starts from char 0 for the first position.
                    char previous = '\0';
                    while (cursor.index < length) {
                        int next = decodeCounterAlt + 71;
                        decodeCounter = next % 128;
                        // The mask byte at the cursor chooses the helper: any byte other than 1
                        // takes this path, and a byte equal to 1 takes the else branch. Counter
                        // parity only changes how the same test is written, not its outcome.
                        if (next % 2 != 0 ? mask[cursor.index] != 1 : (mask[cursor.index] == 1 ? 1 : 0) != 1) {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                // The helper's arguments are (current char, previous output char),
                                // both widened to int.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
                                            39 - TextUtils.indexOf("", '0', 0, 0),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            masked[position] = charValue;
                        } else {
                            // For mask byte 1, a second two-argument helper, cached under its own
                            // key, computes the char. Counter parity picks one of two ways of
                            // resolving that same cache entry.
                            int branch = decodeCounterAlt + 29;
                            decodeCounter = branch % 128;
                            if (branch % 2 != 0) {
                                int position = cursor.index;
                                char current = chars[cursor.index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.methodCache.get(1464183147);
                                    if (method == null) {
                                        // These platform readings only feed the arguments to
                                        // loadClass, and only when the cache entry is missing.
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(1
                                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40,
                                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                                .getMethod("", int.class, int.class);
                                        ReflectionCache.methodCache.put(1464183147, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                masked[position] = charValue;
                                int unused = 65 / 0;
                            } else {
                                int position = cursor.index;
                                char current = chars[cursor.index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.methodCache.get(1464183147);
                                    if (method == null) {
                                        int indexOf = TextUtils.indexOf("", "", 0, 0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(indexOf,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                                (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                                .getMethod("", int.class, int.class);
                                        ReflectionCache.methodCache.put(1464183147, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                masked[position] = charValue;
                            }
                        }
                        // The char just produced becomes the chain input for the next position.
                        previous = masked[cursor.index];
                        // The cursor moves forward only through this reflective helper, which
                        // receives the cursor object twice. Nothing else in the loop changes
                        // cursor.index, so the while condition depends on this call.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                        40 - TextUtils.indexOf("", "", 0),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // The masked array replaces the slice for all later steps.
                    chars = masked;
                }
                // Rotates left by rotation. With length 5, chars abcde and rotation 2, split is 3:
                // copy[0..2) lands at index 3 and copy[2..5) at index 0, giving cdeab. A rotation
                // equal to length leaves the chars unchanged, and one above length makes split
                // negative, so arraycopy throws.
                if ((rotation > 0 ? 0 : 1) != 1) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs only when reverse is set. reversed[i] takes chars[length - i - 1],
                // so abc becomes cba.
                if ((reverse ? 83 : 5) == 83) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    int next = decodeCounterAlt + 27;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    while (cursor.index < length) {
                        int step = decodeCounterAlt + 43;
                        decodeCounter = step % 128;
                        int stepParity = step % 2;
                        reversed[cursor.index] = chars[length - cursor.index - 1];
                        cursor.index++;
                    }
                    chars = reversed;
                }
                // Shift pass, run only for a positive shift. On the subtracting path, each char
                // drops by params[2] and the scan resumes one index later; a shift of 3 turns d
                // (100) into a (97). The labeled loop ends once the index reaches length.
                if (shift > 0) {
                    int resume = 0;
                    shifting: while (true) {
                        cursor.index = resume;
                        while (true) {
                            if ((cursor.index < length ? 6 : 67) != 6) {
                                break shifting;
                            }
                            int next = decodeCounterAlt + 49;
                            decodeCounter = next % 128;
                            if ((next % 2 != 0 ? 1 : 0) == 0) {
                                chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                                resume = cursor.index + 1;
                                break;
                            }
                            chars[cursor.index] = (char) (chars[cursor.index] << params[5]);
                            cursor.index <<= 0;
                        }
                    }
                }
                // On success the string is published in out[0], and the method returns from inside
                // the labeled block.
                out[0] = new String(chars);
                return;
            }
            // Reached only after a helper failure. A wrapped cause is thrown in place of its
            // wrapper; otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without a throws clause: the cast to T is erased, so checked exceptions
     * escape unchecked. The declared RuntimeException return type only lets callers write throw
     * rethrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Provider for the imported API client class. It decodes a header-prefixed text with a class
     * key instead of the base table. Its static counters shadow the base fields of the same names,
     * so the two sets of counters advance independently.
     */
    public static final class ApiClientProvider extends EncodedStringProvider {
        private static int decodeCounter;
        private static int decodeCounterAlt = 1;
        /**
         * Class key. decode passes it XORed with a fixed constant to KeyedDecoder.decode, and
         * passes it unchanged to the per-char helper.
         */
        private static long decodeKey = -5867905599518366930L;
        private static int flowCounter = 1;
        private static int flowCounterAlt;

        /**
         * Decodes the version string. The offset is 1 minus the sign of AudioTrack.getMaxVolume(),
         * so a positive maximum volume gives offset 0 and a zero volume gives 1.
         */
        @Override
        public final String getVersion() {
            int next = flowCounterAlt + 11;
            flowCounter = next % 128;
            int parity = next % 2;
            float maxVolume = AudioTrack.getMaxVolume();
            int offset = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decode("",
                    offset, result);
            // Interned, so repeated calls hand out one canonical instance.
            String key = ((String) result[0]).intern();
            int after = flowCounterAlt + 39;
            flowCounter = after % 128;
            int afterParity = after % 2;
            return key;
        }

        /**
         * Returns the imported client's Class object itself; no instance is created.
         */
        @Override
        public final Class initialize() {
            int counter = flowCounterAlt;
            int next = counter + 99;
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                ((Object) null).hashCode();
                throw null;
            }
            // This second step builds on the value read on entry, not on the flowCounter value
            // just written.
            counter += 63;
            flowCounter = counter % 128;
            if ((counter % 2 == 0 ? 67 : 8) != 8) {
                int unused = 6 / 0;
            }
            return VungleApiClient.class;
        }

        /**
         * Builds the bridge from a decoded name. The offset is the fading edge length shifted
         * right by 16, which is 0 for any length below 65536. The decoded string is passed to
         * NameLocator, which is returned as the ScriptBridge.
         */
        @Override
        public final ScriptBridge getConfig() {
            int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
            Object[] result = new Object[1];
            decode("", offset, result);
            String name = ((String) result[0]).intern();
            NameLocator locator = new NameLocator(name);
            int next = flowCounter + 87;
            flowCounterAlt = next % 128;
            if ((next % 2 != 0 ? 54 : 70) != 70) {
                int unused = 92 / 0;
            }
            return locator;
        }

        // Decodes the given text with the class key; the result (without the 4-char header) is stored in out[0].
        private static void decode(String text, int offset, Object[] out) {
            try {
                int next = decodeCounter + 117;
                int counter = next % 128;
                decodeCounterAlt = counter;
                int parity = next % 2;
                Object chars;
                // A null text passes through as a null array; otherwise its chars form the input.
                if ((text != null ? 1 : 0) != 1) {
                    chars = text;
                } else {
                    counter += 45;
                    decodeCounter = counter % 128;
                    if ((counter % 2 != 0 ? 1 : 0) != 0) {
                        text.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    chars = text.toCharArray();
                }
                char[] input = (char[]) chars;
                // A KeyedDecoder instance serves as the cursor: position indexes the decoded
                // array, and offset holds position - 4.
                KeyedDecoder cursor = new KeyedDecoder();
                // KeyedDecoder.decode receives the combined key, the input chars and the offset,
                // and returns the array that the loop then rewrites in place.
                char[] decoded = KeyedDecoder.decode(decodeKey ^ 0xd364545be2d93346L, input, offset);
                // The first four chars form a header. They are never targets of the loop, but they
                // act as a repeating XOR pad for every later char.
                cursor.position = 4;
                while (cursor.position < decoded.length) {
                    int step = decodeCounter + 23;
                    decodeCounterAlt = step % 128;
                    int stepParity = step % 2;
                    cursor.offset = cursor.position - 4;
                    int position = cursor.position;
                    // Each char past the header is first XORed with header char position % 4. At
                    // position 6 that is decoded[2]; at position 9 it is decoded[1]. Because the
                    // header is never rewritten, the pad is the same throughout.
                    long value = decoded[cursor.position] ^ decoded[cursor.position % 4];
                    long index = cursor.offset;
                    long key = decodeKey;
                    Throwable failure;
                    failed: {
                        char charValue;
                        try {
                            // The helper receives (XORed value, index past the header, class key)
                            // as longs. Its char result is written back over the same slot.
                            Object[] args = new Object[3];
                            args[2] = key;
                            args[1] = index;
                            args[0] = value;
                            Object method = ReflectionCache.methodCache.get(973370636);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1,
                                        (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 40,
                                        (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                        .getMethod("", long.class, long.class, long.class);
                                ReflectionCache.methodCache.put(973370636, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        decoded[position] = charValue;
                        // Moves the cursor forward through a reflective helper. On success,
                        // continue restarts the loop; only an exception falls through to the
                        // unwrapping below.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(453271449);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 41,
                                        (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(453271449, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Unwraps the InvocationTargetException from Method.invoke, so the caller sees
                    // the helper's own exception.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // The result drops the header, so a decoded array of 10 chars yields a 6-char
                // string. An array shorter than four chars makes the count negative, and the
                // String constructor throws.
                out[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * The same unchecked rethrow as in the base class, for this class's static decode.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Provider for the second imported API client class. It decodes from its own encodedData
     * table, mixing each char with a long class key and a per-call key char.
     */
    public static final class LegacyApiClientProvider extends EncodedStringProvider {
        private static int decodeCounter;
        private static int decodeCounterAlt = 1;
        private static int flowCounterAlt = 1;
        private static int flowCounter;
        /**
         * decode reads length chars of this table starting at offset. Callers must keep offset +
         * length within its size, or indexing throws.
         */
        private static char[] encodedData = {};
        private static long decodeKey = -4991496620572291651L;

        /**
         * Counter parity picks one of two (length, key, offset) sets for decode. Both sets are
         * computed from platform calls at run time.
         */
        @Override
        public final String getVersion() {
            int next = flowCounter + 39;
            flowCounterAlt = next % 128;
            Object decoded;
            if ((next % 2 == 0 ? 11 : 67) != 67) {
                int length = 65 >>> TextUtils.getTrimmedLength("");
                char key = (char) (10120 % View.combineMeasuredStates(0, 0));
                int offset = ViewConfiguration.getMinimumFlingVelocity() % 86;
                Object[] result = new Object[1];
                decode(length, key, offset, result);
                decoded = result[0];
            } else {
                int length = 33 - TextUtils.getTrimmedLength("");
                char key = (char) (View.combineMeasuredStates(0, 0) + 22828);
                int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                Object[] result = new Object[1];
                decode(length, key, offset, result);
                decoded = result[0];
            }
            // Interned, so equal results share one instance.
            String value = ((String) decoded).intern();
            int after = flowCounter + 11;
            flowCounterAlt = after % 128;
            if ((after % 2 == 0 ? 63 : 3) == 63) {
                ((Object) null).hashCode();
                throw null;
            }
            return value;
        }

        /**
         * Returns the legacy client's Class object without instantiating it.
         */
        @Override
        public final Class initialize() {
            int next = flowCounterAlt + 119;
            // flowCounter and the local counter take the same value, and the second step builds on
            // that value.
            int counter = flowCounter = next % 128;
            int parity = next % 2;
            Class<com.vungle.warren.VungleApiClient> clientClass = com.vungle.warren.VungleApiClient.class;
            int after = counter + 95;
            flowCounterAlt = after % 128;
            int afterParity = after % 2;
            return clientClass;
        }

        /**
         * Decodes a path for the bridge. For any scroll-bar fade duration below 65536, the length
         * is 6; a zero fraction from complexToFraction makes the offset 33. The decoded string is
         * passed to PathLocator, which is returned as the ScriptBridge.
         */
        @Override
        public final ScriptBridge getConfig() {
            int length = 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 33;
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            String path = ((String) result[0]).intern();
            PathLocator locator = new PathLocator(path);
            int next = flowCounterAlt + 123;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return locator;
        }

        // Decodes length chars of the encoded data starting at offset, mixed with the class key and the given key char; the result is stored in out[0].
        private static void decode(int length, char key, int offset, Object[] out) {
            try {
                // Shared cursor for both phases of decode.
                IndexHolder2 cursor = new IndexHolder2();
                // Phase 1 stores one long per output char; phase 2 narrows those longs to chars.
                long[] values = new long[length];
                cursor.index = 0;
                Throwable failure;
                // Outer loop. Phase 1 repeats while the cursor is below length; then phase 2 runs
                // and returns. Any helper failure breaks out to the unwrapping at the bottom.
                while (true) {
                    if ((cursor.index < length ? 1 : 0) == 1) {
                        int next = decodeCounter + 117;
                        decodeCounterAlt = next % 128;
                        int parity = next % 2;
                        int position = cursor.index;
                        // The source char sits at offset + index in the class table.
                        char raw = encodedData[offset + cursor.index];
                        long longValue;
                        try {
                            Object[] args = {(int) raw};
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                int first = TextUtils.indexOf("", '0') + 1;
                                int second = 40 - View.resolveSizeAndState(0, 0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            // A one-argument helper turns the table char into a long.
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        long index = cursor.index;
                        long seed = decodeKey;
                        long mixed;
                        try {
                            // A four-argument helper mixes (value, index, class key, key char)
                            // into the long stored for this position.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = index;
                            args[0] = longValue;
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) - 1,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39,
                                        (char) Color.argb(0, 0, 0, 0)))
                                        .getMethod("", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        values[position] = mixed;
                        // The cursor moves forward only through this helper. The phase 1 condition
                        // depends on it, because nothing else in phase 1 changes cursor.index.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int first = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                                int second = 40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        int step = decodeCounter + 41;
                        decodeCounterAlt = step % 128;
                        int stepParity = step % 2;
                        continue;
                    }
                    // Phase 2 restarts the shared cursor at 0 and narrows each long to a char,
                    // keeping its low 16 bits; for example, 0x10041 becomes 'A'.
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        // Once every position is filled, the string is published in out[0] and the
                        // method returns.
                        if ((cursor.index < length ? 7 : 54) != 7) {
                            out[0] = new String(chars);
                            return;
                        }
                        int next = decodeCounter + 101;
                        decodeCounterAlt = next % 128;
                        int parity = next % 2;
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // This uses the same cache key as the phase 1 advance, so a Method
                            // stored by either phase is reused by both.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration()
                                        >> 16, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                        (char) ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // Reached only when phase 2 broke out after a helper failure.
                    break;
                }
                // Throws the helper's own exception in place of the reflection wrapper when one is
                // present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * The same unchecked rethrow as in the base class.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // The third client of this network that CheckRegistry lists; its version, class and bridge were lost.
    public static final class SettingsProvider extends EncodedStringProvider {
        /**
         * Each override in this class throws UnsupportedOperationException with a message naming
         * the method. The inherited final getPair and getClassName still run the base decoder.
         */
        @Override
        public final String getVersion() {
            throw new UnsupportedOperationException("SettingsProvider.getVersion: not resolvable");
        }

        @Override
        public final Class initialize() {
            throw new UnsupportedOperationException("SettingsProvider.initialize: not resolvable");
        }

        @Override
        public final ScriptBridge getConfig() {
            throw new UnsupportedOperationException("SettingsProvider.getConfig: not resolvable");
        }
    }
}
