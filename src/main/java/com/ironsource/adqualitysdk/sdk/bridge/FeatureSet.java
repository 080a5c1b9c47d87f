/*
 * Holds one named feature set read from a JSON object: a string value, an enabled flag, tags, a
 * list of EntryConfig items, a map of AdConfig3 rules and a map of JsonConfig features. The
 * constructor finds each field under a key string that decode builds from packed ints run through
 * a block transform keyed by the cmConstants table, which initKeyTable fills during class setup.
 * Missing arrays or objects become empty collections through nonNullList and nonNullMap. Entries
 * are read through loadEntries, which goes via invokeHidden to getEntries, and most methods step
 * the shared static counters flowCounter and flowToggle, kept between 0 and 127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ironsource.adqualitysdk.sdk.bridge.JsonLists.JsonItemMapper;
import com.ironsource.adqualitysdk.sdk.bridge.JsonLists.JsonValueMapper;

public final class FeatureSet {
    /**
     * Counter stepped inside decode; like the other counters it is always stored modulo 128.
     */
    private static int decodeCounter;
    /**
     * Partner of decodeCounter, starting at 1 and updated from it inside decode's loops.
     */
    private static int decodeToggle = 1;
    /**
     * Shared counter that the getters and helpers step on each call; it stays in 0..127 because
     * every write is a remainder of 128.
     */
    private static int flowCounter;
    /**
     * Key table read by decode both as its first cipher pass and as the source of the subkeys;
     * initKeyTable sets it to an empty array.
     */
    private static int[] cmConstants;
    /**
     * Partner of flowCounter, first set to 1 in the static initializer.
     */
    private static int flowToggle;

    /**
     * Interned JSON key under which this set was stored, as passed by the caller.
     */
    private String name;
    private String value;
    private boolean enabled;
    private List<String> tags;
    /**
     * Never null after construction, since nonNullList replaces a null mapping result with an
     * empty ArrayList.
     */
    private List<EntryConfig> entries;
    /**
     * Keyed by the keys of the rules JSON object, each value built from the nested object under
     * that key; never null after construction.
     */
    private Map<String, AdConfig3> rules;
    /**
     * Like rules but with JsonConfig values, each carrying the same source string this set was
     * built with.
     */
    private Map<String, JsonConfig> features;

    static {
        flowToggle = 1;
        // Must run before any decode, because decode reads cmConstants.length and a null table
        // would throw NullPointerException there.
        initKeyTable();
        ViewConfiguration.getTapTimeout();
        TextUtils.indexOf("", "");
        KeyEvent.getModifierMetaStateMask();
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getKeyRepeatDelay();
        View.combineMeasuredStates(0, 0);
        // flowCounter is still 0 during class setup, so i is 89, flowToggle becomes 89 and the odd
        // parity skips the branch.
        int i = flowCounter + 89;
        flowToggle = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            int quotient = 84 / 0;
        }
    }

    // Dispatch entry used by loadEntries; only the argument array is read.
    public static Object invokeHidden(Object[] args, int key, int mask, int seed) {
        // args[0] must be a FeatureSet, because getEntries casts it; key, mask and seed are not
        // used.
        return getEntries(args);
    }

    /**
     * featureSetJson must not be null: the first field read calls optString on it and would throw
     * NullPointerException, which happens when DnClosure finds a non-object value under a key.
     */
    public FeatureSet(String source, String name, JSONObject featureSetJson) {
        this.name = StringPool.intern(name);
        int[] valueKey = {};
        // resolveSizeAndState(0, 0, 0) returns 0, so the decoded key is 5 chars long.
        int valueLength = 5 - View.resolveSizeAndState(0, 0, 0);
        Object[] valueOut = new Object[1];
        decode(valueKey, valueLength, valueOut);
        // optString yields an empty string rather than null when the key is missing, so value is
        // never null.
        this.value = StringPool.intern(featureSetJson.optString(((String) valueOut[0]).intern()));
        int[] enabledKey = {};
        int enabledLength = android.os.Process.getGidForName("") + 9;
        Object[] enabledOut = new Object[1];
        decode(enabledKey, enabledLength, enabledOut);
        // optBoolean gives false when the key is missing or its value is not a boolean.
        this.enabled = featureSetJson.optBoolean(((String) enabledOut[0]).intern());
        int[] tagsKey = {};
        // MeasureSpec.getMode(0) is 0, so this key is 7 chars long.
        int tagsLength = View.MeasureSpec.getMode(0) + 7;
        Object[] tagsOut = new Object[1];
        decode(tagsKey, tagsLength, tagsOut);
        // optJSONArray returns null when the key is missing or holds a non-array, which
        // nonNullList then turns into an empty list.
        final JSONArray tags = featureSetJson.optJSONArray(((String) tagsOut[0]).intern());
        this.tags = nonNullList(JsonLists.mapArray(tags, new JsonItemMapper() {

            @Override
            public final Object mapItem(JSONArray array, int index) {
                // Non-string items are turned into their string form by optString and interned, so
                // equal tags share one instance.
                return StringPool.intern(array.optString(index));
            }
        }));
        int[] entriesKey = {};
        int entriesLength = 5 - (android.os.Process.myPid() >> 22);
        Object[] entriesOut = new Object[1];
        decode(entriesKey, entriesLength, entriesOut);
        final JSONArray adSystems = featureSetJson.optJSONArray(((String) entriesOut[0]).intern());
        this.entries = nonNullList(JsonLists.mapArray(adSystems, new JsonItemMapper() {

            @Override
            public final Object mapItem(JSONArray array, int index) {
                // Items that are not objects reach EntryConfig as null, since optJSONObject
                // returns null for them.
                return new EntryConfig(array.optJSONObject(index));
            }
        }));
        int[] rulesKey = {};
        // View.getDefaultSize(0, 0) is 0, so this key is 6 chars long.
        int rulesLength = 6 - View.getDefaultSize(0, 0);
        Object[] rulesOut = new Object[1];
        decode(rulesKey, rulesLength, rulesOut);
        final JSONObject rules = featureSetJson.optJSONObject(((String) rulesOut[0]).intern());
        // The rules object and a per-key mapper go to JsonLists.dispatch in one Object[]; the
        // result is cast to Map and replaced by an empty HashMap when null.
        this.rules = nonNullMap((Map) JsonLists.dispatch(new Object[]{rules, new JsonValueMapper() {

            @Override
            public final Object mapValue(JSONObject json, String key) {
                return new AdConfig3(json.optJSONObject(key));
            }
        }}, 195250077, -195250076, (int) System.currentTimeMillis()));
        int[] featuresKey = {};
        int featuresLength = 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] featuresOut = new Object[1];
        decode(featuresKey, featuresLength, featuresOut);
        final JSONObject features = featureSetJson.optJSONObject(((String) featuresOut[0]).intern());
        this.features = nonNullMap((Map) JsonLists.dispatch(new Object[]{features, new JsonValueMapper() {

            @Override
            public final Object mapValue(JSONObject json, String key) {
                // source is the constructor parameter captured by this anonymous class, so every
                // feature gets the same source as the set.
                return new JsonConfig(source, key, json.optJSONObject(key));
            }
        }}, 195250077, -195250076, (int) System.currentTimeMillis()));
    }

    /**
     * Returns the list itself when it is non-null and otherwise a fresh empty ArrayList, so
     * callers can store the result without a null check.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        if ((list != null ? 20 : 0) != 0) {
            int i = flowCounter + 103;
            int toggle = flowToggle = i % 128;
            int parity = i % 2;
            int next = toggle + 91;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 80 : 44) != 44) {
                throw null;
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the map itself when non-null and otherwise a fresh empty HashMap; only the non-null
     * path reaches the branch that steps flowToggle again.
     */
    private static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        int i = flowCounter;
        int next = i + 9;
        flowToggle = next % 128;
        int parity = next % 2;
        if ((map != null ? 65 : 71) != 71) {
            i += 117;
            flowToggle = i % 128;
            if ((i % 2 == 0 ? 45 : 69) == 45) {
                throw null;
            }
            return map;
        }
        return new HashMap<>();
    }

    public final String getName() {
        int i = flowToggle + 97;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return this.name;
    }

    public final String getValue() {
        int i = flowCounter + 111;
        flowToggle = i % 128;
        if ((i % 2 == 0 ? 19 : 67) != 67) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.value;
    }

    /**
     * Reads the flag between two counter updates; the result depends only on the field.
     */
    public final boolean isEnabled() {
        int i = flowCounter + 95;
        int toggle = flowToggle = i % 128;
        int parity = i % 2;
        boolean enabled = this.enabled;
        int next = toggle + 17;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return enabled;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this set.
     */
    public final List<String> getTags() {
        int i = flowToggle;
        int next = i + 77;
        flowCounter = next % 128;
        int parity = next % 2;
        List<String> list = this.tags;
        int after = i + 83;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return list;
    }

    // Decodes a packed string into result[0], running each block through the key table.
    private static void decode(int[] data, int length, Object[] result) {
        // Every Throwable, including reflective failures, reaches the outer catch and leaves
        // through rethrow unchecked.
        try {
            CipherState state = new CipherState();
            // inBuffer holds one 64-bit block as four 16-bit chars; outBuffer gets two chars per
            // input int, e.g. 6 ints give 12 chars.
            char[] inBuffer = new char[4];
            char[] outBuffer = new char[data.length * 2];
            // cipher starts as the key table; when non-null each entry is passed through a
            // reflectively loaded int-to-int method before use.
            int[] cipher = cmConstants;
            Throwable error;
            decoding: {
                if ((cipher != null ? 29 : 61) != 61) {
                    int step = decodeToggle + 25;
                    decodeCounter = step % 128;
                    int count;
                    int[] decrypted;
                    if (step % 2 != 0) {
                        count = cipher.length;
                        decrypted = new int[count];
                    } else {
                        count = cipher.length;
                        decrypted = new int[count];
                    }
                    for (int j = 0; j < count; j++) {
                        int entry = cipher[j];
                        int intValue;
                        try {
                            Object[] args = {entry};
                            // The Method is cached in ReflectionCache.methodCache under a fixed
                            // int key, so the class lookup runs only while the cache lacks it.
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(
                                        ViewConfiguration.getPressedStateDuration() >> 16,
                                        (android.os.Process.myTid() >> 22) + 40,
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            // A failing entry stops the whole decode: control jumps past the block
                            // loop to where the failure is rethrown.
                            break decoding;
                        }
                        decrypted[j] = intValue;
                    }
                    cipher = decrypted;
                }
                // Both cipher and table start from cmConstants, so their lengths match and the
                // arraycopy below stays in bounds.
                int count = cipher.length;
                int[] subKeys = new int[count];
                int[] table = cmConstants;
                if (table != null) {
                    int tableLength = table.length;
                    int[] tableDecrypted = new int[tableLength];
                    int k = 0;
                    // Each table entry goes through the same cached int-to-int method, writing
                    // into a new array so cmConstants itself is not changed.
                    while (k < tableLength) {
                        int round = decodeCounter + 107;
                        decodeToggle = round % 128;
                        if (round % 2 == 0) {
                            int entry = table[k];
                            int intValue;
                            try {
                                Object[] args = {entry};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777216,
                                            40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            (char) (android.os.Process.myPid() >> 22))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            tableDecrypted[k] = intValue;
                            k %= 1;
                        } else {
                            int entry = table[k];
                            int intValue;
                            try {
                                Object[] args = {entry};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(
                                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                            39 - (byte) KeyEvent.getModifierMetaStateMask(),
                                            (char) (TextUtils.indexOf("", '0', 0) + 1))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            tableDecrypted[k] = intValue;
                            k++;
                        }
                    }
                    table = tableDecrypted;
                }
                // subKeys gets count entries; the rounds read indices 0 through 17, so a table of
                // fewer than 18 entries throws ArrayIndexOutOfBoundsException once any block is
                // processed.
                System.arraycopy(table, 0, subKeys, 0, count);
                state.index = 0;
                // Each pass handles two ints of data at state.index, so data needs an even length
                // or data[state.index + 1] goes out of bounds; nothing in this method advances
                // state.index itself.
                blocks: while (true) {
                    if (state.index < data.length) {
                        // Each int is split into its high and low 16 bits, e.g. 0x00010002 gives
                        // chars 0x0001 and 0x0002, and the two halves rebuild left and right as
                        // whole ints.
                        inBuffer[0] = (char) (data[state.index] >> 16);
                        inBuffer[1] = (char) data[state.index];
                        inBuffer[2] = (char) (data[state.index + 1] >> 16);
                        inBuffer[3] = (char) data[state.index + 1];
                        state.left = (inBuffer[0] << 16) + inBuffer[1];
                        state.right = (inBuffer[2] << 16) + inBuffer[3];
                        // expandKey is applied to subKeys both before the rounds and after the
                        // block's output is formed.
                        CipherState.expandKey(subKeys);
                        int round = 0;
                        // Each round XORs left with that round's subkey, mixes it with
                        // CipherState.mix, passes it with state to a cached reflective method,
                        // then moves the old right into left and the method's result into right.
                        while (round < 16) {
                            int step = decodeCounter + 97;
                            decodeToggle = step % 128;
                            if ((step % 2 == 0 ? 31 : 32) != 31) {
                                state.left ^= subKeys[round];
                                int mixed = CipherState.mix(state.left);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                                                40 - TextUtils.indexOf("", "", 0, 0), (char) View.getDefaultSize(0, 0)))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    // This exit leaves the block loop and reaches the string build
                                    // below, not the rethrow at the end.
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = intValue;
                                round++;
                                continue;
                            }
                            state.left ^= subKeys[round];
                            int mixed = CipherState.mix(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                                            41
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            round += 24;
                        }
                        // Undoes the last round's swap, then whitens right with subKeys[16] and
                        // left with subKeys[17].
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= subKeys[16];
                        state.left ^= subKeys[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        // Unsigned shifts split each half back into two 16-bit chars for the
                        // output.
                        inBuffer[0] = (char) (state.left >>> 16);
                        inBuffer[1] = (char) state.left;
                        inBuffer[2] = (char) (state.right >>> 16);
                        inBuffer[3] = (char) state.right;
                        CipherState.expandKey(subKeys);
                        // Block at data index i fills outBuffer[2i] to outBuffer[2i+3], e.g. index
                        // 2 writes chars 4 to 7, matching the two ints consumed.
                        outBuffer[state.index * 2] = inBuffer[0];
                        outBuffer[state.index * 2 + 1] = inBuffer[1];
                        outBuffer[state.index * 2 + 2] = inBuffer[2];
                        outBuffer[state.index * 2 + 3] = inBuffer[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTapTimeout() >> 16,
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                        (char) View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first length chars are kept; length above data.length * 2 makes new
                    // String throw StringIndexOutOfBoundsException.
                    result[0] = new String(outBuffer, 0, length);
                    return;
                }
            }
            // Reached only from failures in the two key-table passes; the cause of an
            // InvocationTargetException is thrown in place of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Map<String, JsonConfig> getFeatures() {
        int i = flowCounter + 37;
        int toggle = flowToggle = i % 128;
        int parity = i % 2;
        Map<String, JsonConfig> map = this.features;
        int next = toggle + 3;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 54 : 30) == 54) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    /**
     * Returns the entries list of the FeatureSet in args[0] as stored, after stepping flowToggle
     * twice.
     */
    private static Object getEntries(Object[] args) {
        FeatureSet featureSet = (FeatureSet) args[0];
        int i = flowCounter;
        int next = i + 33;
        flowToggle = next % 128;
        int parity = next % 2;
        List<EntryConfig> list = featureSet.entries;
        int after = i + 115;
        flowToggle = after % 128;
        if ((after % 2 == 0 ? 36 : 93) != 93) {
            throw null;
        }
        return list;
    }

    public final Map<String, AdConfig3> getRules() {
        int i = flowCounter + 99;
        flowToggle = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.rules;
    }

    /**
     * Runs from the static initializer; with an empty table decode has no subkeys, so only empty
     * data can be decoded without an index error.
     */
    static void initKeyTable() {
        cmConstants = new int[]{};
    }

    /**
     * Passes this in a one-element array; the declared exceptions come from the reflective lookup
     * and call of System.identityHashCode, whose value invokeHidden ignores.
     */
    public final List<EntryConfig> loadEntries() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return (List) invokeHidden(new Object[]{this}, -255566930, 255566930,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(x) so the compiler treats the
     * path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
