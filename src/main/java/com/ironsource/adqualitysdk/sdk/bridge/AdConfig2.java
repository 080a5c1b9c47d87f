/*
 * Wraps one JSON configuration string and exposes its parts. The constructor parses the string at
 * once, reads several string fields, and pushes the pairs of an optional nested object into the
 * supplied BridgeCallback. The entry map, the compiled store, the session settings and the
 * version-matched lookup value are built on first request and then kept in fields. Every JSON key
 * name is produced at run time by decodeString, decodeBlocks or the store mapper's decodeChars,
 * and these do their per-character work through methods found by reflection and cached in
 * ReflectionCache.methodCache. Construction and expression-compile errors are logged through
 * BridgeLogger, while decoding failures are rethrown unchecked via sneakyThrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig2 {
    /**
     * Long key mixed into decodeString; set by initCipherKeys from the static initializer before
     * any decoding can run.
     */
    private static long stringKey;
    /**
     * Per-call key material for decodeBlocks; each entry is passed through a reflected int-to-int
     * method before it is used.
     */
    private static int[] roundKeys;

    /**
     * Package-private so keyOf and the store mapper can read it. It stays null if the constructor
     * fails before this field is assigned.
     */
    String key;
    private String suffix;
    private String altValue;
    private String token;
    private String secret;
    private BridgeCallback sink;
    private SessionConfig settings;
    private JSONObject json;
    /**
     * Built lazily by dispatch on the first getEntryMap call, then reused.
     */
    private Map<String, FeatureSet> entries;
    /**
     * Built lazily by getStore; once assigned, later calls return the same instance.
     */
    private BridgeCallback store;
    /**
     * Holds the first non-null result of lookupValue; a null result is not cached, so the lookup
     * runs again on the next call.
     */
    private String cachedValue;

    static {
        initCipherKeys();
    }

    public AdConfig2(String configJson, BridgeCallback sink) {
        try {
            // Parsing first means a malformed string throws before any field is set, so the catch
            // below logs with a null key.
            this.json = new JSONObject(configJson);
            this.sink = sink;
            Object[] keyName = new Object[1];
            decodeString("", KeyEvent.normalizeMetaState(0), keyName);
            // org.json optString gives an empty string rather than null for an absent key, so
            // these string fields are never null after a successful parse.
            this.key = this.json.optString(((String) keyName[0]).intern());
            Object[] suffixName = new Object[1];
            decodeBlocks(new int[]{}, 11 - (ViewConfiguration.getTouchSlop() >> 8), suffixName);
            this.suffix = this.json.optString(((String) suffixName[0]).intern());
            Object[] tokenName = new Object[1];
            decodeBlocks(new int[]{}, 7 - View.resolveSizeAndState(0, 0, 0), tokenName);
            this.token = this.json.optString(((String) tokenName[0]).intern());
            Object[] altValueName = new Object[1];
            decodeBlocks(new int[]{-1611713800, -638201582, -122834538, 2033655593},
                    6 - Gravity.getAbsoluteGravity(0, 0), altValueName);
            this.altValue = this.json.optString(((String) altValueName[0]).intern());
            Object[] secretName = new Object[1];
            decodeBlocks(new int[]{}, 6 - (ViewConfiguration.getWindowTouchSlop() >> 8), secretName);
            this.secret = this.json.optString(((String) secretName[0]).intern());
            Object[] entriesName = new Object[1];
            decodeString("", KeyEvent.getDeadChar(0, 0), entriesName);
            // The nested object is copied only when its key is present; otherwise the sink
            // receives nothing.
            if (this.json.has(((String) entriesName[0]).intern())) {
                Object[] entriesObjectName = new Object[1];
                decodeString("", View.MeasureSpec.getSize(0), entriesObjectName);
                copyEntries(this.json.optJSONObject(((String) entriesObjectName[0]).intern()));
            }
        } catch (Throwable err) {
            String configKey = this.key;
            Object[] message = new Object[1];
            decodeString("", -1 - TextUtils.lastIndexOf("", '0'), message);
            // Any Throwable, including a JSON parse error, is swallowed here after logging. The
            // object still exists, with whatever fields were assigned before the failure.
            BridgeLogger.logError(configKey, ((String) message[0]).intern(), err);
        }

    }

    // The selector arithmetic picks either the lazily built entry map or the alternate value.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // The branch test reduces to first + second for every salt value. With salt 0, the terms
        // collapse to 755a − 753b − 754(a + ~b) − 754, which is a + b. getEntryMap passes
        // 1422039312 and −1422039312, which sum to 0 and so select the entry map. getIdentityKey
        // passes −565307792 and 565307793, which sum to 1 and so select altValueOf.
        int notFirst = ~first;
        int notFirstOrSecond = notFirst | second;
        int notSalt = ~salt;
        Object result;
        if (first * 755 + second * -753 + (~notFirstOrSecond | ~(notFirst | salt) | ~(second | salt)) * -754
                + (~(first | notSalt | second) | ~(notFirstOrSecond | salt)) * -754
                + (notFirst | notSalt) * 754 != 1) {
            AdConfig2 config = (AdConfig2) args[0];
            // The map is created once per instance; a second call returns the cached map without
            // re-reading json.
            if (config.entries == null) {
                JSONObject object = config.json;
                Object[] entriesName = new Object[1];
                decodeBlocks(new int[]{}, KeyEvent.keyCodeFromString("") + 9, entriesName);
                // The sub-object is mapped with a DnClosure bound to this config. It uses the same
                // selector pair that getStore passes to JsonLists.dispatch.
                config.entries = (Map) JsonLists.dispatch(new Object[]{
                        object.optJSONObject(((String) entriesName[0]).intern()), new DnClosure(config)},
                        195250077, -195250076, (int) System.currentTimeMillis());
            }
            result = config.entries;
        } else {
            result = altValueOf(args);
        }
        return result;
    }

    /**
     * Static accessor used by the anonymous store mapper to get the config key for tokenizing and
     * logging.
     */
    static String keyOf(AdConfig2 config) {
        return config.key;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(String data, int param, Object[] out) {
        try {
            // A null input gives a null char array to KeyedDecoder.decode, so its null handling
            // decides the outcome.
            char[] chars = data != null ? data.toCharArray() : null;
            KeyedDecoder state = new KeyedDecoder();
            char[] buffer = KeyedDecoder.decode(stringKey ^ 0xd364545be2d93346L, chars, param);
            // The first four decoded chars act as a rolling key: every later char at position p is
            // XORed with buffer[p % 4] before the reflected transform, and they are dropped from
            // the output.
            state.position = 4;
            while (state.position < buffer.length) {
                // offset is the index of this char in the final string, that is, its position
                // minus the four leading key chars.
                state.offset = state.position - 4;
                int position = state.position;
                long mixed = buffer[state.position] ^ buffer[state.position % 4];
                long outputIndex = state.offset;
                long key = stringKey;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = outputIndex;
                    args[0] = mixed;
                    // The reflected method is looked up once and stored under a fixed int id, so
                    // later calls skip loadClass and getMethod.
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(
                                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                39 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) TextUtils.indexOf("", "", 0)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable err) {
                    // Method.invoke wraps callee failures in InvocationTargetException; rethrowing
                    // the cause lets callers see the original exception.
                    if (err.getCause() != null) {
                        throw err.getCause();
                    }
                    throw err;
                }
                // Decoded chars overwrite the buffer in place, so the four key chars at the front
                // are never changed.
                buffer[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null) {
                        int first = ViewConfiguration.getWindowTouchSlop() >> 8;
                        int second = (byte) KeyEvent.getModifierMetaStateMask() + 41;
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable err) {
                    if (err.getCause() != null) {
                        throw err.getCause();
                    }
                    throw err;
                }
            }
            // The string is built from index 4 on, so a buffer of n chars yields n − 4 chars.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards every top-level pair of the given object to sink.assign, in the iteration order of
     * JSONObject.keys. Nested values are passed as the raw objects returned by opt.
     */
    private void copyEntries(JSONObject from) {
        Iterator it = from.keys();

        while (it.hasNext()) {
            String k = (String) it.next();
            this.sink.assign(k, from.opt(k));
        }

    }

    public final String getKey() {
        return this.key;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Second branch of dispatch, reached when first + second equals 1, as with getIdentityKey.
     */
    private static Object altValueOf(Object[] args) {
        AdConfig2 config = (AdConfig2) args[0];
        return config.altValue;
    }

    // Decodes block-enciphered string data into out[0], keeping the first length chars.
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each pair of input ints yields four 16-bit chars, so the output holds two chars per
            // input int.
            char[] result = new char[data.length * 2];
            int[] keys = roundKeys;
            // With a null roundKeys the array is used as is; otherwise every entry is replaced by
            // the result of the reflected int mapper.
            if (keys != null) {
                int count = keys.length;
                int[] mapped = new int[count];
                for (int index = 0; index < count; index++) {
                    int mappedKey;
                    try {
                        Object[] args = {keys[index]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                    TextUtils.indexOf("", "") + 40,
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        mappedKey = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable err) {
                        if (err.getCause() != null) {
                            throw err.getCause();
                        }
                        throw err;
                    }
                    mapped[index] = mappedKey;
                }
                keys = mapped;
            }
            // keyCount comes from the mapped copy of roundKeys, and the schedule is then filled
            // from a second mapped copy of the same array.
            int keyCount = keys.length;
            int[] schedule = new int[keyCount];
            int[] source = roundKeys;
            if (source != null) {
                int count = source.length;
                int[] mapped = new int[count];
                for (int index = 0; index < count; index++) {
                    int mappedKey;
                    try {
                        Object[] args = {source[index]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            int first = -1 - TextUtils.lastIndexOf("", '0');
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(first,
                                    41 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        mappedKey = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable err) {
                        if (err.getCause() != null) {
                            throw err.getCause();
                        }
                        throw err;
                    }
                    mapped[index] = mappedKey;
                }
                source = mapped;
            }
            System.arraycopy(source, 0, schedule, 0, keyCount);
            state.index = 0;
            while (state.index < data.length) {
                // Each pair of ints is split into four 16-bit halves and joined back into two
                // 32-bit words, left and right, for the rounds below.
                block[0] = (char) (data[state.index] >> 16);
                block[1] = (char) data[state.index];
                block[2] = (char) (data[state.index + 1] >> 16);
                block[3] = (char) data[state.index + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // The schedule is reworked by expandKey before and after each block, so every
                // block sees a schedule that depends on the blocks before it.
                CipherState.expandKey(schedule);
                // Sixteen rounds, each XORing the left word with schedule[round], mixing it, and
                // passing it through a reflected round function. The words then swap places, so
                // right takes the function's result.
                for (int round = 0; round < 16; round++) {
                    state.left ^= schedule[round];
                    int mixed = CipherState.mix(state.left);
                    int next;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-525958063);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                    40 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-525958063, method);
                        }
                        next = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable err) {
                        if (err.getCause() != null) {
                            throw err.getCause();
                        }
                        throw err;
                    }
                    state.left = state.right;
                    state.right = next;
                }
                // The last round's swap is undone, and the words are then whitened with
                // schedule[16] and schedule[17], so the schedule needs at least 18 entries.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= schedule[16];
                state.left ^= schedule[17];
                // Unsigned shifts split each word back into two 16-bit chars, high half first.
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                CipherState.expandKey(schedule);
                // Output is written at index * 2, so it lines up with two chars per input int only
                // if the reflected call below steps state.index by two.
                result[state.index * 2] = block[0];
                result[state.index * 2 + 1] = block[1];
                result[state.index * 2 + 2] = block[2];
                result[state.index * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(1483138216);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                39 - ExpandableListView.getPackedPositionChild(0L),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1483138216, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable err) {
                    if (err.getCause() != null) {
                        throw err.getCause();
                    }
                    throw err;
                }
            }
            // Only the first length chars are kept, so the caller's length argument sets the
            // string length whatever the block padding.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getSecret() {
        return this.secret;
    }

    public final BridgeCallback getStore() {
        // The store is built on first call; it compiles every value of one sub-object and then
        // declares the key patterns from a sibling array.
        if (this.store == null) {
            JSONObject object = this.json;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] storeName = new Object[1];
            decodeBlocks(new int[]{},
                    6 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), storeName);
            Map map = (Map) JsonLists.dispatch(new Object[]{object.optJSONObject(((String) storeName[0]).intern()),
                    new JsonLists.JsonValueMapper<Object>() {
                // Source chars and key for decodeChars; they are shared across all instances of
                // this anonymous mapper.
                private static char[] encodedChars = {};
                private static long charKey = 2990053466571523853L;

                // Decodes count obfuscated chars starting at offset into out[0].
                private static void decodeChars(int count, char seed, int offset, Object[] out) {
                    try {
                        IndexHolder2 state = new IndexHolder2();
                        // First pass: each source char is widened by one reflected method and then
                        // mixed with its index, charKey and seed by another. The results go into
                        // values.
                        long[] values = new long[count];
                        state.index = 0;
                        while (state.index < count) {
                            int index = state.index;
                            char encoded = encodedChars[offset + state.index];
                            long expanded;
                            try {
                                Object[] args = {(int) encoded};
                                Object method = ReflectionCache.methodCache.get(1325359498);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                            (android.os.Process.myPid() >> 22) + 40,
                                            (char) TextUtils.getCapsMode("", 0, 0))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325359498, method);
                                }
                                expanded = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable err) {
                                if (err.getCause() != null) {
                                    throw err.getCause();
                                }
                                throw err;
                            }
                            long position = state.index;
                            long key = charKey;
                            long mixed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) seed;
                                args[2] = key;
                                args[1] = position;
                                args[0] = expanded;
                                Object method = ReflectionCache.methodCache.get(-1642589160);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            ViewConfiguration.getPressedStateDuration() >> 16,
                                            Color.alpha(0) + 40,
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("", long.class, long.class, long.class, int.class);
                                    ReflectionCache.methodCache.put(-1642589160, method);
                                }
                                mixed = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable err) {
                                if (err.getCause() != null) {
                                    throw err.getCause();
                                }
                                throw err;
                            }
                            values[index] = mixed;
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-1482388838);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(
                                            complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                            40 - View.resolveSize(0, 0), (char) TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1482388838, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable err) {
                                if (err.getCause() != null) {
                                    throw err.getCause();
                                }
                                throw err;
                            }
                        }
                        // Second pass narrows each long back to a char. Both passes depend on the
                        // reflected call to advance state.index.
                        char[] chars = new char[count];
                        state.index = 0;
                        while (state.index < count) {
                            chars[state.index] = (char) (int) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-1482388838);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                            40 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            (char) (-16777216 - Color.rgb(0, 0, 0))))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1482388838, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable err) {
                                if (err.getCause() != null) {
                                    throw err.getCause();
                                }
                                throw err;
                            }
                        }
                        out[0] = new String(chars);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                @Override
                public final Object mapValue(JSONObject obj, String key) {
                    Throwable error;
                    failed: {
                        String param;
                        try {
                            param = obj.optString(key);
                            // Only values that are JSON strings get the decoded opening and
                            // closing text around them. Numbers, booleans and nested values go
                            // through unwrapped, using optString's text form.
                            if (obj.opt(key) instanceof String) {
                                StringBuilder builder = new StringBuilder();
                                Object[] opening = new Object[1];
                                decodeChars(-TextUtils.lastIndexOf("", '0', 0),
                                        (char) (MotionEvent.axisFromString("") + 31552),
                                        ViewConfiguration.getTouchSlop() >> 8, opening);
                                StringBuilder wrapped = builder.append(((String) opening[0]).intern()).append(param);
                                float length = PointF.length(0.0F, 0.0F);
                                Object[] closing = new Object[1];
                                decodeChars((ViewConfiguration.getJumpTapTimeout() >> 16) + 1,
                                        (char) (31551 - Drawable.resolveOpacity(0, 0)),
                                        length > 0.0F ? 1 : length == 0.0F ? 0 : -1, closing);
                                param = wrapped.append(((String) closing[0]).intern()).toString();
                            }
                        } catch (Throwable err) {
                            error = err;
                            // A failure while preparing the text skips compiling and jumps
                            // straight to the logging below, carrying the caught error.
                            break failed;
                        }
                        try {
                            String configKey = keyOf(AdConfig2.this);
                            // The prepared text is passed both as source and as context, and the
                            // same text seeds the ExpressionCompiler.
                            List<Token> tokens = ExpressionTokenizer.tokenize(configKey, param, param);
                            // A successful compile returns from inside the labeled block, so the
                            // logging below runs only after a caught error.
                            return new ExpressionCompiler(configKey, param).compile(tokens);
                        } catch (Throwable err) {
                            error = err;
                        }
                    }
                    String configKey = keyOf(AdConfig2.this);
                    StringBuilder builder = new StringBuilder();
                    Object[] head = new Object[1];
                    decodeChars(14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (Color.green(0) + 5581), View.resolveSize(0, 0) + 1, head);
                    StringBuilder message = builder.append(((String) head[0]).intern()).append(key);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] middle = new Object[1];
                    decodeChars((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                            (android.os.Process.myTid() >> 22) + 15, middle);
                    // The message joins a decoded head, the key, a decoded middle and the raw
                    // value; the error is attached to the log entry.
                    BridgeLogger.logError(configKey,
                            message.append(((String) middle[0]).intern()).append(obj.optString(key)).toString(), error);
                    return null;
                }
            }}, 195250077, -195250076, (int) System.currentTimeMillis());
            // The store is assigned before declareKeys runs, so a failure there still leaves this
            // instance in place for later calls.
            BridgeCallback created = this.store = new BridgeCallback(map, this.sink, true);
            JSONObject keysObject = this.json;
            Object[] keysName = new Object[1];
            decodeBlocks(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 7, keysName);
            created.declareKeys(JsonLists.mapArray(keysObject.optJSONArray(((String) keysName[0]).intern()),
                    new JsonLists.JsonItemMapper() {
                @Override
                public final Object mapItem(JSONArray var1, int var2) {
                    // Each array item is read with optString, which gives an empty string for a
                    // non-string item, and then parsed into a KeyPattern.
                    return KeyPattern.parse(var1.optString(var2));
                }
            }));
        }

        return this.store;
    }

    public final SessionConfig getSettings() {
        // Created on first call from a sub-object. When that key is absent, optJSONObject returns
        // null and SessionConfig receives null.
        if (this.settings == null) {
            Object[] settingsName = new Object[1];
            decodeBlocks(new int[]{}, 9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), settingsName);
            this.settings = new SessionConfig(this.json.optJSONObject(((String) settingsName[0]).intern()));
        }

        return this.settings;
    }

    /**
     * Picks the value whose version key is the highest one not above the given version. Only the
     * first call that gets a non-null result decides it; later calls return that result whatever
     * value they pass.
     */
    public final String lookupValue(String value) {
        if (this.cachedValue == null) {
            Object[] mapName = new Object[1];
            decodeString("", View.resolveSize(0, 0), mapName);
            Map map = JsonLists.toStringMap(this.json.optJSONObject(((String) mapName[0]).intern()));
            // A missing sub-object returns null without caching, so the next call tries again.
            if (map == null) {
                return null;
            }

            ArrayList sortedKeys = new ArrayList(map.keySet());
            // Keys are sorted by version in ascending order, so the loop below visits lower
            // versions first.
            Collections.sort(sortedKeys, new Comparator() {
                @Override
                public final int compare(Object var1, Object var2) {
                    return StringUtils.compareVersions((String) var1, (String) var2);
                }
            });
            Iterator pair = sortedKeys.iterator();

            while (pair.hasNext()) {
                String k = (String) pair.next();
                // Each key at or below the given version overwrites the result, so the last match
                // wins. For keys 1.0, 2.0 and 3.0 and the value 2.5, the results are map[1.0] and
                // then map[2.0], and 3.0 is skipped. If no key qualifies, the result stays null.
                if (StringUtils.compareVersions(value, k) >= 0) {
                    this.cachedValue = (String) map.get(k);
                }
            }

            return this.cachedValue;
        } else {
            return this.cachedValue;
        }
    }

    /**
     * Called from the static initializer, so stringKey and roundKeys are set before any
     * constructor or getter decodes a name.
     */
    static void initCipherKeys() {
        stringKey = 688172236057730476L;
        roundKeys = new int[]{};
    }

    /**
     * The salt comes from System.identityHashCode via reflection, but the branch in dispatch
     * depends only on the constant pair, whose sum 0 selects the lazily built entry map.
     */
    public final Map<String, FeatureSet> getEntryMap() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Map) dispatch(new Object[]{this}, 1422039312, -1422039312,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The constant pair sums to 1, so dispatch returns altValue. The result is the string read in
     * the constructor, which is empty when that key was absent.
     */
    public final String getIdentityKey() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) dispatch(new Object[]{this}, -565307792, 565307793,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Generic erasure turns this into an unchecked rethrow, so decoding helpers can pass checked
     * exceptions out without declaring them. The declared return type exists only so callers can
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
