package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.bidmachine.BidMachine;

import java.lang.reflect.Method;

/**
 * Supplies the Provider values for the BidMachine SDK. getPair, getClassName, getConfig and
 * getVersion each build their strings by calling decode with a per-call key and shift, then read
 * the text back from a one-element result array. initialize makes a reflective call, then returns
 * BidMachine.class through dispatch and resolveProviderClass. The static counters
 * stateLow/stateHigh and decodeLow/decodeHigh are shared by all methods and rewritten on each call
 * as values modulo 128; in getClassName and getVersion the counter's parity chooses between two
 * decode parameter sets. Throwables from decode and initialize reach callers unchecked through
 * sneakyThrow.
 */
public final class ProviderAlt implements Provider {
    /**
     * Rewritten only inside decode, as running counters modulo 128 that are separate from the
     * stateLow/stateHigh pair.
     */
    private static int decodeLow;
    private static int decodeHigh = 1;
    private static int stateLow;
    /**
     * keyMask, intMask and charMask are each XORed with the same 64-bit constant in decode, and
     * the results are folded into every output char.
     */
    private static long keyMask = -3638145189989180061L;
    private static int stateHigh = 1;
    private static int intMask = -1251599005;
    private static char charMask = '\u3417';

    /**
     * The three int arguments are ignored; args[0] must hold the ProviderAlt, because
     * resolveProviderClass casts it.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        return resolveProviderClass(args);
    }

    /**
     * Advances stateLow twice from stateHigh and returns BidMachine.class when the second counter
     * value is even.
     */
    private static Object resolveProviderClass(Object[] args) {
        ProviderAlt provider = (ProviderAlt) args[0];
        int high = stateHigh;
        int step = high + 45;
        stateLow = step % 128;
        int parity = step % 2;
        Class<BidMachine> providerClass = BidMachine.class;
        int next = high + 25;
        stateLow = next % 128;
        if ((next % 2 != 0 ? 67 : 8) == 67) {
            ((Object) null).hashCode();
            throw null;
        }
        return providerClass;
    }

