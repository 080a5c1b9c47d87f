/*
 * Represents a loop node in the bridge's evaluation tree, with an initializer (head), a condition
 * (middle), an update step (tail) and a body (base), in the manner of a C-style for loop. run
 * evaluates the initializer once through evaluateNode, then alternates condition checks, body runs
 * and update evaluations until the condition fails or the body's result signals an early exit.
 * toString builds text by interleaving the four parts with four fragments produced by decodeText.
 * equals and hashCode compare and combine the same four fields. The static counters are shared
 * mutable state that most methods update as a side effect.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ConditionalLoop extends BaseStringDecoder2 {

    /**
     * indexA and indexB are stepped modulo 128 inside decodeText, while stepA and stepB are
     * stepped the same way by the other methods; all four are static, so every instance and thread
     * shares them.
     */
    private static int indexA;
    private static int indexB = 1;
    private static int stepA = 1;
    /**
     * seedA and seedB are passed to the reflected helpers and mixed into the length and character
     * arithmetic of decodeText, so any change alters every decoded fragment.
     */
    private static int seedA = -1207415730;
    private static int seedB = 352821745;
    private static int stepB;
    /**
     * Read by decodeText only on the paths where the byte table is absent; no shown code assigns
     * it.
     */
    private static short[] encodedShorts;
    private static int offset = -1619189324;

    /**
     * Shared source table for decodeText; the decoding loops read it backwards from a computed
     * start index.
     */
    private static byte[] encodedBytes = new byte[]{
            -81,-115,43,-122,-116,-78,31,-78,111,
            };
    /**
     * Evaluated once before the first condition check; may be null.
     */
    private Node head;
    /**
     * Loop condition, re-evaluated before every pass; run dereferences it without a null check.
     */
    private Node middle;
    /**
     * Evaluated after each body pass that neither breaks nor returns; may be null.
     */
    private Node tail;
    /**
     * Loop body, run once per pass whose condition holds; run dereferences it directly.
     */
    private BaseStringDecoder2 base;

    /**
     * Ignores its three int arguments and forwards params to equalsImpl, which expects params[0]
     * to be a ConditionalLoop and params[1] the object being compared.
     */
    public static Object equalsDispatch(Object[] params, int key, int negatedKey, int identityHash) {
        return equalsImpl(params);
    }

    /**
     * Stores the four parts without null checks; head and tail may be null because evaluateNode
     * tolerates that, but middle and base must be set before run is called.
     */
    public ConditionalLoop(Node head, Node middle, Node tail, BaseStringDecoder2 base2) {
        this.head = head;
        this.middle = middle;
        this.tail = tail;
        this.base = base2;
    }

    // Runs head once, then the body while middle holds, running tail after each pass.
    @Override
    public final ValueHolder run(BridgeCallback scope2, BridgeContext context2) {
        int localIdx = stepA + 93;
        stepB = localIdx % 128;
        int parity = localIdx % 2;
        // Initializer runs exactly once, even when the condition is false on the first check.
        evaluateNode(this.head, scope2, context2);
        // identityCheckB on the condition's result decides whether another pass happens; a false
        // result ends the loop with an empty holder.
        while ((middle.evaluate(scope2, context2).identityCheckB() ? 1 : 0) != 0) {
            ValueHolder result = base.run(scope2, context2);
            // When the body's result reports isFlagA, the ternary yields 43 and the loop stops at
            // once, without running the update step, acting as a break.
            if ((!result.isFlagA() ? 65 : 43) == 43) {
                break;
            }
            int idx = stepB + 67;
            stepA = idx % 128;
            int idxParity = idx % 2;
            // When identityCheckA holds, the body's result is handed straight to the caller and
            // the update step is skipped, acting as a return out of the loop.
            if (result.identityCheckA()) {
                return result;
            }
            // Update step runs only after a body pass that neither broke nor returned.
            evaluateNode(this.tail, scope2, context2);
        }
        // Both a false condition and a break end here, so the caller cannot tell them apart from
        // the returned value.
        return new ValueHolder(null);
    }

    /**
     * Evaluates an optional part: a non-null node's own result is returned, and a null node yields
     * a fresh holder wrapping null, so callers need no null check.
     */
    private static ValueHolder evaluateNode(Node node, BridgeCallback scope2, BridgeContext context2) {
        int id = stepA + 11;
        stepB = id % 128;
        if (id % 2 != 0) {
            throw null;
        }
        int zero = 0;
        // The 10/0 ternary is only a non-null test on node.
        if ((node != null ? 10 : 0) != 0) {
            ValueHolder result = node.evaluate(scope2, context2);
            int next = stepB + 53;
            stepA = next % 128;
            int nextParity = next % 2;
            return result;
        }
        ValueHolder result = new ValueHolder(null);
        int next = stepA + 95;
        stepB = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Joins, in order, a decoded fragment, head if present, a second fragment, middle, a third
     * fragment, tail if present, a fourth fragment and base.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Each fragment's five keys mix fixed constants with results of platform calls and are
        // passed to decodeText at runtime; changing any constant changes the decoded text.
        short shortKey1 = (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        byte byteKey1 = (byte) (-8 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int keyA1 = 1391465178 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        int keyB1 = -662007240 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int keyC1 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 52;
        Object[] result1 = new Object[1];
        decodeText(shortKey1, byteKey1, keyA1, keyB1, keyC1, result1);
        // intern returns the canonical pooled instance of the decoded text.
        sb.append(((String) result1[0]).intern());
        Node headNode = head;
        // head is appended only when non-null, so a missing initializer leaves no text between the
        // first two fragments.
        if ((headNode != null ? 92 : 49) == 92) {
            int idx = stepA + 31;
            stepB = idx % 128;
            int marker = idx % 2 != 0 ? 69 : 75;
            sb.append(headNode);
            if (marker != 75) {
                throw null;
            }
            int idx2 = stepB + 61;
            stepA = idx2 % 128;
            int idx2Parity = idx2 % 2;
        }
        float minVolume = AudioTrack.getMinVolume();
        short shortKey2 = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte byteKey2 = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 121);
        int keyA2 = 1391465135 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int keyB2 = -662007237 - TextUtils.indexOf("", '0', 0, 0);
        int keyC2 = Drawable.resolveOpacity(0, 0) - 52;
        Object[] result2 = new Object[1];
        decodeText(shortKey2, byteKey2, keyA2, keyB2, keyC2, result2);
        sb.append(((String) result2[0]).intern());
        // middle is appended unconditionally; StringBuilder.append(Object) writes "null" for a
        // null reference.
        sb.append(middle);
        short shortKey3 = (short) (ViewConfiguration.getTapTimeout() >> 16);
        byte byteKey3 = (byte) (-121 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int keyA3 = 1391465135 - TextUtils.getOffsetAfter("", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int keyB3 = -662007235 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        int keyC3 = -51 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
        Object[] result3 = new Object[1];
        decodeText(shortKey3, byteKey3, keyA3, keyB3, keyC3, result3);
        sb.append(((String) result3[0]).intern());
        Node tailNode = tail;
        // tail, like head, is skipped when null.
        if ((tailNode != null ? 1 : 0) == 1) {
            int id = stepA + 39;
            stepB = id % 128;
            if ((id % 2 != 0 ? 84 : 92) != 92) {
                sb.append(tailNode);
                int crash = 43 / 0;
            } else {
                sb.append(tailNode);
            }
        }
        short shortKey4 = (short) Gravity.getAbsoluteGravity(0, 0);
        byte byteKey4 = (byte) (View.MeasureSpec.getMode(0) - 27);
        int keyA4 = ExpandableListView.getPackedPositionGroup(0L) + 1391465117;
        int keyB4 = -662007234 - Color.blue(0);
        int keyC4 = -52 - Color.red(0);
        Object[] result4 = new Object[1];
        decodeText(shortKey4, byteKey4, keyA4, keyB4, keyC4, result4);
        // base is appended last and, like middle, prints as "null" when absent.
        return sb.append(((String) result4[0]).intern()).append(base).toString();
    }

    /**
     * Decides equality in stages: same reference, then null or differing runtime class, then
     * null-safe comparisons of head, middle, tail and base in that order, returning false at the
     * first mismatch.
     */
    private static Object equalsImpl(final Object[] params) {
        Boolean output = false;
        final ConditionalLoop inst = (ConditionalLoop) params[0];
        Boolean same = true;
        final Object other = params[1];
        // Comparing an instance with itself returns before any field is examined.
        if ((inst == other ? 1 : 0) != 0) {
            int id = stepB + 11;
            stepA = id % 128;
            if (id % 2 == 0) {
                return output;
            }
            return same;
        }
        // A null argument or one whose runtime class differs from this one is never equal.
        if ((other != null ? 1 : 0) != 1 || (inst.getClass() != other.getClass() ? 1 : 0) != 0) {
            return output;
        }

        ConditionalLoop node = (ConditionalLoop) other;
        Node headNode = inst.head;
        // A null head matches only a null head; otherwise head's own equals decides.
        if ((headNode != null ? 1 : 0) != 1 ? node.head != null : !headNode.equals(node.head)) {
            return output;
        }

        Node middleNode = inst.middle;
        // Same null-safe rule for middle.
        if (middleNode != null ? !middleNode.equals(node.middle) : node.middle != null) {
            return output;
        }

        Node tailNode = inst.tail;
        if ((tailNode == null ? 1 : 0) != 0) {
            if (node.tail != null) {
                return output;
            }
        } else {
            int id = stepB + 35;
            stepA = id % 128;
            if (id % 2 == 0) {
                tailNode.equals(node.tail);
                ((Object) null).hashCode();
                throw null;
            }
            if (!tailNode.equals(node.tail)) {
                return output;
            }
        }

        BaseStringDecoder2 baseNode = inst.base;
        BaseStringDecoder2 otherBase = node.base;
        // Once the first three parts match, a non-null base's equals gives the final answer.
        if (baseNode != null) {
            return baseNode.equals(otherBase);
        }
        // With both bases null, the result depends on the parity of the counter step on the next
        // line.
        if (otherBase == null) {
            int id = stepB + 81;
            stepA = id % 128;
            if ((id % 2 == 0 ? 7 : 80) != 7) {
                return same;
            }
        }
        return output;
    }

    /**
     * Folds the four parts with multiplier 31, counting null parts as 0. Example: hashes 2, 3, 5
     * and 7 for head, middle, tail and base give ((2*31+3)*31+5)*31+7 = 62627. Overflow wraps
     * silently in int arithmetic. Fields that equals treats as equal give equal hashes here.
     */
    @Override
    public final int hashCode() {
        Node headNode = this.head;
        int baseHash = 0;
        int result_ = (headNode != null ? headNode.hashCode() : 0) * 31;
        Node middleNode = this.middle;
        int middleHash;
        if ((middleNode != null ? 5 : 3) != 5) {
            int id = stepA + 5;
            stepB = id % 128;
            int idParity = id % 2;
            middleHash = 0;
        } else {
            middleHash = middleNode.hashCode();
        }
        result_ = (result_ + middleHash) * 31;
        Node tailNode = this.tail;
        result_ = (result_ + ((tailNode != null ? 75 : 45) != 75 ? 0 : tailNode.hashCode())) * 31;
        BaseStringDecoder2 baseNode = this.base;
        if ((baseNode != null ? 15 : 31) != 31) {
            int id = stepA + 85;
            stepB = id % 128;
            if (id % 2 != 0) {
                baseHash = baseNode.hashCode();
                int crash = 71 / 0;
            } else {
                baseHash = baseNode.hashCode();
            }
        } else {
            int id = stepA + 55;
            stepB = id % 128;
            int idParity = id % 2;
        }
        return result_ + baseHash;
    }

    // Decodes one obfuscated text fragment of this class into resultHolder[0].
    private static void decodeText(short shortKey, byte byteKey, int intKeyA, int intKeyB, int intKeyC, Object[] resultHolder) {
        // Every failure, including those from the reflected helpers, ends in rethrow, so callers
        // see it unchecked.
        try {
            DecodeState4 state = new DecodeState4();
            StringBuilder builder = new StringBuilder();
            // The reflected method "k" is called with intKeyC and seedA; its int result becomes
            // the fragment length, and -1 switches decoding to the table-based path.
            int seed = seedA;
            Throwable failure;
            decode: {
                int lenFromReflection;
                int lookupFailed;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = intKeyC;
                    // Reflected methods are looked up once and cached in
                    // ReflectionCache.methodCache under fixed integer keys. Every branch that
                    // fills key 1179080929 looks up "k"(int,int), so whichever branch runs first
                    // supplies the method for all later calls.
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        int classKeyA = ViewConfiguration.getScrollBarSize() >> 8;
                        int classKeyB = Color.alpha(0) + 40;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classKeyA, classKeyB,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    // Invoked with a null receiver, so "k" must be static.
                    lenFromReflection = (Integer) ((Method) method).invoke(null, args);
                    lookupFailed = lenFromReflection == -1 ? 1 : 0;
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                int useTable;
                // The table path is chosen only when the length lookup returned exactly -1.
                if (lookupFailed != 1) {
                    useTable = 0;
                } else {
                    useTable = 1;
                }
                if (useTable != 0) {
                    // Each table byte goes through the reflected method "l" into a fresh copy;
                    // encodedBytes itself is not overwritten by this loop.
                    byte[] objs = encodedBytes;
                    if (objs != null) {
                        int objLen = objs.length;
                        byte[] copy = new byte[objLen];
                        int i = 0;
                        while (i < objLen) {
                            int loopStep = indexB + 81;
                            indexA = loopStep % 128;
                            if ((loopStep % 2 != 0 ? 1 : 0) != 1) {
                                byte raw = objs[i];
                                byte value;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.methodCache.get(1325568035);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                                40 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                                .getMethod("l", int.class);
                                        ReflectionCache.methodCache.put(1325568035, method);
                                    }
                                    value = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                copy[i] = value;
                                i++;
                                continue;
                            }
                            byte raw = objs[i];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            copy[i] = value;
                            i >>= 1;
                        }
                        objs = copy;
                    }
                    // On the table path the length is derived from a byte of the table, at the
                    // index that "k" returns for intKeyB and offset.
                    if ((objs != null ? 1 : 0) != 0) {
                        int step = indexB + 65;
                        indexA = step % 128;
                        int lengthLow;
                        if (step % 2 != 0) {
                            byte[] objBytes = encodedBytes;
                            int offInt = offset;
                            int tableIndex;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offInt;
                                args[0] = intKeyB;
                                Object method = ReflectionCache.methodCache.get(1179080929);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0, 0) + 1,
                                            40 - TextUtils.getOffsetBefore("", 0),
                                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                            .getMethod("k", int.class, int.class);
                                    ReflectionCache.methodCache.put(1179080929, method);
                                }
                                tableIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            lengthLow = (byte) (int) (objBytes[tableIndex] % -7474566075023602563L)
                                    << (int) (seedA ^ 0x984501c1b8084c7dL);
                        } else {
                            byte[] objBytes = encodedBytes;
                            int offInt = offset;
                            int tableIndex;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offInt;
                                args[0] = intKeyB;
                                Object method = ReflectionCache.methodCache.get(1179080929);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0), View.MeasureSpec.getSize(0) + 40,
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                            .getMethod("k", int.class, int.class);
                                    ReflectionCache.methodCache.put(1179080929, method);
                                }
                                tableIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            lengthLow = (byte) (int) (objBytes[tableIndex] ^ 0x984501c1b8084c7dL) + (int) (seedA ^ 0x984501c1b8084c7dL);
                        }
                        lenFromReflection = (byte) lengthLow;
                    } else {
                        // With no byte table available, the length comes from encodedShorts
                        // instead, indexed by intKeyB plus the masked offset.
                        lenFromReflection = (short) ((short) (int) (encodedShorts[intKeyB + (int) (offset ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (seedA ^ 0x984501c1b8084c7dL));
                    }
                }

                // A length of zero or less skips decoding entirely, so resultHolder receives an
                // empty string.
                if ((lenFromReflection > 0 ? 1 : 0) != 0) {
                    int localIdx = indexB + 99;
                    indexA = localIdx % 128;
                    int mod = localIdx % 2;
                    // Start position inside the table; the loop below moves backwards through it,
                    // one element per character.
                    state.index = intKeyB + lenFromReflection - 2 + (int) (offset ^ 0x984501c1b8084c7dL) + (useTable != 0 ? 1 : 0);
                    int offInt = seedB;
                    Object result;
                    try {
                        // "m" receives the state, intKeyA, seedB and the builder, and returns the
                        // builder; the code then appends state.current, so "m" must set the first
                        // character into the state.
                        Object[] deobfArgs = new Object[4];
                        deobfArgs[3] = builder;
                        deobfArgs[2] = offInt;
                        deobfArgs[1] = intKeyA;
                        deobfArgs[0] = state;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 40,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        result = ((Method) method).invoke(null, deobfArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    ((StringBuilder) result).append(state.current);
                    // previous carries the running value: each later character is the previous one
                    // plus the keyed delta of the next table element.
                    state.previous = state.current;
                    byte[] objs2 = encodedBytes;
                    if ((objs2 != null ? 63 : 30) == 63) {
                        int copyStep = indexA + 85;
                        indexB = copyStep % 128;
                        int copyLen;
                        byte[] copy;
                        if ((copyStep % 2 == 0 ? 0 : 1) != 1) {
                            copyLen = objs2.length;
                            copy = new byte[copyLen];
                        } else {
                            copyLen = objs2.length;
                            copy = new byte[copyLen];
                        }
                        for (int idx = 0; idx < copyLen; idx++) {
                            int idxStep = indexA + 59;
                            indexB = idxStep % 128;
                            int idxParity = idxStep % 2;
                            copy[idx] = (byte) (int) (objs2[idx] ^ 0x984501c1b8084c7dL);
                        }
                        objs2 = copy;
                    }
                    // Selects between the byte table and the short table for every remaining
                    // character.
                    int hasBytes = objs2 != null ? 1 : 0;
                    // Counting starts at 1 because the first character already came from "m"; the
                    // loop adds length-1 more, so the text's length equals lenFromReflection.
                    state.count = 1;
                    while ((state.count < lenFromReflection ? 31 : 16) != 16) {
                        if (hasBytes != 0) {
                            byte b3 = (byte) (int) (encodedBytes[state.index--] ^ 0x984501c1b8084c7dL);
                            // Example: previous 65, masked byte 3, shortKey 2 and byteKey 1 give
                            // (3+2)^1 = 4, so the next character is 69.
                            state.current = (char) (state.previous + ((byte) (b3 + shortKey) ^ byteKey));
                        } else {
                            short s3 = (short) (int) (encodedShorts[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (s3 + shortKey) ^ byteKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }

                // Result goes into slot 0 of the caller's array, which toString casts to String.
                resultHolder[0] = builder.toString();
                return;
            }
            // Reflection wraps exceptions thrown inside invoked methods in
            // InvocationTargetException, so the cause is rethrown when present to surface the
            // underlying error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Passed through rethrow so checked exceptions escape without being declared.
            throw rethrow(t);
        }
    }

    /**
     * Packs this and other into an array and routes them through equalsDispatch; the identity hash
     * obtained reflectively from System and the two fixed keys are ignored there, and the Boolean
     * result is unboxed.
     */
    @Override
    public final boolean equals(final Object other) {
        try {
            return (Boolean) equalsDispatch(new Object[]{this, other}, 824715793, -824715793,
                    (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Because of generic erasure, the cast to T is not checked, so any Throwable, checked or not,
     * leaves without a throws clause. It never returns; the RuntimeException return type only lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
