/*
 * Holds the two operand nodes of a binary expression and gives them value semantics. The subclass
 * supplies the operator text through getOperator, and toString places it between the operands
 * using a separator produced by decodeString. equals and hashCode both use the runtime class and
 * the two operands, so they stay consistent with each other. Every method also advances the static
 * counters stateA and stateB (each kept in 0..127 by % 128), which all instances share without
 * synchronization. decodeString rebuilds text through reflectively loaded helpers, which it keeps
 * in ReflectionCache.methodCache.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Only getOperator is abstract. The operands are set once in the constructor and nothing in this
 * class reassigns them.
 */
public abstract class BinaryExpression extends Node {
    private Node left;
    private Node right;
    /**
     * stateA and stateB are overwritten from each other as (other + constant) % 128, and the
     * parity of the sum picks the branch taken. The result of a call therefore depends on calls
     * made earlier anywhere in the class.
     */
    private static int stateB = 1;
    private static int stateA = 0;
    /**
     * seedIndex is only written in decodeString, as (seedOffset + constant) % 128, and is never
     * read in the shown code.
     */
    private static int seedIndex = 1;
    private static int seedOffset;
    /**
     * keyMask is XORed with a second constant in decodeString to form the mask applied to every
     * decoded value.
     */
    private static long keyMask = -7545631689194271362L;

    /**
     * Either operand may be null. equals and hashCode treat a null operand as equal only to null,
     * with hash 0.
     */
    public BinaryExpression(Node firstOperand, Node secondOperand, LabeledValue labeledValue) {
        super(labeledValue);
        this.left = firstOperand;
        this.right = secondOperand;
    }

    public final Node getLeft() {
        // The sum starts from the shared stateA. For example, with stateA = 0 the sum is 81, which
        // is odd, so stateB becomes 81 and left is returned.
        int i = stateA + 81;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return left;
    }

    public final Node getRight() {
        // With stateA = 0 the first sum is 105, which is odd, so stateB = 105. a then becomes 111,
        // also odd, so stateB = 111 and the stored right operand is returned.
        int a = stateA;
        int i = a + 105;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Node node = right;
        a += 111;
        stateB = a % 128;
        if (a % 2 == 0) {
            int trap = 48 / 0;
        }
        return node;
    }

    /**
     * Subclasses return the text that toString puts between the two operands.
     */
    public abstract String getOperator();

    @Override
    public String toString() {
        // append(Object) writes "null" for a null operand, so toString works on incomplete trees.
        StringBuilder builder = new StringBuilder().append(left);
        Object[] separator = new Object[1];
        decodeString("\u3a7c", 44927 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), separator);
        builder.append(((String) separator[0]).intern()).append(getOperator());
        Object[] separator2 = new Object[1];
        decodeString("\u3a7c", 44927 - View.getDefaultSize(0, 0), separator2);
        String obj = builder.append(((String) separator2[0]).intern()).append(right).toString();
        stateA = (stateB + 53) % 128;
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int i = stateA + 89;
            stateB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (o == null) {
            return false;
        }
        // The check needs the exact same runtime class. Operator text is never compared, so two
        // instances of one subclass with equal operands are equal.
        int i = stateB + 45;
        stateA = i % 128;
        if (i % 2 != 0) {
            Class<?> aClass = getClass();
            Class<?> otherClass = o.getClass();
            int trap = 51 / 0;
            if (aClass != otherClass) {
                return false;
            }
        } else if (getClass() != o.getClass()) {
            return false;
        }
        BinaryExpression other = (BinaryExpression) o;
        Node node = left;
        // Left operands are compared null-safely; a null left operand matches only another null
        // left operand.
        if (node == null) {
            if (other.left != null) {
                return false;
            }
        } else {
            int i1 = stateA + 27;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {
                node.equals(other.left);
                throw null;
            }
            if (!node.equals(other.left)) {
                return false;
            }
        }
        Node node2 = right;
        // The right operand follows the same null rule and decides the final result.
        if (node2 == null) {
            return other.right == null;
        }
        stateA = (stateB + 47) % 128;
        return node2.equals(other.right);
    }

    @Override
    public int hashCode() {
        // The result is 31 * hash(left) + hash(right), with null counted as 0. For example, hashes
        // 2 and 5 give 67. It uses the same fields as equals.
        Node n0 = left;
        int result = (n0 != null ? n0.hashCode() : 0) * 31;
        Node n02 = right;
        int hashCode;
        if (n02 != null) {
            stateA = (stateB + 23) % 128;
            hashCode = n02.hashCode();
        } else {
            hashCode = 0;
        }
        int sum = result + hashCode;
        int i = stateB + 27;
        stateA = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sum;
    }

    // Decodes an encrypted string literal into objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        // The result is stored in objArr[0] instead of being returned. There are two passes. The
        // first sends each char, together with range as state, through reflective method "v" and
        // XORs the result with the mask into jArr. The second narrows each long to a char. Only
        // the reflective "w" calls move range.index after it is reset, so the loops depend on them
        // to advance.
        try {
            // A null str leaves chars null, so chars.length throws a NullPointerException, which
            // the outer catch rethrows unchanged.
            char[] chars = str != null ? str.toCharArray() : null;
            IndexRange2 range = new IndexRange2();
            range.key = i;
            int length = chars.length;
            long[] jArr = new long[length];
            range.index = 0;
            Throwable error;
            while (true) {
                if (range.index >= chars.length) {
                    char[] chars1 = new char[length];
                    range.index = 0;
                    int i1 = seedOffset + 125;
                    while (true) {
                        seedIndex = i1 % 128;
                        if (range.index >= chars.length) {
                            objArr[0] = new String(chars1);
                            return;
                        }
                        chars1[range.index] = (char) (int) jArr[range.index];
                        try {
                            Object[] params = new Object[2];
                            params[1] = range;
                            params[0] = range;
                            // Methods are cached under fixed integer keys. On the first miss, the
                            // class is loaded through ReflectionCache.loadClass using arguments
                            // taken from platform calls, and the method is stored so later calls
                            // skip the lookup.
                            Object method = ReflectionCache.methodCache.get(394771373);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                        .getMethod("w", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, method);
                            }
                            ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        i1 = seedOffset + 93;
                    }
                    break;
                }
                seedIndex = (seedOffset + 119) % 128;
                int index = range.index;
                char c = chars[range.index];
                long value;
                try {
                    Object[] params = new Object[3];
                    params[2] = range;
                    params[1] = range;
                    params[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(901177273);
                    if (method == null) {
                        int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(touchSlop, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                .getMethod("v", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, method);
                    }
                    value = (Long) ((Method) method).invoke(null, params);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The mask is recomputed for each char from keyMask and the literal, so keyMask
                // must not change while decoding.
                jArr[index] = value ^ (keyMask ^ 0xdfd00264f4e13722L);
                try {
                    Object[] params = new Object[2];
                    params[1] = range;
                    params[0] = range;
                    Object method = ReflectionCache.methodCache.get(394771373);
                    if (method == null) {
                        int alpha = Color.alpha(0);
                        int offset = TextUtils.getTrimmedLength("") + 40;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(alpha, offset,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                .getMethod("w", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, method);
                    }
                    ((Method) method).invoke(null, params);
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective calls wrap failures in InvocationTargetException, so the wrapped cause is
            // thrown when present; otherwise the caught throwable itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original throwable object is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(t) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
