/*
 * Wraps a class name as an expression node whose evaluation strips a decoded suffix from the name
 * and asks the scope's script bridge for that class. Equality and hashing depend only on the
 * stored name. The private decoder makes two passes over a shared index state: the first maps each
 * character through a reflectively loaded helper and XORs it with a key-derived mask into a long
 * array, and the second narrows each long back to a char. Helper methods are cached in
 * ReflectionCache.methodCache under fixed keys and reused on later calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Represents a fully qualified class name used as a {@code Node}.
 */
public final class NamedClassRef extends Node {
    private static long cipherKey = 6693153867391719616L;
    private String className;

    /**
     * Creates a new class reference node.
     */
    public NamedClassRef(String className, LabeledValue labeledValue) {
        super(labeledValue);
        this.className = StringPool.intern(className);
    }

    /**
     * Resolves the named class through the script bridge of the given scope.
     */
    @Override
    public ValueHolder evaluate(BridgeCallback result, BridgeContext scope) {
        ScriptBridge bridge = scope.getScriptBridge();
        // The suffix is decoded again on every evaluation rather than being stored.
        String suffix = decode("\u6fcc\u948e\u9990\u9eae\u83ad\u88da",
                ExpandableListView.getPackedPositionType(0L) + 64271).intern();
        // Whatever findClass returns for the trimmed name becomes this node's value.
        return new ValueHolder(bridge.findClass(StringUtils.removeSuffix(className, suffix)));
    }

    @Override
    public String toString() {
        return className;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedClassRef that = (NamedClassRef) o;

        // A null name equals only another null name, which matches hashCode returning 0 for null.
        if (className != null) {
            return className.equals(that.className);
        } else {
            return that.className == null;
        }
    }

    @Override
    public int hashCode() {
        return className != null ? className.hashCode() : 0;
    }

    /**
     * Decodes an obfuscated string literal; each character is transformed through
     * reflectively loaded helpers and masked with the cipher key.
     */
    private static String decode(String encoded, int seed) {
        try {
            char[] chars = encoded.toCharArray();
            IndexRange2 state = new IndexRange2();
            // The state object carries both the seed and the index shared by the two loops, and
            // the helpers read and update it.
            state.key = seed;
            int length = chars.length;
            // Values are held as longs so the full 64-bit mask can be applied before they are
            // narrowed.
            long[] values = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                int position = state.index;
                char c = chars[state.index];
                // On a cache miss, the helper is loaded reflectively and stored under the same key
                // for later calls.
                Object transform = ReflectionCache.methodCache.get(901177273);
                if (transform == null) {
                    int first = -1 - android.os.Process.getGidForName("");
                    int second = 40 - (android.os.Process.myTid() >> 22);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    transform = ((Class<?>) ReflectionCache.loadClass(first, second,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                            .getMethod("v", int.class, Object.class, Object.class);
                    ReflectionCache.methodCache.put(901177273, transform);
                }
                // The loop only ends if the advance helper moves state.index forward, so position
                // is captured before any helper runs.
                long value = (Long) ((Method) transform).invoke(null, (int) c, state, state);
                // The mask is the cipher key XORed with a fixed constant, and the same mask is
                // applied to every character.
                values[position] = value ^ (cipherKey ^ 0xdfd00264f4e13722L);
                Object advance = ReflectionCache.methodCache.get(394771373);
                if (advance == null) {
                    int first = -1 - ExpandableListView.getPackedPositionChild(0L);
                    float maxVolume = AudioTrack.getMaxVolume();
                    advance = ((Class<?>) ReflectionCache.loadClass(first,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                            .getMethod("w", Object.class, Object.class);
                    ReflectionCache.methodCache.put(394771373, advance);
                }
                ((Method) advance).invoke(null, state, state);
            }
            char[] result = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                // The cast keeps only the low 16 bits of each masked value.
                result[state.index] = (char) (int) values[state.index];
                Object advance = ReflectionCache.methodCache.get(394771373);
                if (advance == null) {
                    advance = ((Class<?>) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                            View.combineMeasuredStates(0, 0) + 40, (char) Color.blue(0)))
                            .getMethod("w", Object.class, Object.class);
                    ReflectionCache.methodCache.put(394771373, advance);
                }
                ((Method) advance).invoke(null, state, state);
            }
            return new String(result);
        } catch (Throwable e) {
            // Method.invoke wraps helper failures in InvocationTargetException, so the cause is
            // rethrown to surface the helper's own exception.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Casting to an unchecked type parameter lets checked throwables propagate undeclared, and the
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
