/*
 * Wraps one Node so that evaluating, comparing, hashing and printing the wrapper all defer to that
 * node. run passes the callback and context to the node's evaluateChain, and returns an empty
 * ValueHolder when no node is held. equals and hashCode look only at the wrapped node, so two
 * wrappers of the same runtime class holding equal nodes are equal. toString adds a text suffix
 * that decodeKey rebuilds on each call from packed ints, the static keySchedule, and static
 * methods that are found by reflection through ReflectionCache and stored in its methodCache. The
 * static counters are shared by every instance and are rewritten by these methods without any
 * synchronisation.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * Wraps a node and delegates resolution to it.
 */
public class AdapterWrapper extends BaseStringDecoder2 {

    private static int keyDecodeCounter = 0;
    private static int keyDecodeState = 1;
    private static int flowState = 1;
    private static int flowCounter = 0;
    /**
     * Static round-key schedule. The rounds read entries 0 to 15 and the final step reads entries
     * 16 and 17, so a usable schedule holds at least 18 ints. decodeKey maps each entry through a
     * reflected method before using it.
     */
    private static int[] keySchedule = {};
    /**
     * The wrapped node. It is set only by the constructor and may be null, and run, equals,
     * hashCode and toString each handle the null case on their own path.
     */
    private Node target;

    public AdapterWrapper(Node node2) {
        this.target = node2;
    }

    /**
     * Package-visible accessor so that subclasses can reach the private field;
     * StringDecoder2.toString uses it to decide which label to build.
     */
    final Node getTarget() {
        int i11 = flowCounter + 53;
        int i12 = i11 % 128;
        flowState = i12;
        Node content2;

        if (i11 % 2 != 0) {
            content2 = this.target;
        } else {
            content2 = this.target;
            int i13 = 87 / 0;
        }

        i12 += 57;
        flowCounter = i12 % 128;

        if (i12 % 2 != 0) {
            int i15 = 76 / 0;
        }
        return content2;
    }

    /**
     * Passes the same callback and context to the node's evaluateChain and returns that holder
     * unchanged. With no node, it returns a new ValueHolder around null instead of failing, so
     * StringDecoder2.run still has an object to flag.
     */
    @Override
    public ValueHolder run(BridgeCallback BridgeCallback2, BridgeContext BridgeContext) {
        Node node2 = this.target;
        if (node2 != null) {
            int i13 = flowCounter + 93;
            flowState = i13 % 128;
            boolean z = i13 % 2 == 0;

            ValueHolder evaluateChain = node2.evaluateChain(BridgeCallback2, BridgeContext);

            if (!z) {
                return evaluateChain;
            }
            int i14 = 58 / 0;
            return evaluateChain;
        }
        // A new holder is made on each call, so a caller that changes it does not affect any other
        // call's result.
        ValueHolder value = new ValueHolder((Object) null);
        int i10 = flowState + 99;
        flowCounter = i10 % 128;
        if (i10 % 2 != 0) {
            int i11 = 48 / 0;
        }
        return value;
    }

    /**
     * Builds the node's own string followed by a decoded suffix, or the suffix alone when there is
     * no node. Both paths decode the same two ints, which form one block of four chars, and keep
     * only the first char. The length argument is 1 on both paths: green(0) is 0, and shifting a
     * pressed-state duration below 65536 ms right by 16 also gives 0.
     */
    @Override
    public String toString() {
        int i10 = flowCounter + 61;
        flowState = i10 % 128;
        int i12 = i10 % 2;
        Node content2 = this.target;

        if (content2 != null) {
            StringBuilder sb = new StringBuilder().append(this.target);
            int[] iArr = {-1097215446, 997227653};
            Object[] objArr = new Object[1];
            decodeKey(iArr, (Color.green(0) + 1), objArr);
            // intern returns the pooled instance, so repeated calls share one String object for
            // the suffix.
            return sb.append(((String) objArr[0]).intern()).toString();
        }
        int[] iArr2 = {-1097215446, 997227653};

        Object[] objArr2 = new Object[1];
        decodeKey(iArr2, ((ViewConfiguration.getPressedStateDuration() >> 16) + 1), objArr2);
        String obj = ((String) objArr2[0]).intern();
        int i13 = flowState + 109;
        flowCounter = i13 % 128;

        if (i13 % 2 != 0) {
            throw null;
        }
        return obj;
    }

