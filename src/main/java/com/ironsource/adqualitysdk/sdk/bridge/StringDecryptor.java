/*
 * Builds four strings once per instance by running a fixed decoding routine over packed character
 * data, then hands them out directly or joined to a caller's suffix through a decoded separator.
 * The static decode routine first remaps the shared character table through a reflectively loaded
 * method and maps the static key the same way to get a grid width. It then resolves each pair of
 * input characters as two cells in that table, laid out row by row, and XORs every output
 * character with a fixed mask. Looked-up methods are kept in a shared cache keyed by integer ids.
 * The static counters move on most calls, but no returned string depends on them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StringDecryptor {

    /**
     * Advanced only inside decode and always reduced modulo 128.
     */
    private static int flowCounterA;
    private static int flowCounterB = 1;
    /**
     * Advanced by the accessors and joinParts, each time reduced modulo 128, so it stays within
     * 0..127.
     */
    private static int callCounterA = 1;
    /**
     * Set by initTables and passed through the same reflective mapping as the table; decode uses
     * the mapped value as the grid width, not as the final XOR mask.
     */
    private static char xorKey;
    /**
     * Substitution grid read row by row; decode indexes its remapped copy as row * width + column.
     */
    private static char[] charTable;
    /**
     * Kept in 0..127 the same way as callCounterA, from which it is mostly derived.
     */
    private static int callCounterB;
    /**
     * Each part is decoded once in the constructor and interned, so the accessors never decode
     * again.
     */
    private String firstPart;
    private String secondPart;
    private String thirdPart;
    private String fourthPart;

    static {
        // Must run before any decode, because decode reads xorKey and charTable; putting it first
        // in the static initializer means every constructor sees them set.
        initTables();
        KeyEvent.normalizeMetaState(0);
        TextUtils.lastIndexOf("", '0', 0);
        int next = callCounterA + 105;
        callCounterB = next % 128;
        if ((next % 2 != 0 ? 29 : 7) != 7) {
            int crash = 56 / 0;
        }
    }

    /**
     * Ignores its three int arguments and returns the fourthPart of the instance in args[0];
     * decodeFourth is the caller.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        return readFourthPart(args);
    }

    /**
     * Each part's shift byte and length come from platform calls. For example, uptimeMillis is
     * positive on a running device, so its sign is 1 and the first length is 1 + 23 = 24.
     */
    public StringDecryptor() {
        byte firstShift = (byte) (MotionEvent.axisFromString("") + 19);
        long uptimeMillis = SystemClock.uptimeMillis();
        int firstLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23;
        Object[] firstResult = new Object[1];
        decode(firstShift, firstLength, "",
                firstResult);
        // decode either fills result[0] or throws, so this cast never sees an unfilled slot.
        firstPart = ((String) firstResult[0]).intern();
        byte secondShift = (byte) (KeyEvent.getDeadChar(0, 0) + 18);
        // makeMeasureSpec(0, 0) packs a zero size with a zero mode into 0, giving a length of 24.
        int secondLength = 24 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] secondResult = new Object[1];
        decode(secondShift, secondLength,
                "",
                secondResult);
        secondPart = ((String) secondResult[0]).intern();
        byte thirdShift = (byte) (android.os.Process.getGidForName("") + 106);
        int thirdLength = (ViewConfiguration.getTouchSlop() >> 8) + 22;
        Object[] thirdResult = new Object[1];
        decode(thirdShift, thirdLength,
                "",
                thirdResult);
        thirdPart = ((String) thirdResult[0]).intern();
        byte fourthShift = (byte) (ImageFormat.getBitsPerPixel(0) + 106);
        int fourthLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
        Object[] fourthResult = new Object[1];
        decode(fourthShift, fourthLength, "", fourthResult);
        fourthPart = ((String) fourthResult[0]).intern();
    }

    /**
     * Returns firstPart, the decoded separator and the suffix, in that order. The counter updates
     * around the join leave the result unchanged.
     */
    public final String decodeFirst(String suffix) {
        int next = callCounterB + 21;
        callCounterA = next % 128;
        int parity = next % 2;
        String joined = joinParts(firstPart, suffix);
        int after = callCounterB + 117;
        callCounterA = after % 128;
        int afterParity = after % 2;
        return joined;
    }

    /**
     * Joins secondPart the same way decodeFirst joins firstPart.
     */
    public final String decodeSecond(String suffix) {
        int next = callCounterA + 119;
        callCounterB = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            joinParts(secondPart, suffix);
            throw null;
        }
        String joined = joinParts(secondPart, suffix);
        int after = callCounterB + 103;
        callCounterA = after % 128;
        int afterParity = after % 2;
        return joined;
    }

    // Joins both parts with a decoded separator; null parts become empty.
    private static String joinParts(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        // A non-null prefix is kept as given; this branch only advances the counters.
        if ((prefix != null ? 56 : 36) != 36) {
            int next = callCounterA + 91;
            callCounterB = next % 128;
            int parity = next % 2;
        } else {
            prefix = "";
        }
        StringBuilder withPrefix = builder.append(prefix);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction with zero data yields 0, so the shift is 9 - 0 = 9.
        byte shift = (byte) (9 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        // A fling velocity below 65536 shifts to 0, so the separator is one character long.
        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
        Object[] result = new Object[1];
        decode(shift, length, "", result);
        StringBuilder withSeparator = withPrefix.append(((String) result[0]).intern());
        // A null suffix becomes empty, so the result always ends with the separator when no suffix
        // is given.
        if (suffix != null) {
            int next = callCounterA + 37;
            callCounterB = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                int crash = 20 / 0;
            }
        } else {
            suffix = "";
        }
        return withSeparator.append(suffix).toString();
    }

    /**
     * Returns thirdPart as decoded in the constructor.
     */
    public final String getThirdPart() {
        int next = callCounterA + 123;
        callCounterB = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return thirdPart;
    }

    /**
     * Returns firstPart. The counter arithmetic around the read has no effect on the value.
     */
    public final String getFirstPart() {
        int current = callCounterB;
        int next = current + 121;
        callCounterA = next % 128;
        int parity = next % 2;
        String value = firstPart;
        int after = current + 23;
        callCounterA = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * args[0] must be a StringDecryptor, or the cast throws ClassCastException. The field is read
     * before the counters are updated.
     */
    private static Object readFourthPart(Object[] args) {
        StringDecryptor decryptor = (StringDecryptor) args[0];
        int next = callCounterA + 43;
        int reduced = next % 128;
        callCounterB = reduced;
        int branch = next % 2 != 0 ? 40 : 85;
        String value = decryptor.fourthPart;
        if (branch != 85) {
            int crash = 9 / 0;
        }
        reduced += 25;
        callCounterA = reduced % 128;
        int parity = reduced % 2;
        return value;
    }

    // Decodes character pairs through the substitution table, then XORs every character.
    private static void decode(byte shift, int length, String source, Object[] result) {
        try {
            // A null source is not converted and stays null.
            char[] chars = (char[]) ((source != null ? 37 : 29) != 29 ? source.toCharArray() : source);
            // Carries the current pair index and characters into the reflective helpers, which
            // receive it as arguments; the row and column fields are read back after those calls.
            CharPairState state = new CharPairState();
            char[] table = charTable;
            Throwable failure;
            // Any reflective failure breaks out of this block to the unwrapping code after it.
            // Only a full decode reaches the return.
            decoding: {
                // Remaps into a new array and replaces only the local reference, so charTable
                // itself never changes.
                if ((table != null ? 95 : 15) != 15) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                        int next = flowCounterB + 45;
                        flowCounterA = next % 128;
                        int parity = next % 2;
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            // On a cache miss the class is resolved through
                            // ReflectionCache.loadClass and the method is stored. The key lookup
                            // below uses the same id, so whichever lookup runs first fills the
                            // entry for both.
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                int deadChar = KeyEvent.getDeadChar(0, 0);
                                int nameLength = 40 - (android.os.Process.myTid() >> 22);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(deadChar, nameLength,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The key goes through the same mapping as the table characters. The result is the
                // number of columns used in every row and column calculation below.
                char key = xorKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        int offset = -1 - ImageFormat.getBitsPerPixel(0);
                        int nameLength = 39 - TextUtils.lastIndexOf("", '0', 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(offset, nameLength,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                char[] output = new char[length];
                int pairLength;
                // With an odd length the last character is decoded alone by shifting it, and only
                // the characters before it are paired.
                if (length % 2 != 0) {
                    int next = flowCounterA + 125;
                    flowCounterB = next % 128;
                    if (next % 2 == 0) {
                        pairLength = length + 91;
                        output[pairLength] = (char) (chars[pairLength] + shift);
                    } else {
                        // For example, length 23 gives pairLength 22, so output[22] = chars[22] -
                        // shift and indices 0..21 form eleven pairs.
                        pairLength = length - 1;
                        output[pairLength] = (char) (chars[pairLength] - shift);
                    }
                } else {
                    pairLength = length;
                }
                // Pairing needs at least two characters, so a length of 0 or 1 skips the loop.
                if (pairLength > 1) {
                    int next = flowCounterA + 9;
                    flowCounterB = next % 128;
                    int parity = next % 2;
                    state.index = 0;
                    while ((state.index < pairLength ? 1 : 0) == 1) {
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // Two identical characters are not looked up in the table; each is just
                        // shifted down by shift.
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - shift);
                            output[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int firstResult;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 1,
                                            39 - ImageFormat.getBitsPerPixel(0),
                                            (char) (-16777216 - Color.rgb(0, 0, 0))))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                firstResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            // When the first helper's result equals the second column, the second
                            // helper chooses the first output cell, and the second cell is read
                            // straight from (secondRow, secondColumn).
                            if ((firstResult == state.secondColumn ? 0 : 1) != 1) {
                                int secondResult;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                                android.os.Process.getGidForName("") + 41,
                                                (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    secondResult = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[secondResult];
                                output[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                                int counter = flowCounterB + 13;
                                flowCounterA = counter % 128;
                                int counterParity = counter % 2;
                            }
                        }
                        // Moves to the next pair. pairLength is always even here, so index + 1
                        // stays below it.
                        state.index += 2;
                        int counter = flowCounterB + 27;
                        flowCounterA = counter % 128;
                        int counterParity = counter % 2;
                    }
                }
                // The mask is applied after substitution and to every character, including a lone
                // trailing one.
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is rethrown when present, and otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Passes any throwable, including checked ones, to the caller unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the static key and table that decode reads. Running it again only reassigns them.
     */
    static void initTables() {
        xorKey = (char) 58789;
        charTable = new char[]{};
    }

    /**
     * The reflective call still runs and its result is passed as the fourth argument, but dispatch
     * ignores it. The returned value is always fourthPart, and any reflective failure propagates
     * as a declared exception.
     */
    public final String decodeFourth() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (String) dispatch(new Object[]{this}, -111459052, 111459052,
                ((Integer) Class.forName("").getMethod("", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is. The
     * RuntimeException return type lets callers write throw rethrow(...) where a statement must
     * end in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
