/*
 * Supplies the MyTargetManager class, a version string, a key/value pair, a Source-based config
 * and a class name through the Provider interface. Every string comes from decodeString. It runs
 * pairs of ints through a 16-round Feistel routine keyed by keyTable, writes four chars per pair,
 * and trims the result to the requested length before the caller interns it. Key mapping, the
 * round step and the per-block update are methods fetched by reflection and cached in
 * ReflectionCache.methodCache under fixed integer keys. Each public method also steps the static
 * stateNext/stateIndex values modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.common.MyTargetManager;

import java.lang.reflect.Method;

/**
 * Describes the myTarget ad network; its strings are decoded at runtime.
 */
public final class IntArrayStringDecoder2 implements Provider {
    /**
     * decodeString reads counterA as a base and stores (counterA + step) % 128 in counterB, so
     * counterB stays within 0 to 127.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * The public methods alternate these two values: each one takes the other plus a step, modulo
     * 128.
     */
    private static int stateNext = 1;
    private static int stateIndex;

    /**
     * This is the round-key source. decodeString copies it into sBox and reads entries 0 to 17,
     * which are sixteen round keys plus two final keys. After mapping it must therefore hold at
     * least 18 entries.
     */
    private static int[] keyTable = {};

    /**
     * Returns MyTargetManager.class whatever hash, initial and arg are. args[0] must be an
     * IntArrayStringDecoder2, or the cast throws ClassCastException.
     */
    public static Object invokeTargetClass(Object[] args, int hash, int initial, int arg) {
        IntArrayStringDecoder2 decoder = (IntArrayStringDecoder2) args[0];
        // Both updates start from the same snapshot. With stateNext 1, stateIndex becomes (1 + 69)
        // % 128 = 70 and then (1 + 97) % 128 = 98.
        int current = stateNext;
        int next = current + 69;
        stateIndex = next % 128;
        int parity = next % 2;
        Class<MyTargetManager> clazz = MyTargetManager.class;
        int next2 = current + 97;
        stateIndex = next2 % 128;
        int parity2 = next2 % 2;
        return clazz;
    }

