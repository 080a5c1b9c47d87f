/*
 * Resolves a class and method names at runtime by decoding them from a static character table,
 * then calls those members reflectively through ReflectUtils. getContextManager loads the class
 * named by getTargetClass and invokes a static method on it with a Context. registerReceiver and
 * unregisterReceiver take a manager object and invoke decoded methods on it with the receiver,
 * plus the filter when registering. Every name passes through decode, which builds each character
 * with methods kept in ReflectionCache.methodCache under fixed integer keys. The static
 * initializer runs initStatics first because decode reads encodedChars and seed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionHelper {
    /**
     * Step counter for decode: each character step stores decodeSeed plus a constant, modulo 128,
     * into decodeState.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    /**
     * Source table that decode reads from the caller's offset; it is assigned only in initStatics.
     */
    private static char[] encodedChars;
    /**
     * Mixed into every decoded character together with its position and the caller's key.
     */
    private static long seed;
    private static int sequenceSeed;
    private static int sequenceState;

    static {
        sequenceState = 1;
        // Must come before any decode call, since it fills encodedChars and seed; the MeasureSpec
        // and Drawable calls after it discard their results.
        initStatics();
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getSize(0);
        Drawable.resolveOpacity(0, 0);
        int step = sequenceSeed + 61;
        sequenceState = step % 128;
        if ((step % 2 == 0 ? 57 : 61) != 61) {
            throw null;
        }
    }

    public static Object getContextManager(Context context) {
        int step = sequenceSeed + 1;
        sequenceState = step % 128;
        int parity = step % 2;
        int zero = 0;
        try {
            Class targetClass = getTargetClass();
            // For any double-tap timeout below 65536 ms the shift gives 0, so 11 characters are
            // decoded; the key is 0 because Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216,
            // and the offset is 0 because getMode(0) is 0.
            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11;
            char key = (char) (Color.rgb(0, 0, 0) + 16777216);
            int offset = View.MeasureSpec.getMode(0);
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            // The Context goes both to findMethod along with the decoded name and to the call
            // itself; invoking with a null target requires the method found to be static.
            return ReflectUtils.findMethod(targetClass, ((String) result[0]).intern(), Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            int next = sequenceSeed + 107;
            sequenceState = next % 128;
            if ((next % 2 == 0 ? 1 : zero) == 1) {
                throw null;
            }
            // Reaching here after a reflective access or invocation failure gives null instead of
            // an exception.
            return null;
        }
    }

    public static void registerReceiver(Object manager, BroadcastReceiver br, IntentFilter targetIntentFilter) {
        int step = sequenceSeed + 75;
        sequenceState = step % 128;
        int parity = step % 2;
        int zero;
        try {
            // With scroll delays below 65536 ms this gives 16 characters; the offset becomes 11
            // whenever uptime is positive, since the comparison chain yields the sign of
            // uptimeMillis.
            int length = 16 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            zero = 0;
            char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 10401);
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            // The decoded method is looked up on the manager and called on it with the receiver
            // first and the filter second.
            ReflectUtils.findMethod(manager, ((String) result[0]).intern(), Arrays.asList(new Object[]{br, targetIntentFilter}))
                    .invoke(manager, br, targetIntentFilter);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // A failed reflective call ends the method quietly, so callers get no sign that
            // registration did not happen.
            return;
        }
        int next = sequenceState + 71;
        sequenceSeed = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void unregisterReceiver(Object manager, BroadcastReceiver BR) {
        int step = sequenceSeed + 97;
        sequenceState = step % 128;
        int parity = step % 2;
        int zero;
        try {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // A positive scroll friction makes the sign 1, so 18 characters are decoded; the key
            // stays 48729 for edge slops below 65536, and the offset is 27 when getDeadChar(0, 0)
            // returns 0.
            int length = 19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            char key = (char) (48729 - (ViewConfiguration.getEdgeSlop() >> 16));
            zero = 0;
            int offset = 27 - KeyEvent.getDeadChar(0, 0);
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            // Same pattern as registerReceiver, but the decoded method is matched and invoked with
            // the receiver alone.
            ReflectUtils.findMethod(manager, ((String) result[0]).intern(), Arrays.asList(new Object[]{BR})).invoke(manager, BR);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflective failures are dropped here as in registerReceiver.
            return;
        }
        int next = sequenceSeed + 83;
        sequenceState = next % 128;
        if ((next % 2 == 0 ? 1 : zero) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Chooses one of two decode parameter sets by the parity of sequenceSeed + 59, then loads the
     * class whose name decode produces; with sequenceSeed at its initial 0 the sum is 59, which is
     * odd, so the second branch runs.
     */
    public static Class getTargetClass() {
        int step = sequenceSeed + 59;
        sequenceState = step % 128;
        Object className;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // When currentThreadTimeMillis exceeds -1 the sign term is 1, giving 15 characters;
            // the offset is 59 % 1, which is 0, once uptime is positive.
            int length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) * 15;
            char key = (char) (ViewConfiguration.getScrollDefaultDelay() + 64);
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = 59 % (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            className = result[0];
        } else {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Here the same sign term makes the length 60, a delay below 65536 shifts to key 0,
            // and a positive uptime makes the offset 45.
            int length = 61 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 44;
            Object[] result = new Object[1];
            decode(length, key, offset, result);
            className = result[0];
        }
        // Both branches leave a String in className, which is interned before
        // ReflectUtils.loadClass resolves it.
        return ReflectUtils.loadClass(((String) className).intern(), false);
    }

    // Decodes a string of the given length from the encoded character table into out[0].
    private static void decode(int length, char key, int offset, Object[] out) {
        // Works in two passes over an index kept in an IndexHolder2 object. The first pass turns
        // each encoded character into a mixed long in decoded, and the second narrows every long
        // to a char. The holder object, not a local int, is what the reflective advance method
        // receives.
        try {
            IndexHolder2 index = new IndexHolder2();
            // One long per output character; a length of 0 skips both passes and yields an empty
            // string.
            long[] decoded = new long[length];
            index.index = 0;
            Throwable error;
            outer: while (true) {
                if (index.index >= length) {
                    char[] chars = new char[length];
                    index.index = 0;
                    while ((index.index < length ? 34 : 4) != 4) {
                        // Narrowing keeps only the low 16 bits of each mixed long, so larger
                        // values wrap into the char range.
                        chars[index.index] = (char) (int) decoded[index.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = index;
                            args[0] = index;
                            // This is the same advance method as in the first pass, under key
                            // -1482388838; nothing else in this loop changes index.index, so the
                            // loop depends on this call to finish.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                // For a long-press timeout under 65536 ms and a minimum volume of
                                // 0.0, the lookup arguments are offset 0, length 40 and key 0, the
                                // same as the other lookups of this method.
                                int classOffset = ViewConfiguration.getLongPressTimeout() >> 16;
                                int classLength = 40 - Color.green(0);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(classOffset, classLength, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // The error is recorded and the labelled break leaves both loops so
                            // the error can be unwrapped below.
                            error = e;
                            break outer;
                        }
                        int step = decodeSeed + 119;
                        decodeState = step % 128;
                        int parity = step % 2;
                    }
                    // Reached only after every character is filled in; callers read the string
                    // from out[0].
                    out[0] = new String(chars);
                    return;
                }
                int step = decodeSeed + 37;
                decodeState = step % 128;
                // The parity of this counter step chooses between two copies of the per-character
                // work; they differ in how they index encodedChars and in how they compute the
                // class lookup arguments.
                if (step % 2 == 0) {
                    int position = index.index;
                    char encoded = encodedChars[offset >> index.index];
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        // Converts the encoded char to a long with the int-taking method cached
                        // under 1325359498; the first use looks the method up and stores it, and
                        // later uses reuse it.
                        Object method = ReflectionCache.methodCache.get(1325359498);
                        if (method == null) {
                            int classOffset = ViewConfiguration.getPressedStateDuration() >> 16;
                            // A thread id below 2^22 shifts to 0, so the length is 40, and a
                            // positive zoom timeout makes the key 0.
                            int classLength = 40 - (android.os.Process.myTid() >> 22);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classOffset, classLength,
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325359498, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // The mixing inputs are the converted value, the current position, the static
                    // seed and the caller's key, in that argument order.
                    long currentIndex = index.index;
                    long currentSeed = seed;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = currentSeed;
                        args[1] = currentIndex;
                        args[0] = value;
                        Object method = ReflectionCache.methodCache.get(-1642589160);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                    40 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-1642589160, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // The value is written at the position read before the step began, so
                    // advancing index.index afterwards cannot move where it lands.
                    decoded[position] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = index;
                        args[0] = index;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.red(0), TextUtils.getOffsetAfter("", 0) + 40,
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue starts the outer loop again for the next character; without it,
                        // control would reach the break at the bottom.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    int position = index.index;
                    // Reads encodedChars one after another from offset, so offset + length must
                    // stay within the table.
                    char encoded = encodedChars[offset + index.index];
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methodCache.get(1325359498);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0), TextUtils.indexOf("", '0', 0) + 41,
                                    (char) (android.os.Process.myTid() >> 22))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325359498, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long currentIndex = index.index;
                    long currentSeed = seed;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = currentSeed;
                        args[1] = currentIndex;
                        args[0] = value;
                        Object method = ReflectionCache.methodCache.get(-1642589160);
                        if (method == null) {
                            int resolveSize = View.resolveSize(0, 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // A positive zoom timeout plus 39 gives 40, and resolveSize(0, 0)
                            // gives 0 for both offset and key, so this lookup matches the other
                            // branch's.
                            method = ((Class) ReflectionCache.loadClass(resolveSize,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39,
                                    (char) View.resolveSize(0, 0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-1642589160, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    decoded[position] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = index;
                        args[0] = index;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // A zero complex value, positive friction and positive elapsed time
                            // give 0, 40 and 0 again.
                            method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 39,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // Only reached when an inner catch has recorded an error without breaking out
                // itself.
                break;
            }
            // Reflective calls wrap failures in InvocationTargetException, so the cause is thrown
            // when present, which brings the underlying exception to the caller.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave decode without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the table and seed; the static initializer calls it before any decode can run.
     */
    static void initStatics() {
        encodedChars = new char[]{};
        seed = 6451185148538499605L;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged and no
     * RuntimeException is ever returned; callers write throw rethrow(...) only to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
