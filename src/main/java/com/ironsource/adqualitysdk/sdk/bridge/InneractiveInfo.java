/*
 * Supplies a Provider whose strings are not held as literals. Each string it returns, or wraps in
 * an ad pair or a config descriptor, is rebuilt at call time by decodeChars from the static char
 * table, a per-call length, salt and offset, and the fixed key. getClassName, getConfig and
 * getVersion call decodeChars directly. getPair goes through the public four-argument decodeValue,
 * whose private overload decodes two strings into an AdPair. initialize returns the imported
 * ad-manager class without decoding. Two pairs of static counters are advanced mod 128 as calls
 * run, and getClassName picks its decode arguments from the parity of one of them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import java.lang.reflect.Method;

public final class InneractiveInfo implements Provider {
    /**
     * Only decodeChars touches stepA and stepB. Each update adds a constant to one and stores the
     * sum mod 128 in the other, so both stay in 0 to 127.
     */
    private static int stepA = 0;
    private static int stepB = 1;
    /**
     * slot and state are shared by every other method in the same way: one is read, a constant is
     * added, and the sum mod 128 is written to the other.
     */
    private static int slot = 0;
    private static int state = 1;
    /**
     * decodeChars reads length consecutive entries of this table, starting at the offset given for
     * that string.
     */
    private static char[] encoded = {};
    /**
     * Passed unchanged as the third argument to the per-character decode helper, so every string
     * from this class is decoded with this one key.
     */
    private static long key = 937606855757736652L;

    /**
     * Public entry used by getPair; it forwards only args, so the result is whatever the private
     * overload builds from args[0].
     */
    public static Object decodeValue(Object[] args, int tag, int mask, int identityHash) {
        return decodeValue(args);
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final String getClassName() {
        // With slot in 0 to 127 the sum stays nonnegative, so state lands in 0 to 127. The sum's
        // parity picks the argument set. For example, slot 0 gives 31, which is odd, so odd is 0
        // and the first branch runs.
        int i = slot + 31;
        state = i % 128;
        int odd = i % 2 == 0 ? 1 : 0;
        // uptimeMillis is positive on a running device, so its sign term is 1. The first branch
        // then decodes 56 - 1 = 55 characters and the second 60 - 1 = 59.
        long uptimeMillis = SystemClock.uptimeMillis();
        Object keyName;
        if (odd != 1) {
            // getMaxVolume returns 1.0, so the sign term is 1 and salt is 0. With positive CPU
            // time the offset is also 1 - 1 = 0.
            float maxVolume = AudioTrack.getMaxVolume();
            char salt = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decodeChars(56 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), salt, offset, result);
            keyName = result[0];
        } else {
            // Here 1.0 is below 2.0, giving 1 % -1 = 0 for the salt. Once CPU time exceeds 1 ms,
            // the offset is 1.
            float maxVolume = AudioTrack.getMaxVolume();
            char salt = (char) (1 % (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int offset = (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) + 0;
            Object[] result = new Object[1];
            decodeChars(60 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), salt, offset, result);
            keyName = result[0];
        }
        // Interning makes repeated calls hand back the same String instance for equal decoded
        // text.
        String intern = ((String) keyName).intern();
        int next = state + 33;
        slot = next % 128;
        int parity = next % 2;
        return intern;
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final Class initialize() {
        // slot is read once, so both state writes derive from it. With slot 0, state becomes 47
        // and is then overwritten with 67.
        int i = slot;
        int first = i + 47;
        state = first % 128;
        int firstParity = first % 2;
        // The class comes from a class literal, not from decoding, so the ad-manager library must
        // be loadable when this line runs.
        Class<InneractiveAdManager> cls = InneractiveAdManager.class;
        int second = i + 67;
        state = second % 128;
        int secondParity = second % 2;
        return cls;
    }

    private static Object decodeValue(Object[] args) {
        int zero = 0;
        // A receiver of any other type fails here with ClassCastException, before any decoding.
        InneractiveInfo inneractiveInfo = (InneractiveInfo) args[0];
        // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format, so the first string is 22
        // characters long.
        int firstLength = ImageFormat.getBitsPerPixel(0) + 23;
        char firstSalt = (char) (KeyEvent.normalizeMetaState(0) + 64436);
        int firstOffset = 55 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] firstResult = new Object[1];
        decodeChars(firstLength, firstSalt, firstOffset, firstResult);
        String intern = ((String) firstResult[0]).intern();
        // Decoded the same way from its own offset. The two results become the AdPair's first and
        // second values, in that order.
        int secondLength = (ViewConfiguration.getTouchSlop() >> 8) + 3;
        char secondSalt = (char) View.MeasureSpec.getMode(0);
        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, the shift by 6 gives
        // 0, and the offset is 77.
        int secondOffset = 77 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] secondResult = new Object[1];
        decodeChars(secondLength, secondSalt, secondOffset, secondResult);
        String intern2 = ((String) secondResult[0]).intern();
        AdPairs.AdPair adPair = new AdPairs.AdPair(intern, intern2);
        // The pair reaches the return only when state + 113 is even; slot takes that sum mod 128.
        int i = state + 113;
        slot = i % 128;
        if ((i % 2 == 0 ? 1 : zero) != 1) {
            throw null;
        }
        return adPair;
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final ScriptBridge getConfig() {
        // Color.green(0) is 0, and getPackedPositionType(0L) is 0 for a group position. So 11
        // characters are decoded with salt 22208, and the string is the descriptor's only
        // constructor argument.
        int length = Color.green(0) + 11;
        char salt = (char) (ExpandableListView.getPackedPositionType(0L) + 22208);
        int offset = KeyEvent.keyCodeFromString("") + 80;
        Object[] result = new Object[1];
        decodeChars(length, salt, offset, result);
        String intern = ((String) result[0]).intern();
        CodeDescriptor codeDescriptor = new CodeDescriptor(intern);
        // The descriptor is returned only when slot + 93 is odd. state takes the sum mod 128 and
        // slot is left unchanged.
        int i = slot + 93;
        state = i % 128;
        if ((i % 2 == 0 ? 8 : 54) == 8) {
            ((Object) null).hashCode();
            throw null;
        }
        return codeDescriptor;
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final String getVersion() {
        // slot is written from state + 85 before decoding and overwritten from state + 23
        // afterwards, so only the second write survives the call.
        int i = state + 85;
        slot = i % 128;
        int parity = i % 2;
        // lastIndexOf finds nothing in the empty string and returns -1, so length is 10 + 1 = 11.
        int length = 10 - TextUtils.lastIndexOf("", '0', 0, 0);
        char salt = (char) (MotionEvent.axisFromString("") + 22209);
        int offset = 79 - TextUtils.lastIndexOf("", '0');
        Object[] result = new Object[1];
        decodeChars(length, salt, offset, result);
        String intern = ((String) result[0]).intern();
        int next = state + 23;
        slot = next % 128;
        int nextParity = next % 2;
        return intern;
    }

    // Decodes a string of the given length from the encoded table through reflectively resolved helpers.
    private static void decodeChars(int length, char salt, int offset, Object[] out) {
        try {
            // indexHolder.index is the cursor for both passes. Apart from the resets to 0, only
            // the advance call under key -1482388838 changes it. So a pass ends when that call
            // brings index to length, or when any call throws.
            IndexHolder2 indexHolder = new IndexHolder2();
            // The first pass fills values with one decoded long per position. The second narrows
            // each to a char, so only the low 16 bits of each value reach the string.
            long[] values = new long[length];
            indexHolder.index = 0;
            Throwable failure;
            decodeLoop: while (true) {
                // Once index reaches length the second pass starts. A length of 0 comes here at
                // once and yields an empty string.
                if ((indexHolder.index < length ? 1 : 0) != 1) {
                    char[] chars = new char[length];
                    indexHolder.index = 0;
                    while ((indexHolder.index < length ? 1 : 0) != 0) {
                        chars[indexHolder.index] = (char) (int) values[indexHolder.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = indexHolder;
                            advanceArgs[0] = indexHolder;
                            // Resolved methods are cached in ReflectionCache.methodCache under
                            // fixed int keys, so loadClass and getMethod run only while that key
                            // has no entry.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                int classIndex = -1 - TextUtils.indexOf("", '0');
                                int classOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 40;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decodeLoop;
                        }
                        int step = stepB + 33;
                        stepA = step % 128;
                        int stepParity = step % 2;
                    }
                    // Reached only when the second pass completes. out[0] is the method's sole
                    // result, which callers read from result[0].
                    String decodedString = new String(chars);
                    int step = stepA + 55;
                    stepB = step % 128;
                    int stepParity = step % 2;
                    out[0] = decodedString;
                    return;
                }
                // The read position is saved first and used for the store into values after both
                // helper calls.
                int position = indexHolder.index;
                // offset chooses where in the shared table this string starts.
                char encodedChar = encoded[offset + indexHolder.index];
                long mapped;
                try {
                    Object[] mapArgs = {(int) encodedChar};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        int classIndex = -1 - TextUtils.indexOf("", '0');
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                40 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                (char) Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    // The mapping helper takes the raw char as an int and returns a boxed Long,
                    // which is unboxed here.
                    mapped = (Long) ((Method) method).invoke(null, mapArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break;
                }
                long index = indexHolder.index;
                long keyValue = key;
                long decoded;
                try {
                    // The decode helper receives the mapped value, the position, the class key and
                    // the salt, in that order.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) salt;
                    decodeArgs[2] = keyValue;
                    decodeArgs[1] = index;
                    decodeArgs[0] = mapped;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                (ViewConfiguration.getTapTimeout() >> 16) + 40, (char) View.resolveSize(0, 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, decodeArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break;
                }
                values[position] = decoded;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = indexHolder;
                    advanceArgs[0] = indexHolder;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                (char) (MotionEvent.axisFromString("") + 1))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, advanceArgs);
                    // After a successful advance the outer loop rechecks index against length. The
                    // break below is reached only when the advance threw.
                    continue;
                } catch (Throwable ex) {
                    failure = ex;
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException. So the
            // cause is rethrown when present, and the throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave unchanged, though this method declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final AdPairs.AdPair getPair() {
        try {
            // identityHashCode is fetched through Class.forName and reflection. A failure there,
            // like one from decoding, is rethrown as-is by the catch below.
            return (AdPairs.AdPair) decodeValue(new Object[]{this}, 1067995055, -1067995055,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown without wrapping. The
     * RuntimeException return type only lets callers write throw rethrow(x), so the compiler
     * treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
