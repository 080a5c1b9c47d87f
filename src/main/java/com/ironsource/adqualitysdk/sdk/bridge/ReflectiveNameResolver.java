/*
 * Produces a script bridge whose one real output is a name string built at runtime by decode;
 * resolveClass has no path that returns a class and createFunctions yields an empty map. getName
 * computes an offset from ViewConfiguration.getEdgeSlop() and passes only a byte source to decode.
 * decode remaps the static charTable through a reflectively loaded method, gets a shift from
 * charOffsetSeed the same way, then builds the result by reading the input backward, indexing the
 * remapped table and subtracting the shift. The four static int counters are shared by every
 * method, each updated as another counter plus a constant modulo 128, and are read only to choose
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Script bridge that resolves no classes and exposes no functions; only its name is decoded at runtime.
 */
public final class ReflectiveNameResolver extends ScriptBridge {
    /**
     * decodeCounter and decodeState are written alternately inside decode; because every write is
     * a sum taken modulo 128, their values stay within 0..127.
     */
    private static int decodeCounter = 0;
    private static int decodeState = 1;
    private static int flowState = 1;
    private static int flowCounter = 0;
    /**
     * Consulted only when decodeFromBytes is false; it then chooses the char-array path over the
     * int-array path.
     */
    private static boolean decodeFromChars = true;
    /**
     * Lookup table that decode remaps on each call; only a local copy is replaced, so this field
     * keeps its contents and the remap repeats on every call.
     */
    private static char[] charTable = {};
    /**
     * Checked first in decode; while it is true the byte path runs and the char and int inputs are
     * ignored.
     */
    private static boolean decodeFromBytes = true;
    /**
     * Passed to a reflected method whose integer result becomes the shift subtracted from every
     * looked-up character.
     */
    private static int charOffsetSeed = 146761221;

    public ReflectiveNameResolver(String str) {
        super(str);
    }

    @Override
    public final String getName() {
        // The flow counters are advanced but do not affect the returned value.
        int i = flowState + 99;
        flowCounter = i % 128;
        int parity = i % 2;
        // For any edge slop below 65536 the right shift yields 0, so the offset is 127; an edge
        // slop of 12, for example, gives 12 >> 16 = 0 and offset 127.
        int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
        Object[] objArr = new Object[1];
        // Only the byte source is supplied, which matches the byte path that decodeFromBytes
        // selects.
        decode(offset, null, null, "", objArr);
        // Interning makes repeated getName calls return the same String instance.
        String intern = ((String) objArr[0]).intern();
        int next = flowCounter + 3;
        flowState = next % 128;
        int nextParity = next % 2;
        return intern;
    }

