/*
 * Acts as a singleton Node whose evaluate yields a ValueHolder around null and whose toString text
 * decode produces from a fixed pair of ints. decode turns each pair of data ints into two 32-bit
 * halves, passes them through sixteen keyed rounds and a closing key XOR, and writes four chars
 * per pair. Keys start in the static roundKeys array that initKey fills during class
 * initialization, and each passes through a reflected helper before use. All helpers are cached in
 * ReflectionCache.methodCache and shared across calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class TeaDecryptor extends Node {
    // Opaque control-flow counters
    private static int decodeState;
    private static int decodeCounter = 1;
    /**
     * After initKey this holds eighteen entries. Sixteen are used one per round, and indexes 16
     * and 17 are used after the rounds.
     */
    private static int[] roundKeys;
    private static int flowCounter;
    /**
     * Created in the static initializer after initKey, so roundKeys is already set by the time the
     * singleton exists.
     */
    private static TeaDecryptor instance;
    private static int flowState;

    static {
        flowState = 1;
        // initKey must run before any decode call. If roundKeys were null, decode would skip the
        // conversion pass and then throw NullPointerException on keys.length.
        initKey();
        instance = new TeaDecryptor();
        int next = flowCounter + 23;
        flowState = next % 128;
        int parity = next % 2;
    }

    public TeaDecryptor() {
        super(LabeledValue.of("", -1));
    }

    public static synchronized TeaDecryptor getInstance() {
        int next = flowCounter + 27;
        flowState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return instance;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback callback, BridgeContext context) {
        // Neither callback nor context is read; when this method returns, the holder wraps null.
        ValueHolder result = new ValueHolder(null);
        int next = flowCounter + 105;
        flowState = next % 128;
        if ((next % 2 == 0 ? 21 : 70) == 21) {
            throw null;
        }
        return result;
    }

    @Override
    public final String toString() {
        int next = flowState + 71;
        flowCounter = next % 128;
        int parity = next % 2;
        // Two ints make exactly one block, so decode produces four chars, of which the first
        // length are kept.
        int[] encrypted = {-2108253796, -870818536};
        int length = (android.os.Process.myPid() >> 22) + 4;
        Object[] out = new Object[1];
        decode(encrypted, length, out);
        String result = ((String) out[0]).intern();
        int after = flowCounter + 25;
        flowState = after % 128;
        int afterParity = after % 2;
        return result;
    }

    // Decrypts 64-bit blocks with a 16-round Feistel network using reflectively resolved helpers.
    private static void decode(int[] data, int length, Object[] out) {
        // The decoded text leaves through out[0]. data must have an even length, since each block
        // reads data[index + 1]. length must not exceed data.length * 2, the size of the char
        // buffer.
        try {
            CipherState state = new CipherState();
            char[] halves = new char[4];
            char[] decoded = new char[data.length * 2];
            int[] keys = roundKeys;
            Throwable e;
            failed: {
                if ((keys != null ? 0 : 1) != 1) {
                    int keyCount = keys.length;
                    int[] converted = new int[keyCount];
                    // Each key is replaced by the Integer that the reflected method o returns for
                    // it. That Method is looked up once under a fixed cache key and reused for
                    // every later key and call.
                    for (int k = 0; (k < keyCount ? 14 : 51) != 51; k++) {
                        int keyValue = keys[k];
                        int convertedValue;
                        try {
                            Object[] args = {keyValue};
                            Object o = ReflectionCache.methodCache.get(1325657408);
                            if (o == null) {
                                o = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                        (ViewConfiguration.getTouchSlop() >> 8) + 40,
                                        (char) View.resolveSizeAndState(0, 0, 0))).getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, o);
                            }
                            convertedValue = (Integer) ((Method) o).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        converted[k] = convertedValue;
                    }
                    keys = converted;
                }
                // expandedKey takes the length of roundKeys. With the eighteen keys set by
                // initKey, that leaves room for indexes 0 through 17.
                int keyCount = keys.length;
                int[] expandedKey = new int[keyCount];
                // The values copied into expandedKey come from this second pass over roundKeys,
                // using the same cached Method.
                int[] source = roundKeys;
                if (source != null) {
                    int next = decodeCounter + 41;
                    decodeState = next % 128;
                    int parity = next % 2;
                    int sourceCount = source.length;
                    int[] sourceConverted = new int[sourceCount];
                    int k = 0;
                    while (k < sourceCount) {
                        int step = decodeState + 5;
                        decodeCounter = step % 128;
                        int stepParity = step % 2;
                        int keyValue = source[k];
                        int convertedValue;
                        try {
                            Object[] args = {keyValue};
                            Object o = ReflectionCache.methodCache.get(1325657408);
                            if (o == null) {
                                o = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                        TextUtils.lastIndexOf("", '0', 0) + 41, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, o);
                            }
                            convertedValue = (Integer) ((Method) o).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        sourceConverted[k] = convertedValue;
                        k++;
                        int after = decodeState + 121;
                        decodeCounter = after % 128;
                        int afterParity = after % 2;
                    }
                    source = sourceConverted;
                }
                System.arraycopy(source, 0, expandedKey, 0, keyCount);
                state.index = 0;
                blocks: while (true) {
                    if (state.index < data.length) {
                        // Each int is split into its high and low 16-bit chars. Because char is
                        // unsigned, (high << 16) + low rebuilds the original int exactly:
                        // 0x12345678 gives 0x1234 and 0x5678, which recombine to 0x12345678, and
                        // -1 gives 0xFFFF twice, which recombines to -1.
                        halves[0] = (char) (data[state.index] >> 16);
                        halves[1] = (char) data[state.index];
                        halves[2] = (char) (data[state.index + 1] >> 16);
                        halves[3] = (char) data[state.index + 1];
                        state.left = (halves[0] << 16) + halves[1];
                        state.right = (halves[2] << 16) + halves[3];
                        // CipherState.expandKey gets expandedKey before the rounds of each block
                        // and again after them. Each block's rounds therefore read the array as it
                        // stands after the previous block's calls.
                        CipherState.expandKey(expandedKey);
                        int step = decodeState + 63;
                        decodeCounter = step % 128;
                        int stepParity = step % 2;
                        int round = 0;
                        while ((round < 16 ? 74 : 48) == 74) {
                            int roundStep = decodeCounter + 11;
                            decodeState = roundStep % 128;
                            if (roundStep % 2 != 0) {
                                state.left &= expandedKey[round];
                                int substituted = CipherState.mix(state.left);
                                int mixed;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = substituted;
                                    args[0] = state;
                                    Object o = ReflectionCache.methodCache.get(-525958063);
                                    if (o == null) {
                                        int classIndex = -1 - TextUtils.lastIndexOf("", '0', 0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        o = ((Class) ReflectionCache.loadClass(classIndex,
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39,
                                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                                                .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, o);
                                    }
                                    mixed = (Integer) ((Method) o).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = mixed;
                                round += 31;
                                continue;
                            }
                            // The round XORs the round key into the left half and feeds the result
                            // through CipherState.mix. It hands that value, with state, to the
                            // reflected method n, whose Integer result becomes the new right half
                            // while the old right half moves left.
                            state.left ^= expandedKey[round];
                            int substituted = CipherState.mix(state.left);
                            int mixed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = substituted;
                                args[0] = state;
                                Object o = ReflectionCache.methodCache.get(-525958063);
                                if (o == null) {
                                    o = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 41,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, o);
                                }
                                mixed = (Integer) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = mixed;
                            round++;
                        }
                        // These lines undo the last swap, then XOR expandedKey[16] into the right
                        // half and expandedKey[17] into the left. This is why the key array needs
                        // at least eighteen entries; a shorter one throws
                        // ArrayIndexOutOfBoundsException here.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= expandedKey[16];
                        state.left ^= expandedKey[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        // The halves are split back into four chars, high char first, in the same
                        // order they were read.
                        halves[0] = (char) (state.left >>> 16);
                        halves[1] = (char) state.left;
                        halves[2] = (char) (state.right >>> 16);
                        halves[3] = (char) state.right;
                        CipherState.expandKey(expandedKey);
                        // A block's output lands at chars state.index * 2 through state.index * 2
                        // + 3. Blocks fill decoded without gap or overlap only if state.index
                        // moves by two per block: index 0 fills 0 to 3, and index 2 fills 4 to 7.
                        decoded[state.index * 2] = halves[0];
                        decoded[state.index * 2 + 1] = halves[1];
                        decoded[state.index * 2 + 2] = halves[2];
                        decoded[state.index * 2 + 3] = halves[3];
                        try {
                            Object[] args = new Object[2];
                            // state is passed as both arguments. The block loop ends only through
                            // the index check at its top, and no other line here changes
                            // state.index.
                            args[1] = state;
                            args[0] = state;
                            Object o = ReflectionCache.methodCache.get(1483138216);
                            if (o == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                o = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                        40 - Color.blue(0), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                                        .getMethod("r", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, o);
                            }
                            ((Method) o).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            // A failed reflected call here, or in the rounds, leaves the block
                            // loop with e set. It skips the output write and reaches the rethrow
                            // below.
                            break;
                        }
                    }
                    // Reached once state.index is no longer below data.length; only the first
                    // length chars of the buffer become the String.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // For a reflective failure the cause is the exception raised inside the target method,
            // so it is rethrown in preference to its wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initKey() {
        // Eighteen entries: sixteen per-round keys plus the two read after the rounds.
        roundKeys = new int[]{0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0};
    }

    /**
     * The cast to T is unchecked because of erasure, so any Throwable, checked or not, is thrown
     * as is. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
