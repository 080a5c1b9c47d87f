package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * Represents an expression that captures an inner expression on the left side
 * and a follow-up delegate expression on the right side.
 */
public final class CompositeRef extends Node {
    private static char tableWidth = '\ue5a1';
    private static char[] cipherTable = {'\ud004', '\ud019', '\ud00b', '\ud00a'};
    private TextResource inner;
    private Node delegate;

    /**
     * Shared entry point; computes the hash code of the instance in {@code args[0]}.
     * The remaining arguments are ignored.
     */
    public static Object dispatch(Object[] args, int selector, int check, int identityHash) {
        return hashCodeOf(args);
    }

    /**
     * Creates a new composite reference node.
     *
     * @param inner      the inner expression, usually an identifier that should be
     *                   assigned with the result of the delegated expression.
     * @param delegate   the delegate expression evaluated by the inner one.
     * @param labeledValue The label for this expression node.
     */
    public CompositeRef(TextResource inner, Node delegate, LabeledValue labeledValue) {
        super(labeledValue);
        this.inner = inner;
        this.delegate = delegate;
    }

    /**
     * Evaluates the delegate against the current result and assigns its value
     * back to the inner expression identifier.
     */
    @Override
    public ValueHolder evaluate(BridgeCallback result, BridgeContext scope) {
        ValueHolder value = delegate.evaluateChain(result, scope);
        TextResource target = inner;
        result.assign((String) TextResource.getText(new Object[]{target}, -232530992, 232530992,
                System.identityHashCode(target)), value.getValue());
        return value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(inner);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        byte shift = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 120);
        int length = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
        String separator = decode(shift, length, "\0\u0001\u3633").intern();
        return builder.append(separator).append(delegate).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompositeRef that = (CompositeRef) o;

        if (inner != null ? !inner.equals(that.inner) : that.inner != null) return false;
        return delegate != null ? delegate.equals(that.delegate) : that.delegate == null;
    }

    private static Object hashCodeOf(Object[] args) {
        CompositeRef ref = (CompositeRef) args[0];
        TextResource refInner = ref.inner;
        int result = refInner != null ? refInner.hashCode() : 0;
        Node refDelegate = ref.delegate;
        return result * 31 + (refDelegate != null ? refDelegate.hashCode() : 0);
    }

    @Override
    public int hashCode() {
        int result = inner != null ? inner.hashCode() : 0;
        result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
        return result;
    }

    /**
     * Returns the inner expression, {@code TextResource}, of this composite
     * expression.
     *
     * @return the inner expression.
     */
    public TextResource getInner() {
        return inner;
    }

    /**
     * Decodes an obfuscated string literal with a pair cipher over the unmasked
     * cipher table; an odd trailing character is only shifted.
     */
    private static String decode(byte shift, int length, String encoded) {
        try {
            char[] chars = encoded.toCharArray();
            CharPairState state = new CharPairState();
            char[] table = cipherTable;
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                int i = 0;
                while (i < tableLength) {
                    char c = table[i];
                    Object unmask = ReflectionCache.methodCache.get(1324316813);
                    if (unmask == null) {
                        unmask = ((Class<?>) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                TextUtils.getTrimmedLength("") + 40,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("B", int.class);
                        ReflectionCache.methodCache.put(1324316813, unmask);
                    }
                    decodedTable[i] = (Character) ((Method) unmask).invoke(null, (int) c);
                    i++;
                }
                table = decodedTable;
            }
            Object widthMethod = ReflectionCache.methodCache.get(1324316813);
            if (widthMethod == null) {
                widthMethod = ((Class<?>) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                        39 - TextUtils.indexOf("", '0', 0),
                        (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("B", int.class);
                ReflectionCache.methodCache.put(1324316813, widthMethod);
            }
            char width = (Character) ((Method) widthMethod).invoke(null, (int) tableWidth);
            char[] result = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                result[pairedLength] = (char) (chars[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                state.index = 0;
                while (state.index < pairedLength) {
                    state.first = chars[state.index];
                    state.second = chars[state.index + 1];
                    if (state.first == state.second) {
                        result[state.index] = (char) (state.first - shift);
                        result[state.index + 1] = (char) (state.second - shift);
                    } else {
                        Object locateMethod = ReflectionCache.methodCache.get(99306951);
                        if (locateMethod == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            locateMethod = ((Class<?>) ReflectionCache.loadClass(
                                    complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                    40 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("A", Object.class, Object.class, int.class, Object.class,
                                    Object.class, int.class, Object.class, Object.class, int.class,
                                    Object.class, Object.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(99306951, locateMethod);
                        }
                        int column = (Integer) ((Method) locateMethod).invoke(null, state, state, (int) width,
                                state, state, (int) width, state, state, (int) width, state, state, (int) width,
                                state);
                        if (column == state.secondColumn) {
                            Object columnMethod = ReflectionCache.methodCache.get(1820826055);
                            if (columnMethod == null) {
                                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                                int second = View.resolveSize(0, 0) + 40;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                columnMethod = ((Class<?>) ReflectionCache.loadClass(combineMeasuredStates, second,
                                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                        .getMethod("H", Object.class, Object.class, int.class, int.class,
                                        Object.class, Object.class, int.class, int.class, Object.class,
                                        int.class, Object.class);
                                ReflectionCache.methodCache.put(1820826055, columnMethod);
                            }
                            int firstPosition = (Integer) ((Method) columnMethod).invoke(null, state, state,
                                    (int) width, (int) width, state, state, (int) width, (int) width, state,
                                    (int) width, state);
                            int secondPosition = state.secondRow * width + state.secondColumn;
                            result[state.index] = table[firstPosition];
                            result[state.index + 1] = table[secondPosition];
                        } else if (state.firstRow == state.secondRow) {
                            // same row: both columns move one step back, wrapping around
                            state.firstColumn = (state.firstColumn + width - 1) % width;
                            state.secondColumn = (state.secondColumn + width - 1) % width;
                            int firstPosition = state.firstRow * width + state.firstColumn;
                            int secondPosition = state.secondRow * width + state.secondColumn;
                            result[state.index] = table[firstPosition];
                            result[state.index + 1] = table[secondPosition];
                        } else {
                            // rectangle: the two characters swap columns
                            int firstPosition = state.firstRow * width + state.secondColumn;
                            int secondPosition = state.secondRow * width + state.firstColumn;
                            result[state.index] = table[firstPosition];
                            result[state.index + 1] = table[secondPosition];
                        }
                    }
                    state.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                result[i] ^= 0x359a;
            }
            return new String(result);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
