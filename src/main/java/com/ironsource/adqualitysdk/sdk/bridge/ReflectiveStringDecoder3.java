/*
 * Supplies the MaioAds class, a version string, a key/value pair, a MaioAdapter config and a class
 * name through the Provider interface. Each string comes from decodeString, which takes a byte
 * shift, a char count and a source string. It decodes characters two at a time against a key grid
 * whose width is derived from keyChar, then XORs every char with a fixed mask. Key mapping and
 * grid lookups are reflected static methods cached in ReflectionCache.methodCache by integer key.
 * getConfig reaches createResolver through invokeDecode, and the public methods step
 * stateIndex/stateNext modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import jp.maio.sdk.android.MaioAds;

/**
 * Describes the maio ad network; its strings are decoded at runtime.
 */
public final class ReflectiveStringDecoder3 implements Provider {
    /**
     * counterA and counterB feed each other inside decodeString, and each update is reduced modulo
     * 128.
     */
    private static int counterA;
    private static int counterB = 1;
    private static int stateIndex = 1;
    private static int stateNext;

    /**
     * decodeString maps this through a reflected method to get rowLength, the width of the key
     * grid.
     */
    private static char keyChar = (char) 58790;
    /**
     * The key grid is read row by row: the cell at row r and column c sits at index r * rowLength
     * + c.
     */
    private static char[] keyTable = {};

    /**
     * Ignores hash, initial and arg and hands args straight to createResolver.
     */
    public static Object invokeDecode(Object[] args, int hash, int initial, int arg) {
        return createResolver(args);
    }

