package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

// Stands in for the obfuscator's reflection cache: the method map that its callers fill, and the class lookup.
// The lookup reads classes from an encoded payload loaded at run time; the first commit does not hold that
// payload, so no (int, int, char) key resolves here.
public final class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    private ReflectionCache() {
    }

    public static Class<?> loadClass(int index, int length, char key) {
        throw new IllegalStateException("ReflectionCache.loadClass(" + index + ", " + length + ", " + (int) key
                + "): not resolvable, the encoded class payload is not in this tree");
    }
}