    // Decodes an obfuscated string by mixing each input char with a rolling key and table.
    private static void decode(char key, int shift, String tableText, String input, String keyText, Object[] result) {
        try {
            // Each text is turned into its own char array, and a null stays null.
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            Object tableSource;
            if ((tableText != null ? 1 : 0) != 0) {
                // Moves decodeLow forward only when a table text is given; the parity value is
                // computed but not read.
                int step = decodeHigh + 87;
                decodeLow = step % 128;
                int parity = step % 2;
                tableSource = tableText.toCharArray();
            } else {
                tableSource = tableText;
            }
            char[] tableChars = (char[]) tableSource;
            // The cursor holds the current index and a value that the reflective update call
            // writes. Later steps read both fields.
            SymbolToken cursor = new SymbolToken();
            int keyLength = keyChars.length;
            // Working copies of the key and table are changed per character below. keys is read at
            // cursor.index % 4, so the key text needs at least four chars, and the table needs at
            // least three because table[2] is adjusted.
            char[] keys = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, keys, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // The key argument is XORed into the first key char and the shift is added to the
            // third table char, so one key/table text gives different output for different
            // key/shift pairs.
            keys[0] ^= key;
            table[2] += (char) shift;
            int outputLength = inputChars.length;
            char[] output = new char[outputLength];
            cursor.index = 0;
            while (cursor.index < outputLength) {
                Throwable failure;
                fail: {
                    int first;
                    int second;
                    try {
                        Object[] firstArgs = {cursor};
                        // The reflective Method is looked up once per fixed cache id and stored in
                        // ReflectionCache.methodCache, so later characters and later decode calls
                        // skip the class load and getMethod.
                        Object firstIndex = ReflectionCache.methodCache.get(708618042);
                        if (firstIndex == null) {
                            firstIndex = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                    ExpandableListView.getPackedPositionGroup(0L) + 40,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, firstIndex);
                        }
                        // first is used as an index into table below, so the returned value must
                        // fall within the table's bounds.
                        first = (Integer) ((Method) firstIndex).invoke(null, firstArgs);
                        Object[] secondArgs = {cursor};
                        Object secondIndex = ReflectionCache.methodCache.get(-136785610);
                        if (secondIndex == null) {
                            secondIndex = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                    40 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, secondIndex);
                        }
                        // second indexes both keys and table, so it must fit both arrays.
                        second = (Integer) ((Method) secondIndex).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    // The key char for this position, chosen by index modulo 4 and scaled, goes
                    // with table[first] into the update call, which changes the cursor;
                    // cursor.value is read after the mix step.
                    int mixed = keys[cursor.index % 4] * 32718;
                    char tableChar = table[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = cursor;
                        Object update = ReflectionCache.methodCache.get(-1688292135);
                        if (update == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            update = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    40 - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, update);
                        }
                        ((Method) update).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    // The mix step uses keys[second] and the same table[first] char to produce a
                    // new table char.
                    int secondMixed = keys[second] * 32718;
                    char secondTableChar = table[first];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondTableChar;
                        args[0] = secondMixed;
                        Object mix = ReflectionCache.methodCache.get(-2085831577);
                        if (mix == null) {
                            mix = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16, 40 - View.resolveSize(0, 0),
                                    (char) TextUtils.getOffsetBefore("", 0))).getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, mix);
                        }
                        mixedChar = (Character) ((Method) mix).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break fail;
                    }
                    // Writing the mixed char into the table and cursor.value into the key array
                    // changes the state for the next character, so each output char depends on
                    // every earlier step and the characters must be decoded in order.
                    table[second] = mixedChar;
                    keys[second] = cursor.value;
                    int position = cursor.index;
                    char inputChar = inputChars[cursor.index];
                    // Output char = updated key char XOR input char XOR the three unmasked
                    // statics, narrowed to 16 bits.
                    output[position] = (char) (int) (keys[second] ^ inputChar ^ (keyMask ^ 0xcd82b639b5661d63L)
                            ^ (int) (intMask ^ 0xcd82b639b5661d63L) ^ (char) (int) (charMask ^ 0xcd82b639b5661d63L));
                    cursor.index++;
                    // Moves decodeHigh forward once per decoded char; the parity is unused.
                    int counter = decodeLow + 69;
                    decodeHigh = counter % 128;
                    int counterParity = counter % 2;
                    continue;
                }
                // Reflective calls wrap thrown exceptions, so the cause is rethrown when there is
                // one, and callers see the underlying exception rather than the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // result[0] is written only when every input char has been decoded; on failure the
            // exception escapes and the array keeps its earlier contents.
            result[0] = new String(output);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves decode without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final AdPairs.AdPair getPair() {
        int zero = 0;
        char key = (char) (TextUtils.indexOf("", '0', 0) + 1);
        int shift = -1823502590 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] keyResult = new Object[1];
        decode(key, shift, "\0\0\0\0",
                "",
                "", keyResult);
        // Interning makes repeated calls return the same String instance for equal decoded text.
        String first = ((String) keyResult[0]).intern();
        char valueKey = (char) (11225 - TextUtils.indexOf("", '0', 0));
        int valueShift = (byte) KeyEvent.getModifierMetaStateMask() - 519257196;
        Object[] valueResult = new Object[1];
        decode(valueKey, valueShift, "\0\0\0\0", "", "", valueResult);
        String second = ((String) valueResult[0]).intern();
        AdPairs.AdPair adPair = new AdPairs.AdPair(first, second);
        // stateHigh is set from stateLow; the pair is returned when the step is odd.
        int step = stateLow + 53;
        stateHigh = step % 128;
        if ((step % 2 == 0 ? 1 : zero) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return adPair;
    }

    @Override
    public final String getClassName() {
        // The parity of the updated counter chooses one of two key/shift parameter sets for the
        // same decode call shape.
        int step = stateHigh + 95;
        stateLow = step % 128;
        Object decoded;
        if ((step % 2 != 0 ? 81 : 4) != 81) {
            char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
            int shift = ViewConfiguration.getTouchSlop() >> 8;
            Object[] result = new Object[1];
            decode(key, shift, "\0\0\0\0", "", "", result);
            decoded = result[0];
        } else {
            char key = (char) (-1 >> TextUtils.indexOf("", 'x', 1));
            int shift = ViewConfiguration.getTouchSlop() - 102;
            Object[] result = new Object[1];
            decode(key, shift, "\0\0\0\0", "", "", result);
            decoded = result[0];
        }
        // Both branches leave a String in decoded, which is interned before the counters move on.
        String label = ((String) decoded).intern();
        int next = stateHigh + 45;
        stateLow = next % 128;
        int nextParity = next % 2;
        return label;
    }

    @Override
    public final ScriptBridge getConfig() {
        // The decoded name becomes the constructor argument of the BidMachineBridge returned as
        // the ScriptBridge.
        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int shift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        Object[] result = new Object[1];
        decode(key, shift, "\0\0\0\0", "", "",
                result);
        String name = ((String) result[0]).intern();
        BidMachineBridge bidMachineBridge = new BidMachineBridge(name);
        // Counter update only; the bridge is returned whatever the parity.
        int step = stateHigh + 65;
        stateLow = step % 128;
        int parity = step % 2;
        return bidMachineBridge;
    }

    @Override
    public final Class initialize() {
        try {
            // The int from the reflective call becomes dispatch's third argument, which dispatch
            // ignores; the Class returned comes from resolveProviderClass.
            return (Class) dispatch(new Object[]{this}, -524965324, 524965324,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getVersion() {
        // The counter parity chooses one of two key computations, and both branches use the same
        // shift.
        int step = stateHigh + 63;
        stateLow = step % 128;
        Object decoded;
        if ((step % 2 != 0 ? 66 : 55) != 66) {
            char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
            int shift = -1 - ExpandableListView.getPackedPositionChild(0L);
            Object[] result = new Object[1];
            decode(key, shift, "\0\0\0\0",
                    "",
                    "", result);
            decoded = result[0];
        } else {
            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() * -1);
            int shift = -1 - ExpandableListView.getPackedPositionChild(0L);
            Object[] result = new Object[1];
            decode(key, shift, "\0\0\0\0",
                    "",
                    "", result);
            decoded = result[0];
        }
        return ((String) decoded).intern();
    }

    /**
     * T is inferred as an unchecked type at each call site, so any Throwable is rethrown without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
