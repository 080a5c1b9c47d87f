/*
 * Supplies a Provider whose text values are all produced by decodeString: getClassName and
 * getVersion return decoded strings, getPair joins two into an AdPair, and getConfig wraps one in
 * a ReflectiveNameResolver. initialize computes one argument reflectively, then passes this object
 * to invokeResolve, which returns the IronSourceAdQuality class. decodeString turns each input
 * char into a long through a cached reflective method, masks it, and keeps the low 16 bits. Each
 * accessor also updates static counters shared with decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.Method;

public final class ReflectiveLookup implements Provider {
    private static int counterA;
    private static int counterB = 1;
    private static int counter = 1;
    /**
     * Combined with a fixed constant by XOR to form the mask that decodeString applies to each
     * long value.
     */
    private static long mask = -7436973679997261978L;
    private static int state;

    /**
     * Only stack is used; the three int arguments play no part in the result.
     */
    public static Object invokeResolve(Object[] stack, int magic, int seedOffset, int seedBase) {
        return resolveSdkClass(stack);
    }

    @Override
    public final String getClassName() {
        int seedA = counter + 73;
        state = seedA % 128;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The key is 19310 minus the sign of the uptime, so once the uptime is positive it is
        // 19309.
        int key = 19310 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] holder = new Object[1];
        decodeString("",
                key, holder);
        String intern = ((String) holder[0]).intern();
        int seedB = counter + 53;
        state = seedB % 128;
        return intern;
    }

    private static Object resolveSdkClass(Object[] stack) {
        // The cast needs stack[0] to be a ReflectiveLookup, or a ClassCastException is thrown; the
        // object is not used after that.
        ReflectiveLookup base = (ReflectiveLookup) stack[0];
        int seed = state + 33;
        counter = seed % 128;
        if (seed % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        long type = ExpandableListView.getPackedPositionForChild(0, 0);
        // Key is 44652 plus the sign (-1, 0 or 1) of the packed child position for group 0, child
        // 0.
        int packedGroup = (type < 0L ? -1 : type == 0L ? 0 : 1) + 44652;
        Object[] holder = new Object[1];
        decodeString("",
                packedGroup, holder);
        String intern = ((String) holder[0]).intern();
        // getPackedPositionChild returns a child index, or -1 for a position that is not a child,
        // and 54372 is added to it to form the key.
        int packedChild = ExpandableListView.getPackedPositionChild(0L) + 54372;
        Object[] holderB = new Object[1];
        decodeString("", packedChild, holderB);
        String intern3 = ((String) holderB[0]).intern();
        // The two decoded strings become the pair in the order they were decoded.
        AdPairs.AdPair decoderA = new AdPairs.AdPair(intern, intern3);
        int seed = counter + 93;
        state = seed % 128;
        return decoderA;
    }

    @Override
    public final ScriptBridge getConfig() {
        // Key codes fit well below 65536, so the shift gives 0 and the key is 3011.
        int baseSeed = (KeyEvent.getMaxKeyCode() >> 16) + 3011;
        Object[] holder = new Object[1];
        decodeString("", baseSeed, holder);
        String intern = ((String) holder[0]).intern();
        ReflectiveNameResolver resolver = new ReflectiveNameResolver(intern);
        int seed = state + 35;
        counter = seed % 128;
        return resolver;
    }

    @Override
    public final String getVersion() {
        int seedA = counter + 19;
        state = seedA % 128;
        // Packed position 0 is group 0, so the key is 3011.
        int packedGroup = ExpandableListView.getPackedPositionGroup(0L) + 3011;
        Object[] holder = new Object[1];
        decodeString("", packedGroup, holder);
        String intern = ((String) holder[0]).intern();
        int seedB = state + 17;
        counter = seedB % 128;
        return intern;
    }

    // Decodes an obfuscated string into outHolder[0].
    private static void decodeString(String encoded, int key, Object[] outHolder) {
        // A null input fails at chars.length with a NullPointerException, which reaches the outer
        // catch and is rethrown unchanged. range carries the key and the current index into each
        // reflective call.
        try {
            int seed = counterA + 91;
            counterB = seed % 128;
            char[] chars;
            if (seed % 2 == 0) {
                int unused = 55 / 0;
                chars = encoded == null ? null : encoded.toCharArray();
            } else {
                chars = encoded == null ? null : encoded.toCharArray();
            }
            // range.key is set before any reflective call so that every call receives it through
            // range.
            IndexRange2 range = new IndexRange2();
            range.key = key;
            int length = chars.length;
            // First pass: one long per input char, kept in longValues until every char is
            // processed.
            long[] longValues = new long[length];
            range.index = 0;
            Throwable error;
            decode: while (true) {
                // Runs once the first pass has covered every char; it builds the output string
                // from longValues.
                if (range.index >= chars.length) {
                    char[] out = new char[length];
                    range.index = 0;
                    int currentInt2 = counterB + 109;
                    counterA = currentInt2 % 128;
                    while (range.index < chars.length) {
                        // The cast keeps only the low 16 bits; for example, a value of 0x10041
                        // becomes 'A' (0x41).
                        out[range.index] = (char) (int) longValues[range.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = range;
                            args[0] = range;
                            Object cached = ReflectionCache.methodCache.get(394771373);
                            if (cached == null) {
                                cached = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                                        40 - Color.argb(0, 0, 0, 0),
                                        (char) ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, cached);
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break decode;
                        }
                        int currentInt3 = counterB + 29;
                        counterA = currentInt3 % 128;
                    }
                    outHolder[0] = new String(out);
                    return;
                }
                // The parity of this counter decides, for each char, whether the mask is applied
                // with AND or with XOR.
                int currentInt = counterA + 65;
                counterB = currentInt % 128;
                if (currentInt % 2 == 0) {
                    int idx = range.index;
                    char keyChar = chars[range.index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = range;
                        args[1] = range;
                        args[0] = (int) keyChar;
                        Object cached = ReflectionCache.methodCache.get(901177273);
                        if (cached == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            cached = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 39,
                                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(901177273, cached);
                        }
                        // The method gets the char code and range, and its long result is masked
                        // before storage.
                        value = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break;
                    }
                    // AND keeps only the bits set in the mask.
                    longValues[idx] = value & (mask ^ 0xdfd00264f4e13722L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = range;
                        args[0] = range;
                        Object cached2 = ReflectionCache.methodCache.get(394771373);
                        if (cached2 == null) {
                            int arg0 = MotionEvent.axisFromString("") + 1;
                            float maxVolume = AudioTrack.getMaxVolume();
                            cached2 = ((Class) ReflectionCache.loadClass(arg0, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                    (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(394771373, cached2);
                        }
                        ((Method) cached2).invoke(null, args);
                        // Once range has been passed on, the loop tests the index again at the
                        // top.
                        continue;
                    } catch (Throwable th) {
                        error = th;
                    }
                } else {
                    int idx2 = range.index;
                    char keyChar2 = chars[range.index];
                    long value2;
                    try {
                        Object[] args = new Object[3];
                        args[2] = range;
                        args[1] = range;
                        args[0] = (int) keyChar2;
                        Object cached3 = ReflectionCache.methodCache.get(901177273);
                        if (cached3 == null) {
                            cached3 = ((Class) ReflectionCache.loadClass(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    android.os.Process.getGidForName("") + 41,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(901177273, cached3);
                        }
                        value2 = (Long) ((Method) cached3).invoke(null, args);
                    } catch (Throwable th2) {
                        error = th2;
                        break;
                    }
                    // XOR flips the bits set in the mask instead of clearing the others.
                    longValues[idx2] = value2 ^ (mask ^ 0xdfd00264f4e13722L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = range;
                        args[0] = range;
                        Object cached4 = ReflectionCache.methodCache.get(394771373);
                        if (cached4 == null) {
                            cached4 = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                    40 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(394771373, cached4);
                        }
                        ((Method) cached4).invoke(null, args);
                        continue;
                    } catch (Throwable th2) {
                        error = th2;
                    }
                }
                break;
            }
            // The cause of a wrapped reflective exception is rethrown when present, otherwise the
            // exception itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Class initialize() {
        try {
            // The last argument comes from a reflective call on this object; invokeResolve ignores
            // it, but a failure in that call still escapes through sneakyThrow.
            return (Class) invokeResolve(new Object[]{this}, -2109068846, 2109068846,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the throwable as it is, including checked ones, through an unchecked generic cast;
     * callers write throw sneakyThrow(t) so the method body needs no return.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
