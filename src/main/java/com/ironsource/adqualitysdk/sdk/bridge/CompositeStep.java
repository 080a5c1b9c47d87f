/*
 * Runs a fixed sequence of child steps in order against one shared child scope, stopping early
 * when a step's result says to. It renders itself as text by wrapping each child's text in decoded
 * fragments. Static counters are advanced modulo 128 on most calls and are shared by every
 * instance. The private decode routine turns pairs of ints into text through a 16-round block
 * routine. Its round keys come from keyTable, and its per-round and per-block work runs through
 * methods loaded by reflection and cached in ReflectionCache.methodCache.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A step whose result is the result of the last child it ran.
 */
public final class CompositeStep extends BaseStringDecoder2 {
    /**
     * Children run from index 0 upward, so array order is execution order.
     */
    private BaseStringDecoder2[] steps;

    /**
     * toArray fills the exactly sized array, so later changes to the list do not change the steps
     * of this instance.
     */
    public CompositeStep(List<BaseStringDecoder2> list) {
        this.steps = new BaseStringDecoder2[list.size()];
        list.toArray(this.steps);
    }

    @Override
    public final ValueHolder run(BridgeCallback callback, BridgeContext context) {
        // Starts as an empty holder, so an empty step list returns a holder of null.
        ValueHolder result = new ValueHolder(null);
        // One child scope wrapping the caller's callback is built per run and passed to every
        // child, so all children of this run share it.
        BridgeCallback scope = new BridgeCallback(callback);
        BaseStringDecoder2[] all = this.steps;
        int count = all.length;
        int tick = tickB + 29;
        tickA = tick % 128;
        int parity = tick % 2;
        int index = 0;

        while(true) {
            // Normal exit after the last child; with three children and no early stop, the third
            // child's result is returned.
            if (index >= count) {
                return result;
            }

            BaseStringDecoder2 step = all[index];
            result = step.run(scope, context);
            // The first result whose identityCheckA is true is returned unchanged, and later
            // children are skipped.
            if (result.identityCheckA()) {
                break;
            }

            int next = tickA + 105;
            tickB = next % 128;
            int nextParity = next % 2;
            // isFlagA or isFlagB also ends the run early with this result.
            if (result.isFlagA() || result.isFlagB()) {
                break;
            }

            ++index;
        }

        return result;
    }

