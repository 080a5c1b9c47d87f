/*
 * Reads settings out of a JSONObject supplied by the ConfigHolder base class, one typed getter per
 * setting, each falling back to a fixed default when the key is absent. Every key string is
 * rebuilt at run time by one of two static decoders: decodeBlocks runs packed int pairs through a
 * keyed block cipher over keyTable, and decodeChars turns charTable entries into characters mixed
 * with charKey. Both decoders call helper methods found through ReflectionCache and kept in its
 * method cache. The static initializer fills the tables before any decoding, and the constructor
 * calls setConfig after decoding its own keys. Every call also moves the shared static counters
 * flowStateA and flowStateB, whose parity picks branches in several getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Typed view over the parent's JSON settings, reached by instance getters and by the static
 * invokeReflective dispatcher.
 */
public final class JsonConfigReader extends ConfigHolder {
    /**
     * decoderStepA and decoderStepB are counters used only by the two decoders; each update takes
     * the other counter plus a constant, modulo 128.
     */
    private static int decoderStepA;
    private static int decoderStepB = 1;
    private static char[] charTable;
    private static int[] keyTable;
    private static long charKey;
    /**
     * Getter-side counters, each update set to the other counter plus a constant modulo 128, so
     * from these non-negative starts they stay within 0 to 127.
     */
    private static int flowStateA = 1;
    private static int flowStateB;
    /**
     * Holds 120000, the millisecond count of 120 seconds, and serves as getTimeoutSeconds'
     * default; the value is milliseconds even though the name says seconds.
     */
    private final int timeoutSeconds = (int) TimeUnit.SECONDS.toMillis(120L);
    /**
     * Set to 40 in the constructor; getRetryCount's odd branch uses the same 40 as a literal
     * rather than reading this field.
     */
    private final int cacheLimit;
    /**
     * Set to 9850 in the constructor; getPort's odd-step branch uses the same number as a literal.
     */
    private final int fallbackPort;
    /**
     * Both keys are decoded once in the constructor and then interned.
     */
    private final String primaryKey;
    private final String fallbackKey;

    static {
        // Has to run first, because the counter steps below and every later decode read the tables
        // and charKey it assigns.
        initCharTables();
        // These platform calls are made only for their return values, which are thrown away.
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getPressedStateDuration();
        MotionEvent.axisFromString("");
        // With flowStateA starting at 1, step is 68 and flowStateB becomes 68; 68 is even, so the
        // ternary yields 93 and the throw is skipped.
        int step = flowStateA + 67;
        flowStateB = step % 128;
        if ((step % 2 != 0 ? 47 : 93) != 93) {
            throw null;
        }
    }

