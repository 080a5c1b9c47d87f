/*
 * Supplies the operator text for a two-operand decoder node, and a test that accepts only positive
 * ints. The text comes from decode, which runs each two-char block of a constant through 16
 * rounds, and each half-round is computed by a reflectively loaded helper. Looked-up Method
 * objects are kept in ReflectionCache.methodCache, so a lookup repeats only while its key has no
 * entry. Static counters are bumped modulo 128 on each call, and their parity picks branches, so
 * this state is shared by all instances and calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ReflectiveBlockDecoder extends AbstractDecoder {
    /**
     * decodeCounter and decodeState are bumped inside decode, and branchCounter and branchState in
     * the other methods. The parity of each bumped value picks which branch runs.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int branchCounter = 1;
    private static char secondRoundMask = '\u9b33';
    private static char firstRoundMask = '\u257c';
    private static int branchState;
    /**
     * The round keys are XORed with a 64-bit constant and narrowed to 16 bits before being added
     * into the mix. The masks go unchanged to the helper as its last argument.
     */
    private static char firstRoundKey = '\u8ca8';
    private static char secondRoundKey = '\ud269';

    public ReflectiveBlockDecoder(Node node, Node node2, LabeledValue labeledValue) {
        super(node, node2, labeledValue);
    }

    @Override
    final boolean accepts(int value) {
        if ((value > 0 ? 1 : 0) != 1) {
            int next = branchCounter + 29;
            branchState = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = branchState + 121;
        branchCounter = next % 128;
        int parity = next % 2;
        return true;
    }

    @Override
    public final String getOperator() {
        int next = branchCounter + 91;
        branchState = next % 128;
        int variant = next % 2 != 0 ? 49 : 79;
        int zero = 0;
        Object decoded;
        // Both branches decode the same two-char constant and differ only in the length argument,
        // which bounds how many decoded chars become the text.
        if (variant != 49) {
            int length = 1 - TextUtils.getOffsetAfter("", 0);
            Object[] result = new Object[1];
            decode("\ubdfb\u3424", length, result);
            decoded = result[0];
        } else {
            int length = 1 << TextUtils.getOffsetAfter("", 1);
            Object[] result = new Object[1];
            decode("\ubdfb\u3424", length, result);
            decoded = result[0];
        }
        // intern returns the pooled instance, so calls yielding the same text hand back one String
        // object.
        String text = ((String) decoded).intern();
        int after = branchCounter + 65;
        branchState = after % 128;
        if ((after % 2 != 0 ? 1 : zero) != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Writes the decoded string to output[0]. Input is taken two chars at a time, each pair goes
     * through 16 rounds, and the first length chars of the buffer form the result. An odd input
     * length runs past the array on the last pair, and a length above the input size makes the
     * String constructor throw.
     */
    private static void decode(String encoded, int length, Object[] output) {
        try {
            int state = decodeState;
            int next = state + 17;
            decodeCounter = next % 128;
            int parity = next % 2;
            Object chars;
            // A null encoded is carried on as null and fails with NullPointerException when
            // input.length is read.
            if ((encoded != null ? 70 : 45) != 70) {
                chars = encoded;
            } else {
                state += 13;
                decodeCounter = state % 128;
                if (state % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                chars = encoded.toCharArray();
            }
            char[] input = (char[]) chars;
            PairCursor cursor = new PairCursor();
            char[] decoded = new char[input.length];
            cursor.index = 0;
            char[] block = new char[2];
            while (cursor.index < input.length) {
                int counter = decodeCounter + 73;
                decodeState = counter % 128;
                int even = counter % 2 == 0 ? 1 : 0;
                // delta starts at 58224 and drops by 40503 each round in int arithmetic: 58224,
                // 17721, -22782 and so on. Later rounds therefore add a negative value.
                int delta = 58224;
                if (even != 0) {
                    block[0] = input[cursor.index];
                    block[0] = input[cursor.index * 1];
                } else {
                    block[0] = input[cursor.index];
                    block[1] = input[cursor.index + 1];
                }
                int round = 0;
                while (true) {
                    Throwable error;
                    roundBlock: {
                        // Each round first replaces block[1] using block[0], then replaces
                        // block[0] using the new block[1]. This order is part of the scheme, so
                        // swapping the two half-rounds changes the output.
                        if ((round < 16 ? 1 : 0) == 1) {
                            char high = block[1];
                            char low = block[0];
                            // Because + binds tighter than ^, this is (low + delta) XOR ((low <<
                            // 4) + key), computed as an int.
                            int mixed = low + delta ^ (low << 4) + (char) (int) (firstRoundKey ^ 0x545d52803fd06dbbL);
                            int shifted = low >>> 5;
                            char mask = firstRoundMask;
                            char charValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) mask;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) high;
                                // Both half-rounds use cache key 64968576 and method j, so
                                // whichever half-round runs first fills the entry for the other.
                                // The static j takes four ints and returns a Character.
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                                            40 - Gravity.getAbsoluteGravity(0, 0),
                                            (char) View.resolveSizeAndState(0, 0, 0)))
                                            .getMethod("j", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // A failure leaves the round loop with error set, and the code
                                // after the loop unwraps and throws it.
                                error = thrown;
                                break roundBlock;
                            }
                            block[1] = charValue;
                            char lowAgain = block[0];
                            int mixedAgain = charValue + delta ^ (charValue << 4) + (char) (int) (secondRoundKey ^ 0x545d52803fd06dbbL);
                            int shiftedAgain = charValue >>> 5;
                            char maskAgain = secondRoundMask;
                            char charValue1;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) maskAgain;
                                args[2] = shiftedAgain;
                                args[1] = mixedAgain;
                                args[0] = (int) lowAgain;
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionCache.loadClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
                                            39 - TextUtils.lastIndexOf("", '0', 0),
                                            (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                            .getMethod("j", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                charValue1 = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break roundBlock;
                            }
                            block[0] = charValue1;
                            delta -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the pair is written to the same two positions in
                        // decoded.
                        decoded[cursor.index] = block[0];
                        decoded[cursor.index + 1] = block[1];
                        // The cursor is advanced by a dynamically loaded helper
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-635095394);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""), 39 - TextUtils.lastIndexOf("", '0'),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("h", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-635095394, method);
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable thrown) {
                            error = thrown;
                        }
                    }
                    // Reflection wraps a helper's own exception in InvocationTargetException, so
                    // its cause is thrown when present. Otherwise the lookup or invocation failure
                    // itself is thrown.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length chars are kept; a length of 1 on a four-char input keeps just
            // decoded[0].
            output[0] = new String(decoded, 0, length);
        } catch (Throwable throwable) {
            // Checked exceptions from reflection or the helpers leave through rethrow unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
