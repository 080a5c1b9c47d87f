/*
 * Reads configuration values. Boolean flags come from the JSON returned by getJson(), looked up
 * under keys that decode() rebuilds at run time. The name list, count and limit are delegated to
 * the SettingsStore passed to the constructor through setConfig(). The public methods update the
 * shared static counters branchState and branchSeed, and in isActive the parity of a counter picks
 * which key and default are used. decode() depends on the static alphabet and gridKey fields and
 * on helper methods it resolves by reflection and caches in ReflectionCache.methodCache, so only
 * the first lookup of each helper pays the reflection cost.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public final class ConfigReader extends ConfigHolder {

    /**
     * Goes through invokeList, which ignores its three int arguments, so the result is the same as
     * readNames: the names from this reader's SettingsStore. The reflectively computed identity
     * hash only fills the last argument.
     */
    public final List<String> fetchNames() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (List<String>) invokeList(new Object[]{this}, -1494597346, 1494597346, ((Integer) Class.forName("\u006a\u0061\u0076\u0061.\u006c\u0061\u006e\u0067\u002e\u0053\u0079\u0073\u0074\u0065\u006d").getMethod("\u0069\u0064\u0065\u006e\u0074\u0069\u0074\u0079\u0048\u0061\u0073\u0068\u0043\u006f\u0064\u0065", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Reads a boolean flag from the JSON config. When branchState + 11 is odd, the key is decoded
     * with one offset and length and a missing key yields false. When it is even, another pair is
     * used and a missing key yields true. For example, branchState 1 gives 12, which takes the
     * second path.
     */
    public final boolean isActive() {
        int i2 = branchState + 11;
        branchSeed = i2 % 128;
        boolean optBoolean;
        if (i2 % 2 != 0) {
            JSONObject json = getJson();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            byte b = (byte) (33 % (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 5 / (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1);
            Object[] objArr = new Object[1];
            decode(b, length, "", objArr);
            // intern() returns the canonical String instance for the decoded key. optBoolean
            // returns the fallback when the key is absent or its value can't be read as a boolean.
            optBoolean = json.optBoolean(((String) objArr[0]).intern(), false);
        } else {
            JSONObject json2 = getJson();
            long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
            byte b2 = (byte) (110 - (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1));
            float maxVolume2 = AudioTrack.getMaxVolume();
            int length2 = (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 3;
            Object[] objArr3 = new Object[1];
            decode(b2, length2, "", objArr3);
            optBoolean = json2.optBoolean(((String) objArr3[0]).intern(), true);
        }
        // The flag is returned when branchState + 19 is even.
        int i5 = branchState + 19;
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            return optBoolean;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    private final boolean isListDefault;
    private final boolean isListEnabled;

    /**
     * Registers the settings source through setConfig(). getNames, getCount, getLimit and
     * readNames all read it back through getConfig(), so they rely on this call having run.
     */
    public ConfigReader(SettingsStore settingsStore) {
        this.isListEnabled = true;
        this.isListDefault = true;
        setConfig(settingsStore);
    }

    /**
     * Hands the SettingsStore to SettingsStore.dispatch together with its identity hash. Any
     * exception from the reflective identityHashCode lookup or from dispatch is rethrown unchanged
     * through sneakyThrow, so callers see it without a checked declaration.
     */
    public final List<String> getNames() {
        try {
            int i = branchSeed + 119;
            branchState = i % 128;
            int i1 = i % 2;
            SettingsStore config = getConfig();
            List<String> names = (List<String>) SettingsStore.dispatch(new Object[]{config}, 1818799139, -1818799139, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, config)).intValue());
            int i2 = branchState + 103;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return names;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by fetchNames. objArr[0] must be a ConfigReader, and the three int arguments are
     * accepted but not used.
     */
    public static Object invokeList(Object[] objArr, int n, int n2, int n3) {
        return readNames(objArr);
    }

    /**
     * Casts objArr[0] to ConfigReader, so any other type causes a ClassCastException, and then
     * returns getConfig().getNames().
     */
    private static Object readNames(Object[] objArr) {
        ConfigHolder configReader = (ConfigReader) objArr[0];
        int i = branchSeed + 29;
        branchState = i % 128;
        int i1 = i % 2;
        List<String> configNames = configReader.getConfig().getNames();
        int i2 = branchSeed + 73;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return configNames;
    }

    /**
     * Returns the limit reported by the SettingsStore rather than counting anything here. The
     * counter updates around the call don't change the value.
     */
    public final int getCount() {
        int i = branchSeed + 85;
        branchState = i % 128;
        int i1 = i % 2;
        int limit = getConfig().getLimit();
        int i3 = branchSeed + 13;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return limit;
    }

    /**
     * Reads a boolean flag under a decoded key and defaults to true when the key is missing.
     * makeMeasureSpec(0, 0) packs size 0 and mode 0 into 0, so the length passed to decode is 4 -
     * 0 = 4.
     */
    public final boolean isEnabled() {
        int i = branchState + 7;
        branchSeed = i % 128;
        int i1 = i % 2;
        JSONObject json = getJson();
        float minVolume = AudioTrack.getMinVolume();
        byte b = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 109);
        int length = 4 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] objArr = new Object[1];
        decode(b, length, "", objArr);
        boolean optBoolean = json.optBoolean(((String) objArr[0]).intern(), true);
        int i3 = branchState + 69;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return optBoolean;
    }

    /**
     * Returns the mode value from the SettingsStore. It is getCount, not this method, that returns
     * getLimit().
     */
    public final int getLimit() {
        int i = branchSeed + 85;
        branchState = i % 128;
        int i1 = i % 2;
        int mode = getConfig().getMode();
        int i3 = branchSeed + 1;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return mode;
    }

    // Decodes an obfuscated string of the given length into result[0].
    private static void decode(byte offset, int length, String source, Object[] result) {
        // Works in stages. It maps each alphabet character through a cached reflective char
        // function, maps gridKey the same way to get the grid width, decodes the input two
        // characters at a time by grid position rules, and finally XORs every output char with
        // 0x359a before storing the String in result[0].
        try {
            Object chars;
            // A null source leaves input null; otherwise the source is turned into a char array.
            if (source != null) {
                int i1 = decodeSeed + 27;
                decodeState = i1 % 128;
                int i2 = i1 % 2;
                chars = source.toCharArray();
                int i3 = decodeState + 5;
                decodeSeed = i3 % 128;
                int i4 = i3 % 2;
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            // CharPairState carries the pair index, the two characters and their rows and columns.
            // The reflective helpers read and fill it, and the branches below read it back.
            CharPairState state = new CharPairState();
            char[] table = alphabet;
            Throwable error;
            // Any failure inside this labeled block stores the throwable in error and breaks out
            // to the rethrow code after it. A successful decode returns from inside the block.
            decoding: {
                // Each alphabet character is replaced by the result of the reflective char
                // function, giving the table that is indexed as row * width + column below. The
                // function is fetched from methodCache under 1324316813, and it is loaded and
                // cached only on a miss.
                if (table != null) {
                    int i1 = decodeSeed + 5;
                    decodeState = i1 % 128;
                    int i2 = i1 % 2;
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int j = 0; j < tableLength; j++) {
                        char c = table[j];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                int i4 = ViewConfiguration.getWindowTouchSlop() >> 8;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(i4, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                        (char) TextUtils.indexOf("", "", 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decoding;
                        }
                        mapped[j] = charValue;
                    }
                    table = mapped;
                }
                // gridKey goes through the same cached function to give width, the number of
                // columns in the table grid.
                char key = gridKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        int i1 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                        int i2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(i1, i2,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break decoding;
                }
                char[] output = new char[length];
                int pairLength;
                // With an odd length, the last character has no partner, so it is only shifted by
                // offset and the pair loop covers length - 1 characters. For example, length 5
                // gives pairLength 4 and output[4] = input[4] - offset.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    output[pairLength] = (char) (input[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    int i2 = decodeSeed + 45;
                    decodeState = i2 % 128;
                    int i3 = i2 % 2;
                    state.index = 0;
                    while (state.index < pairLength) {
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // A pair of identical characters is not looked up in the grid; both
                        // characters are just shifted down by offset.
                        if (state.first == state.second) {
                            int i4 = decodeSeed + 11;
                            decodeState = i4 % 128;
                            int i5 = i4 % 2;
                            output[state.index] = (char) (state.first - offset);
                            output[state.index + 1] = (char) (state.second - offset);
                        } else {
                            int column;
                            // The 13-argument helper, cached under 99306951, receives the shared
                            // state and width. It returns a column that is compared with
                            // state.secondColumn. The branches below read the row and column
                            // fields of state after this call.
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    int i4 = ViewConfiguration.getTapTimeout() >> 16;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionCache.loadClass(i4,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                            (char) Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decoding;
                            }
                            // Matching column: a second cached helper (1820826055) gives the first
                            // table index, and the second index is secondRow * width +
                            // secondColumn.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1, Color.red(0) + 40,
                                                (char) (-1 - MotionEvent.axisFromString(""))))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decoding;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                output[state.index] = table[firstIndex];
                                output[state.index + 1] = table[secondIndex];
                            }
                        }
                        // Pairs are consumed two characters at a time, so the index stays even and
                        // never passes pairLength.
                        state.index += 2;
                    }
                }
                // Every output char, including an unpaired last one, is XORed with 0x359a as the
                // final step.
                for (int j = 0; j < length; j++) {
                    output[j] ^= 0x359a;
                }
                String decoded = new String(output);
                int i2 = decodeSeed + 63;
                decodeState = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 28 / 0;
                    result[0] = decoded;
                    return;
                }
                result[0] = decoded;
                return;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the
            // underlying cause is rethrown when present and the caught throwable otherwise.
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
     * Throws any Throwable without a checked-exception declaration, because the cast to T is
     * erased at run time. The declared RuntimeException return lets callers write throw
     * sneakyThrow(e) so the compiler treats the path as ended.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Counters updated only by decode, kept apart from branchState and branchSeed, which the
     * public methods update.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    private static int branchState = 1;
    private static int branchSeed;
    /**
     * gridKey and alphabet are the inputs that decode maps into the grid width and the lookup
     * table.
     */
    private static char gridKey = '\ue5a1';
    private static char[] alphabet = {};
}
