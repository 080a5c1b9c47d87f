/*
 * Builds a named, callable unit from JSON. The constructor interns the name, reads a list of
 * parameter names and a configuration string from the JSON object, loads entries from that string
 * with ConfigLoader and builds a runner through ConfigRequest. dispatch later pairs positional
 * arguments with those names in mapParams, wraps the resulting map and the caller's root in a new
 * BridgeCallback and runs the built runner on it. If building failed, or if the argument and name
 * counts differ, an error is logged through BridgeLogger and null is returned. The JSON key texts
 * and the log message fragments are produced at run time by decodeString, which takes characters
 * from a static table and passes each one through reflectively loaded helper methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConfig {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterA = 1;
    /**
     * Encoded character table that decodeString reads at offset plus position; temporaryCounter
     * assigns it from the static initializer.
     */
    private static char[] mArray;
    /**
     * Passed unchanged to the reflective mixing step for every character that decodeString
     * handles.
     */
    private static long seed;
    private static int counterB;
    /**
     * Interned configuration name, appended to each error message this class logs.
     */
    private String label;
    /**
     * Parameter names in the order that mapParams pairs them with positional arguments.
     */
    private String[] keys;
    /**
     * Runner built from the loaded entries. It stays null when loading or building throws in the
     * constructor, and dispatch then only logs and returns null.
     */
    private BaseStringDecoder2 decoder;

    static {
        // Has to run before any decodeString call, because it sets mArray and seed, and
        // decodeString reads both.
        temporaryCounter();
        ViewConfiguration.getTapTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getKeyRepeatDelay();
        TextUtils.getOffsetAfter("", 0);
        AudioTrack.getMaxVolume();
        int next = counterA + 27;
        counterB = next % 128;
        int parity = next % 2;
    }

    /**
     * Returns the interned configuration name given to the constructor.
     */
    public final String getLabel() {
        int current = counterB;
        int next = current + 47;
        counterA = next % 128;
        int parity = next % 2;
        String result = label;
        int after = current + 31;
        counterA = after % 128;
        if ((after % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * screenJson serves as the log tag and is passed to ConfigLoader and ConfigRequest; configName
     * becomes the label.
     */
    public JsonConfig(String screenJson, String configName, JSONObject json) {
        label = StringPool.intern(configName);
        // These three values give decodeString the length, key and offset of the JSON key under
        // which the parameter-name array is stored.
        int keysLength = 4 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char keysKey = (char) (31947 - (android.os.Process.myPid() >> 22));
        int keysOffset = Color.red(0);
        Object[] keysField = new Object[1];
        decodeString(keysLength, keysKey, keysOffset, keysField);
        // Each element of the array is read with optString, so a non-string element becomes its
        // string form. Each name is then interned, so equal names share one instance.
        List list = JsonLists.mapArray(json.optJSONArray(((String) keysField[0]).intern()), new JsonLists.JsonItemMapper() {
            @Override
            public final Object mapItem(JSONArray array, int index) {
                return StringPool.intern(array.optString(index));
            }
        });
        // Copies the names into an array of exactly the list's size, which dispatch turns back
        // into a fixed-order list on each call.
        keys = new String[list.size()];
        list.toArray(keys);
        // Any Throwable from decoding, loading or building lands in the catch below, which leaves
        // decoder null instead of failing construction.
        try {
            int configLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4;
            char configKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 37718);
            int configOffset = 4 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] configField = new Object[1];
            decodeString(configLength, configKey, configOffset, configField);
            // optString returns an empty string when the key is absent, so ConfigLoader always
            // receives a non-null configuration text.
            List<ConfigEntry> entries = ConfigLoader.load(screenJson, configName, json.optString(((String) configField[0]).intern()));
            // Builds the runner from screenJson, configName and the loaded entries. It is assigned
            // last, so a failure at any earlier step leaves the field null.
            decoder = new ConfigRequest(screenJson, configName).build(entries);
            return;
        } catch (Throwable e) {
            StringBuilder builder = new StringBuilder();
            int messageLength = ImageFormat.getBitsPerPixel(0) + 22;
            float zeroLength = PointF.length(0.0F, 0.0F);
            char messageKey = (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int messageOffset = 8 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            Object[] message = new Object[1];
            decodeString(messageLength, messageKey, messageOffset, message);
            BridgeLogger.logError(screenJson, builder.append(((String) message[0]).intern()).append(label).toString(), e);
            return;
        }
    }

    /**
     * Binds args to the parameter names and runs the built decoder against a new BridgeCallback
     * that carries the callback's root, then returns its ValueHolder. For example, with keys [a,
     * b] and args [1, 2], the runner sees the map {a=1, b=2}. When decoder is null, it logs an
     * error and returns null.
     */
    public final ValueHolder dispatch(BridgeCallback callback, BridgeContext context, List<Object> args) {
        try {
            // mapParams returns null when the counts differ, and the BridgeCallback is then built
            // with that null map.
            BridgeCallback request = new BridgeCallback(mapParams(context, args, Arrays.asList(keys)), callback.getRoot());
            // Copied into a local, so the null check and the run use the same reference.
            BaseStringDecoder2 decoder = this.decoder;
            int flag = 1;
            if (decoder != null) {
                int next = counterA + 113;
                counterB = next % 128;
                int odd = next % 2 != 0 ? 1 : 0;
                ValueHolder result = decoder.run(request, context);
                if (odd == 1) {
                    int trap = 65 / 0;
                }
                int after = counterA + 3;
                counterB = after % 128;
                if ((after % 2 != 0 ? 0 : flag) == 0) {
                    throw null;
                }
                return result;
            }
            // The log tag comes from BridgeContext.dispatch on the context. The context's identity
            // hash code, fetched reflectively from System.identityHashCode, is its last argument.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            StringBuilder builder = new StringBuilder();
            int prefixLength = TextUtils.lastIndexOf("", '0') + 8;
            char prefixKey = (char) (TextUtils.indexOf("", "") + 53360);
            int prefixOffset = 28 - TextUtils.indexOf("", '0', 0, 0);
            Object[] prefix = new Object[1];
            decodeString(prefixLength, prefixKey, prefixOffset, prefix);
            // The message is built as decoded prefix, then label, then the decoded suffix appended
            // below.
            StringBuilder withLabel = builder.append(((String) prefix[0]).intern()).append(label);
            float maxVolume = AudioTrack.getMaxVolume();
            int suffixLength = 15 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char suffixKey = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int suffixOffset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 35;
            Object[] suffix = new Object[1];
            decodeString(suffixLength, suffixKey, suffixOffset, suffix);
            // Logged without a Throwable, because nothing failed here; the runner is simply
            // absent.
            BridgeLogger.logError(tag, withLabel.append(((String) suffix[0]).intern()).toString(), null);
            return null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Pairs values and names by position in a HashMap. On a size mismatch it logs and returns null
     * instead. A repeated name keeps the later value: names [x, x] with values [1, 2] give {x=2}.
     */
    private Map<String, Object> mapParams(BridgeContext context, List<Object> values, List<String> names) {
        try {
            int valueCount = values.size();
            int nameCount = names.size();
            int flag = 1;
            if (valueCount != nameCount) {
                // The tag is derived from the context in the same way as in dispatch.
                String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, context)).intValue());
                // The message reads: label, decoded text, names.size(), decoded text,
                // values.size(). With two names and three values, the counts shown are 2 and 3.
                StringBuilder builder = new StringBuilder().append(label);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int namesLength = 18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char namesKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int namesOffset = 50 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] namesText = new Object[1];
                decodeString(namesLength, namesKey, namesOffset, namesText);
                StringBuilder withNames = builder.append(((String) namesText[0]).intern()).append(names.size());
                int valuesLength = ExpandableListView.getPackedPositionType(0L) + 24;
                char valuesKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 48570);
                int valuesOffset = 67 - Color.green(0);
                Object[] valuesText = new Object[1];
                decodeString(valuesLength, valuesKey, valuesOffset, valuesText);
                BridgeLogger.logError(tag, withNames.append(((String) valuesText[0]).intern()).append(values.size()).toString(), null);
                int next = counterA + 115;
                counterB = next % 128;
                if ((next % 2 != 0 ? 0 : flag) == 0) {
                    throw null;
                }
                return null;
            }
            // A new map on each call, so callers never share parameter state.
            Map map = new HashMap<>();
            // The loop is bounded by values.size(), which equals names.size() here because of the
            // check above.
            for (int index = 0; (index < values.size() ? 1 : 0) == 1; index++) {
                int next = counterA + 59;
                counterB = next % 128;
                int parity = next % 2;
                map.put(names.get(index), values.get(index));
            }
            return map;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Decodes length characters of mArray starting at offset and stores the resulting string in out[0].
    private static void decodeString(int length, char key, int offset, Object[] out) {
        try {
            // state.index is the position in both passes. The shown code only resets it to zero;
            // each step relies on the helper cached under -1482388838, which receives state twice,
            // to move it forward.
            IndexHolder2 state = new IndexHolder2();
            // The first pass fills values with one mixed long per character; the second pass
            // narrows each long to a char.
            long[] values = new long[length];
            state.index = 0;
            int next = decodeCounterA + 81;
            decodeCounterB = next % 128;
            int parity = next % 2;
            Throwable error;
            while (true) {
                if ((state.index < length ? 1 : 0) == 0) {
                    // Entered once the first pass has covered all length positions; it resets the
                    // position and builds the characters.
                    char[] chars = new char[length];
                    state.index = 0;
                    int copyNext = decodeCounterA + 5;
                    decodeCounterB = copyNext % 128;
                    int copyParity = copyNext % 2;
                    while (true) {
                        if ((state.index < length ? 0 : 1) != 0) {
                            String result = new String(chars);
                            int doneNext = decodeCounterA + 19;
                            decodeCounterB = doneNext % 128;
                            int doneParity = doneNext % 2;
                            out[0] = result;
                            return;
                        }
                        // The cast to char keeps only the low 16 bits of each mixed value.
                        chars[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Method objects are cached in ReflectionCache.methodCache under fixed
                            // integer keys, so each class lookup and getMethod call happens only
                            // on a cache miss.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(trimmedLength,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // A failure here ends both loops, and the error is rethrown after
                            // them.
                            error = caught;
                            break;
                        }
                    }
                    break;
                }
                int index = state.index;
                // Reads the character at offset plus the current position. If offset plus length
                // runs past mArray, the resulting exception reaches the outer catch and is
                // rethrown.
                char encoded = mArray[offset + state.index];
                long decoded;
                try {
                    // The char goes to a reflectively loaded static helper as a boxed int, and its
                    // Long result is unboxed.
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        int classOffset = -1 - TextUtils.indexOf("", '0');
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(classOffset,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 39,
                                (char) (android.os.Process.getGidForName("") + 1))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                long position = state.index;
                long seedValue = seed;
                long mixed;
                try {
                    // The mixing step gets the converted character, its position, seed and key,
                    // and its result is stored at the position read before the call.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedValue;
                    args[1] = position;
                    args[0] = decoded;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                        int classLength = Color.blue(0) + 40;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(packedPositionGroup, classLength,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                values[index] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                TextUtils.getOffsetBefore("", 0) + 40, (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Goes on to the next position once the helper has advanced state.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Reached only after a reflective step has failed. The cause is thrown when present,
            // so an InvocationTargetException surfaces as the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Sets the table and seed that decodeString reads; the static initializer calls it before
     * anything else in this class runs.
     */
    static void temporaryCounter() {
        mArray = new char[]{};
        seed = -6883776935337527599L;
    }

    /**
     * Throws the given Throwable unchanged, checked or not, because the cast to T is erased at run
     * time. It never returns normally; the RuntimeException return type only lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
