/*
 * Adds two things to AdapterWrapper: run calls the parent and then marks the returned holder with
 * setFlagC(true), and toString puts a label decoded at call time in front of the parent's text.
 * decodeChars rebuilds that label from a grid of characters. The static charTable and gridSeed are
 * each passed through a static char-mapping method found by reflection via ReflectionCache, and
 * the mapped seed becomes the grid width. Pairs of input chars are turned into pairs of table
 * entries, and then a fixed XOR mask is taken off every char. The counters and the method cache
 * are shared static state with no locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class StringDecoder2 extends AdapterWrapper {

    private static int charDecodeCounter = 0;
    private static int charDecodeState = 1;
    private static int resolveState = 1;
    /**
     * Seed for the grid width. It is mapped through the reflected char method before use, and the
     * mapped value splits table indices into rows and columns.
     */
    private static char gridSeed = '\ue5a0';
    private static int resolveCounter = 0;
    /**
     * Grid of characters read row by row. decodeChars reads from a mapped copy and never writes to
     * this array.
     */
    private static char[] charTable = {};

    public StringDecoder2(Node node2) {
        super(node2);
    }

    /**
     * On the delegating path, the holder returned by evaluateChain is flagged in place, so that
     * caller-visible object changes. When no node is held, the new empty holder from the parent is
     * flagged instead.
     */
    @Override
    public final ValueHolder run(BridgeCallback BridgeCallback2, BridgeContext BridgeContext) {
        int i11 = resolveCounter + 57;
        resolveState = i11 % 128;
        int i12 = i11 % 2;

        ValueHolder value2 = super.run(BridgeCallback2, BridgeContext);
        value2.setFlagC(true);
        return value2;
    }

    /**
     * Uses getTarget because the field is private to AdapterWrapper. With a node, the decoded
     * label comes before the parent's node-plus-suffix text. Without a node, only a label decoded
     * with other arguments is returned, and the parent's text is left out.
     */
    @Override
    public final String toString() {
        int i11 = resolveCounter + 55;
        resolveState = i11 % 128;
        int i12 = i11 % 2;

        Node content2 = getTarget();

        if (content2 != null) {
            StringBuilder sb3 = new StringBuilder();
            // The shift argument is 21 here, because getDefaultSize(0, 0) with an unspecified
            // measure spec returns the size, which is 0.
            byte b2 = (byte) (21 + View.getDefaultSize(0, 0));
            int lastIndexOf = 7 + TextUtils.getOffsetAfter("", 0);
            Object[] objArr2 = new Object[1];
            decodeChars(b2, lastIndexOf, "", objArr2);
            return sb3.append(((String) objArr2[0]).intern()).append(super.toString()).toString();
        }
        // Color.blue(0) is 0, so this branch decodes with a shift of 65.
        byte b = (byte) (65 + Color.blue(0));
        long j = Process.getElapsedCpuTime();
        Object[] objArr = new Object[1];
        decodeChars(b, (8 - (j < 0L ? -1 : (j == 0L ? 0 : 1))), "", objArr);
        String obj = ((String) objArr[0]).intern();

        int i16 = resolveState + 27;
        resolveCounter = i16 % 128;

        if (i16 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return obj;
    }

    /**
     * Decodes a string from character pairs looked up in a grid table, then unmasks each character.
     */
    private static void decodeChars(byte b, int i, String str, Object[] objArr) {
        try {
            int i2 = charDecodeCounter;
            int i3 = i2 + 101;
            charDecodeState = i3 % 128;

            char[] cArr;

            // The tail step and the pair loop read cArr up to index i - 1, so callers must pass a
            // non-null input of at least i chars.
            if (str != null) {
                i2 += 97;
                charDecodeState = i2 % 128;
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            CharPairState state = new CharPairState();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Each grid entry is mapped through a static char-to-char method found by
                // reflection and stored in the cache under a fixed key. The mapped copy replaces
                // only the local reference.
                if (table != null) {
                    int length2 = table.length;
                    char[] cArr2 = new char[length2];
                    int i7 = charDecodeState + 59;
                    charDecodeCounter = i7 % 128;
                    for (int i9 = 0; i9 < length2; i9++) {
                        int i10 = charDecodeCounter + 11;
                        charDecodeState = i10 % 128;
                        char mapped;
                        try {
                            Object[] args = {(int) table[i9]};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(
                                        (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) - 1,
                                        Color.argb(0, 0, 0, 0) + 40,
                                        (char) (AndroidCharacter.getMirror('0') - 48))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        cArr2[i9] = mapped;
                    }
                    table = cArr2;
                }
                char charValue;
                try {
                    // The seed goes through the same cached method, and its result is the grid
                    // width: rows are multiplied by it and columns wrap modulo it. With width 5,
                    // row 2 and column 3 give index 13.
                    Object[] args = {(int) gridSeed};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 40,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] cArr3 = new char[i];
                int limit;
                // an odd trailing character is only shifted
                if (i % 2 != 0) {
                    // For i = 7, the pair loop covers indices 0 to 5, and index 6 is set to its
                    // input char minus b.
                    limit = i - 1;
                    cArr3[limit] = (char) (cArr[limit] - b);
                } else {
                    limit = i;
                }
                // With fewer than two chars to pair, the pair step is skipped and only the shift
                // and the mask apply.
                if (limit > 1) {
                    state.index = 0;
                    while (state.index < limit) {
                        int i14 = charDecodeCounter + 115;
                        charDecodeState = i14 % 128;
                        state.first = cArr[state.index];
                        state.second = cArr[state.index + 1];
                        // When both chars of a pair are equal, the grid is not used and each char
                        // is just shifted down by b.
                        if (state.first == state.second) {
                            cArr3[state.index] = (char) (state.first - b);
                            cArr3[state.index + 1] = (char) (state.second - b);
                        } else {
                            int i16;
                            try {
                                // The reflected thirteen-argument method receives the shared state
                                // and the width several times, and returns an int that is compared
                                // with secondColumn. The row and column fields used below are read
                                // from state after this call.
                                Object[] args = {state, state, (int) charValue, state, state, (int) charValue,
                                        state, state, (int) charValue, state, state, (int) charValue, state};
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.alpha(0),
                                            40 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                i16 = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // When the result equals secondColumn, a second reflected call gives
                            // the table index for the first char, and the second char comes from
                            // its own row and column.
                            if (i16 == state.secondColumn) {
                                int i17;
                                try {
                                    Object[] args = {state, state, (int) charValue, (int) charValue, state, state,
                                            (int) charValue, (int) charValue, state, (int) charValue, state};
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        int start = -1 - TextUtils.lastIndexOf("", '0');
                                        float minVolume = AudioTrack.getMinVolume();
                                        float length = PointF.length(0.0F, 0.0F);
                                        method = ((Class) ReflectionCache.loadClass(start,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    i17 = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int i18 = (state.secondRow * charValue) + state.secondColumn;
                                cArr3[state.index] = table[i17];
                                cArr3[state.index + 1] = table[i18];
                            } else if (state.firstRow == state.secondRow) {
                                // Same row: both columns move one step left and wrap around.
                                // Adding width - 1 before the modulus keeps the value from going
                                // negative; with width 5, column 0 becomes 4 and column 3 becomes
                                // 2.
                                state.firstColumn = ((state.firstColumn + charValue) - 1) % charValue;
                                state.secondColumn = ((state.secondColumn + charValue) - 1) % charValue;
                                int i19 = (state.firstRow * charValue) + state.firstColumn;
                                int i20 = (state.secondRow * charValue) + state.secondColumn;
                                cArr3[state.index] = table[i19];
                                cArr3[state.index + 1] = table[i20];
                            } else {
                                // Different rows: each char keeps its own row and takes the other
                                // char's column. With width 5, the pairs (1,2) and (3,4) give
                                // indices 9 and 17.
                                int i21 = (state.firstRow * charValue) + state.secondColumn;
                                int i22 = (state.secondRow * charValue) + state.firstColumn;
                                cArr3[state.index] = table[i21];
                                cArr3[state.index + 1] = table[i22];
                            }
                        }
                        // Pairs advance by two, so index stays even and index + 1 stays below
                        // limit.
                        state.index += 2;
                    }
                }
                // Every output char, the odd tail included, is XORed with the fixed mask 0x359a;
                // for example, 0x359b becomes 0x0001.
                for (int i23 = 0; i23 < i; i23++) {
                    cArr3[i23] ^= 0x359a;
                }
                objArr[0] = new String(cArr3);
                return;
            }
            // As in AdapterWrapper.decodeKey, a failure wrapped by reflection is unwrapped so that
            // the error raised inside the invoked method is the one that reaches the caller.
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
     * The same generic rethrow as in AdapterWrapper; this class keeps its own copy because the
     * parent's copy is private.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
