/*
 * Builds a message prefix at runtime and passes log and error output on to other loggers.
 * logMessage prepends the prefix and calls DebugLogger.logInfo. logError goes through reportError,
 * which prepends a prefix and calls ErrorLogger.reportWithJson along with a hex hash of the
 * parameter. decodeString builds each prefix from an offset, a length and source characters, using
 * key material that initKeys sets and that is mapped through methods loaded by reflection and
 * cached in ReflectionCache.methodCache. Static counters advanced modulo 128 on each call choose
 * branches by their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class BridgeLogger {

    /**
     * stateA and stateB are advanced by turns inside decodeString; each stays in 0..127 because of
     * the % 128, and its parity picks a branch.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * tempIndex and opIndex are advanced by turns by the public methods and the static block, also
     * kept in 0..127.
     */
    private static int tempIndex = 0;
    /**
     * Set by initKeys; when non-null, each entry is mapped through the reflected method to build
     * the lookup table that decodeString indexes as row * key + column.
     */
    private static char[] keyTable;
    /**
     * Mapped through the same reflected method to give key, the row width used in every table
     * index calculation.
     */
    private static char keyChar;
    private static int opIndex;

    static {
        opIndex = 1;
        // decodeString reads keyTable and keyChar, so running initKeys in the static block ensures
        // they are set before logMessage or logError can reach it.
        initKeys();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getPressedStateDuration();
        // With tempIndex still 0, opIndex becomes 35 % 128 = 35.
        int counter = tempIndex + 35;
        opIndex = counter % 128;
        int parity = counter % 2;
    }

    public static void logMessage(String message, String parameter) {
        StringBuilder builder = new StringBuilder();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The offset is 89 plus the sign (-1, 0 or 1) of the packed position, so it is 88, 89 or
        // 90.
        byte offset = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 89);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The length is 5 minus the sign of the timeout, so a positive timeout gives 4.
        int length = 5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        // decodeString returns its String through this one-element array, in decoded[0].
        Object[] decoded = new Object[1];
        decodeString(offset, length, "", decoded);
        // The decoded prefix is interned and the message appended to it; parameter is passed on
        // separately.
        DebugLogger.logInfo(builder.append(((String) decoded[0]).intern()).append(message).toString(), parameter);
        int counter = opIndex + 21;
        tempIndex = counter % 128;
        if ((counter % 2 != 0 ? 65 : 59) == 65) {
            throw null;
        }
    }

    /**
     * Advances tempIndex from opIndex before and after delegating to reportError; the parity of
     * those counters chooses the branches that follow the call.
     */
    public static void logError(String message, String parameter, Throwable tr) {
        int counter = opIndex + 53;
        tempIndex = counter % 128;
        int flag = counter % 2 != 0 ? 1 : 0;
        // The report is issued before the flag is checked, so it happens on either branch.
        reportError(message, parameter, tr);
        if (flag != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = opIndex + 13;
        tempIndex = next % 128;
        if ((next % 2 != 0 ? 37 : 82) == 37) {
            throw null;
        }
    }

    private static void reportError(String message, String parameter, Throwable tr) {
        StringBuilder builder = new StringBuilder();
        byte offset = (byte) (TextUtils.indexOf("", '0', 0, 0) + 6);
        // Shifting the minimum fling velocity right by 16 gives 0 for any velocity below 65536,
        // which makes the length 4.
        int length = 4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        decodeString(offset, length, "", decoded);
        // parameter.hashCode() is evaluated here, so a null parameter throws NullPointerException
        // before anything is reported; the hex form of that hash travels with the parameter.
        ErrorLogger.reportWithJson(builder.append(((String) decoded[0]).intern()).append(message).toString(),
                parameter,
                Integer.toHexString(parameter.hashCode()),
                tr,
                null,
                false);
        // opIndex is set to (tempIndex + 121) % 128, the counterpart of the update in the public
        // methods.
        int counter = tempIndex + 121;
        opIndex = counter % 128;
        int parity = counter % 2;
    }

    // Decodes an obfuscated string pairwise against the key table and stores it in result[0].
    private static void decodeString(byte offset, int length, String encoded, Object[] result) {
        // Any failure inside jumps to the error handling through break failed; the outer catch
        // rethrows it unchecked through sneakyThrow, so callers receive the cause of a reflective
        // invocation failure when there is one.
        try {
            Object source;
            // With a null source, characters stays null, and the first read of it throws into the
            // outer catch.
            if (encoded != null) {
                int counter = stateB + 31;
                stateA = counter % 128;
                if ((counter % 2 != 0 ? 35 : 53) != 53) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] characters = (char[]) source;
            CharPairState charVar = new CharPairState();
            char[] table = keyTable;
            Throwable error;
            failed: {
                // Each table entry is replaced by the reflected method's result for its int value;
                // the mapped copy replaces table for the lookups below, and keyTable itself is
                // left as it is.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int j = 0; (j < tableLength ? 89 : 50) == 89; j++) {
                        char c = table[j];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            // The method is looked up once and kept in methodCache under this key;
                            // the keyChar mapping below shares the entry, so whichever path runs
                            // first fills it.
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                // complexToFraction(0, ...) is 0 and normalizeMetaState(0) is 0,
                                // so loadClass receives 0, 40 and '\0'.
                                method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                        (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1) + 40,
                                        (char) KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            // Skips the rest of the labeled block and goes to the cause unwrapping
                            // after it.
                            break failed;
                        }
                        decodedTable[j] = mapped;
                    }
                    int counter = stateA + 87;
                    stateB = counter % 128;
                    int parity = counter % 2;
                    table = decodedTable;
                }
                // key, mapped from keyChar, acts as the row width, and all column arithmetic below
                // wraps modulo it.
                char keySource = keyChar;
                char key;
                try {
                    Object[] args = {(int) keySource};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int first = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                        int second = ExpandableListView.getPackedPositionType(0L) + 40;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        // A positive scroll friction gives 0, and a zero length gives '\0'; with
                        // the 40 this repeats the arguments used above.
                        method = ((Class) ReflectionCache.loadClass(first, second, (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break failed;
                }
                // The output size comes from length, not from characters, so characters must have
                // at least length entries.
                char[] output = new char[length];
                int pairEnd;
                // An odd length is handled by shifting only the last character by offset. For
                // example, length 5 gives pairEnd 4, output[4] = characters[4] - offset, and pairs
                // (0,1) and (2,3).
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    output[pairEnd] = (char) (characters[pairEnd] - offset);
                } else {
                    pairEnd = length;
                }
                // A length of 0 or 1 skips the pair loop entirely.
                if (pairEnd > 1) {
                    int startCounter = stateB + 19;
                    stateA = startCounter % 128;
                    // The parity of stateB + 19 chooses a start index of 1 or 0.
                    if (startCounter % 2 != 0) {
                        charVar.index = 1;
                    } else {
                        charVar.index = 0;
                    }
                    while (charVar.index < pairEnd) {
                        int step = stateA + 69;
                        stateB = step % 128;
                        pair: {
                            // On an even step, the second character is read from index >> 1 rather
                            // than index + 1.
                            if (step % 2 == 0) {
                                charVar.first = characters[charVar.index];
                                charVar.second = characters[charVar.index >> 1];
                                // When the two characters are equal, both are only shifted down by
                                // offset and the table is not used.
                                if (charVar.first == charVar.second) {
                                    output[charVar.index] = (char) (charVar.first - offset);
                                    output[charVar.index + 1] = (char) (charVar.second - offset);
                                    break pair;
                                }
                            } else {
                                charVar.first = characters[charVar.index];
                                charVar.second = characters[charVar.index + 1];
                                if ((charVar.first == charVar.second ? 0 : 1) == 0) {
                                    output[charVar.index] = (char) (charVar.first - offset);
                                    output[charVar.index + 1] = (char) (charVar.second - offset);
                                    break pair;
                                }
                            }
                            int column;
                            try {
                                // The reflected method, cached under 99306951, receives charVar
                                // and key in alternating slots and returns a column; the branches
                                // below then read the row and column fields of charVar.
                                Object[] args = new Object[13];
                                args[12] = charVar;
                                args[11] = (int) key;
                                args[10] = charVar;
                                args[9] = charVar;
                                args[8] = (int) key;
                                args[7] = charVar;
                                args[6] = charVar;
                                args[5] = (int) key;
                                args[4] = charVar;
                                args[3] = charVar;
                                args[2] = (int) key;
                                args[1] = charVar;
                                args[0] = charVar;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                            40 - (android.os.Process.myPid() >> 22),
                                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            // There are three cases. If column equals secondColumn, a second
                            // reflected method gives the first index. If the rows differ, the
                            // columns are swapped. If the rows are the same, both columns move one
                            // place left with wraparound.
                            if ((column == charVar.secondColumn ? 4 : 36) != 4) {
                                if ((charVar.firstRow == charVar.secondRow ? 1 : 0) != 1) {
                                    // For example, with key 5, firstRow 1 and secondColumn 3,
                                    // firstIndex is 1 * 5 + 3 = 8.
                                    int firstIndex = charVar.firstRow * key + charVar.secondColumn;
                                    int secondIndex = charVar.secondRow * key + charVar.firstColumn;
                                    output[charVar.index] = table[firstIndex];
                                    output[charVar.index + 1] = table[secondIndex];
                                } else {
                                    // Adding key - 1 before % key keeps the result non-negative:
                                    // with key 5, column 0 becomes (0 + 4) % 5 = 4.
                                    charVar.firstColumn = (charVar.firstColumn + key - 1) % key;
                                    charVar.secondColumn = (charVar.secondColumn + key - 1) % key;
                                    int firstIndex = charVar.firstRow * key + charVar.firstColumn;
                                    int secondIndex = charVar.secondRow * key + charVar.secondColumn;
                                    output[charVar.index] = table[firstIndex];
                                    output[charVar.index + 1] = table[secondIndex];
                                }
                            } else {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = charVar;
                                    args[9] = (int) key;
                                    args[8] = charVar;
                                    args[7] = (int) key;
                                    args[6] = (int) key;
                                    args[5] = charVar;
                                    args[4] = charVar;
                                    args[3] = (int) key;
                                    args[2] = (int) key;
                                    args[1] = charVar;
                                    args[0] = charVar;
                                    // Cached under its own key, this method computes only the
                                    // first index; the second still uses row * key + column.
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 1,
                                                40 - (ViewConfiguration.getTouchSlop() >> 8),
                                                (char) Color.argb(0, 0, 0, 0)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int secondIndex = charVar.secondRow * key + charVar.secondColumn;
                                output[charVar.index] = table[firstIndex];
                                output[charVar.index + 1] = table[secondIndex];
                                int endCounter = stateB + 21;
                                stateA = endCounter % 128;
                                int endParity = endCounter % 2;
                            }
                        }
                        // Each iteration consumes one pair, so index moves by two.
                        charVar.index += 2;
                    }
                }
                // As a last step, every output character, including the odd tail, is XORed with
                // 0x359a.
                for (int j = 0; (j < length ? 63 : 73) != 73; j++) {
                    output[j] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            // Reflective calls wrap the thrown exception; when a cause is present it is thrown
            // instead of the wrapper.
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
     * Calling this again resets both fields; decodeString reads their current values on every
     * call.
     */
    static void initKeys() {
        keyChar = (char) 58784;
        keyTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast has no effect at run time, so the throwable passes through unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