    @Override
    public final String toString() {
        // Output is a decoded head, then a decoded prefix, the child's own text and a decoded
        // suffix for each child, then a decoded tail.
        StringBuilder builder = new StringBuilder();
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] headPart = new Object[1];
        // Thread time is never negative, so the sign term is 0 or 1 and the length requested is 3
        // or 2 chars.
        decode(new int[]{1208291061, -2137629824}, 3 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), headPart);
        StringBuilder out = builder.append(((String) headPart[0]).intern());
        BaseStringDecoder2[] all = this.steps;
        int count = all.length;
        int index = 0;

        // Loop condition is true exactly while index < count.
        while ((index < count ? 42 : 77) != 77) {

            int tick = tickB + 57;
            tickA = tick % 128;
            int parity = tick % 2;
            BaseStringDecoder2 step = all[index];
            Object[] beforePart = new Object[1];
            // Color.argb(0, 0, 0, 0) is 0, so four chars are requested.
            decode(new int[]{699393143, -1807739649}, Color.argb(0, 0, 0, 0) + 4, beforePart);
            out.append(((String) beforePart[0]).intern());
            // Each child contributes its own toString, so nested composites print recursively.
            out.append(step.toString());
            Object[] afterPart = new Object[1];
            // Any edge slop below 65536 shifts to 0, giving a length of 1.
            decode(new int[]{2045156559, 452674032}, 1 - (ViewConfiguration.getEdgeSlop() >> 16), afterPart);
            out.append(((String) afterPart[0]).intern());
            ++index;
            int next = tickA + 29;
            tickB = next % 128;
            int nextParity = next % 2;
        }

        float friction = ViewConfiguration.getScrollFriction();
        Object[] tailPart = new Object[1];
        // A positive scroll friction gives a length of 1, zero gives 0.
        decode(new int[]{1352149169, 1181807685}, friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1, tailPart);
        String text = out.append(((String) tailPart[0]).intern()).toString();
        int last = tickB + 83;
        tickA = last % 128;
        int lastParity = last % 2;
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            int tick = tickA + 97;
            tickB = tick % 128;
            int parity = tick % 2;
            if (parity != 0) {
                int trap = 79 / 0;
            }

            return true;
        } else {
            if (other != null) {
                int tick = tickA + 111;
                tickB = tick % 128;
                int parity = tick % 2;
                // Only an exact class match is compared further; subclasses and other types are
                // unequal.
                if (getClass() == other.getClass()) {
                    CompositeStep that = (CompositeStep) other;
                    BaseStringDecoder2[] mine = this.steps;
                    if (mine != null) {
                        int next = tickB + 33;
                        tickA = next % 128;
                        int nextParity = next % 2;
                        BaseStringDecoder2[] theirs = that.steps;
                        if (nextParity == 0) {
                            boolean same = mine.equals(theirs);
                            int trap = 19 / 0;
                            return same;
                        } else {
                            // Arrays inherit Object.equals, so this is true only when both
                            // instances hold the very same array object.
                            return mine.equals(theirs);
                        }
                    }

                    if (that.steps == null) {
                        int last = tickA + 83;
                        tickB = last % 128;
                        int lastParity = last % 2;
                        return lastParity == 0;
                    }

                    return false;
                }
            }

            return false;
        }
    }

    /**
     * Either returns 0 when there are no steps or returns the array's hash.
     */
    @Override
    public final int hashCode() {
        int tick = tickB;
        int next = tick + 9;
        tickA = next % 128;
        if (next % 2 != 0) {
            if (this.steps == null) {
                return 0;
            }
        } else {
            BaseStringDecoder2[] all = this.steps;
            int trap = 81 / 0;
            if (all == null) {
                return 0;
            }
        }

        tick += 93;
        tickA = tick % 128;
        if (tick % 2 == 0) {
            this.steps.hashCode();
            throw null;
        }
        // Array hashCode is identity-based, which matches the identity comparison in equals.
        return this.steps.hashCode();
    }

    /**
     * Together with tickB, this is a shared counter kept in the range 0 to 127 by the modulo
     * updates.
     */
    private static int tickA = 1;

    private static int tickB = 0;

    /**
     * Counters used by decode, also reduced modulo 128.
     */
    private static int cursor;
    private static int seed;

    /**
     * Source of round keys; each entry is passed through a reflected int method before use.
     */
    private static int[] keyTable = new int[0];

    static {
        seed = 1;
    }

    /**
     * Decodes two ints per block into four chars and stores the first offset chars of the result
     * as a String in output[0].
     */
    private static void decode(int[] input, int offset, Object[] output) {
        try {
            CipherState state = new CipherState();
            final char[] chars = new char[4];
            // Each int yields two chars, so an input of 2 ints gives a 4-char buffer.
            final char[] buffer = new char[input.length * 2];
            int[] keys = keyTable;
            Throwable failure;
            decoding:
            {
                // Each table entry is replaced by the return value of a reflected static int
                // method, looked up once and then reused from the cache under a fixed id.
                if (keys != null) {
                    int step = seed + 89;
                    cursor = step % 128;
                    int size = keys.length;
                    int[] lookup = new int[size];
                    for (int i = 0; i < size; i++) {
                        int fromTable = keys[i];
                        int resolved;
                        try {
                            Object[] args = {fromTable};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1,
                                        40 - (ViewConfiguration.getTouchSlop() >> 8),
                                        (char) TextUtils.indexOf("", ""))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            resolved = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // The failure is kept, and the labelled break skips the decoding
                            // straight to the rethrow at the end.
                            failure = e;
                            break decoding;
                        }
                        lookup[i] = resolved;
                    }
                    keys = lookup;
                }
                // The round key array is sized to the resolved table length.
                int size = keys.length;
                int[] roundKeys = new int[size];
                // The same table is resolved a second time through the same cached method to fill
                // the round keys.
                int[] rounds = keyTable;
                if (rounds != null) {
                    int totalRounds = rounds.length;
                    int[] resolvedRounds = new int[totalRounds];
                    for (int i = 0; i < totalRounds; i++) {
                        int idx = rounds[i];
                        int derivedRound;
                        try {
                            Object[] args = {idx};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(48 - AndroidCharacter.getMirror('0'),
                                        40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            derivedRound = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        resolvedRounds[i] = derivedRound;
                    }
                    rounds = resolvedRounds;
                }
                // Both passes resolve the same table, so the lengths match and all resolved values
                // are copied.
                System.arraycopy(rounds, 0, roundKeys, 0, size);
                state.index = 0;
                blocks:
                while (true) {
                    // state.index counts ints, and each block consumes input[index] and
                    // input[index + 1].
                    if (state.index < input.length) {
                        chars[0] = (char) (input[state.index] >> 16);
                        chars[1] = (char) input[state.index];
                        chars[2] = (char) (input[state.index + 1] >> 16);
                        chars[3] = (char) input[state.index + 1];
                        // Chars are unsigned 16-bit, so high << 16 plus low rebuilds the int;
                        // 0x00010002 splits into 1 and 2 and rebuilds as 0x10000 + 2.
                        state.left = (chars[0] << 16) + chars[1];
                        state.right = (chars[2] << 16) + chars[3];
                        // The key array is transformed in place before and after each block, so
                        // every block sees keys that depend on how many blocks came before.
                        CipherState.expandKey(roundKeys);
                        // Rounds use roundKeys[0] to roundKeys[15]; entries 16 and 17 are applied
                        // after the rounds, so at least 18 keys are needed.
                        for (int i = 0; i < 16; i++) {
                            int originalLeft = state.left;
                            state.left = (originalLeft ^ roundKeys[i]);

                            int substituted = CipherState.mix(state.left);
                            int substitutedLeft = substituted;

                            int transformedLeft;
                            try {
                                // The reflected method gets the mixed left half and the state, and
                                // returns the value that becomes the new right half.
                                Object[] args = {state, substitutedLeft, state, state};
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    int resolveSize = View.resolveSize(0, 0);
                                    int limit = 40 - Drawable.resolveOpacity(0, 0);
                                    long uptime = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(resolveSize, limit,
                                            (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1))))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                transformedLeft = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }

                            // Halves swap every round, in the usual Feistel pattern.
                            state.left = state.right;
                            state.right = transformedLeft;
                            int s = seed + 85;
                            cursor = s % 128;
                            s = s % 2;
                        }

                        // Undoes the last round's swap before the final XOR with keys 16 and 17.
                        int swapped = state.left;
                        state.left = state.right;
                        state.right = swapped;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];

                        int output1 = state.left;
                        int output2 = state.right;

                        // Unsigned shifts split each half back into two 16-bit chars.
                        chars[0] = (char) (state.left >>> 16);
                        chars[1] = (char) state.left;
                        chars[2] = (char) (state.right >>> 16);
                        chars[3] = (char) state.right;

                        CipherState.expandKey(roundKeys);

                        // The block's four chars go to index * 2 onward, matching two chars per
                        // int.
                        buffer[state.index * 2] = chars[0];
                        buffer[state.index * 2 + 1] = chars[1];
                        buffer[state.index * 2 + 2] = chars[2];
                        buffer[state.index * 2 + 3] = chars[3];

                        // Advances the cipher state to the next block.
                        try {
                            // The loop ends only when state.index reaches input.length, so this
                            // call is what moves it forward.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16, Color.alpha(0) + 40,
                                        (char) KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }

                    // Only the first offset chars are kept; with 2 ints (4 chars) and offset 2,
                    // the first two chars form the string.
                    output[0] = new String(buffer, 0, offset);
                    return;
                }
            }

            // Reflective invoke wraps a thrown error in InvocationTargetException, so the
            // underlying cause is rethrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }

            throw failure;
        } catch (Throwable throwable) {
            // Any checked throwable escapes unchanged without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