    @Override
    public final String getVersion() {
        int next = stateIndex + 57;
        stateNext = next % 128;
        int parity = next % 2;
        int[] data = {};
        // Color.red(0) is 0, so 36 chars are kept. decodeString yields two chars per int, so data
        // needs at least 18 ints for new String(chars, 0, 36) to stay in range.
        int length = 36 - Color.red(0);
        Object[] output = new Object[1];
        decodeString(data, length, output);
        // intern returns the canonical instance, so repeated calls hand back the same String
        // object.
        String value = ((String) output[0]).intern();
        int next2 = stateIndex + 7;
        stateNext = next2 % 128;
        if ((next2 % 2 == 0 ? 96 : 77) != 77) {
            int zero = 5 / 0;
        }
        return value;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        int[] data = {};
        // Color.blue(0) is 0, giving a 19-char key.
        int length = Color.blue(0) + 19;
        Object[] output = new Object[1];
        decodeString(data, length, output);
        String pairKey = ((String) output[0]).intern();
        int[] valueData = {667075031, -1033352756};
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the length is 3. The two
        // ints decode to four chars and only the first three are kept.
        int valueLength = Color.rgb(0, 0, 0) + 16777219;
        Object[] valueOutput = new Object[1];
        decodeString(valueData, valueLength, valueOutput);
        String pairValue = ((String) valueOutput[0]).intern();
        AdPairs.AdPair result = new AdPairs.AdPair(
                pairKey, pairValue);
        int next = stateNext + 25;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 46 : 68) != 46) {
            return result;
        }
        int zero = 71 / 0;
        return result;
    }

    @Override
    public final ScriptBridge getConfig() {
        int[] data = {};
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and the length is 8. The decoded string
        // is wrapped in a Source and returned as the ScriptBridge.
        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8;
        Object[] output = new Object[1];
        decodeString(data, length, output);
        String value = ((String) output[0]).intern();
        Source source = new Source(value);
        int next = stateNext + 93;
        stateIndex = next % 128;
        int parity = next % 2;
        return source;
    }

    @Override
    public final String getClassName() {
        int next = stateIndex + 71;
        stateNext = next % 128;
        int parity = next % 2;
        int[] data = {};
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The platform scroll friction is a positive constant, so the sign term is 1 and 8 chars
        // are kept.
        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7;
        Object[] output = new Object[1];
        decodeString(data, length, output);
        String value = ((String) output[0]).intern();
        int next2 = stateIndex + 57;
        stateNext = next2 % 128;
        int parity2 = next2 % 2;
        return value;
    }

    /**
     * Decodes data into output[0] as a String of length chars. Key entries first pass through a
     * reflected int-to-int method. Each pair of ints then becomes one 64-bit block, run through 16
     * rounds and written back as four chars at chars[index * 2]. A failure while mapping keys is
     * unwrapped and rethrown, while a failure inside the block loop ends the loop and the chars
     * filled so far are returned.
     */
    private static void decodeString(int[] data, int length, Object[] output) {
        try {
            CipherState block = new CipherState();
            char[] chunk = new char[4];
            // The buffer holds two chars per int, so a 2-int data array gives a 4-char buffer.
            char[] chars = new char[data.length * 2];
            int[] table = keyTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int next = counterA + 57;
                    counterB = next % 128;
                    int tableSize;
                    int[] mappedTable;
                    int index;
                    // With counterA 0, next is 57 (odd), so mapping starts at index 0. An even
                    // next starts at 1 and leaves mappedTable[0] as 0.
                    if ((next % 2 == 0 ? 1 : 0) != 1) {
                        tableSize = table.length;
                        mappedTable = new int[tableSize];
                        index = 0;
                    } else {
                        tableSize = table.length;
                        mappedTable = new int[tableSize];
                        index = 1;
                    }
                    for (; index < tableSize; index++) {
                        int next2 = counterA + 85;
                        counterB = next2 % 128;
                        int parity = next2 % 2;
                        int entry = table[index];
                        int mapped;
                        try {
                            Object[] args = {entry};
                            // The reflected method is looked up once and stored under this key, so
                            // later entries and later calls reuse it.
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                        ExpandableListView.getPackedPositionGroup(0L) + 40,
                                        (char) TextUtils.getTrimmedLength(""))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mappedTable[index] = mapped;
                    }
                    // Only the length of this mapped copy is used below, to size sBox. The values
                    // placed in sBox come from the second mapping of keyTable that follows.
                    table = mappedTable;
                }
                int tableLength = table.length;
                int[] sBox = new int[tableLength];
                int[] originalTable = keyTable;
                if ((originalTable != null ? 85 : 42) == 85) {
                    int bound = originalTable.length;
                    int[] mappedSource = new int[bound];
                    for (int index = 0; index < bound; index++) {
                        int entry = originalTable[index];
                        int mapped;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.alpha(0), Color.argb(0, 0, 0, 0) + 40,
                                        (char) TextUtils.getCapsMode("", 0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break decode;
                        }
                        mappedSource[index] = mapped;
                    }
                    originalTable = mappedSource;
                }
                // Both arrays come from keyTable, so their lengths match and the whole mapped
                // table is copied.
                System.arraycopy(originalTable, 0, sBox, 0, tableLength);
                block.index = 0;
                // Each pair of ints is one 64-bit block run through 16 Feistel rounds
                blocks: while (true) {
                    if ((block.index < data.length ? 0 : 1) != 1) {
                        int next = counterA + 61;
                        counterB = next % 128;
                        int parity = next % 2;
                        // Splitting each int into its high and low 16-bit chars and recombining
                        // them rebuilds the same int. For example, 0x12345678 gives chunks 0x1234
                        // and 0x5678, and left becomes 0x12345678.
                        chunk[0] = (char) (data[block.index] >> 16);
                        chunk[1] = (char) data[block.index];
                        chunk[2] = (char) (data[block.index + 1] >> 16);
                        chunk[3] = (char) data[block.index + 1];
                        block.left = (chunk[0] << 16) + chunk[1];
                        block.right = (chunk[2] << 16) + chunk[3];
                        CipherState.expandKey(sBox);
                        for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                            int next2 = counterA + 31;
                            counterB = next2 % 128;
                            int parity2 = next2 % 2;
                            // Round r XORs the left half with key r and mixes it. The reflected
                            // call then combines the mixed value with the block into the next
                            // right half, and the old right half becomes the new left.
                            block.left ^= sBox[roundIndex];
                            int mixed = CipherState.mix(block.left);
                            int nextRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = block;
                                args[2] = block;
                                args[1] = mixed;
                                args[0] = block;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                                            TextUtils.getOffsetBefore("", 0) + 40,
                                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                nextRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                failure = e1;
                                break blocks;
                            }
                            block.left = block.right;
                            block.right = nextRight;
                        }
                        // Undoes the swap made by the last round, then applies keys 16 and 17 to
                        // the two halves.
                        int swap = block.left;
                        block.left = block.right;
                        block.right = swap;
                        block.right ^= sBox[16];
                        block.left ^= sBox[17];
                        int leftCopy = block.left;
                        int rightCopy = block.right;
                        // Unsigned shifts keep the high chars free of sign bits before they are
                        // copied into chars.
                        chunk[0] = (char) (block.left >>> 16);
                        chunk[1] = (char) block.left;
                        chunk[2] = (char) (block.right >>> 16);
                        chunk[3] = (char) block.right;
                        CipherState.expandKey(sBox);
                        chars[block.index * 2] = chunk[0];
                        chars[block.index * 2 + 1] = chunk[1];
                        chars[block.index * 2 + 2] = chunk[2];
                        chars[block.index * 2 + 3] = chunk[3];
                        // The loop ends only once block.index reaches data.length, and this method
                        // leaves advancing that index to the reflected call on the block.
                        try {
                            Object[] args = new Object[2];
                            args[1] = block;
                            args[0] = block;
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                int mode = View.MeasureSpec.getMode(0);
                                int offset = TextUtils.indexOf("", "", 0, 0) + 40;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(mode, offset,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            failure = e1;
                            break;
                        }
                    }
                    // length may be shorter than the buffer, in which case the trailing chars of
                    // the last block are dropped.
                    output[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // cause is rethrown when present to surface the original exception.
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
    public final Class initialize() {
        try {
            // identityHashCode of this is passed as the last argument, which invokeTargetClass
            // does not read.
            return (Class) invokeTargetClass(new Object[]{this}, 1061636614, -1061636614,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, propagates without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