    @Override
    public final String getVersion() {
        int next = stateNext + 21;
        stateIndex = next % 128;
        int next2 = next % 2;
        // View.resolveSize(0, 0) resolves an unspecified spec of size 0 to 0, so shift is 116. The
        // long-press timeout is far below 65536 ms, so shifting it right by 16 gives 0 and the
        // length is 27.
        byte shift = (byte) (116 - View.resolveSize(0, 0));
        int length = 27 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] output = new Object[1];
        decodeString(shift, length, "", output);
        String value = ((String) output[0]).intern();
        int next3 = stateIndex + 125;
        stateNext = next3 % 128;
        if ((next3 % 2 != 0 ? 57 : 79) == 57) {
            throw null;
        }
        return value;
    }

    @Override
    public final Class initialize() {
        int current = stateNext;
        // With stateNext 0, next is 43 (odd) and current becomes 31 (odd), so neither check
        // matches and MaioAds.class is returned.
        int next = current + 43;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 2 : 86) == 2) {
            Class<MaioAds> clazz = MaioAds.class;
            ((Object) null).hashCode();
            throw null;
        }
        Class<MaioAds> clazz = MaioAds.class;
        current += 31;
        stateIndex = current % 128;
        if ((current % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return clazz;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        // Color.green(0) and Color.alpha(0) are 0, so the key decodes with shift 57 and 15 chars.
        // Because 15 is odd, its last char is only shifted.
        byte shift = (byte) (57 - Color.green(0));
        int length = Color.alpha(0) + 15;
        Object[] output = new Object[1];
        decodeString(shift, length, "", output);
        String pairKey = ((String) output[0]).intern();
        // The tap timeout and touch slop are small enough that both right shifts give 0, so the
        // value uses shift 68 and 3 chars.
        byte shift2 = (byte) (68 - (ViewConfiguration.getTapTimeout() >> 16));
        int length2 = (ViewConfiguration.getTouchSlop() >> 8) + 3;
        Object[] output2 = new Object[1];
        decodeString(shift2, length2, "", output2);
        String pairValue = ((String) output2[0]).intern();
        AdPairs.AdPair result = new AdPairs.AdPair(
                pairKey, pairValue);
        int next = stateIndex + 31;
        stateNext = next % 128;
        int next2 = next % 2;
        return result;
    }

    /**
     * args[0] must be a ReflectiveStringDecoder3, or the cast throws. The decoded 4-char string
     * goes into a new MaioAdapter, which is returned as the config.
     */
    private static Object createResolver(Object[] args) {
        ReflectiveStringDecoder3 decoder = (ReflectiveStringDecoder3) args[0];
        // '0' has no mirror character, so getMirror returns '0' (48). That makes shift (byte) 119
        // and length 52 - 48 = 4.
        byte shift = (byte) (AndroidCharacter.getMirror('0') + 71);
        int length = 52 - AndroidCharacter.getMirror('0');
        Object[] output = new Object[1];
        decodeString(shift, length, "", output);
        String value = ((String) output[0]).intern();
        MaioAdapter factory = new MaioAdapter(value);
        int next = stateIndex + 37;
        stateNext = next % 128;
        if ((next % 2 != 0 ? 90 : 11) != 90) {
            return factory;
        }
        int zero = 19 / 0;
        return factory;
    }

    @Override
    public final String getClassName() {
        // With stateNext 0, next is 109 (odd), so the second branch runs with shift 119 and length
        // 4. An even next gives shift 86 and length 2.
        int next = stateNext + 109;
        stateIndex = next % 128;
        Object decoded;
        if ((next % 2 == 0 ? 22 : 51) != 51) {
            byte shift = (byte) (Color.blue(0) + 86);
            // Unit bits of 1 select a fraction of the parent base, and the mantissa of 1 is 0. The
            // fraction is therefore 0, and 2 << 0 keeps the length at 2.
            float fraction = TypedValue.complexToFraction(1, 0.0F, 2.0F);
            int length = 2 << (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            Object[] output = new Object[1];
            decodeString(shift, length, "", output);
            decoded = output[0];
        } else {
            byte shift = (byte) (Color.blue(0) + 119);
            // A complex value of 0 converts to 0, so the sign term is 0 and the length is 4.
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 4;
            Object[] output = new Object[1];
            decodeString(shift, length, "", output);
            decoded = output[0];
        }
        return ((String) decoded).intern();
    }

    /**
     * Decodes prefix into output[0] as a String of length chars. Equal neighbours are just shifted
     * down, while unequal ones get grid positions from reflected helpers working on state and are
     * rebuilt from cells of the mapped key grid. An odd length leaves the last char to be shifted
     * on its own. A failure in any reflected call is unwrapped from its invocation wrapper and
     * rethrown through sneakyThrow.
     */
    private static void decodeString(byte shift, int length, String prefix, Object[] output) {
        try {
            Object source;
            // A null prefix leaves source null; otherwise its chars are copied. Every char read
            // below comes from prefixChars, so prefix must hold at least length chars.
            if ((prefix != null ? 11 : 18) != 11) {
                source = prefix;
            } else {
                int next = counterA + 23;
                counterB = next % 128;
                int parity = next % 2;
                source = prefix.toCharArray();
                int next2 = counterA + 37;
                counterB = next2 % 128;
                int parity2 = next2 % 2;
            }
            char[] prefixChars = (char[]) source;
            CharPairState state = new CharPairState();
            char[] table = keyTable;
            Throwable failure;
            decode: {
                // Each grid entry passes through a reflected int-to-char method, cached under
                // 1324316813 after the first lookup. The same method maps keyChar below.
                if (table != null) {
                    int tableSize = table.length;
                    char[] mappedTable = new char[tableSize];
                    for (int index = 0; index < tableSize; index++) {
                        char entry = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1,
                                        40 - Gravity.getAbsoluteGravity(0, 0), (char) Color.argb(0, 0, 0, 0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mappedTable[index] = mapped;
                    }
                    table = mappedTable;
                }
                char key = keyChar;
                char rowLength;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                40 - TextUtils.getOffsetBefore("", 0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    rowLength = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break decode;
                }
                char[] plainChars = new char[length];
                int pairLength;
                // For length 15, pairLength is 14 and plainChars[14] = prefixChars[14] - shift,
                // while pairs cover indexes 0 to 13.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    plainChars[pairLength] = (char) (prefixChars[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    // Characters are decoded in pairs; equal pairs are only shifted, others go through the key table
                    while (state.index < pairLength) {
                        int next = counterB + 33;
                        counterA = next % 128;
                        int parity = next % 2;
                        state.first = prefixChars[state.index];
                        state.second = prefixChars[state.index + 1];
                        // A pair of equal chars skips the grid. For example, 'A','A' with shift 1
                        // becomes '@','@' before the final mask.
                        if ((state.first == state.second ? 95 : 8) != 8) {
                            plainChars[state.index] = (char) (state.first - shift);
                            plainChars[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int lookup;
                            try {
                                // This reflected call receives state and rowLength and returns a
                                // value compared with state.firstColumn. The row and column fields
                                // read below are written nowhere in this method, so they hold
                                // whatever the reflected calls store in state.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) rowLength;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) rowLength;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) rowLength;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) rowLength;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    int mode = View.MeasureSpec.getMode(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(mode,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                            (char) View.getDefaultSize(0, 0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            // When the lookup matches the first column, the first char comes from
                            // a second reflected index. The second char comes from the cell at
                            // secondRow and firstColumn.
                            if (lookup == state.firstColumn) {
                                int next4 = counterA + 63;
                                counterB = next4 % 128;
                                int parity4 = next4 % 2;
                                int mappedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) rowLength;
                                    args[8] = state;
                                    args[7] = (int) rowLength;
                                    args[6] = (int) rowLength;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) rowLength;
                                    args[2] = (int) rowLength;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        int jumpTap = ViewConfiguration.getJumpTapTimeout() >> 16;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = ((Class) ReflectionCache.loadClass(jumpTap,
                                                41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                                (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    mappedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * rowLength + state.firstColumn;
                                plainChars[state.index] = table[mappedIndex];
                                plainChars[state.index + 1] = table[secondIndex];
                            } else if ((state.firstRow == state.secondRow ? 1 : 0) != 1) {
                                int sourceIndex = state.firstRow * rowLength + state.firstColumn;
                                int targetIndex = state.secondRow * rowLength + state.secondColumn;
                                plainChars[state.index] = table[sourceIndex];
                                plainChars[state.index + 1] = table[targetIndex];
                            } else {
                                int next4 = counterA + 43;
                                counterB = next4 % 128;
                                int parity4 = next4 % 2;
                                // When the rows match, both columns step one left with wraparound;
                                // for example, with rowLength 5, column 0 becomes 4. The two chars
                                // are then taken with their columns crossed.
                                state.secondColumn = (state.secondColumn + rowLength - 1) % rowLength;
                                state.firstColumn = (state.firstColumn + rowLength - 1) % rowLength;
                                int mappedA = state.firstRow * rowLength + state.secondColumn;
                                int mappedB = state.secondRow * rowLength + state.firstColumn;
                                plainChars[state.index] = table[mappedA];
                                plainChars[state.index + 1] = table[mappedB];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The mask applies to every char, including shifted pairs and a lone odd last
                // char.
                for (int index = 0; index < length; index++) {
                    plainChars[index] = (char) (plainChars[index] ^ 13722);
                }
                output[0] = new String(plainChars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final ScriptBridge getConfig() {
        try {
            // Passes this to invokeDecode, which returns the MaioAdapter built by createResolver.
            // The last argument is not read.
            return (ScriptBridge) invokeDecode(new Object[]{this}, -1398063312, 1398063312,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so checked throwables propagate undeclared, and callers
     * can still write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
