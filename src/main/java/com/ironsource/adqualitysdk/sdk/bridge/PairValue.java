/*
 * Holds a left and a right child node and builds value behaviour on top of them. toString writes
 * the left child, a decoded string, the right child and a second decoded string. equals and
 * hashCode compare and combine the two children with null-safe checks. The accessors, equals,
 * hashCode and toString also move the static counters branchCounter and branchState, and decode
 * moves decodeCounter and decodeState, so all instances share these counters. Subclasses pass both
 * children and the label through the constructor and read the children through getLeft and
 * getRight.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * AST node for a pair of values.
 */
public abstract class PairValue extends Node {
    /**
     * Each counter is stored as a remainder of 128, so it stays in 0..127 from its non-negative
     * start. decode updates only the decode pair, and the other methods update only the branch
     * pair.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int branchCounter = 1;
    private static int branchState;
    /**
     * decode reads entries offset through offset + length - 1 of this array, so the length and
     * offset that toString computes must stay inside these two entries.
     */
    private static char[] encodedChars = {'\u48e9', '\b'};
    /**
     * Passed unchanged as the long key argument to the per-character mixing helper in decode, for
     * every character.
     */
    private static long next = -817941691255262504L;
    /**
     * Either child may be null as far as equals and hashCode are concerned. toString, however,
     * calls toString on both children directly, so it needs both to be set.
     */
    private Node left;
    private Node right;

    /**
     * Stores both children as given, with no copy and no null check, and hands the label to Node.
     */
    PairValue(Node node, Node node2, LabeledValue labeledValue) {
        super(labeledValue);
        this.left = node;
        this.right = node2;
    }

    /**
     * The result is always the stored left field. The counter arithmetic around it only moves the
     * shared counters.
     */
    final Node getLeft() {
        int step = branchCounter + 33;
        int state = step % 128;
        branchState = state;
        if (step % 2 != 0) {
            throw null;
        }
        Node node = this.left;
        state += 113;
        branchCounter = state % 128;
        int parity = state % 2;
        return node;
    }

    /**
     * Returns the stored right field. The steps before and after only advance branchCounter and
     * branchState and never change which node is returned.
     */
    final Node getRight() {
        int step = branchCounter + 17;
        int state = branchState = step % 128;
        int parity = step % 2;
        Node node = this.right;
        int nextStep = state + 47;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return node;
    }

