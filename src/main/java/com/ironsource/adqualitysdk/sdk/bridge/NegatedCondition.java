/*
 * Represents a logical NOT over one child node: evaluate runs the operand's chain and inverts the
 * boolean it yields, returning the result in a new ValueHolder. toString builds a one-character
 * prefix by calling decodeLongs, which reads encodedChars and turns each character into a long
 * through three reflected static helpers looked up in ReflectionCache.methodCache, then narrows
 * those longs to chars. The static counters are shared by all instances and only steer which
 * branch computes the reflection arguments. Failures inside reflection surface as the original
 * throwable through rethrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class NegatedCondition extends Node {
    /**
     * Counter read by decodeLongs to pick a branch for each character; its parity decides which
     * set of platform expressions builds the loadClass arguments.
     */
    private static int decodeStepCount;
    private static int decodeStepState = 1;
    /**
     * Passed as the third argument to the reflected a method for every character, together with
     * the character's position and the caller's key.
     */
    private static long decodeKey = -5176010590839712878L;
    private static int stepState = 1;
    private static int stepCount;
    /**
     * Source table for decodeLongs; with a single entry, offset plus position must stay at zero
     * for the first-phase branch to index in range.
     */
    private static char[] encodedChars = {'\u103d'};
    /**
     * The child whose boolean result is inverted; it is set once by the constructor.
     */
    private Node operand;

    public NegatedCondition(Node operand, LabeledValue value) {
        super(value);
        this.operand = operand;
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback back, BridgeContext context) {
        // Inverts the boolean that identityCheckB returns for the operand's evaluated result and
        // wraps it in a fresh holder, so nothing is cached between calls.
        return new ValueHolder(!operand.evaluateChain(back, context).identityCheckB());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty text with no requested modes gives caps mode 0, so length is 1, matching the
        // single entry in encodedChars.
        int length = 1 - TextUtils.getCapsMode("", 0, 0);
        // A tap timeout in milliseconds shifted right by 16 is 0 for any value under 65536, so key
        // is effectively the constant term.
        char key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 4169);
        int offset = TextUtils.indexOf("", "", 0, 0);
        // One-slot out parameter; decodeLongs stores the built String in slot 0 instead of
        // returning it.
        Object[] results = new Object[1];
        decodeLongs(length, key, offset, results);
        // The decoded prefix is interned so equal prefixes share one String, and the operand's own
        // toString text follows it.
        String text = builder.append(((String) results[0]).intern()).append(operand).toString();
        int step = stepCount + 1;
        stepState = step % 128;
        if (step % 2 == 0) {
            int crash = 5 / 0;
        }
        return text;
    }

    // Decodes characters of the encoded table into a string, using helper methods resolved through reflection.
    private static void decodeLongs(int length, char key, int offset, Object[] result) {
        // Any throwable, including the ones rethrown below, goes through rethrow, so the method
        // needs no throws clause.
        try {
            // state.index is the shared cursor and is handed to the reflected d method; nothing
            // here increments it, so each loop only moves forward if d advances it.
            IndexHolder2 state = new IndexHolder2();
            // One long per output character, filled in the first phase and narrowed to chars in
            // the second.
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            // First phase: for each position, map the encoded char through e, mix it with the
            // position, decodeKey and key through a, store the result, then step the cursor with
            // d.
            while (true) {
                if (state.index < length) {
                    int step = decodeStepCount + 51;
                    decodeStepState = step % 128;
                    // Both branches call the same three cached methods in the same order; they
                    // differ only in the platform expressions used to build loadClass arguments on
                    // a cache miss.
                    if (step % 2 != 0) {
                        int position = state.index;
                        char encoded = encodedChars[offset + state.index];
                        long charValue;
                        try {
                            Object[] args = {(int) encoded};
                            // A cache hit skips class loading and getMethod; on a miss the method
                            // is resolved once and stored under the same key for every later call
                            // and every instance.
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                int classIndex = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(classIndex, 41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) KeyEvent.getDeadChar(0, 0))).getMethod("e", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            // The helper is static, so invoke gets null as the receiver; the
                            // result is unboxed from Long, and a wrong return type would raise
                            // ClassCastException inside this try.
                            charValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failed lookup or invoke ends both phases; the throwable is kept so
                            // it can be unwrapped after the loop.
                            error = thrown;
                            break;
                        }
                        long index = state.index;
                        long seed = decodeKey;
                        long decodedValue;
                        try {
                            Object[] args = new Object[4];
                            // Slots are filled from the last one backwards, but they end up in the
                            // order charValue, index, seed, key that the long, long, long, int
                            // signature passed to getMethod expects.
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = index;
                            args[0] = charValue;
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0), 39 - TextUtils.lastIndexOf("", '0', 0),
                                        (char) View.combineMeasuredStates(0, 0)))
                                        .getMethod("a", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            decodedValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        // Stored only after a succeeds, so a failure leaves this slot at its
                        // default 0L, although the exception ends decoding anyway.
                        values[position] = decodedValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            // The same state object goes into both argument slots of d.
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        39 - TextUtils.indexOf("", '0'), (char) TextUtils.getCapsMode("", 0, 0)))
                                        .getMethod("d", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    } else {
                        int position = state.index;
                        char encoded = encodedChars[offset % state.index];
                        long charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                int classIndex = -1 - TextUtils.lastIndexOf("", '0', 0);
                                int methodIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 40;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(classIndex, methodIndex,
                                        (char) (-1
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                                        .getMethod("e", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            charValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        long index = state.index;
                        long seed = decodeKey;
                        long decodedValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = index;
                            args[0] = charValue;
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                        View.MeasureSpec.getSize(0) + 40, (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("a", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            decodedValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        values[position] = decodedValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                        40 - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) (-1 - MotionEvent.axisFromString(""))))
                                        .getMethod("d", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Updates the shared state counter after each character before the loop tests
                    // the cursor again.
                    int next = decodeStepCount + 49;
                    decodeStepState = next % 128;
                    int parity = next % 2;
                    continue;
                }
                // Second phase: the cursor restarts at 0 and each long is narrowed to a char,
                // keeping only its low 16 bits; for example, 0x10041L becomes int 0x10041 and then
                // char 0x0041.
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    if (state.index >= length) {
                        // Exits once d has moved the cursor past the last position; with length 0
                        // neither loop body runs and an empty string is stored.
                        result[0] = new String(chars);
                        return;
                    }
                    chars[state.index] = (char) (int) values[state.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionCache.loadClass(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 40, (char) View.MeasureSpec.getSize(0)))
                                    .getMethod("d", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                }
                // Reached only after a failed invoke in the second phase, so error is set.
                break;
            }
            // Every path here carries the throwable from a failed reflective step;
            // InvocationTargetException wraps the helper's own exception as its cause, so that
            // cause is thrown in preference.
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
     * The unchecked cast lets a checked throwable escape without a throws clause because T is
     * inferred as RuntimeException at the call site; the return type only lets callers write throw
     * rethrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
