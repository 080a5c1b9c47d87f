/*
 * Converts org.json values into Java lists and maps, copies and merges JSONObjects, shortens
 * string values to a length limit through nested objects and arrays, and builds a four-key object
 * from four numbers. Several public methods do not call their worker directly but go through
 * dispatch, whose selector works out to templet plus seed, so each fixed argument pair names one
 * routine. Almost every method advances the shared static counters sequenceIndex and
 * lastSequenceIndex and checks their parity. Key names, log tags and the truncation suffix are
 * built at run time by buildString, which needs initConstants to have run in the static
 * initializer first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLists {
    // Rolling counters; their parity selects the guarded branches.
    private static int cursorB = 0;
    private static int cursorA = 1;
    private static int sequenceIndex = 1;

    /**
     * Mixed into every character by buildString, together with the character position and memVarC;
     * it is assigned only in initConstants.
     */
    private static long seed;
    /**
     * Source characters for buildString, read at value2 plus the current position on one branch
     * and at value2 shifted right by the position on the other; it is assigned only in
     * initConstants.
     */
    private static char[] keyChars;
    /**
     * Paired with sequenceIndex: methods mostly write one counter from the other plus a constant,
     * reduced modulo 128, so both stay within 0 to 127.
     */
    private static int lastSequenceIndex;

    /**
     * Delegates to copyExcludingKey; whether the JsonKeyConstants key is dropped depends on the
     * parity of sequenceIndex plus 115, not on the argument.
     */
    public static JSONObject copy(final JSONObject object) {
        final int sequenceIndexCandidate = sequenceIndex + 115;
        lastSequenceIndex = sequenceIndexCandidate % 128;
        return copyExcludingKey(object, sequenceIndexCandidate % 2 != 0);
    }

    /**
     * Returns a new object and never null; with removeKey set, the JsonKeyConstants.decodedString6
     * entry is left out of the copy.
     */
    public static JSONObject copyExcludingKey(final JSONObject jsonObject, final boolean removeKey) {
        int sequenceIndexCandidate = sequenceIndex + 5;
        lastSequenceIndex = sequenceIndexCandidate % 128;
        if (sequenceIndexCandidate % 2 != 0) {
            throw null;
        }
        if (jsonObject != null) {
            try {
                // Serialising and re-parsing rebuilds nested objects and arrays as well, so later
                // edits to the copy do not reach the original.
                final JSONObject resultJson = new JSONObject(jsonObject.toString());
                if (removeKey) {
                    sequenceIndexCandidate = lastSequenceIndex + 95;
                    sequenceIndex = sequenceIndexCandidate % 128;
                    // Removing a key that is absent leaves the copy unchanged.
                    resultJson.remove(JsonKeyConstants.decodedString6);
                    sequenceIndexCandidate = sequenceIndex + 103;
                    lastSequenceIndex = sequenceIndexCandidate % 128;
                }
                sequenceIndexCandidate = sequenceIndex + 17;
                lastSequenceIndex = sequenceIndexCandidate % 128;
                return resultJson;
            } catch (final JSONException jsonexception) {
                // If the text cannot be parsed back, the caller gets an empty object instead of an
                // exception.
                return new JSONObject();
            }
        }
        // A null input also yields a fresh empty object, so callers need no null check on the
        // result.
        return new JSONObject();
    }

    /**
     * Copies every entry of secondJson into firstJson and always keeps the JsonKeyConstants key.
     */
    public static void merge(final JSONObject firstJson, final JSONObject secondJson) {
        final int sequenceIndexCandidate = lastSequenceIndex + 45;
        sequenceIndex = sequenceIndexCandidate % 128;
        mergeInto(firstJson, secondJson, false);

        final int anotherSequenceIndexCandidate = lastSequenceIndex + 27;
        sequenceIndex = anotherSequenceIndexCandidate % 128;
        if (anotherSequenceIndexCandidate % 2 == 0) {
            int unused = 26 / 0;
        }
    }

    /**
     * A null on either side makes this a no-op; only resultJson is modified.
     */
    public static void mergeInto(final JSONObject resultJson, final JSONObject sourceJson, final boolean removeKey) {
        if (resultJson != null && sourceJson != null) {
            int sequenceIndexCandidate = sequenceIndex + 71;
            lastSequenceIndex = sequenceIndexCandidate % 128;
            // Keys from the source overwrite equal keys in the result, and result keys missing
            // from the source stay as they were.
            final Iterator<String> iterator = sourceJson.keys();
            while (iterator.hasNext()) {
                sequenceIndexCandidate = lastSequenceIndex + 61;
                sequenceIndex = sequenceIndexCandidate % 128;
                final String key = iterator.next();
                try {
                    resultJson.put(key, sourceJson.opt(key));
                } catch (final JSONException exception) {
                    // a value that cannot be stored is skipped
                }
            }
            // The removal runs after the merge, so the key is dropped even when the source
            // supplied it.
            if (removeKey) {
                sequenceIndexCandidate = lastSequenceIndex + 117;
                sequenceIndex = sequenceIndexCandidate % 128;
                resultJson.remove(JsonKeyConstants.decodedString6);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static List<String> toStringList(final JSONArray jsonArr) {
        // The selector is -1174269171 + 1174269173 = 2, which reaches unwrapList and then toList;
        // the elements are cast, not converted, so non-string items stay as they are, and the
        // timestamp does not affect the choice.
        return (List<String>) dispatch(new Object[]{jsonArr}, -1174269171, 1174269173, (int) System.currentTimeMillis());
    }

    /**
     * Collects the raw array values with an unchecked cast to T; a wrong T surfaces later as a
     * ClassCastException where an element is used.
     */
    public static <T> List<T> toList(final JSONArray jsonArr) {
        final List<T> list = mapArray(jsonArr, new JsonItemMapper<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public final T mapItem(final JSONArray jsonArr, final int i) {
                // opt returns null only for an index outside the array, so within the loop
                // mapArray does not drop entries for this mapper.
                return (T) jsonArr.opt(i);
            }
        });
        final int lastSequenceIndexCandidate = lastSequenceIndex + 125;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        return list;
    }

    /**
     * A null array gives null, and an empty array gives an empty list.
     */
    public static <T> List<T> mapArray(final JSONArray jsonArray,
                                       final JsonItemMapper<T> itemMapper) {
        int lastSequenceIndexCandidate = lastSequenceIndex + 87;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        if (jsonArray == null) {
            return null;
        }
        final List<T> resultList = new ArrayList<>();
        // The array length is read again on each pass and the mapper is called once per index in
        // order.
        for (int i = 0; i < jsonArray.length(); i++) {
            final T item = itemMapper.mapItem(jsonArray, i);
            // Items the mapper maps to null are left out, so list positions can drift from array
            // indices.
            if (item != null) {
                lastSequenceIndexCandidate = lastSequenceIndex + 93;
                sequenceIndex = lastSequenceIndexCandidate % 128;
                final boolean trap = lastSequenceIndexCandidate % 2 == 0;
                resultList.add(item);
                if (trap) {
                    final int dummy = 70 / 0;
                }
            }
            lastSequenceIndexCandidate = lastSequenceIndex + 45;
            sequenceIndex = lastSequenceIndexCandidate % 128;
        }
        return resultList;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> toStringMap(final JSONObject jsonObject) {
        // The selector is 195250077 + (-195250076) = 1, which reaches mapValues with a mapper that
        // reads each value through optString.
        final Map<String, String> map = (Map<String, String>) dispatch(new Object[]{jsonObject, new JsonValueMapper<String>() {
            @Override
            public final String mapValue(final JSONObject jsonObject, final String key) {
                // A null fallback is passed to optString, so a key whose value optString cannot
                // supply maps to null rather than to an empty string.
                return jsonObject.optString(key, null);
            }
        }}, 195250077, -195250076, (int) System.currentTimeMillis());
        final int lastSequenceIndexCandidate = lastSequenceIndex + 79;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        if (lastSequenceIndexCandidate % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    /**
     * Runs the same route as toStringMap (selector 1, mapValues) with the caller's mapper; a null
     * object gives null, and the result is a HashMap, so key order is not kept.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> toMap(final JSONObject jsonObject, final JsonValueMapper<T> valueMapper) {
        return (Map<String, T>) dispatch(new Object[]{jsonObject, valueMapper}, 195250077, -195250076, (int) System.currentTimeMillis());
    }

    /**
     * Shortens every string value of the object to the given length; nested objects and arrays are processed in place.
     * Keys contained in {@code excludedKeys} are left untouched.
     */
    public static void transformKeys(final JSONObject jsonObject, final int limitValue, final List<String> excludedKeys) {
        int sequenceIndexCandidate = lastSequenceIndex + 123;
        sequenceIndex = sequenceIndexCandidate % 128;
        try {
            // names() returns null for an object with no keys, and then the loop is skipped.
            final JSONArray keyJsonArray = jsonObject.names();
            if (keyJsonArray != null) {
                sequenceIndexCandidate = sequenceIndex + 95;
                lastSequenceIndex = sequenceIndexCandidate % 128;
                for (int jsonArrayIndex = 0; jsonArrayIndex < keyJsonArray.length(); jsonArrayIndex++) {
                    sequenceIndexCandidate = lastSequenceIndex + 61;
                    sequenceIndex = sequenceIndexCandidate % 128;
                    if (sequenceIndexCandidate % 2 == 0) {
                        keyJsonArray.optString(jsonArrayIndex);
                        throw null;
                    }
                    // Reading from the names array gives one key per iteration, so keys added
                    // during processing are not visited.
                    final String key = keyJsonArray.optString(jsonArrayIndex);
                    // The exclusion list applies only to this object's own keys; nested objects
                    // are handled through transformObject, which passes no exclusion list.
                    if (excludedKeys == null || !excludedKeys.contains(key)) {
                        transformValue(jsonObject, key, limitValue);
                    }
                }
            }
            sequenceIndexCandidate = sequenceIndex + 99;
            lastSequenceIndex = sequenceIndexCandidate % 128;
        } catch (final JSONException e) {
            // A JSONException is logged with a tag and a message built at run time and then
            // ignored, so keys handled before the failure keep their new values.
            final Object[] tagHolder = new Object[1];
            buildString(Drawable.resolveOpacity(0, 0) + 9, (char) (android.os.Process.myTid() >> 22),
                    Color.green(0), tagHolder);
            final String tag = ((String) tagHolder[0]).intern();
            final Object[] logMsg = new Object[1];
            buildString(ImageFormat.getBitsPerPixel(0) + 22,
                    (char) (1 - Long.signum(android.os.Process.getElapsedCpuTime())),
                    MotionEvent.axisFromString("") + 10, logMsg);
            DebugLogger.logErrorNoLevel(tag, ((String) logMsg[0]).intern(), e);
        }
    }

    /**
     * Passes value and limit as objArr[0] and objArr[1]; the selector -1673639584 + 1673639584 = 0
     * reaches transform.
     */
    private static String formatValue(final Object value, final int limitValue) throws JSONException {
        return (String) dispatch(new Object[]{value, Integer.valueOf(limitValue)}, -1673639584, 1673639584, limitValue);
    }

    /**
     * Sends the value through transform (selector 0): a string comes back shortened or unchanged,
     * while nested objects and arrays are changed in place and come back as null, as do all other
     * types. A null result leaves the key untouched.
     */
    private static void transformValue(final JSONObject jsonObject, final String key, final int limit) throws JSONException {
        String mainValue = (String) dispatch(new Object[]{jsonObject.opt(key), limit}, -1673639584, 1673639584, limit);
        if (mainValue != null) {
            // an empty string removes the key
            if (mainValue.equals("")) {
                final int sequenceIndexCandidate = lastSequenceIndex + 39;
                sequenceIndex = sequenceIndexCandidate % 128;
                mainValue = null;
            }
            // JSONObject.put with a null value removes the key, which is how the empty-string case
            // takes effect.
            jsonObject.put(key, mainValue);
            final int sequenceIndexCandidate = lastSequenceIndex + 3;
            sequenceIndex = sequenceIndexCandidate % 128;
        }
    }

    /**
     * Each item goes through transformArrayItem, which keeps array positions; the length is read
     * again on each pass.
     */
    private static void transformArray(final JSONArray jsonArray, final int limit) throws JSONException {
        final int lastSequenceIndexCandidate = sequenceIndex + 35;
        lastSequenceIndex = lastSequenceIndexCandidate % 128;
        for (int i = 0; i < jsonArray.length(); ) {
            final int lastSequenceIndexCandidate2 = sequenceIndex + 77;
            lastSequenceIndex = lastSequenceIndexCandidate2 % 128;
            if (lastSequenceIndexCandidate2 % 2 != 0) {
                transformArrayItem(jsonArray, i, limit);
                i += 94;
            } else {
                transformArrayItem(jsonArray, i, limit);
                i++;
            }
        }
    }

    /**
     * Recurses into transformKeys with no excluded keys, so exclusions never reach nested levels.
     */
    private static void transformObject(final JSONObject jsonObject, final int limit) {
        final int sequenceIndexCandidate = sequenceIndex + 79;
        lastSequenceIndex = sequenceIndexCandidate % 128;
        final boolean odd = sequenceIndexCandidate % 2 != 0;
        transformKeys(jsonObject, limit, null);
        if (odd) {
            int unused = 11 / 0;
        }
    }

    /**
     * Shortens a string value to the given length; objects and arrays are processed in place and yield null.
     */
    private static Object transform(final Object[] objArr) {
        // objArr[0] is the value and objArr[1] must be a Number holding the limit; any exception,
        // including a ClassCastException, is rethrown unchanged through rethrow.
        try {
            final Object mainObj = objArr[0];
            final int length1 = ((Number) objArr[1]).intValue();
            int sequenceIndexCandidate = sequenceIndex;
            final int lastSequenceIndexCandidate2 = sequenceIndexCandidate + 65;
            lastSequenceIndex = lastSequenceIndexCandidate2 % 128;
            if (lastSequenceIndexCandidate2 % 2 != 0) {
                final boolean isObject = mainObj instanceof JSONObject;
                throw null;
            }
            // Objects and arrays are changed in place, and this method then returns null for them
            // so callers do not replace the container.
            if (mainObj instanceof JSONObject) {
                sequenceIndexCandidate += 125;
                lastSequenceIndex = sequenceIndexCandidate % 128;
                transformObject((JSONObject) mainObj, length1);
            } else if (mainObj instanceof JSONArray) {
                transformArray((JSONArray) mainObj, length1);
            } else if (mainObj instanceof String) {
                sequenceIndexCandidate += 19;
                lastSequenceIndex = sequenceIndexCandidate % 128;
                if (sequenceIndexCandidate % 2 != 0) {
                    ((String) mainObj).length();
                    throw null;
                }
                final String valueStr = (String) mainObj;
                // Example: "abcdef" with limit 3 becomes "abc" followed by the suffix, while a
                // string at or under the limit comes back as the same instance. With a negative
                // limit the test always passes and substring throws
                // StringIndexOutOfBoundsException, which transformKeys does not catch.
                if (valueStr.length() > length1) {
                    final StringBuilder sb = new StringBuilder().append(valueStr.substring(0, length1));
                    final Object[] suffix = new Object[1];
                    // The suffix is rebuilt and interned on each truncation, so a shortened result
                    // is longer than the limit by the suffix length.
                    buildString(TextUtils.lastIndexOf("", '0', 0) + 15, (char) TextUtils.indexOf("", "", 0, 0),
                            30 - View.MeasureSpec.getSize(0), suffix);
                    final String truncated = sb.append(((String) suffix[0]).intern()).toString();
                    final int nextSequenceIndexCandidate = sequenceIndex + 101;
                    lastSequenceIndex = nextSequenceIndexCandidate % 128;
                    if (nextSequenceIndexCandidate % 2 != 0) {
                        throw null;
                    }
                    return truncated;
                }
                return valueStr;
            }
            // Numbers, booleans, JSONObject.NULL and null all yield null, which tells callers to
            // leave the value in place.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Picks the routine to run from the three mixed selector arguments.
     */
    public static Object dispatch(final Object[] objArr, int templet, int seed, int timestamp) {
        // Checked bit by bit, the expression reduces to templet + seed for every timestamp: bit
        // pairs (0,0), (0,1), (1,0) and (1,1) give 0, 1, 1 and 2. For example, -1673639584 and
        // 1673639584 give 0.
        final int negTemplet = ~templet;
        final int negTempletOrSeed = negTemplet | seed;
        final int negTimestamp = ~timestamp;
        final int selector = templet * 755 + seed * -753
                + (~negTempletOrSeed | ~(negTemplet | timestamp) | ~(seed | timestamp)) * -754
                + (~(templet | negTimestamp | seed) | ~(negTempletOrSeed | timestamp)) * -754
                + (negTemplet | negTimestamp) * 754;
        // Only the sums 1 and 2 have their own case; any other selector runs transform.
        switch (selector) {

            case 1:
                return mapValues(objArr);

            case 2:
                return unwrapList(objArr);

            default:
                return transform(objArr);
        }
    }

    /**
     * values[0] is the JSONObject and values[1] the mapper; a null object gives null, and
     * otherwise each key is mapped once into a HashMap, which keeps null values as entries.
     */
    private static Object mapValues(final Object[] values) {
        final JSONObject jsonObject = (JSONObject) values[0];
        final JsonValueMapper<?> mapper = (JsonValueMapper<?>) values[1];
        int lastSequenceIndexCandidate = lastSequenceIndex + 49;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        if (lastSequenceIndexCandidate % 2 == 0) {
            throw null;
        }
        if (jsonObject != null) {
            final Map<String, Object> m = new HashMap<>();
            final Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                lastSequenceIndexCandidate = lastSequenceIndex + 19;
                sequenceIndex = lastSequenceIndexCandidate % 128;
                final String key = iterator.next();
                m.put(key, mapper.mapValue(jsonObject, key));
            }
            return m;
        }
        lastSequenceIndexCandidate = lastSequenceIndex + 115;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        if (lastSequenceIndexCandidate % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns null for a null array; otherwise it returns toList's raw element list.
     */
    private static Object unwrapList(final Object[] values) {
        final JSONArray jsonArray = (JSONArray) values[0];
        int lastSequenceIndexCandidate = sequenceIndex + 39;
        lastSequenceIndex = lastSequenceIndexCandidate % 128;
        if (jsonArray == null) {
            return null;
        }
        final List<Object> list = toList(jsonArray);
        lastSequenceIndexCandidate = lastSequenceIndex + 101;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        if (lastSequenceIndexCandidate % 2 == 0) {
            throw null;
        }
        return list;
    }

    /**
     * The item is replaced only when transform returns a string. Unlike transformValue, an empty
     * string is stored in the array instead of removing the entry, and nested containers are
     * changed in place.
     */
    private static void transformArrayItem(final JSONArray jsonArray, final int i, final int limit) throws JSONException {
        final Object jsonObj = jsonArray.opt(i);
        final String finalValue = (String) dispatch(new Object[]{jsonObj, limit}, -1673639584, 1673639584, limit);
        int sequenceIndexCandidate;
        if (finalValue != null) {
            sequenceIndexCandidate = lastSequenceIndex + 53;
            sequenceIndex = sequenceIndexCandidate % 128;
            // put with an existing index replaces that slot, so the array length does not change.
            jsonArray.put(i, finalValue);
            if (sequenceIndexCandidate % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        sequenceIndexCandidate = lastSequenceIndex + 91;
        sequenceIndex = sequenceIndexCandidate % 128;
    }

    @SuppressWarnings("unchecked")
    public static List<String> optStringList(final JSONObject jsonObject, final String key, final List<String> defaultList) {
        int lastSequenceIndexCandidate = sequenceIndex + 117;
        lastSequenceIndex = lastSequenceIndexCandidate % 128;
        final JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray == null) {
            lastSequenceIndexCandidate = lastSequenceIndex + 95;
            sequenceIndex = lastSequenceIndexCandidate % 128;
            return defaultList;
        }
        final List<String> result = (List<String>) dispatch(new Object[]{jsonArray}, -1174269171, 1174269173,
                (int) System.currentTimeMillis());
        lastSequenceIndexCandidate = lastSequenceIndex + 5;
        sequenceIndex = lastSequenceIndexCandidate % 128;
        return result;
    }

    /**
     * Writes the four numbers under four fixed keys whose names buildString produces on each call;
     * the platform-call arithmetic only forms the buildString arguments.
     */
    public static JSONObject fromValues(final int firstValue, final int secondValue, final long thirdValue, final long fourthValue) {
        final JSONObject object = new JSONObject();
        try {
            // Any thirdValue of -1 or below takes this branch, and the four inputs are then not
            // stored at all.
            if (thirdValue <= -1L) {
                // a negative third value stores -1 under every key
                final Object[] firstKey = new Object[1];
                buildString(1 - View.getDefaultSize(0, 0),
                        (char) (50945 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 44, firstKey);
                object.put(((String) firstKey[0]).intern(), -1);
                final Object[] secondKey = new Object[1];
                buildString(AndroidCharacter.getMirror('0') - 47, (char) View.combineMeasuredStates(0, 0),
                        45 - (ViewConfiguration.getScrollBarSize() >> 8), secondKey);
                object.put(((String) secondKey[0]).intern(), -1);
                final Object[] thirdKey = new Object[1];
                buildString(1 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 18562),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 46, thirdKey);
                object.put(((String) thirdKey[0]).intern(), -1);
                final Object[] fourthKey = new Object[1];
                buildString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 1,
                        (char) (41233 - Drawable.resolveOpacity(0, 0)),
                        47 - (KeyEvent.getMaxKeyCode() >> 16), fourthKey);
                object.put(((String) fourthKey[0]).intern(), -1);
                final int sequenceIndexCandidate = lastSequenceIndex + 111;
                sequenceIndex = sequenceIndexCandidate % 128;
                // The early return means firstValue, secondValue and fourthValue have no effect in
                // this case.
                return object;
            }
            final int sequenceIndexCandidate = lastSequenceIndex + 59;
            sequenceIndex = sequenceIndexCandidate % 128;
            final float scrollFriction = ViewConfiguration.getScrollFriction();
            final Object[] firstKey = new Object[1];
            buildString(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1,
                    (char) (50945 - KeyEvent.getDeadChar(0, 0)),
                    TextUtils.lastIndexOf("", '0') + 45, firstKey);
            // The ints and longs are stored as their own boxed types, so readers should fetch them
            // with optInt or optLong to match.
            object.put(((String) firstKey[0]).intern(), firstValue);
            final Object[] secondKey = new Object[1];
            buildString(Drawable.resolveOpacity(0, 0) + 1,
                    (char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                    44 - android.os.Process.getGidForName(""), secondKey);
            object.put(((String) secondKey[0]).intern(), secondValue);
            final Object[] thirdKey = new Object[1];
            buildString(ExpandableListView.getPackedPositionGroup(0L) + 1,
                    (char) (View.MeasureSpec.getMode(0) + 18561),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 46, thirdKey);
            object.put(((String) thirdKey[0]).intern(), thirdValue);
            final Object[] fourthKey = new Object[1];
            buildString(1 - Color.alpha(0),
                    (char) (41233 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47, fourthKey);
            object.put(((String) fourthKey[0]).intern(), fourthValue);
            return object;
        } catch (final JSONException e) {
            // A JSONException is logged with a tag and a message built at run time, and the partly
            // filled object is still returned.
            final Object[] tagHolder = new Object[1];
            buildString(TextUtils.indexOf("", "") + 9,
                    (char) (Long.signum(SystemClock.elapsedRealtime()) - 1),
                    Color.rgb(0, 0, 0) + 16777216, tagHolder);
            final String tag = ((String) tagHolder[0]).intern();
            final Object[] logMsg = new Object[1];
            buildString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29,
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    48 - KeyEvent.getDeadChar(0, 0), logMsg);
            DebugLogger.logErrorNoLevel(tag, ((String) logMsg[0]).intern(), e);
            return object;
        }
    }

    /**
     * mapValues calls this once per key with the source object and that key; its result is stored
     * as is, null included.
     */
    public interface JsonValueMapper<T> {
        T mapValue(JSONObject object, String key);
    }

    /**
     * mapArray calls this once per index in ascending order; returning null leaves that item out
     * of the list.
     */
    public interface JsonItemMapper<T> {
        T mapItem(JSONArray array, int index);
    }



    static {
        // Static field initializers run before this block, and seed and keyChars have none, so the
        // values set by initConstants are not overwritten and are in place before any buildString
        // call.
        initConstants();
        ViewConfiguration.getScrollBarFadeDuration();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        final int sequenceIndexCandidate = sequenceIndex + 37;
        lastSequenceIndex = sequenceIndexCandidate % 128;
        if (sequenceIndexCandidate % 2 != 0) {
            int unused = 59 / 0;
        }
    }



    /**
     * Sets the two inputs buildString reads; calling it again restores the same values.
     */
    static void initConstants() {
        keyChars = new char[]{};
        seed = 3516450920168117806L;
    }

    /**
     * Decodes an obfuscated string of the given length into {@code storage[0]}.
     */
    private static void buildString(final int length, char memVarC, final int value2, final Object[] storage) {
        // Delivers its result through storage[0] rather than a return value, in two passes: the
        // first mixes each position into a long, and the second narrows those longs to characters.
        try {
            // p0.index is the position for both loops, and no statement in either loop body
            // assigns it after the reset.
            final IndexHolder2 p0 = new IndexHolder2();
            final long[] obfuscated = new long[length];
            p0.index = 0;
            int counter = cursorB + 87;
            cursorA = counter % 128;
            Throwable failure;
            decode:
            {
                // For each position the first reflected method turns the keyChars character into a
                // long, and the second mixes it with the position, seed and memVarC; the result is
                // stored at that position.
                while (p0.index < length) {
                    counter = cursorB + 51;
                    cursorA = counter % 128;
                    if (counter % 2 == 0) {
                        final int position = p0.index;
                        final char c = keyChars[value2 >> p0.index];
                        long charValue;
                        try {
                            // Each reflected method is looked up once under its integer key in
                            // ReflectionCache.methodCache, so later calls skip loadClass and
                            // getMethod.
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        ExpandableListView.getPackedPositionGroup(0L),
                                        40 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        (char) (1 - Long.signum(globalActionKeyTimeout))))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            charValue = (Long) ((Method) method).invoke(null, new Object[]{(int) c});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        final long currentIndex = p0.index;
                        final long currentSeed = seed;
                        long mixed;
                        try {
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        ExpandableListView.getPackedPositionChild(0L) + 1,
                                        -16777176 - Color.rgb(0, 0, 0), (char) Color.blue(0)))
                                        .getMethod("", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null,
                                    new Object[]{charValue, currentIndex, currentSeed, (int) memVarC});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        obfuscated[position] = mixed;
                        try {
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                                        40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, new Object[]{p0, p0});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    } else {
                        final int position = p0.index;
                        final char c = keyChars[value2 + p0.index];
                        long charValue;
                        try {
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        ViewConfiguration.getFadingEdgeLength() >> 16,
                                        40 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            charValue = (Long) ((Method) method).invoke(null, new Object[]{(int) c});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        final long currentIndex = p0.index;
                        final long currentSeed = seed;
                        long mixed;
                        try {
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        TextUtils.getOffsetBefore("", 0),
                                        39 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                        .getMethod("", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null,
                                    new Object[]{charValue, currentIndex, currentSeed, (int) memVarC});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        obfuscated[position] = mixed;
                        try {
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        TextUtils.indexOf("", "", 0, 0),
                                        ExpandableListView.getPackedPositionGroup(0L) + 40,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, new Object[]{p0, p0});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // The second pass starts again at position 0 and reuses the same reflected method
                // to step through the array.
                final char[] definitionLengthTestArr = new char[length];
                p0.index = 0;
                while (p0.index < length) {
                    counter = cursorA + 15;
                    cursorB = counter % 128;
                    // The cast keeps only the low 16 bits of each mixed long.
                    definitionLengthTestArr[p0.index] = (char) obfuscated[p0.index];
                    if (counter % 2 != 0) {
                        try {
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(
                                        ViewConfiguration.getScrollBarSize() >> 8,
                                        40 - (android.os.Process.myPid() >> 22),
                                        (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, new Object[]{p0, p0});
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        throw null;
                    }
                    try {
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass(
                                    View.combineMeasuredStates(0, 0),
                                    40 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, new Object[]{p0, p0});
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                }
                // The callers intern this string, so each key or message is kept as a single
                // shared instance.
                storage[0] = new String(definitionLengthTestArr);
                return;
            }
            // Method.invoke wraps a thrown exception in InvocationTargetException, so its cause is
            // thrown where present to bring back the original exception.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets a checked exception pass without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the exception is thrown unchanged and the method never
        // returns normally; its RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
