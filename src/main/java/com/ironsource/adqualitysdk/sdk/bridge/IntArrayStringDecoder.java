/*
 * Decodes an int array into a string with a 16-round block cipher. toString supplies the encoded
 * ints and a length. decode builds the key from keyData through a reflectively loaded unpacking
 * method, turns every two ints into four chars, and returns the first length chars, which toString
 * interns. run returns a ValueHolder with no value and flag A set. Static counters shared by all
 * instances are stepped modulo 128, and several branches read their parity. Reflected methods are
 * cached in ReflectionCache.methodCache under fixed int keys, and a lookup happens only on a cache
 * miss.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class IntArrayStringDecoder extends BaseStringDecoder2 {
    /**
     * Counters stepped modulo 128 by decode (decodeCounter and decodeSeed) and by run and toString
     * (callCounter and callSeed). Each is computed from its partner.
     */
    private static int decodeCounter;
    private static int decodeSeed = 1;
    private static int callCounter;
    private static int callSeed = 1;
    /**
     * Packed key words. Each entry goes through the unpacking method before use, and the cipher
     * reads key[0] through key[17], so the unpacked key needs at least 18 entries.
     */
    private static int[] keyData = {};

    @Override
    public final ValueHolder run(BridgeCallback bridgeCallback, BridgeContext bridgeContext) {
        ValueHolder valueHolder = new ValueHolder(null);
        valueHolder.enableFlagA();
        // callCounter is taken from callSeed + 91 modulo 128; with callSeed still 1, it becomes
        // 92.
        int step = callSeed + 91;
        callCounter = step % 128;
        int parity = step % 2;
        return valueHolder;
    }

    @Override
    public final String toString() {
        int step = callSeed + 73;
        callCounter = step % 128;
        int parity = step % 2;
        int[] encoded = {};
        // The requested length must not exceed twice the encoded array's length, since the output
        // buffer holds two chars per int.
        int length = TextUtils.getOffsetBefore("", 0) + 6;
        Object[] out = new Object[1];
        decode(encoded, length, out);
        String decoded = ((String) out[0]).intern();
        int next = callSeed + 47;
        callCounter = next % 128;
        int nextParity = next % 2;
        return decoded;
    }

    /**
     * Decodes pairs of packed ints into chars with a 16-round block cipher whose
     * key words and round function are resolved reflectively.
     */
    private static void decode(int[] encoded, int length, Object[] out) {
        try {
            // cipherState carries the cursor index and the left and right words between this
            // method and the reflected calls, each of which receives it.
            CipherState cipherState = new CipherState();
            char[] block = new char[4];
            // Each encoded int yields two chars, so the buffer is twice the input length.
            char[] decoded = new char[encoded.length * 2];
            int[] keySource = keyData;
            Throwable error;
            failed: {
                // First pass: every packed entry is passed through the reflected int method, and
                // the results replace keySource. A null keyData skips this pass and then fails on
                // the length read.
                if ((keySource != null ? 1 : 0) == 1) {
                    int sourceLength = keySource.length;
                    int[] unpacked = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int step = decodeSeed + 59;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        int packed = keySource[index];
                        int value;
                        try {
                            Object[] args = {packed};
                            // On a cache miss, the class is loaded from three platform-derived
                            // arguments and the single-int method is found and stored under this
                            // key.
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0), View.MeasureSpec.getMode(0) + 40,
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        unpacked[index] = value;
                    }
                    keySource = unpacked;
                }
                // keyLength comes from the first pass. key is filled below from a second unpacking
                // of the same keyData.
                int keyLength = keySource.length;
                int[] key = new int[keyLength];
                int[] keyCopy = keyData;
                if ((keyCopy != null ? 1 : 0) == 1) {
                    int step = decodeCounter + 109;
                    decodeSeed = step % 128;
                    int copyLength;
                    int[] unpacked;
                    // Both parity branches allocate the same array, so the step only changes
                    // decodeSeed.
                    if (step % 2 == 0) {
                        copyLength = keyCopy.length;
                        unpacked = new int[copyLength];
                    } else {
                        copyLength = keyCopy.length;
                        unpacked = new int[copyLength];
                    }
                    for (int index = 0; (index < copyLength ? 1 : 0) != 0; index++) {
                        int packed = keyCopy[index];
                        int value;
                        try {
                            Object[] args = {packed};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                int argb = Color.argb(0, 0, 0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(argb,
                                        41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) KeyEvent.getDeadChar(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        unpacked[index] = value;
                    }
                    keyCopy = unpacked;
                }
                // Both passes read keyData, so keyCopy has keyLength entries and the whole
                // unpacked key is copied into key.
                System.arraycopy(keyCopy, 0, key, 0, keyLength);
                cipherState.index = 0;
                blocks: while (true) {
                    // Each iteration consumes encoded[index] and encoded[index+1], so an
                    // odd-length array overruns on its last block.
                    if (cipherState.index < encoded.length) {
                        int step = decodeCounter + 95;
                        decodeSeed = step % 128;
                        int parity = step % 2;
                        // Splitting and rejoining leaves each word unchanged. For example,
                        // 0x12345678 gives chars 0x1234 and 0x5678, and (0x1234 << 16) + 0x5678 is
                        // 0x12345678 again.
                        block[0] = (char) (encoded[cipherState.index] >> 16);
                        block[1] = (char) encoded[cipherState.index];
                        block[2] = (char) (encoded[cipherState.index + 1] >> 16);
                        block[3] = (char) encoded[cipherState.index + 1];
                        cipherState.left = (block[0] << 16) + block[1];
                        cipherState.right = (block[2] << 16) + block[3];
                        // expandKey receives the key before the rounds and again after the output
                        // words are formed, so each block passes it to expandKey twice, in that
                        // order.
                        CipherState.expandKey(key);
                        int round = 0;
                        while (round < 16) {
                            // The parity of decodeCounter + 5 picks the round form. An even value
                            // ANDs key[round] into left and adds 93 to round, which ends the loop
                            // after one pass. An odd value XORs key[round] into left and moves to
                            // the next round.
                            int roundStep = decodeCounter + 5;
                            decodeSeed = roundStep % 128;
                            if (roundStep % 2 == 0) {
                                cipherState.left &= key[round];
                                int mixed = CipherState.mix(cipherState.left);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipherState;
                                    args[2] = cipherState;
                                    args[1] = mixed;
                                    args[0] = cipherState;
                                    // The reflected round method gets cipherState three times plus
                                    // the mixed word. Its Integer result becomes the new right
                                    // word, while the old right becomes left.
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                                Drawable.resolveOpacity(0, 0) + 40,
                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break blocks;
                                }
                                cipherState.left = cipherState.right;
                                cipherState.right = value;
                                round += 93;
                                continue;
                            }
                            cipherState.left ^= key[round];
                            int mixed = CipherState.mix(cipherState.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipherState;
                                args[2] = cipherState;
                                args[1] = mixed;
                                args[0] = cipherState;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    int edgeOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
                                    int classIndex = 40 - Color.blue(0);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(edgeOffset, classIndex,
                                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            // Each round shifts the words: left takes the old right, and right
                            // takes the round result.
                            cipherState.left = cipherState.right;
                            cipherState.right = value;
                            round++;
                        }
                        // After the rounds, left and right are swapped. Then key[16] is XORed into
                        // right and key[17] into left.
                        int swap = cipherState.left;
                        cipherState.left = cipherState.right;
                        cipherState.right = swap;
                        cipherState.right ^= key[16];
                        cipherState.left ^= key[17];
                        int leftWord = cipherState.left;
                        int rightWord = cipherState.right;
                        // Unsigned shifts split each 32-bit word into its high and low chars. They
                        // are stored from decoded[index*2] on, four chars for the two ints just
                        // read.
                        block[0] = (char) (cipherState.left >>> 16);
                        block[1] = (char) cipherState.left;
                        block[2] = (char) (cipherState.right >>> 16);
                        block[3] = (char) cipherState.right;
                        CipherState.expandKey(key);
                        decoded[cipherState.index * 2] = block[0];
                        decoded[cipherState.index * 2 + 1] = block[1];
                        decoded[cipherState.index * 2 + 2] = block[2];
                        decoded[cipherState.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipherState;
                            args[0] = cipherState;
                            // Nothing else in the loop changes cipherState.index. The next block
                            // is reached only through this reflected call, which receives
                            // cipherState; a successful call continues the loop.
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                        88 - AndroidCharacter.getMirror('0'), (char) Color.argb(0, 0, 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            // This unlabelled break leaves the blocks loop, as break blocks does.
                            // Control then reaches the error handling after the failed block.
                            error = e;
                            break;
                        }
                    }
                    // Reached once the cursor is past the encoded array. Only the first length
                    // chars are kept, and a length beyond the buffer makes the String constructor
                    // throw.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // An InvocationTargetException from a reflected call is unwrapped so that its cause is
            // rethrown. Any other failure is rethrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Rethrows checked throwables unwrapped, even though decode declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable propagates unchanged. The
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
