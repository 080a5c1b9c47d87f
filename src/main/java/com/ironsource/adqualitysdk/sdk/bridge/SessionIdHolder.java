/*
 * Holds a per-instance session identifier and reports the one stored in the JSON config when it is
 * present. The constructor builds the fallback id once from a decoded prefix and a random UUID
 * with a decoded separator removed, then registers the SettingsStore through setConfig.
 * getStoredId later looks up a decoded key in getJson() and falls back to that id. The string
 * constants come from decode(), which turns each character into a long through cached reflective
 * helpers and XORs it with a mask derived from streamKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;

public final class SessionIdHolder extends ConfigHolder {

    private static int decodeSeed;
    private static int decodeState = 1;
    /**
     * streamKey is combined with a fixed constant to form the mask XORed into every value that
     * decode produces.
     */
    private static long streamKey = -540769335532860959L;
    private static int branchState = 1;
    private static int branchSeed;

    /**
     * Generated once per instance and never reassigned; it is the fallback that getStoredId
     * returns.
     */
    private final String sessionId;

    /**
     * The id is built before setConfig runs, so it doesn't depend on the settings.
     * TextUtils.indexOf("", '0', 0) finds nothing and returns -1, so the separator key is 12688 -
     * (-1) = 12689.
     */
    public SessionIdHolder(SettingsStore settingsStore) {
        StringBuilder sb = new StringBuilder();
        int keyCodeFromString = 54713 - KeyEvent.keyCodeFromString("");
        Object[] objArr = new Object[1];
        decode("", keyCodeFromString, objArr);
        StringBuilder prefixed = sb.append(((String) objArr[0]).intern());
        String uuid = UUID.randomUUID().toString();
        int separatorKey = 12688 - TextUtils.indexOf("", '0', 0);
        Object[] objArr2 = new Object[1];
        decode("", separatorKey, objArr2);
        // Every occurrence of the decoded separator is removed from the UUID text before it is
        // appended to the prefix.
        this.sessionId = prefixed.append(uuid.replace(((String) objArr2[0]).intern(), "")).toString();
        setConfig(settingsStore);
    }

    /**
     * Returns the config's string under a decoded key, or this instance's generated id when the
     * key is absent. The parity of branchSeed + 81 picks which expression forms the key.
     */
    public final String getStoredId() {
        JSONObject json;
        String intern;
        int i = branchSeed + 81;
        branchState = i % 128;
        if (i % 2 != 0) {
            json = getJson();
            // If normalizeMetaState(0) returns 0, both 52541 - 0 and 52541 >>> 0 equal 52541, so
            // either branch decodes with the same key.
            int normalizeModifiers = 52541 - KeyEvent.normalizeMetaState(0);
            Object[] objArr = new Object[1];
            decode("", normalizeModifiers, objArr);
            intern = ((String) objArr[0]).intern();
        } else {
            json = getJson();
            int normalizeModifiers2 = 52541 >>> KeyEvent.normalizeMetaState(0);
            Object[] objArr2 = new Object[1];
            decode("", normalizeModifiers2, objArr2);
            intern = ((String) objArr2[0]).intern();
        }
        // optString returns the generated id only when no mapping exists for the key; other stored
        // values are coerced to strings.
        return json.optString(intern, this.sessionId);
    }

    // Decodes an obfuscated string with the given key into result[0].
    private static void decode(String str, int key, Object[] objArr) {
        // Makes two passes over the input. The first pass turns each char into a long through a
        // cached helper (901177273) and XORs it with streamKey ^ 0xdfd00264f4e13722L. The second
        // pass narrows each long to a char. Both passes call the helper cached under 394771373 to
        // move state.index forward, so the loops only end if that call advances it.
        try {
            Object chars;
            if (str != null) {
                int i1 = decodeState + 75;
                decodeSeed = i1 % 128;
                int i2 = i1 % 2;
                chars = str.toCharArray();
            } else {
                chars = str;
            }
            char[] charArray = (char[]) chars;
            IndexRange2 state = new IndexRange2();
            // The key reaches the helpers inside state rather than as a separate argument.
            state.key = key;
            int length = charArray.length;
            long[] jArr = new long[length];
            state.index = 0;
            int i1 = decodeState + 41;
            decodeSeed = i1 % 128;
            int i2 = i1 % 2;
            Throwable error;
            while (true) {
                // Once every char is transformed, the second pass starts again from index 0.
                if (state.index >= charArray.length) {
                    char[] cArr = new char[length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= charArray.length) {
                            objArr[0] = new String(cArr);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the long.
                        cArr[state.index] = (char) (int) jArr[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(394771373);
                            if (method == null) {
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                int i3 = (ViewConfiguration.getScrollBarSize() >> 8) + 40;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(trimmedLength, i3,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                    break;
                }
                int i3 = decodeSeed + 59;
                decodeState = i3 % 128;
                int i4 = i3 % 2;
                // The index is read before the helpers run, because the advancing call afterwards
                // changes state.index. This way each result lands at the position of the char that
                // produced it.
                int position = state.index;
                char c = charArray[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(901177273);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                jArr[position] = longValue ^ (streamKey ^ 0xdfd00264f4e13722L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(394771373);
                    if (method == null) {
                        int i6 = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                        int i7 = 40 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(i6, i7, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            // A failure in either pass ends up here, where the cause of an invocation wrapper is
            // unwrapped and then rethrown unchecked.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same unchecked rethrow as in ConfigReader: T is erased, so a checked Throwable leaves decode
     * and the constructor without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
