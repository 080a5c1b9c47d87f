/*
 * Represents an if-then-else node. run evaluates the condition Node with the given callback and
 * context, then passes the same two arguments to the branch that its truth selects. When the
 * condition is false and no else branch exists, run returns a ValueHolder of Boolean.FALSE.
 * toString builds a textual form by interleaving the condition and branch texts with literal
 * fragments from the static loadString decoder, choosing fragments by whether each branch is a
 * CompositeStep. equals and hashCode compare and combine the three fields null-safely, while
 * static counters shared by every instance are advanced modulo 128 as the methods run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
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

/**
 * The class extends BaseStringDecoder2, and the branch fields are typed by that base class, so a
 * ConditionalResolver can itself serve as the whenTrue or whenFalse branch of another one.
 */
public final class ConditionalResolver extends BaseStringDecoder2 {

    /**
     * Step counters written by loadString, which adds a fixed amount to one of them and stores the
     * sum modulo 128 into the other, so once written both lie in 0..127; decodeParity starts at 1.
     */
    private static int decodeCounter;
    private static int decodeParity = 1;
    /**
     * Salt passed as the third argument of the reflective "m" call that produces the first
     * character; nothing in this class assigns it.
     */
    private static int appendKey = 1582326982;
    /**
     * Counters advanced by run, toString, equals and hashCode in the same modulo-128 way as the
     * decode counters.
     */
    private static int flowCounter;
    /**
     * Alternative 16-bit table; loadString reads it only in the branches taken when encodedBytes
     * is null.
     */
    private static short[] encodedShorts;
    private static int flowParity = 1;
    /**
     * indexKey and lengthKey are paired with the caller's index and encodedLength in calls to the
     * reflective "k" method. They are also XORed with a long constant and narrowed to int to
     * offset table positions and lengths.
     */
    private static int indexKey = 2053439102;
    private static int lengthKey = -1207415793;
    /**
     * Table the characters are read from; loadString walks it backwards from state.index, XORing
     * each byte with the same long constant narrowed to a byte before shift and mask are applied.
     */
    private static byte[] encodedBytes = {84, -26, -95, -80, 69, 69, 125, 125, 125, 125, 125};

    /**
     * whenFalse may be null, which run and toString treat as "no else branch"; equals and hashCode
     * accept null in any of the three fields.
     */
    private Node condition;
    private BaseStringDecoder2 whenTrue;
    private BaseStringDecoder2 whenFalse;

