/*
 * Supplies a Provider whose strings are rebuilt at call time by decodeChars from the static char
 * table, a per-call length, salt and offset, and this class's own key. getClassName, getPair and
 * getConfig call decodeChars directly. getPair decodes two strings into an AdPair, and getConfig
 * wraps one in a functions bridge object. getVersion goes through the public four-argument
 * decodeValue to a private overload. initialize returns the imported placement-type class without
 * decoding. state and sequence are advanced mod 128 as calls run, and getClassName chooses its
 * decode arguments from the parity of one of them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.hyprmx.android.sdk.placement.PlacementType;

import java.lang.reflect.Method;

public final class PlacementInfo implements Provider {
    /**
     * decodeChars reads stepA and writes stepB mod 128. Nothing here writes stepA, so stepB ends
     * each update as 45 or 65.
     */
    private static int stepA = 0;
    private static int stepB = 1;
    /**
     * The other methods pass these back and forth: each adds a constant to one and stores the sum
     * mod 128 in the other.
     */
    private static int state = 0;
    private static int sequence = 1;
    /**
     * decodeChars reads length consecutive entries of this table, starting at each string's
     * offset.
     */
    private static char[] encoded = {};
    /**
     * Passed unchanged to the per-character decode helper for every string this class produces.
     */
    private static long key = -3933176294866773139L;

    /**
     * Public entry used by getVersion; it forwards only args to the private overload, which
     * decodes one string.
     */
    public static Object decodeValue(Object[] args, int tag, int mask, int identityHash) {
        return decodeValue(args);
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final String getClassName() {
        // An even sum uses the first argument set and an odd one the second. For example, state 0
        // gives 19, which is odd, so the second branch runs.
        int i = state + 19;
        sequence = i % 128;
        Object valueName;
        if ((i % 2 == 0 ? 14 : 66) != 66) {
            int length = ViewConfiguration.getKeyRepeatTimeout() * 124 + 54;
            char salt = (char) TextUtils.getTrimmedLength("");
            // Color.green(1) is 0 because 1 has no bits in the green byte, so both branches start
            // at offset 0.
            int offset = Color.green(1);
            Object[] result = new Object[1];
            decodeChars(length, salt, offset, result);
            valueName = result[0];
        } else {
            // For any key repeat timeout under 65536 ms the shift gives 0, so 46 characters are
            // decoded.
            int length = 46 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            // getTrimmedLength of the empty string is 0, so both branches use salt 0.
            char salt = (char) TextUtils.getTrimmedLength("");
            int offset = Color.green(0);
            Object[] result = new Object[1];
            decodeChars(length, salt, offset, result);
            valueName = result[0];
        }
        return ((String) valueName).intern();
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final Class initialize() {
        // sequence takes state + 29, then state takes sequence + 13. State 0 gives sequence 29 and
        // state 42, and the class is returned only when that second sum is even, as 42 is.
        int i = state + 29;
        int updated = sequence = i % 128;
        int parity = i % 2;
        Class<PlacementType> cls = PlacementType.class;
        int next = updated + 13;
        state = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return cls;
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final AdPairs.AdPair getPair() {
        int zero = 0;
        // A child position sets the type bit in the sign position, so the packed value is negative
        // and the length is 16 - (-1) = 17.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int firstLength = 16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        char firstSalt = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        int firstOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 46;
        Object[] firstResult = new Object[1];
        decodeChars(firstLength, firstSalt, firstOffset, firstResult);
        String first = ((String) firstResult[0]).intern();
        // Thread priority plus 20 lies in 0 to 39, so the shift by 6 yields 0 and three characters
        // are decoded.
        int secondLength = 3 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        // A digit has no mirror, so getMirror('0') returns '0', 48, and the salt is 51844.
        char secondSalt = (char) (AndroidCharacter.getMirror('0') + 51796);
        int secondOffset = View.getDefaultSize(0, 0) + 63;
        Object[] secondResult = new Object[1];
        decodeChars(secondLength, secondSalt, secondOffset, secondResult);
        String second = ((String) secondResult[0]).intern();
        AdPairs.AdPair adPair = new AdPairs.AdPair(first, second);
        // The pair is returned only when sequence + 35 is even; state takes that sum mod 128.
        int i = sequence + 35;
        state = i % 128;
        if ((i % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
        return adPair;
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final ScriptBridge getConfig() {
        // The priority term is 0 as above, so six characters are decoded.
        int length = 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char salt = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 42658);
        float minVolume = AudioTrack.getMinVolume();
        // getMinVolume returns 0.0, so the sign term is 0 and the offset is 66.
        int offset = 66 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decodeChars(length, salt, offset, result);
        String intern = ((String) result[0]).intern();
        // The decoded string is the bridge object's only constructor argument.
        HyprMXFunctions hyprMXFunctions = new HyprMXFunctions(intern);
        int i = sequence + 21;
        state = i % 128;
        int parity = i % 2;
        return hyprMXFunctions;
    }

    private static Object decodeValue(Object[] args) {
        // A receiver of any other type fails here with ClassCastException.
        PlacementInfo placementInfo = (PlacementInfo) args[0];
        int i = state + 103;
        sequence = i % 128;
        int parity = i % 2;
        // An empty needle is found at index 0, so length is 6. With positive CPU time the salt is
        // 42658, and Gravity.getAbsoluteGravity(0, 0) is 0, giving offset 66. These match
        // getConfig's arguments whenever the scroll bar size is under 256.
        int length = 6 - TextUtils.indexOf("", "");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char salt = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 42657);
        int offset = 66 - Gravity.getAbsoluteGravity(0, 0);
        Object[] result = new Object[1];
        decodeChars(length, salt, offset, result);
        String intern = ((String) result[0]).intern();
        int next = sequence + 29;
        state = next % 128;
        // The string is returned only when sequence + 29 is even.
        if ((next % 2 != 0 ? 97 : 48) != 48) {
            throw null;
        }
        return intern;
    }

    // Decodes a string of the given length from the encoded table through reflectively resolved helpers.
    private static void decodeChars(int length, char salt, int offset, Object[] out) {
        try {
            // indexHolder.index is the cursor for both passes. Apart from the resets to 0, only
            // the advance call under key -1482388838 changes it. So the loops end when that call
            // brings index to length, or when a call throws.
            IndexHolder2 indexHolder = new IndexHolder2();
            long[] values = new long[length];
            indexHolder.index = 0;
            Throwable failure;
            while (true) {
                // 62 marks positions still to decode. A length of 0 goes straight to the second
                // pass and yields an empty string.
                if ((indexHolder.index < length ? 62 : 0) == 0) {
                    char[] chars = new char[length];
                    indexHolder.index = 0;
                    int step = stepA + 65;
                    stepB = step % 128;
                    int stepParity = step % 2;
                    while (true) {
                        // 76 means characters remain. Otherwise the assembled chars become out[0],
                        // the only result, which callers read from result[0].
                        if ((indexHolder.index < length ? 76 : 92) != 76) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Narrowing to char keeps only the low 16 bits of each decoded long.
                        chars[indexHolder.index] = (char) (int) values[indexHolder.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = indexHolder;
                            advanceArgs[0] = indexHolder;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                        40 - TextUtils.getOffsetBefore("", 0),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            // A failed advance exits the inner loop with failure set, and the
                            // break after it leaves the outer loop too.
                            break;
                        }
                    }
                    break;
                }
                int step = stepA + 45;
                stepB = step % 128;
                int stepParity = step % 2;
                // The read position is saved first and used for the store into values after both
                // helper calls.
                int position = indexHolder.index;
                char encodedChar = encoded[offset + indexHolder.index];
                long mapped;
                try {
                    Object[] mapArgs = {(int) encodedChar};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 1,
                                88 - AndroidCharacter.getMirror('0'), (char) TextUtils.getTrimmedLength("")))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    // Methods are cached in ReflectionCache.methodCache by fixed int key, so
                    // loadClass and getMethod run only on a cache miss.
                    mapped = (Long) ((Method) method).invoke(null, mapArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break;
                }
                long index = indexHolder.index;
                long keyValue = key;
                long decoded;
                try {
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) salt;
                    decodeArgs[2] = keyValue;
                    decodeArgs[1] = index;
                    decodeArgs[0] = mapped;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(
                                1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                View.MeasureSpec.getSize(0) + 40, (char) (AndroidCharacter.getMirror('0') - 48)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    // The helper receives the mapped value, position, class key and salt, and its
                    // boxed Long result is unboxed.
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
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                TextUtils.getCapsMode("", 0, 0) + 40,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, advanceArgs);
                    // After a successful advance the outer loop rechecks index; the break below is
                    // reached only when the advance threw.
                    continue;
                } catch (Throwable ex) {
                    failure = ex;
                }
                break;
            }
            // Method.invoke wraps a helper's own exception, so the cause is rethrown when present,
            // else the throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    // com.ironsource.adqualitysdk.sdk.bridge.Provider
    public final String getVersion() {
        try {
            // identityHashCode is fetched reflectively. Any failure there, like one from decoding,
            // is rethrown unchanged by the catch below.
            return (String) decodeValue(new Object[]{this}, -570632372, 570632372,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The erased cast to T rethrows the original throwable without wrapping. The RuntimeException
     * return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
