/*
 * Supplies the Provider values through a table-based string decoder. getPair, getConfig,
 * getVersion and, through invokeWithArgs, getClassName each call decryptString with an integer
 * key, then read and intern the one-slot result. initialize returns the FiveAd class.
 * decryptString maps every entry of charTable through a reflective method and derives a seed from
 * keySeed. It then builds each output char by reading a source back to front, indexing the mapped
 * table with the unit offset by key, and subtracting the seed. useForward is never changed in this
 * class and starts true, so the byte source is the one decoded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.five_corp.ad.FiveAd;

import java.lang.reflect.Method;

public final class AdTextDecoderAlt implements Provider {

    private static int callIndexA = 0;
    private static int callIndexB = 1;
    /**
     * getVersion sets stateCounter from cursorIndex, and the other methods set cursorIndex from
     * stateCounter. The parity of these sums chooses the key formula in invokeWithArgs and
     * getVersion.
     */
    private static int stateCounter = 1;
    private static int cursorIndex = 0;
    private static boolean useReverse = true;
    /**
     * Must hold an entry at every index the decoder forms. Each source unit u reads table[u + key]
     * on the byte path and table[u - key] on the other two paths.
     */
    private static char[] charTable = {};
    private static boolean useForward = true;
    /**
     * Run through the reflective method with id 1325478662. The integer it returns is subtracted
     * from every decoded char.
     */
    private static int keySeed = 146761297;

    /**
     * The token arguments are not read. With stateCounter at its initial 1, idx is 20, which is
     * even, so the key is 127 - Color.green(0) = 127. An odd idx gives 44 >>> Color.green(1) = 44
     * >>> 0 = 44.
     */
    public static Object invokeWithArgs(Object[] args, int token, int negatedToken, int check) {
        AdTextDecoderAlt self = (AdTextDecoderAlt) args[0];
        int idx = 19 + stateCounter;
        cursorIndex = idx % 128;
        Object[] holder = new Object[1];
        if (idx % 2 != 0) {
            int key = 44 >>> Color.green(1);
            decryptString(key, null, null, "", holder);
        } else {
            int key = 127 - Color.green(0);
            decryptString(key, null, null, "", holder);
        }
        return ((String) holder[0]).intern();
    }

    @Override
    public final Class initialize() {
        // With stateCounter at its initial 1, idx is 124, which is even, so the method reaches the
        // FiveAd.class return.
        int idx = 123 + stateCounter;
        cursorIndex = idx % 128;
        if (idx % 2 != 0) {
            Class<FiveAd> fiveAdClass = FiveAd.class;
            throw null;
        }
        return FiveAd.class;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        long uptime = SystemClock.uptimeMillis();
        // The uptime since boot is positive once the device is running, so its sign is 1 and key1
        // is 127.
        int key1 = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 126;
        Object[] out1 = new Object[1];
        decryptString(key1, null, null, "", out1);
        String first = ((String) out1[0]).intern();
        // '0' has no mirror character, so getMirror returns it unchanged (48). key2 is 175 - 48 =
        // 127.
        int key2 = 175 - AndroidCharacter.getMirror('0');
        Object[] out2 = new Object[1];
        decryptString(key2, null, null, "", out2);
        String second = ((String) out2[0]).intern();
        AdPairs.AdPair pair = new AdPairs.AdPair(first, second);

        int nextState = stateCounter + 67;
        cursorIndex = nextState % 128;
        return pair;
    }

    @Override
    public final ScriptBridge getConfig() {
        // getMaximumFlingVelocity is far below 65536, so shifting it right by 16 yields 0 and the
        // key is 127.
        int key = 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] data = new Object[1];
        decryptString(key, null, null, "", data);
        TextHolderAlt holder = new TextHolderAlt(((String) data[0]).intern());

        // Only cursorIndex changes here. The holder is built before this point and is what gets
        // returned.
        int nextState = stateCounter + 57;
        cursorIndex = nextState % 128;
        boolean mod = nextState % 2 != 0;
        int offset = mod ? 56 : 74;
        if (offset != 56) {
            return holder;
        }
        int unused = 71 / 0;
        return holder;
    }

    @Override
    public final String getVersion() {
        // This is the only writer of stateCounter. The parity of cursorIndex + 99 selects which
        // ImageFormat-derived key is used.
        int idx = cursorIndex + 99;
        stateCounter = idx % 128;
        Object[] data = new Object[1];
        if (idx % 2 == 0) {
            int key = 81 >>> ImageFormat.getBitsPerPixel(1);
            decryptString(key, null, null, "", data);
        } else {
            int key = 126 - ImageFormat.getBitsPerPixel(0);
            decryptString(key, null, null, "", data);
        }
        return ((String) data[0]).intern();
    }

    /**
     * Decodes an obfuscated string by mapping each source unit, read back to front,
     * through the character table; helper transforms are looked up reflectively
     * and cached by id.
     */
    private static void decryptString(int key, String textContent, int[] indices, String text, Object[] out) {
        try {
            byte[] bytes = null;
            if (text != null) {
                int idx = callIndexB + 55;
                callIndexA = idx % 128;
                bytes = text.getBytes("");
            }
            // Only the reverse path reads these chars, and only the index path reads indices. Each
            // path is entered only when the flags above it fail.
            char[] chars = textContent != null ? textContent.toCharArray() : null;
            DecodeBuffer buffer = new DecodeBuffer();
            char[] table = charTable;
            Throwable failure;
            decode:
            {
                // The mapped table is a fresh array assigned to the local variable. The static
                // charTable keeps its original contents across calls.
                if (table != null) {
                    int remaining = table.length;
                    char[] mapped = new char[remaining];
                    int idx = callIndexB + 83;
                    callIndexA = idx % 128;
                    for (int index = 0; index < remaining; index++) {
                        idx = callIndexA + 57;
                        callIndexB = idx % 128;
                        char c = table[index];
                        char result;
                        try {
                            Object[] callArgs = new Object[]{(int) c};
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                        Color.red(0) + 40,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            // The reflective call takes the entry as an int and returns a
                            // Character, which is unboxed into the mapped table.
                            result = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        mapped[index] = result;
                    }
                    idx = callIndexB + 59;
                    callIndexA = idx % 128;
                    table = mapped;
                }
                int seedValue = keySeed;
                int seedResult;
                try {
                    Object[] seedArgs = new Object[]{seedValue};
                    Object seedMethod = ReflectionCache.methodCache.get(1325478662);
                    if (seedMethod == null) {
                        int measuredStates = View.combineMeasuredStates(0, 0);
                        int arg2 = 39 - TextUtils.indexOf("", '0');
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        seedMethod = ((Class) ReflectionCache.loadClass(measuredStates, arg2,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, seedMethod);
                    }
                    seedResult = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                // Output position i reads source position length - 1 - i, so the string comes out
                // reversed. Java bytes are signed. For example, a last byte of 10 with key 127
                // reads table[137], minus the seed, narrowed to char.
                if (useForward) {
                    buffer.length = bytes.length;
                    char[] decoded = new char[buffer.length];
                    buffer.index = 0;
                    // The loop ends only when the reflective method with id -1058742116 advances
                    // buffer.index. The buffer is passed in both argument slots.
                    while (buffer.index < buffer.length) {
                        int idx = callIndexB + 33;
                        callIndexA = idx % 128;
                        decoded[buffer.index] = (char) (table[bytes[buffer.length - 1 - buffer.index] + key] - seedResult);
                        try {
                            Object[] loopArgs = new Object[]{buffer, buffer};
                            Object incMethod = ReflectionCache.methodCache.get(-1058742116);
                            if (incMethod == null) {
                                incMethod = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40,
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, incMethod);
                            }
                            ((Method) incMethod).invoke(null, loopArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }

                if (useReverse) {
                    buffer.length = chars.length;
                    char[] decoded = new char[buffer.length];
                    buffer.index = 0;
                    while (buffer.index < buffer.length) {
                        // This path subtracts key from each source char instead of adding it as
                        // the byte path does.
                        decoded[buffer.index] = (char) (table[chars[buffer.length - 1 - buffer.index] - key] - seedResult);
                        try {
                            Object[] loopArgs = new Object[]{buffer, buffer};
                            Object incMethod = ReflectionCache.methodCache.get(-1058742116);
                            if (incMethod == null) {
                                incMethod = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0),
                                        Color.blue(0) + 40,
                                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, incMethod);
                            }
                            ((Method) incMethod).invoke(null, loopArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }

                buffer.length = indices.length;
                char[] decoded = new char[buffer.length];
                buffer.index = 0;
                // Unlike the other two paths, this loop advances buffer.index directly instead of
                // through the reflective method.
                while (buffer.index < buffer.length) {
                    decoded[buffer.index] = (char) (table[indices[buffer.length - 1 - buffer.index] - key] - seedResult);
                    buffer.index++;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reflective invoke wraps the callee's exception in InvocationTargetException.
            // Unwrapping the cause rethrows the original throwable, and a failure with no cause is
            // rethrown itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getClassName() {
        try {
            // The check value comes from a reflectively resolved method applied to this.
            // invokeWithArgs ignores it and the two tokens, and returns the decoded, interned
            // class name.
            return (String) invokeWithArgs(new Object[]{this}, -291148192, 291148192,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime and the throwable leaves unchanged.
        // Checked exceptions therefore pass out of Provider methods undeclared.
        throw (T) thrown;
    }
}
