/*
 * Subtracts the operands of a binary arithmetic node and produces its operator text with a block
 * cipher. apply picks double, long or int arithmetic from the operand kinds, while getOperator
 * passes a two-int block and a length to decode. decode maps each entry of keySchedule through the
 * reflective routine o into round keys, then runs 16 Feistel-style rounds per 64-bit block. Each
 * round combines the left half with a round key and passes it through the reflective routine n.
 * Final whitening uses keys 16 and 17, and the reflective routine r moves the block index on. The
 * static counters cursor and cursorAlt are shared by every instance and advanced on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class SubtractOperation extends ArithmeticOperation {
    private static int cursorA;
    private static int cursorB = 1;
    private static int cursor;
    private static int cursorAlt = 1;
    /**
     * 18 entries read by decode: 0 to 15 for the rounds, 16 and 17 for final whitening. decode
     * works on mapped copies and never writes this array.
     */
    private static int[] keySchedule = new int[18];

    /**
     * All operands and the label stay in ArithmeticOperation.
     */
    public SubtractOperation(Node node, Node node1, LabeledValue labeledValue) {
        super(node, node1, labeledValue);
    }

    @Override
    public final Number apply(Number number, Number number1) {
        // A Double first operand goes straight to double subtraction without touching the
        // counters; otherwise cursorAlt becomes (cursor + 25) % 128 first.
        if (!(number instanceof Double)) {
            int step = cursor + 25;
            int state = step % 128;
            cursorAlt = state;
            if ((step % 2 == 0 ? 2 : 40) == 2) {
                boolean isDouble = number1 instanceof Double;
                throw null;
            }
            // Example: 10 and 2.5 give the Double 7.5, 10L and 3 give the Long 7, and 10 and 3
            // give the Integer 7.
            if (!(number1 instanceof Double)) {
                if (!(number instanceof Long)) {
                    state += 21;
                    cursor = state % 128;
                    int parity = state % 2;
                    if ((number1 instanceof Long ? 1 : 0) != 1) {
                        // int subtraction wraps, so Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE.
                        // Float or other Number kinds are truncated by intValue here.
                        return number.intValue() - number1.intValue();
                    }
                }
                // A Long on either side widens the result to long.
                return number.longValue() - number1.longValue();
            }
        }
        return number.doubleValue() - number1.doubleValue();
    }

    @Override
    public final String getOperator() {
        // getOperator steps cursorAlt from cursor before decoding and moves cursor on afterwards.
        int step = cursor + 67;
        cursorAlt = step % 128;
        int parity = step % 2;
        int[] data = {523501378, -1799535395};
        // indexOf on empty text returns -1, so length is 1, and decode keeps only that many chars
        // of the decrypted buffer.
        int length = -TextUtils.indexOf("", '0', 0, 0);
        Object[] out = new Object[1];
        decode(data, length, out);
        // intern gives callers one shared String instance.
        String operator = ((String) out[0]).intern();
        // The new cursor is (cursorAlt + 87) % 128. With cursor 0 at entry, cursorAlt is 67 and
        // cursor ends at 26.
        int next = cursorAlt + 87;
        cursor = next % 128;
        if ((next % 2 != 0 ? 42 : 54) != 42) {
            return operator;
        }
        int unused = 35 / 0;
        return operator;
    }

    // Decrypts an obfuscated string literal block by block and stores it in out[0].
    private static void decode(int[] data, int length, Object[] out) {
        // Any Throwable from the cipher work, including unwrapped reflective causes, leaves
        // unchecked through rethrow.
        try {
            CipherState cipher = new CipherState();
            char[] block = new char[4];
            // Each data int yields two chars, so a two-int block fills four chars of result.
            char[] result = new char[data.length * 2];
            int[] keys = keySchedule;
            Throwable error;
            decoding: {
                // When keySchedule is present, each entry is mapped through o into a fresh array,
                // so the static field keeps its values.
                if ((keys != null ? 86 : 11) != 11) {
                    int count = keys.length;
                    int[] decodedKeys = new int[count];
                    for (int i = 0; i < count; i++) {
                        int value = keys[i];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                        40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            // Breaking out of the labelled block skips all cipher work and goes
                            // straight to rethrowing the error.
                            break decoding;
                        }
                        decodedKeys[i] = intValue;
                    }
                    keys = decodedKeys;
                }
                // count sizes roundKeys. A second mapping of keySchedule through o supplies the
                // values copied into it, so both arrays share the same length.
                int count = keys.length;
                int[] roundKeys = new int[count];
                int[] keysCopy = keySchedule;
                if ((keysCopy != null ? 1 : 0) == 1) {
                    int copyCount = keysCopy.length;
                    int[] decodedCopy = new int[copyCount];
                    for (int i = 0; i < copyCount; i++) {
                        int value = keysCopy[i];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                        40 - TextUtils.getOffsetAfter("", 0), (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        decodedCopy[i] = intValue;
                    }
                    keysCopy = decodedCopy;
                }
                System.arraycopy(keysCopy, 0, roundKeys, 0, count);
                cipher.index = 0;
                blocks: while (true) {
                    if ((cipher.index < data.length ? 90 : 75) != 75) {
                        // Each block reads data[index] and data[index + 1] and fills result from
                        // index*2 to index*2+3, which fits only if index steps by two. For an int
                        // 0x00010002 the chars are 1 and 2, and the rebuilt half is 65538.
                        block[0] = (char) (data[cipher.index] >> 16);
                        block[1] = (char) data[cipher.index];
                        block[2] = (char) (data[cipher.index + 1] >> 16);
                        block[3] = (char) data[cipher.index + 1];
                        cipher.left = (block[0] << 16) + block[1];
                        cipher.right = (block[2] << 16) + block[3];
                        // expandKey is applied to roundKeys before the rounds of each block and
                        // again after the block is finished.
                        CipherState.expandKey(roundKeys);
                        int round = 0;
                        // Exactly 16 rounds run, using roundKeys[0] to roundKeys[15]. round
                        // advances only after n returns, so a failure exits through break blocks.
                        while (round < 16) {
                            int step = cursorA + 107;
                            cursorB = step % 128;
                            if (step % 2 == 0) {
                                cipher.left &= roundKeys[round];
                                int mixed = CipherState.mix(cipher.left);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipher;
                                    args[2] = cipher;
                                    args[1] = mixed;
                                    args[0] = cipher;
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionCache.loadClass(
                                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                                -16777176 - Color.rgb(0, 0, 0),
                                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                                .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break blocks;
                                }
                                cipher.left = cipher.right;
                                cipher.right = intValue;
                                round++;
                            } else {
                                // The left half is XORed with the round key, mixed and passed to
                                // n. n's result becomes the new right half while the old right
                                // becomes left, so the halves alternate every round.
                                cipher.left ^= roundKeys[round];
                                int mixed = CipherState.mix(cipher.left);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipher;
                                    args[2] = cipher;
                                    args[1] = mixed;
                                    args[0] = cipher;
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int classIndex = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                                        int classOffset = 40 - (ViewConfiguration.getTouchSlop() >> 8);
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                                (char) ((packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1)))
                                                .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break blocks;
                                }
                                cipher.left = cipher.right;
                                cipher.right = intValue;
                                round++;
                            }
                            int next = cursorA + 101;
                            cursorB = next % 128;
                            int nextParity = next % 2;
                        }
                        // After the last round the halves are swapped back, then right is XORed
                        // with roundKeys[16] and left with roundKeys[17] before being split into
                        // four chars.
                        int swap = cipher.left;
                        cipher.left = cipher.right;
                        cipher.right = swap;
                        cipher.right ^= roundKeys[16];
                        cipher.left ^= roundKeys[17];
                        int leftValue = cipher.left;
                        int rightValue = cipher.right;
                        block[0] = (char) (cipher.left >>> 16);
                        block[1] = (char) cipher.left;
                        block[2] = (char) (cipher.right >>> 16);
                        block[3] = (char) cipher.right;
                        CipherState.expandKey(roundKeys);
                        // The four chars go to result in order: left high, left low, right high,
                        // right low.
                        result[cipher.index * 2] = block[0];
                        result[cipher.index * 2 + 1] = block[1];
                        result[cipher.index * 2 + 2] = block[2];
                        result[cipher.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            // r receives the cipher state after every block and the loop
                            // continues. cipher.index changes only through that call, so r decides
                            // which block comes next.
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(resolveSizeAndState,
                                        40 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        (char) View.MeasureSpec.getMode(0))).getMethod("r", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Only the first length chars are kept. A length above data.length * 2 makes
                    // the String constructor throw.
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            // Reflective failures are unwrapped so the caller sees the underlying exception rather
            // than InvocationTargetException.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast disappears under erasure, so checked Throwables are rethrown without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