    // The selector arithmetic picks either the nested string lookup or the flag lookup.
    public static Object invokeReflective(Object[] args, int selectorA, int selectorB, int hash) {
        // The selector expression below is a linear bitwise sum that reduces to selectorA +
        // selectorB on every bit pattern, so the hash argument never changes the outcome.
        // getSectionString passes -1671200635 and 1671200635, which sum to 0 and take the section
        // branch. getFlag passes -836451559 and 836451560, which sum to 1 and go to getFlagValue.
        int notA = ~selectorA;
        int notB = ~selectorB;
        Object result;
        if (selectorA * 592 + selectorB * -590 + ~(notA | selectorB) * -1182
                + (~(selectorA | selectorB) | ~(notA | notB | ~hash)) * -591 + (hash | notA | notB) * 591 != 1) {
            // args[0] has to be a JsonConfigReader, or the cast throws ClassCastException.
            ConfigHolder holder = (JsonConfigReader) args[0];
            int step = flowStateB + 5;
            flowStateA = step % 128;
            lookup: {
                JSONObject section;
                // Both parity branches look up the same nested section object from the same
                // encoded pair and differ only in the length computed for the decoded name.
                if (step % 2 == 0) {
                    JSONObject json = holder.getJson();
                    int[] encoded = {-100429845, 1614734299};
                    int length = 5 >> View.MeasureSpec.getMode(0);
                    Object[] decoded = new Object[1];
                    decodeBlocks(encoded, length, decoded);
                    section = json.optJSONObject(((String) decoded[0]).intern());
                    if ((section != null ? 10 : 39) == 39) {
                        break lookup;
                    }
                } else {
                    JSONObject json = holder.getJson();
                    int[] encoded = {-100429845, 1614734299};
                    // getMode(0) is 0, so the odd branch keeps 3 characters, the same section name
                    // getLabel reads with its own length of 3.
                    int length = View.MeasureSpec.getMode(0) + 3;
                    Object[] decoded = new Object[1];
                    decodeBlocks(encoded, length, decoded);
                    section = json.optJSONObject(((String) decoded[0]).intern());
                    if ((section != null ? 6 : 38) == 38) {
                        break lookup;
                    }
                }
                // Only reached when the section object exists; the missing case breaks out of the
                // labelled block to the fallback at the end.
                int step2 = flowStateA + 119;
                flowStateB = step2 % 128;
                int parity = step2 % 2;
                int[] encoded = {644219014, -1213451749};
                // resolveSizeAndState(0, 0, 0) returns 0 for an unspecified measure spec, so the
                // key inside the section is 1 character long.
                int length = 1 - View.resolveSizeAndState(0, 0, 0);
                Object[] decoded = new Object[1];
                decodeBlocks(encoded, length, decoded);
                String key = ((String) decoded[0]).intern();
                int[] encodedDefault = {};
                // The maximum fling velocity shifted right by 16 is 0 for any velocity below
                // 65536, which gives a default length of 7.
                int defaultLength = 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] decodedDefault = new Object[1];
                decodeBlocks(encodedDefault, defaultLength, decodedDefault);
                // optString returns the decoded default when the key is missing inside the
                // section.
                result = section.optString(key, ((String) decodedDefault[0]).intern());
                int step3 = flowStateA + 77;
                flowStateB = step3 % 128;
                int parity2 = step3 % 2;
                return result;
            }
            // Fallback when the section object is missing: the result is decoded from an empty
            // block array, with a length of 7 once the process has used some CPU time.
            int[] encoded = {};
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int length = 8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeBlocks(encoded, length, decoded);
            result = ((String) decoded[0]).intern();
        } else {
            // The long produced by getFlagValue comes back boxed, which is why getFlag casts the
            // result to Long.
            result = getFlagValue(args);
        }
        return result;
    }

    /**
     * Decodes both key fields before setConfig is called, and getUrlList and getPathList read
     * getConfig().
     */
    public JsonConfigReader(SettingsStore settingsStore) {
        cacheLimit = 40;
        fallbackPort = 9850;
        int[] encoded = {};
        // A packed position of 0 has group 0, so the primary key is cut to 7 characters.
        int length = ExpandableListView.getPackedPositionGroup(0L) + 7;
        Object[] decoded = new Object[1];
        decodeBlocks(encoded, length, decoded);
        primaryKey = ((String) decoded[0]).intern();
        // Green of 0 is 0, lastIndexOf on an empty string is -1 and indexOf is -1, which gives 9
        // characters, key char 48746 and table offset 0, the same inputs getLabel uses for its
        // missing-section value.
        int charCount = Color.green(0) + 9;
        char key = (char) (TextUtils.lastIndexOf("", '0') + 48747);
        int offset = -1 - TextUtils.indexOf("", '0');
        Object[] decodedChars = new Object[1];
        decodeChars(charCount, key, offset, decodedChars);
        fallbackKey = ((String) decodedChars[0]).intern();
        setConfig(settingsStore);
    }

    /**
     * Returns whatever the JSON holds under the decoded key, or 120000 from timeoutSeconds when
     * the key is absent.
     */
    public final int getTimeoutSeconds() {
        int step = flowStateA + 41;
        flowStateB = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive scroll friction has a sign of 1, so the key length is 3.
        int charCount = 4 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        // The touch slop shifted right by 8 is 0 for slops under 256, giving key char 47606, and
        // the fling shift gives offset 9.
        char key = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 47606);
        int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9;
        Object[] decoded = new Object[1];
        decodeChars(charCount, key, offset, decoded);
        int value = json.optInt(((String) decoded[0]).intern(), timeoutSeconds);
        int step2 = flowStateA + 89;
        flowStateB = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * The step parity chooses both the key length and the default: an odd step gives length 3 (for
     * a key repeat timeout under 65536) and default 40, and an even step gives default 87.
     */
    public final int getRetryCount() {
        int step = flowStateB + 11;
        flowStateA = step % 128;
        JSONObject json;
        String key;
        int defaultValue;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            json = getJson();
            int[] encoded = {-767182794, 716184250};
            int length = 4 - (ViewConfiguration.getKeyRepeatTimeout() + 56);
            Object[] decoded = new Object[1];
            decodeBlocks(encoded, length, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 87;
        } else {
            json = getJson();
            int[] encoded = {-767182794, 716184250};
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
            Object[] decoded = new Object[1];
            decodeBlocks(encoded, length, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 40;
        }
        return json.optInt(key, defaultValue);
    }

    /**
     * An odd step takes the first branch, with a 3-character key at offset 12 and default 9850. An
     * even step decodes 5 characters at offset 22 and defaults to 11261.
     */
    public final int getPort() {
        int step = flowStateB + 97;
        flowStateA = step % 128;
        JSONObject json;
        String key;
        int defaultValue;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            json = getJson();
            // makeMeasureSpec(0, 0) is 0 and indexOf of an empty needle at 0 is 0, so count 3 and
            // key char 8299.
            int charCount = 3 - View.MeasureSpec.makeMeasureSpec(0, 0);
            char charKeyValue = (char) (8299 - TextUtils.indexOf("", "", 0));
            int offset = 12 - View.resolveSizeAndState(0, 0, 0);
            Object[] decoded = new Object[1];
            decodeChars(charCount, charKeyValue, offset, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 9850;
        } else {
            json = getJson();
            // makeMeasureSpec(1, 0) is 1 and resolveSizeAndState(1, 0, 1) is 1, giving a count of
            // 5 and an offset of 22.
            int charCount = View.MeasureSpec.makeMeasureSpec(1, 0) * 5;
            char charKeyValue = (char) (24593 >> TextUtils.indexOf("", "", 1));
            int offset = View.resolveSizeAndState(1, 0, 1) * 22;
            Object[] decoded = new Object[1];
            decodeChars(charCount, charKeyValue, offset, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 11261;
        }
        return json.optInt(key, defaultValue);
    }

    /**
     * The JSON array found under the decoded 3-character key (char key 0, offset 15) is appended
     * after the entries that getConfig().getItems() already returns; when the key is absent the
     * empty ArrayList is added and nothing changes.
     */
    public final List<String> getUrlList() {
        List<String> items = getConfig().getItems();
        JSONObject json = getJson();
        int charCount = 3 - TextUtils.getTrimmedLength("");
        char key = (char) Color.red(0);
        int offset = Color.blue(0) + 15;
        Object[] decoded = new Object[1];
        decodeChars(charCount, key, offset, decoded);
        items.addAll(JsonLists.optStringList(json, ((String) decoded[0]).intern(), new ArrayList()));
        int step = flowStateA + 31;
        flowStateB = step % 128;
        int parity = step % 2;
        return items;
    }

    /**
     * Works like getUrlList but starts from getConfig().getTags(), and its key is decoded from
     * blocks with length 3 once uptime is positive.
     */
    public final List<String> getPathList() {
        List<String> tags = getConfig().getTags();
        JSONObject json = getJson();
        int[] encoded = {1349954438, -1116519591};
        long uptimeMillis = SystemClock.uptimeMillis();
        int length = 4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        decodeBlocks(encoded, length, decoded);
        tags.addAll(JsonLists.optStringList(json, ((String) decoded[0]).intern(), new ArrayList()));
        int step = flowStateA + 103;
        flowStateB = step % 128;
        if ((step % 2 != 0 ? 55 : 2) == 55) {
            ((Object) null).hashCode();
            throw null;
        }
        return tags;
    }

    // Decodes a string from the character table, one mixed character at a time.
    private static void decodeChars(int length, char key, int offset, Object[] out) {
        // Runs in two passes over a shared cursor. The first pass reads charTable[offset + index]
        // for each position, widens it through a cached reflective helper, and mixes it with the
        // position, charKey and the key char. The second pass narrows each mixed long to a char
        // and builds the string.
        try {
            IndexHolder2 cursor = new IndexHolder2();
            long[] values = new long[length];
            // The cursor index only changes inside the reflective calls that get both cursor
            // arguments, so both loops depend on those calls to move forward and finish.
            cursor.index = 0;
            Throwable error;
            while (true) {
                if ((cursor.index < length ? 35 : 10) != 35) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int step = decoderStepA + 17;
                        decoderStepB = step % 128;
                        if ((step % 2 == 0 ? 0 : 1) != 1) {
                            chars[cursor.index] = (char) (int) values[cursor.index];
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                // Each helper is looked up once under its integer id and then
                                // taken from ReflectionCache.methodCache; the platform calls only
                                // build the arguments for loadClass.
                                Object method = ReflectionCache.methodCache.get(-1482388838);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                            Drawable.resolveOpacity(0, 0) + 40,
                                            (char) Drawable.resolveOpacity(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1482388838, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            int trap = 90 / 0;
                            continue;
                        }
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(
                                        1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        ExpandableListView.getPackedPositionChild(0L) + 41,
                                        (char) (android.os.Process.getGidForName("") + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                int step = decoderStepA + 3;
                decoderStepB = step % 128;
                int parity = step % 2;
                int index = cursor.index;
                // offset + index has to stay inside charTable, or the read throws
                // ArrayIndexOutOfBoundsException, which goes to the outer catch.
                char encodedChar = charTable[offset + cursor.index];
                long expanded;
                try {
                    Object[] callArgs = {(int) encodedChar};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int first = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int second = 40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    expanded = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The mix takes the expanded table value, the position, the class-wide charKey and
                // the caller's key char, so the same table slice decodes differently for different
                // keys or positions.
                long position = cursor.index;
                long seed = charKey;
                long mixed;
                try {
                    Object[] callArgs = new Object[4];
                    callArgs[3] = (int) key;
                    callArgs[2] = seed;
                    callArgs[1] = position;
                    callArgs[0] = expanded;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        int first = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        int second = 40 - TextUtils.getCapsMode("", 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                values[index] = mixed;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = cursor;
                    callArgs[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                Color.rgb(0, 0, 0) + 16777256,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reflection wraps a helper's exception in InvocationTargetException, so the cause is
            // thrown when there is one; otherwise the lookup or invoke error itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape even though this method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a value from the nested section, using the same encoded pair as invokeReflective's
     * section branch. When the section is missing, it returns the 9-character string decoded with
     * key char 48746 at offset 0, the same inputs the constructor uses for fallbackKey.
     */
    public final String getLabel() {
        int step = flowStateA + 111;
        flowStateB = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        int[] encoded = {-100429845, 1614734299};
        // indexOf on an empty string returns -1, so the section name is 3 characters long.
        int length = 2 - TextUtils.indexOf("", '0', 0, 0);
        Object[] decoded = new Object[1];
        decodeBlocks(encoded, length, decoded);
        JSONObject section = json.optJSONObject(((String) decoded[0]).intern());
        if ((section != null ? 44 : 23) != 44) {
            // Thread priorities run from -20 to 19, so priority + 20 shifted right by 6 is 0 and
            // the count is 9; the thread id shifted by 22 is 0 for ids below 4194304.
            int charCount = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9;
            char key = (char) (48746 - TextUtils.getOffsetAfter("", 0));
            int offset = android.os.Process.myTid() >> 22;
            Object[] fallback = new Object[1];
            decodeChars(charCount, key, offset, fallback);
            String value = ((String) fallback[0]).intern();
            int step2 = flowStateA + 85;
            flowStateB = step2 % 128;
            int parity2 = step2 % 2;
            return value;
        }
        int charCount = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
        // rgb(0, 0, 0) is -16777216, so the key char is 23042. getDefaultSize(0, 0) is 0, so the
        // offset is 18, giving a 1-character key.
        char key = (char) (Color.rgb(0, 0, 0) + 16800258);
        int offset = View.getDefaultSize(0, 0) + 18;
        Object[] fallback = new Object[1];
        decodeChars(charCount, key, offset, fallback);
        String value = ((String) fallback[0]).intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With positive elapsed realtime this decodes the same 9-character, 48746, offset-0 string
        // as the missing-section branch, so an absent key and an absent section return the same
        // text.
        int defaultCount = 10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char defaultKey = (char) (View.resolveSizeAndState(0, 0, 0) + 48746);
        int defaultOffset = TextUtils.getOffsetAfter("", 0);
        Object[] decodedDefault = new Object[1];
        decodeChars(defaultCount, defaultKey, defaultOffset, decodedDefault);
        return section.optString(value, ((String) decodedDefault[0]).intern());
    }

    /**
     * The packed position for group 0 is 0, so the key length is 3, and a missing key returns 0.
     */
    public final long getLongValue() {
        int step = flowStateA + 35;
        flowStateB = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        int[] encoded = {-1207284216, 1879328205};
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3;
        Object[] decoded = new Object[1];
        decodeBlocks(encoded, length, decoded);
        long value = json.optLong(((String) decoded[0]).intern(), 0L);
        int step2 = flowStateA + 125;
        flowStateB = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * The counter parity picks the default: an even step defaults a missing key to 1, an odd step
     * to 0.
     */
    private static Object getFlagValue(Object[] args) {
        ConfigHolder holder = (JsonConfigReader) args[0];
        int step = flowStateB + 81;
        flowStateA = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        JSONObject json = holder.getJson();
        String key;
        long defaultValue;
        if (branch != 1) {
            int[] encoded = {842407137, 392384834};
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() is 0.0, below 2.0, so the comparison gives -1 and the
            // length is 6.
            int length = 5 - (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeBlocks(encoded, length, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 1L;
        } else {
            int[] encoded = {842407137, 392384834};
            float minVolume = AudioTrack.getMinVolume();
            // Here the same 0.0 minimum volume compares equal to 0.0, so the length is 2.
            int length = 2 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeBlocks(encoded, length, decoded);
            key = ((String) decoded[0]).intern();
            defaultValue = 0L;
        }
        long value = json.optLong(key, defaultValue);
        int step2 = flowStateA + 93;
        flowStateB = step2 % 128;
        if ((step2 % 2 != 0 ? 67 : 54) != 54) {
            throw null;
        }
        return value;
    }

    // Decrypts a string packed into 32-bit pairs with a 16-round Feistel network over the key table.
    private static void decodeBlocks(int[] encoded, int outputLength, Object[] out) {
        try {
            // Each int in the encoded array holds two 16-bit chars, so a pair of ints yields four
            // characters, and outputLength must not exceed twice the array length.
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] keys = keyTable;
            Throwable error;
            failed: {
                // The first unpacking pass only fixes keyCount; the second pass below unpacks
                // keyTable again into the schedule that the rounds use.
                if ((keys != null ? 1 : 0) == 1) {
                    int step = decoderStepA + 113;
                    decoderStepB = step % 128;
                    int parity = step % 2;
                    int keyCount = keys.length;
                    int[] unpacked = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int packed = keys[k];
                        int value;
                        try {
                            Object[] callArgs = {packed};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                                        (char) (TextUtils.lastIndexOf("", '0') + 1))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        unpacked[k] = value;
                    }
                    keys = unpacked;
                }
                int keyCount = keys.length;
                // The rounds read schedule indexes 0 to 15, and the final whitening reads 16 and
                // 17, so the key table needs at least 18 entries.
                int[] schedule = new int[keyCount];
                int[] source = keyTable;
                if ((source != null ? 99 : 67) != 67) {
                    int sourceCount = source.length;
                    int[] unpackedSource = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int packed = source[k];
                        int value;
                        try {
                            Object[] callArgs = {packed};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                        (char) View.MeasureSpec.getSize(0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        unpackedSource[k] = value;
                    }
                    source = unpackedSource;
                }
                System.arraycopy(source, 0, schedule, 0, keyCount);
                state.index = 0;
                rounds: while (true) {
                    if (state.index < encoded.length) {
                        int step = decoderStepA + 69;
                        decoderStepB = step % 128;
                        int parity = step % 2;
                        // Splitting each int into high and low chars and recombining them with a
                        // shift and add gives back the same 32-bit value, for example 0x00010002
                        // to chars 1 and 2 and back to 0x00010002.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // expandKey runs on the shared schedule before and after every block, so
                        // the order of blocks affects the result.
                        CipherState.expandKey(schedule);
                        int round = 0;
                        while ((round < 16 ? 69 : 12) != 12) {
                            int roundStep = decoderStepB + 61;
                            decoderStepA = roundStep % 128;
                            if ((roundStep % 2 != 0 ? 6 : 90) != 6) {
                                // Standard round: whiten the left half with this round's subkey,
                                // pass it through mix, combine it through the reflective helper
                                // into the new right half, and move the old right half to the
                                // left.
                                state.left ^= schedule[round];
                                int mixed = CipherState.mix(state.left);
                                int next;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = state;
                                    callArgs[2] = state;
                                    callArgs[1] = mixed;
                                    callArgs[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(-1 - ImageFormat.getBitsPerPixel(0),
                                                Gravity.getAbsoluteGravity(0, 0) + 40,
                                                (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    next = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break rounds;
                                }
                                state.left = state.right;
                                state.right = next;
                                round++;
                                continue;
                            }
                            state.left &= schedule[round];
                            int mixed = CipherState.mix(state.left);
                            int next;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = state;
                                callArgs[2] = state;
                                callArgs[1] = mixed;
                                callArgs[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    int blue = Color.blue(0);
                                    int second = (ViewConfiguration.getPressedStateDuration() >> 16) + 40;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(blue, second,
                                            (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                next = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                error = e;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = next;
                            round += 61;
                        }
                        // Undoes the swap from the last round and then whitens with the two extra
                        // subkeys.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= schedule[16];
                        state.left ^= schedule[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(schedule);
                        // Each pair of ints writes four chars starting at index * 2, and the
                        // helper called next advances state.index for the next pair.
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                        39 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // The result keeps only the first outputLength characters, so one encoded pair
                    // can serve keys of different lengths.
                    out[0] = new String(chars, 0, outputLength);
                    return;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The process id shifted right by 22 is 0 for pids below 4194304, which gives a 2-character
     * key; a missing key returns 0.
     */
    public final long getCounterValue() {
        int step = flowStateB + 27;
        flowStateA = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        int[] encoded = {1533760668, 286644292};
        int length = (android.os.Process.myPid() >> 22) + 2;
        Object[] decoded = new Object[1];
        decodeBlocks(encoded, length, decoded);
        long value = json.optLong(((String) decoded[0]).intern(), 0L);
        int step2 = flowStateA + 57;
        flowStateB = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * Fills the static tables and charKey that both decoders read; the static initializer runs it
     * before anything else in the class.
     */
    static void initCharTables() {
        keyTable = new int[]{};
        charTable = new char[]{};
        charKey = 5954174785418300993L;
    }

    /**
     * The selectors sum to 1, which sends invokeReflective to getFlagValue. The identity hash is
     * passed along but does not affect the choice.
     */
    public final long getFlag() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return ((Long) invokeReflective(new Object[]{this}, -836451559, 836451560,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue())).longValue();
    }

    /**
     * The selectors sum to 0, which sends invokeReflective to the section branch, so the result is
     * the nested section value or its fallback.
     */
    public final String getSectionString() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (String) invokeReflective(new Object[]{this}, -1671200635, 1671200635,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The cast is unchecked, so any Throwable, checked or not, leaves without being declared. The
     * RuntimeException return type lets callers write "throw rethrow(x)", so the compiler treats
     * that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