    /**
     * References are stored as given with no null checks, so a null condition, or a null whenTrue,
     * only fails once run reaches it.
     */
    public ConditionalResolver(Node condition, BaseStringDecoder2 whenTrue, BaseStringDecoder2 whenFalse) {
        super();
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    /**
     * The condition is evaluated once per call, and identityCheckB on its ValueHolder is the truth
     * test. Only one branch runs, and it receives the same callback and context objects, so any
     * state carried through them is seen by that branch.
     */
    @Override
    public final ValueHolder run(BridgeCallback bridgeCallback, BridgeContext callContext) {
        int step = flowCounter + 45;
        flowParity = step % 128;
        int parity = step % 2;
        // For example, if identityCheckB returns true, whenTrue's result is returned as is and
        // whenFalse is never touched, even when it is null.
        if (condition.evaluateChain(bridgeCallback, callContext).identityCheckB()) {
            return whenTrue.run(bridgeCallback, callContext);
        }
        // With a false condition and no else branch, the caller gets a holder of Boolean.FALSE
        // rather than null.
        if (null == whenFalse) {
            return new ValueHolder(Boolean.FALSE);
        }
        int fallbackStep = flowCounter + 57;
        flowParity = fallbackStep % 128;
        ValueHolder result;
        if (fallbackStep % 2 == 0) {
            result = whenFalse.run(bridgeCallback, callContext);
            int unreachable = 10 / 0;
        } else {
            result = whenFalse.run(bridgeCallback, callContext);
        }
        return result;
    }

    /**
     * Text is built in a fixed order: a leading fragment, the condition, a separator, a fragment
     * chosen by whether whenTrue is a CompositeStep, and then whenTrue. If whenFalse exists, three
     * more fragments and whenFalse follow. Each fragment is the String that loadString writes into
     * out[0], interned before it is appended.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The five loadString arguments come from platform calls with fixed inputs. For example,
        // PointF.length(0, 0) is 0, so its sign adds 0 and appendSeed is 430430126;
        // complexToFloat(0) is 0, so encodedLength is -110.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        short shift = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        byte mask = (byte) (KeyEvent.keyCodeFromString("") + 33);
        float pointLength = PointF.length(0.0F, 0.0F);
        int appendSeed = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 430430126;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int index = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1033063933;
        float complexToFloat = TypedValue.complexToFloat(0);
        int encodedLength = -110 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        loadString(shift, mask, appendSeed, index, encodedLength, out);
        builder.append(((String) out[0]).intern());
        // Appending the Node and branch objects calls their toString, so nested resolvers render
        // recursively inside this text.
        builder.append(condition);

        shift = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
        mask = (byte) (-96 - Color.red(0));
        appendSeed = TextUtils.getOffsetBefore("", 0) + 430430062;
        index = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1033063936;
        encodedLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 113;
        out = new Object[1];
        loadString(shift, mask, appendSeed, index, encodedLength, out);
        builder.append(((String) out[0]).intern());

        // The ternary is compared against 18, so this block runs exactly when whenTrue is a
        // CompositeStep; a null whenTrue fails instanceof and takes the else block.
        if ((whenTrue instanceof CompositeStep ? 85 : 18) != 18) {
            int step = flowCounter + 53;
            flowParity = step % 128;
            int parity = step % 2;
            shift = (short) Gravity.getAbsoluteGravity(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            mask = (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 90);
            appendSeed = 430430053 - ExpandableListView.getPackedPositionGroup(0L);
            index = 1033063936 - (ViewConfiguration.getTapTimeout() >> 16);
            encodedLength = -114 - (byte) KeyEvent.getModifierMetaStateMask();
            out = new Object[1];
            loadString(shift, mask, appendSeed, index, encodedLength, out);
            builder.append(((String) out[0]).intern());
        } else {
            shift = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
            mask = (byte) (Color.green(0) - 11);
            appendSeed = 430430031 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            index = ExpandableListView.getPackedPositionType(0L) + 1033063936;
            encodedLength = TextUtils.lastIndexOf("", '0', 0, 0) - 112;
            out = new Object[1];
            loadString(shift, mask, appendSeed, index, encodedLength, out);
            builder.append(((String) out[0]).intern());
        }
        // Appended after its fragment; a null whenTrue appends the text "null", because
        // StringBuilder.append(Object) handles null.
        builder.append(whenTrue);

        BaseStringDecoder2 fallback = whenFalse;
        // Entered only when whenFalse is non-null; otherwise the text ends right after whenTrue.
        if ((fallback != null ? 3 : 74) == 3) {
            if (fallback instanceof CompositeStep) {
                shift = (short) KeyEvent.getDeadChar(0, 0);
                mask = (byte) (-89 - TextUtils.getCapsMode("", 0, 0));
                long uptime = SystemClock.uptimeMillis();
                appendSeed = 430430054 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                index = 1033063936 - View.resolveSizeAndState(0, 0, 0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                encodedLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 114;
                out = new Object[1];
                loadString(shift, mask, appendSeed, index, encodedLength, out);
                builder.append(((String) out[0]).intern());
            } else {
                shift = (short) TextUtils.indexOf("", "", 0, 0);
                mask = (byte) (-11 - View.combineMeasuredStates(0, 0));
                appendSeed = 430430031 - Color.alpha(0);
                float maxVolume = AudioTrack.getMaxVolume();
                index = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1033063935;
                long threadTime = SystemClock.currentThreadTimeMillis();
                encodedLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 114;
                out = new Object[1];
                loadString(shift, mask, appendSeed, index, encodedLength, out);
                builder.append(((String) out[0]).intern());
            }
            // This fragment is appended for every non-null whenFalse, between the
            // CompositeStep-dependent fragment above and the one below.
            shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
            mask = (byte) (63 - Color.blue(0));
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            appendSeed = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 430430122;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            index = 1033063937 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            encodedLength = View.MeasureSpec.getSize(0) - 110;
            out = new Object[1];
            loadString(shift, mask, appendSeed, index, encodedLength, out);
            builder.append(((String) out[0]).intern());
            // The test is inverted here: this first block runs when whenFalse is not a
            // CompositeStep, the reverse of the order used for whenTrue.
            if ((whenFalse instanceof CompositeStep ? 1 : 0) != 1) {
                shift = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                mask = (byte) (TextUtils.indexOf("", '0', 0) - 10);
                long threadTime = SystemClock.currentThreadTimeMillis();
                appendSeed = 430430032 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                index = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1033063936;
                encodedLength = -113 - TextUtils.getOffsetBefore("", 0);
                out = new Object[1];
                loadString(shift, mask, appendSeed, index, encodedLength, out);
                builder.append(((String) out[0]).intern());
            } else {
                shift = (short) View.resolveSize(0, 0);
                mask = (byte) (-89 - (ViewConfiguration.getTapTimeout() >> 16));
                float minVolume = AudioTrack.getMinVolume();
                appendSeed = 430430053 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                float minVolumeAgain = AudioTrack.getMinVolume();
                index = 1033063936 - (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1);
                encodedLength = -113 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                out = new Object[1];
                loadString(shift, mask, appendSeed, index, encodedLength, out);
                builder.append(((String) out[0]).intern());
            }
            // whenFalse is appended last, so it closes the text whenever it exists.
            builder.append(whenFalse);
        }
        String result = builder.toString();
        int step = flowCounter + 107;
        flowParity = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Decodes an obfuscated string and stores it in {@code out[0]}.
     */
    private static void loadString(short shift, byte mask, int appendSeed, int index, int encodedLength, Object[] out) {
        // Works in three stages. A reflective "k" call on encodedLength and lengthKey yields the
        // length, or -1 to signal that the length is read from the table. A reflective "m" call
        // with the state, appendSeed, appendKey and builder precedes appending state.current as
        // the first character. The remaining length-1 characters are then read backwards from the
        // table.
        try {
            DecodeState4 state = new DecodeState4();
            StringBuilder builder = new StringBuilder();
            int lengthSeed = lengthKey;
            Throwable failure;
            failed: {
                int length;
                int lengthMarker;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSeed;
                    args[0] = encodedLength;
                    // Reflective methods are cached in ReflectionCache.methodCache under fixed int
                    // keys, so the class lookup and getMethod happen only when a key is absent.
                    // The same key is reused below for the same "k" method.
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        int classIndex = TextUtils.lastIndexOf("", '0', 0) + 1;
                        int classLength = 40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                    // A result of -1 selects the table path (lengthMarker 11, fromTable 1); any
                    // other value is used directly as the length.
                    lengthMarker = length == -1 ? 11 : 49;
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int fromTable;
                if (lengthMarker != 49) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // Table bytes are passed one at a time through the reflective "l" method into
                    // a fresh array, which then replaces the local reference; encodedBytes itself
                    // is not reassigned here.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int step = decodeParity + 13;
                        decodeCounter = step % 128;
                        int bytesLength;
                        byte[] decoded;
                        int position;
                        if ((step % 2 != 0 ? 14 : 25) != 25) {
                            bytesLength = bytes.length;
                            decoded = new byte[bytesLength];
                            position = 1;
                        } else {
                            bytesLength = bytes.length;
                            decoded = new byte[bytesLength];
                            position = 0;
                        }
                        for (; position < bytesLength; position++) {
                            byte raw = bytes[position];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    int classIndex = KeyEvent.getMaxKeyCode() >> 16;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(classIndex,
                                            41
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            decoded[position] = value;
                        }
                        bytes = decoded;
                    }
                    // The length is read from the table: "k" maps index and indexKey to a position
                    // in encodedBytes, and that byte, after XOR and an offset derived from
                    // lengthKey, is narrowed to a byte, so the length lies in -128..127.
                    if (bytes != null) {
                        int step = decodeCounter + 43;
                        decodeParity = step % 128;
                        int parity = step % 2;
                        byte[] source = encodedBytes;
                        int indexSeed = indexKey;
                        int sourceIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSeed;
                            args[0] = index;
                            Object method = ReflectionCache.methodCache.get(1179080929);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                                        (KeyEvent.getMaxKeyCode() >> 16) + 40, (char) TextUtils.getTrimmedLength("")))
                                        .getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1179080929, method);
                            }
                            sourceIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (source[sourceIndex] ^ 0x984501c1b8084c7dL)
                                + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                        int nextStep = decodeCounter + 95;
                        decodeParity = nextStep % 128;
                        int nextParity = nextStep % 2;
                    } else {
                        // Same computation against the 16-bit table, with the position taken as
                        // index plus the indexKey-derived offset instead of from "k", and the
                        // result narrowed to a short.
                        length = (short) ((short) (int) (encodedShorts[index + (int) (indexKey ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                    }
                }
                // A length of 0 or below skips all decoding, and out[0] receives an empty string.
                if (length > 0) {
                    // The loop below reads with state.index--, so decoding starts at this higher
                    // position and moves down; the table path starts one slot further up, because
                    // adjust is 1 there.
                    int start = index + length - 2 + (int) (indexKey ^ 0x984501c1b8084c7dL);
                    int adjust;
                    if ((fromTable != 0 ? 27 : 79) != 27) {
                        adjust = 0;
                    } else {
                        int step = decodeCounter + 99;
                        decodeParity = step % 128;
                        int parity = step % 2;
                        adjust = 1;
                    }
                    state.index = start + adjust;
                    int appendSalt = appendKey;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendSalt;
                        args[1] = appendSeed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            int classIndex = -1 - TextUtils.indexOf("", '0', 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(classIndex,
                                    41 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    ((StringBuilder) target).append(state.current);
                    // previous always holds the last emitted character, because each next
                    // character is computed as an offset from it.
                    state.previous = state.current;
                    byte[] bytes = encodedBytes;
                    if ((bytes != null ? 37 : 41) == 37) {
                        int bytesLength = bytes.length;
                        byte[] decoded = new byte[bytesLength];
                        for (int position = 0; (position < bytesLength ? 9 : 21) == 9; position++) {
                            decoded[position] = (byte) (int) (bytes[position] ^ 0x984501c1b8084c7dL);
                        }
                        int step = decodeCounter + 75;
                        decodeParity = step % 128;
                        int parity = step % 2;
                        bytes = decoded;
                    }
                    int useBytes;
                    // useBytes is 1 whenever encodedBytes is non-null, which makes the loop read
                    // encodedBytes rather than encodedShorts.
                    if (bytes != null) {
                        useBytes = 1;
                    } else {
                        int step = decodeCounter + 95;
                        decodeParity = step % 128;
                        int parity = step % 2;
                        useBytes = 0;
                    }
                    // count starts at 1 because the first character is already appended, so the
                    // loop emits characters 2..length. Each one is previous + ((entry + shift) ^
                    // mask), with the sum narrowed to byte or short before the XOR and the result
                    // narrowed to char. For example, with previous 'a' (97) and a masked value of
                    // 1, current becomes 'b' (98).
                    state.count = 1;
                    while (state.count < length) {
                        int step = decodeParity + 117;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if ((useBytes != 0 ? 1 : 0) != 0) {
                            // A wrong entry shifts every later character too, since each character
                            // builds on the one before it.
                            byte encoded = (byte) (int) (encodedBytes[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((byte) (encoded + shift) ^ mask));
                        } else {
                            short encoded = (short) (int) (encodedShorts[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (encoded + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The decoded text leaves this method only through out[0]; callers read and cast
                // that slot.
                out[0] = builder.toString();
                return;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // cause is rethrown when present and the caught Throwable otherwise; sneakyThrow lets
            // checked exceptions escape without a throws clause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Two resolvers are equal when they are the same object, or when they have exactly the same
     * class and pairwise equal condition, whenTrue and whenFalse, with two nulls counting as
     * equal; comparison stops at the first differing field.
     */
    @Override
    public final boolean equals(Object obj) {
        int step = flowParity + 9;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if ((this == obj ? 43 : 25) != 43) {
            if ((obj != null ? 0 : 1) != 1 && (getClass() != obj.getClass() ? 1 : 0) != 1) {
                ConditionalResolver conditionalResolver = (ConditionalResolver) obj;
                Node ownCondition = this.condition;
                // When this condition is null, the ternary gives true only if the other condition
                // is also null, because 95 != 29 holds and 29 != 29 does not.
                if (ownCondition != null ? ownCondition.equals(conditionalResolver.condition)
                        : (conditionalResolver.condition != null ? 29 : 95) != 29) {
                    BaseStringDecoder2 ownWhenTrue = this.whenTrue;
                    if (ownWhenTrue != null) {
                        if (!ownWhenTrue.equals(conditionalResolver.whenTrue)) {
                            int mismatchStep = flowParity + 85;
                            flowCounter = mismatchStep % 128;
                            int parity = mismatchStep % 2;
                            return false;
                        }
                    } else if (conditionalResolver.whenTrue != null) {
                        return false;
                    }
                    BaseStringDecoder2 ownWhenFalse = this.whenFalse;
                    if (ownWhenFalse != null) {
                        int fallbackStep = flowParity + 99;
                        flowCounter = fallbackStep % 128;
                        if ((fallbackStep % 2 != 0 ? 68 : 97) != 97) {
                            ownWhenFalse.equals(conditionalResolver.whenFalse);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // whenFalse is the last field compared, so its equals result is returned
                        // directly.
                        return ownWhenFalse.equals(conditionalResolver.whenFalse);
                    }
                    // Both whenFalse fields are null here, so all three fields have matched.
                    if (conditionalResolver.whenFalse == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes with the usual multiplier of 31, using 0 for a null field, so
     * objects that equals accepts hash alike. For hashes 2, 3 and 5 the result is (2 * 31 + 3) *
     * 31 + 5 = 2020; larger values wrap silently as int arithmetic.
     */
    @Override
    public final int hashCode() {
        Node ownCondition = this.condition;
        // falseHash stays 0 when whenFalse is null, matching the null case of the other two
        // fields.
        int falseHash = 0;
        int conditionHash;
        if (ownCondition != null) {
            int step = flowCounter + 73;
            flowParity = step % 128;
            if (step % 2 == 0) {
                conditionHash = ownCondition.hashCode();
                int unreachable = 19 / 0;
            } else {
                conditionHash = ownCondition.hashCode();
            }
        } else {
            conditionHash = 0;
        }
        // The condition's hash is multiplied by 31 twice in total, once here and once with
        // whenTrue's hash below, so the fields' positions affect the result.
        int partial = conditionHash * 31;
        BaseStringDecoder2 ownWhenTrue = whenTrue;
        int trueHash;
        if ((ownWhenTrue != null ? 0 : 1) != 1) {
            int step = flowCounter + 55;
            flowParity = step % 128;
            int parity = step % 2;
            trueHash = ownWhenTrue.hashCode();
        } else {
            trueHash = 0;
        }
        int combined = (partial + trueHash) * 31;
        BaseStringDecoder2 ownWhenFalse = whenFalse;
        if (ownWhenFalse != null) {
            int step = flowCounter + 71;
            flowParity = step % 128;
            if ((step % 2 == 0 ? 31 : 46) == 31) {
                ownWhenFalse.hashCode();
                ((Object) null).hashCode();
                throw null;
            }
            falseHash = ownWhenFalse.hashCode();
        } else {
            int step = flowParity + 13;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        return combined + falseHash;
    }
}