    /**
     * Equality needs the exact same runtime class, not merely any AdapterWrapper, so an
     * AdapterWrapper never equals a StringDecoder2 that wraps the same node. When the classes
     * match, the targets are compared with Node.equals, and two null targets count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                int i10 = flowState + 11;
                flowCounter = i10 % 128;
                int i11 = i10 % 2;
                if (getClass() == obj.getClass()) {
                    AdapterWrapper adapterWrapper = (AdapterWrapper) obj;
                    Node node2 = this.target;
                    if (node2 != null) {
                        int i13 = flowCounter + 73;
                        flowState = i13 % 128;

                        if (i13 % 2 == 0) {
                            node2.equals(adapterWrapper.target);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return node2.equals(adapterWrapper.target);
                    }
                    // Reached only when this wrapper's target is null: the result is true only if
                    // the other target is null too, otherwise control falls through to false.
                    if (adapterWrapper.target == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Agrees with equals by hashing only the target: a null target hashes to 0 and any other
     * target gives the node's own hashCode. Equal wrappers therefore get equal hashes as long as
     * Node keeps its own equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        Node node2 = this.target;

        if (node2 == null) {
            int i10 = flowCounter + 49;
            flowState = i10 % 128;
            int i12 = i10 % 2;
            return 0;
        }
        int i11 = flowCounter + 51;
        flowState = i11 % 128;
        int i12 = i11 % 2;
        return node2.hashCode();
    }

    /**
     * Decodes a string from pairs of packed ints with a 16-round block cipher over the key schedule.
     */
    private static void decodeKey(int[] iArr, int i, Object[] objArr) {
        // Every failure, including checked exceptions from reflection, ends in the catch at the
        // bottom and is rethrown unchanged through rethrow, so callers get the original throwable
        // without a throws clause.
        try {
            CipherState state = new CipherState();
            char[] cArr = new char[4];
            char[] cArr2 = new char[(iArr.length * 2)];
            int[] iArr2 = keySchedule;
            Throwable failure;
            decode: {
                // Each schedule entry is passed through a static int-to-int method found by
                // reflection. The Method is stored in ReflectionCache.methodCache under a fixed
                // int key, so the class lookup runs only while that key is unset. The results go
                // into a new array, which leaves the static keySchedule untouched.
                if (iArr2 != null) {
                    int length = iArr2.length;
                    int[] iArr3 = new int[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        int mapped;
                        try {
                            Object[] args = {iArr2[i2]};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                        (Process.getThreadPriority(0) + 20 >> 6) + 40,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            // invoke is called with a null receiver, so the method it reaches is
                            // static; the boxed Integer it returns is unboxed here.
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // The labelled break leaves the whole decode block, so the result is
                            // never written, and hands the stored failure to the rethrow step
                            // after the block.
                            failure = e;
                            break decode;
                        }
                        iArr3[i2] = mapped;
                    }
                    iArr2 = iArr3;
                }
                // iArr4 takes its size from the first mapped copy and is then filled by arraycopy
                // from a second mapped copy of the same schedule, so the two lengths match.
                int length = iArr2.length;
                int[] iArr4 = new int[length];
                int[] iArr5 = keySchedule;
                if (iArr5 != null) {
                    int length1 = iArr5.length;
                    int[] iArr6 = new int[length1];
                    int i2 = 0;
                    while (i2 < length1) {
                        int i3 = keyDecodeCounter + 59;
                        keyDecodeState = i3 % 128;
                        if (i3 % 2 == 0) {
                            int mapped;
                            try {
                                Object[] args = {iArr5[i2]};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0),
                                            (Process.myPid() >> 22) + 40,
                                            (char) Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            iArr6[i2] = mapped;
                            i2 *= 1;
                        } else {
                            int mapped;
                            try {
                                Object[] args = {iArr5[i2]};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                            40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            (char) Color.argb(0, 0, 0, 0))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            iArr6[i2] = mapped;
                            i2++;
                        }
                    }
                    iArr5 = iArr6;
                }
                // The working key array iArr4 holds the second mapping of the schedule; all round
                // keys and final keys are read from it.
                System.arraycopy(iArr5, 0, iArr4, 0, length);
                state.index = 0;
                // Each pass takes two input ints as one 64-bit block. Each int is split into its
                // high and low 16-bit halves, and the halves are joined again as the left and
                // right words; for example, 0x00010002 becomes chars 0x0001 and 0x0002 and is
                // rejoined as 65538.
                while (state.index < iArr.length) {
                    cArr[0] = (char) (iArr[state.index] >> 16);
                    cArr[1] = (char) iArr[state.index];
                    cArr[2] = (char) (iArr[state.index + 1] >> 16);
                    cArr[3] = (char) iArr[state.index + 1];
                    state.left = (cArr[0] << 16) + cArr[1];
                    state.right = (cArr[2] << 16) + cArr[3];
                    // expandKey runs on the shared working key array before each block's rounds
                    // and again after that block's output is produced, so each block sees the
                    // array as the previous block left it.
                    CipherState.expandKey(iArr4);
                    int i3 = 0;
                    // Sixteen rounds, where round r uses key word r; words 16 and 17 are kept for
                    // the step after the loop.
                    while (i3 < 16) {
                        int i4 = keyDecodeCounter + 7;
                        keyDecodeState = i4 % 128;
                        if (i4 % 2 == 0) {
                            state.left &= iArr4[i3];
                            int mix = CipherState.mix(state.left);
                            int intValue;
                            try {
                                Object[] args = {state, mix, state, state};
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                            (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                            (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            i3 += 96;
                            continue;
                        }
                        // One Feistel round: left is XORed with the round key and CipherState.mix
                        // derives a value from it. The reflected four-argument method combines
                        // that value with the state to give the new right half, while the old
                        // right half becomes left.
                        state.left ^= iArr4[i3];
                        int mix2 = CipherState.mix(state.left);
                        int intValue2;
                        try {
                            Object[] args = {state, mix2, state, state};
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                                        (char) TextUtils.getTrimmedLength("")))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            intValue2 = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        state.left = state.right;
                        state.right = intValue2;
                        i3++;
                    }
                    // Swapping the halves back cancels the swap made by the last round before the
                    // two final key words are XORed in.
                    int i5 = state.left;
                    state.left = state.right;
                    state.right = i5;
                    state.right ^= iArr4[16];
                    state.left ^= iArr4[17];
                    // >>> splits each word into unsigned high and low chars, so a negative word
                    // gives no sign-extended bits.
                    cArr[0] = (char) (state.left >>> 16);
                    cArr[1] = (char) state.left;
                    cArr[2] = (char) (state.right >>> 16);
                    cArr[3] = (char) state.right;
                    CipherState.expandKey(iArr4);
                    // The block that starts at input index k fills output chars 2k to 2k+3, which
                    // matches the output buffer size of two chars per input int.
                    cArr2[state.index * 2] = cArr[0];
                    cArr2[(state.index * 2) + 1] = cArr[1];
                    cArr2[(state.index * 2) + 2] = cArr[2];
                    cArr2[(state.index * 2) + 3] = cArr[3];
                    // advances the block index
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(1483138216);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 48,
                                    40 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                }
                // Only the first i decoded chars are kept, and the rest of the last block is
                // dropped. i may not be larger than twice the input length, or the String
                // constructor throws.
                objArr[0] = new String(cArr2, 0, i);
                return;
            }
            // Reflection wraps exceptions thrown inside the invoked method in an
            // InvocationTargetException, so the cause is thrown when there is one, which brings
            // out the real error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable as an unchecked one by relying on erased generics. The RuntimeException
     * return type only lets callers write throw rethrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