    @Override
    final Class resolveClass(String str) {
        int i = flowCounter;
        int next = i + 103;
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 1) {
            int unused = 8 / 0;
        }
        i += 117;
        flowState = i % 128;
        if ((i % 2 == 0 ? 1 : zero) == 1) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // No input name maps to a class, so this bridge contributes no resolvable types.
        return null;
    }

    @Override
    final Map<String, FunctionHandler> createFunctions() {
        // A new map is created on each call, so a caller that mutates it does not affect later
        // calls.
        Map<String, FunctionHandler> hashMap = new HashMap<>();
        int i = flowState + 113;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? '>' : '7') == '7') {
            return hashMap;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    @Override
    public final boolean shouldSkip() {
        int i = flowState;
        int first = i + 47;
        flowCounter = first % 128;
        int firstParity = first % 2;
        int second = i + 1;
        flowCounter = second % 128;
        if ((second % 2 != 0 ? 99 : 39) != 99) {
            return true;
        }
        int unused = 39 / 0;
        return true;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(int offset, String encodedChars, int[] encodedInts, String encodedBytes, Object[] out) {
        // Every throwable, checked ones included, leaves this method through sneakyThrow with its
        // type unchanged.
        try {
            Object bytesSource = encodedBytes;
            if (encodedBytes != null) {
                int next = decodeCounter + 5;
                decodeState = next % 128;
                int parity = next % 2;
                // ISO-8859-1 encodes each char 0..255 as one byte, so the byte count equals the
                // string length; since Java bytes are signed, chars 128..255 become negative, for
                // example char 200 becomes -56, which with offset 127 indexes 71.
                bytesSource = encodedBytes.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesSource;
            Object charsSource;
            // Converted only when present; getName passes null, leaving chars null.
            if (encodedChars != null) {
                int next = decodeState + 109;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    encodedChars.toCharArray();
                    throw null;
                }
                charsSource = encodedChars.toCharArray();
            } else {
                charsSource = encodedChars;
            }
            char[] chars = (char[]) charsSource;
            // Holds the index and length that the loops read and that the reflected helper
            // receives as both of its arguments.
            DecodeBuffer cursor = new DecodeBuffer();
            char[] table = charTable;
            Throwable failure;
            decoding: {
                // The remap fills a fresh array of the same length, one entry per table character,
                // and any failure in the reflected call aborts the whole decode.
                if ((table != null ? 0 : 1) == 0) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int next = decodeState + 79;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    for (int index = 0; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // Methods are cached in ReflectionCache.methodCache under an integer
                            // key, so the reflective lookup happens only on the first miss.
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                // Each framework call here is evaluated for its value:
                                // getJumpTapTimeout() >> 16 gives 0 for timeouts below 65536, and
                                // getAbsoluteGravity(0, 0) and Color.blue(0) both give 0.
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                        Gravity.getAbsoluteGravity(0, 0) + 40, (char) Color.blue(0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The shift is computed once per call and applied to every output character.
                int seed = charOffsetSeed;
                int shift;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                                ExpandableListView.getPackedPositionType(0L) + 40,
                                (char) TextUtils.indexOf("", "", 0, 0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                // The result has as many characters as the input has bytes and is filled from the
                // last byte to the first.
                if (decodeFromBytes) {
                    cursor.length = bytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int next = decodeState + 93;
                        decodeCounter = next % 128;
                        int parity = next % 2;
                        // With three bytes, the first pass reads bytes[2]; its value plus offset
                        // selects a table entry, from which shift is subtracted.
                        result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - shift);
                        // the reflected helper advances the cursor
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                        TextUtils.indexOf("", "") + 40, (char) (MotionEvent.axisFromString("") + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    // Returning here means the char and int inputs are never read while
                    // decodeFromBytes is true.
                    out[0] = new String(result);
                    return;
                }
                // Reached only when decodeFromBytes is false; this path requires encodedChars to
                // have been non-null.
                if ((decodeFromChars ? 0 : 1) != 1) {
                    int next = decodeCounter + 119;
                    decodeState = next % 128;
                    int parity = next % 2;
                    cursor.length = chars.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int step = decodeCounter + 103;
                        decodeState = step % 128;
                        if ((step % 2 == 0 ? 0 : 1) != 0) {
                            // This branch mirrors the byte path but subtracts offset from the
                            // input character instead of adding it.
                            result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(-16777216 - Color.rgb(0, 0, 0),
                                            TextUtils.lastIndexOf("", '0', 0) + 41,
                                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        } else {
                            result[cursor.index] = (char) (table[chars[cursor.length - 0 - cursor.index] << offset] * shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    int resolveSize = View.resolveSize(0, 0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(resolveSize,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40,
                                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Reached only when both flags are false; encodedInts must then be non-null.
                cursor.length = encodedInts.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // With two ints, index 0 reads encodedInts[1] minus offset as the table
                    // position, so the output again reverses the input order.
                    result[cursor.index] = (char) (table[encodedInts[cursor.length - 1 - cursor.index] - offset] - shift);
                    // Unlike the other paths, this loop advances the cursor directly rather than
                    // through the reflected helper.
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so unwrapping
            // the cause lets callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes any runtime check on the cast to T, so the throwable passes out
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...) to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