    @Override
    public String toString() {
        // Builds the result in a fixed order: left text, first decoded string, right text, second
        // decoded string. Each decode call delivers its string through a one-element array.
        StringBuilder sb = new StringBuilder().append(getLeft().toString());
        // The length, key and offset for each decode call come from platform calls, and together
        // they choose which entries of encodedChars are read.
        int length = 1 - TextUtils.getCapsMode("", 0, 0);
        char key = (char) (18663 - (ViewConfiguration.getEdgeSlop() >> 16));
        int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
        Object[] objArr = new Object[1];
        decode(length, key, offset, objArr);
        // intern makes repeated toString calls share one String instance for each decoded piece.
        StringBuilder sb2 = sb.append(((String) objArr[0]).intern()).append(getRight().toString());
        int length2 = TextUtils.getTrimmedLength("") + 1;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char key2 = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
        int offset2 = Color.red(0) + 1;
        Object[] objArr2 = new Object[1];
        decode(length2, key2, offset2, objArr2);
        String intern = sb2.append(((String) objArr2[0]).intern()).toString();
        int step = branchCounter + 53;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is checked in three steps: same reference, then exactly the same runtime class,
        // then null-safe equality of left and of right.
        int state = branchState;
        int step = state + 119;
        int counter = step % 128;
        branchCounter = counter;
        int parity = step % 2;
        if (this == obj) {
            state += 83;
            branchCounter = state % 128;
            int sameParity = state % 2;
            return true;
        }
        if (obj != null) {
            counter += 85;
            branchState = counter % 128;
            if (counter % 2 != 0) {
                Class ownClass = getClass();
                Class otherClass = obj.getClass();
                int unreachable = 14 / 0;
                if (ownClass != otherClass) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            // This cast cannot fail, because the class check above already matched.
            PairValue pairValue = (PairValue) obj;
            Node node = this.left;
            // A null left equals only a null left. Otherwise the comparison delegates to the left
            // node's own equals.
            if (node != null) {
                if (!node.equals(pairValue.left)) {
                    int mismatchStep = branchState + 21;
                    branchCounter = mismatchStep % 128;
                    int mismatchParity = mismatchStep % 2;
                    return false;
                }
            } else if (pairValue.left != null) {
                return false;
            }
            // The left children already matched here, so the right comparison decides the result,
            // with two null rights counting as equal.
            Node node2 = this.right;
            Node otherRight = pairValue.right;
            if (node2 != null) {
                return node2.equals(otherRight);
            }
            return otherRight == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(left) + hash(right), counting a null child as 0. For example, a left
        // hash of 2 and a right hash of 5 give 67. Children that are equal give equal results,
        // which keeps this consistent with equals.
        Node node = this.left;
        int rightHash = 0;
        int leftPart = (node != null ? node.hashCode() : 0) * 31;
        Node node2 = this.right;
        if (node2 != null) {
            int rightStep = branchState + 81;
            branchCounter = rightStep % 128;
            int rightParity = rightStep % 2;
            rightHash = node2.hashCode();
        }
        // Uses int arithmetic, so a large left hash times 31 wraps around instead of failing.
        int hashCode = leftPart + rightHash;
        int step = branchCounter + 103;
        branchState = step % 128;
        int parity = step % 2;
        return hashCode;
    }

    /**
     * Decodes an obfuscated string constant from encodedChars into out[0].
     */
    private static void decode(int length, char key, int offset, Object[] out) {
        // Works in two passes. The first pass, for each index i, turns encodedChars[offset + i]
        // into a long through one cached reflective helper. It then mixes that long with i, next
        // and key through a second helper and stores the result in decoded[i]. The second pass
        // narrows each long to a char. The code here never increments indexHolder2.index itself,
        // so both loops advance only through the helper that receives indexHolder2 twice.
        try {
            IndexHolder2 indexHolder2 = new IndexHolder2();
            long[] decoded = new long[length];
            indexHolder2.index = 0;
            int step = decodeCounter + 21;
            decodeState = step % 128;
            int parity = step % 2;
            Throwable error;
            while (true) {
                if (indexHolder2.index >= length) {
                    char[] chars = new char[length];
                    indexHolder2.index = 0;
                    while (true) {
                        if (indexHolder2.index >= length) {
                            String string = new String(chars);
                            int endStep = decodeCounter + 47;
                            decodeState = endStep % 128;
                            if (endStep % 2 == 0) {
                                throw null;
                            }
                            out[0] = string;
                            return;
                        }
                        chars[indexHolder2.index] = (char) (int) decoded[indexHolder2.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexHolder2;
                            args[0] = indexHolder2;
                            // Each Method is looked up once per integer key in
                            // ReflectionCache.methodCache and then reused. This advance helper
                            // shares key -1482388838 with the first pass, so whichever pass
                            // resolves it first fills the cache for both.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        TextUtils.lastIndexOf("", '0') + 41, (char) TextUtils.getTrimmedLength("")))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                int loopStep = decodeCounter + 7;
                decodeState = loopStep % 128;
                int loopParity = loopStep % 2;
                // The index is captured before the helpers run, so the mixed value is stored at
                // the position current at the start of this iteration.
                int index = indexHolder2.index;
                char encoded = encodedChars[offset + indexHolder2.index];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                40 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                long position = indexHolder2.index;
                long decodeKey = next;
                long mixed;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = decodeKey;
                    args[1] = position;
                    args[0] = longValue;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        int classIndex = -1 - MotionEvent.axisFromString("");
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                41 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) (TextUtils.indexOf("", '0') + 1)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                decoded[index] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = indexHolder2;
                    args[0] = indexHolder2;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        int classIndex = ViewConfiguration.getScrollBarSize() >> 8;
                        int classLength = TextUtils.getTrimmedLength("") + 40;
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reached only after a reflective call threw. The cause is thrown in preference to the
            // wrapper, so callers see the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable th) {
            // Passes any throwable, checked or not, out of decode without declaring it.
            throw rethrow(th);
        }
    }

    /**
     * The cast to the type parameter T has no runtime effect, so the original throwable is thrown
     * unchanged. The RuntimeException return type lets call sites write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
