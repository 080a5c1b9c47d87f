/*
 * Resolves a named value at evaluation time. evaluate first asks the BridgeCallback for the stored
 * text. If that throws, it looks up a JsonConfig under the same text in the BridgeContext. If
 * neither yields a value, it logs the failure and returns a ValueHolder around null. The text is
 * interned at construction and read through the static getText, which toString and decodeText call
 * with the receiver wrapped in an array. Equality and hashing depend only on that text. The other
 * methods move the shared static counters, while decode keeps its own pair and folds in three
 * static keys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Node holding a name that is resolved through the callback when evaluated.
 */
public final class TextResource extends Node {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int branchCounter = 1;
    /**
     * intKey, longKey and charKey are each XORed with the same long constant inside decode. The
     * results are folded into every output character.
     */
    private static int intKey = -1251599005;
    private static long longKey = -7401746464996555979L;
    private static char charKey = '\u1d63';
    private static int branchState;
    private String text;

    /**
     * Reads the text field of the TextResource in args[0]. args[0] must hold a TextResource, or
     * the cast throws ClassCastException.
     */
    public static Object getText(Object[] args, int id1, int id2, int identityHash) {
        TextResource textResource = (TextResource) args[0];
        int step = branchCounter + 123;
        int state = branchState = step % 128;
        int parity = step % 2;
        String string = textResource.text;
        int next = state + 65;
        branchCounter = next % 128;
        int nextParity = next % 2;
        return string;
    }

    public TextResource(String str, LabeledValue labeledValue) {
        super(labeledValue);
        // Interning through StringPool lets equal names share one instance.
        this.text = StringPool.intern(str);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Node
    public final ValueHolder evaluate(BridgeCallback bridgeCallback, BridgeContext context2) {
        try {
            ValueHolder valueHolder;
            try {
                // Primary path: ask the callback for the stored text. Any Exception from the
                // lookup or from decodeText's reflection switches to the fallback below.
                valueHolder = new ValueHolder(bridgeCallback.lookup(decodeText()));
            } catch (Exception e) {
                // Fallback: the same text is used as a config key in context2. A non-null config
                // is wrapped and returned in place of the lookup result.
                JsonConfig config = context2.lookupConfig((String) getText(new Object[]{this}, -232530992, 232530992,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue()));
                if (config != null) {
                    ValueHolder fallback = new ValueHolder(config);
                    int step = branchState + 109;
                    branchCounter = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return fallback;
                }
                // Only when both sources fail: a tag from BridgeContext.dispatch, a decoded
                // string, this node's text and describe() are joined into one error log. The log
                // carries the original exception, and evaluation then continues with a null value
                // instead of failing.
                String tag = (String) BridgeContext.dispatch(new Object[]{context2}, 1611118674, -1611118670,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, context2)).intValue());
                StringBuilder sb = new StringBuilder();
                // The char key and shift passed to decode come from platform calls and seed the
                // key and table copies.
                char c = (char) ((android.os.Process.myTid() >> 22) + 36191);
                int shift = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] objArr = new Object[1];
                decode(c, shift, "", "", "", objArr);
                sb.append(((String) objArr[0]).intern());
                sb.append(this);
                sb.append(describe());
                BridgeLogger.logError(tag, sb.toString(), e);
                return new ValueHolder(null);
            }
            int step = branchState + 63;
            branchCounter = step % 128;
            int parity = step % 2;
            return valueHolder;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        try {
            int step = branchState + 41;
            branchCounter = step % 128;
            int parity = step % 2;
            // toString yields the raw text, so the error message built in evaluate shows the name
            // itself.
            String string = (String) getText(new Object[]{this}, -232530992, 232530992,
                    (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this));
            int next = branchCounter + 115;
            branchState = next % 128;
            int nextParity = next % 2;
            return string;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks the same reference, then exactly the same runtime class, then String equality of
        // the two texts.
        if (this == obj) {
            int step = branchState + 79;
            branchCounter = step % 128;
            int parity = step % 2;
            return true;
        }
        if (obj != null) {
            int step = branchCounter + 83;
            branchState = step % 128;
            if (step % 2 != 0) {
                obj.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                TextResource textResource = (TextResource) obj;
                return this.text.equals(textResource.text);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Returns the text's String hash, or 0 when the text is null. Equal texts hash alike,
        // which matches equals.
        int step = branchState + 13;
        int state = step % 128;
        branchCounter = state;
        int parity = step % 2;
        String str = this.text;
        if (str == null) {
            return 0;
        }
        state += 65;
        branchState = state % 128;
        if (state % 2 != 0) {
            str.hashCode();
            ((Object) null).hashCode();
            throw null;
        }
        return str.hashCode();
    }

    /**
     * Decodes an obfuscated string constant into out[0].
     */
    private static void decode(char c, int shift, String table, String data, String key, Object[] out) {
        // Turns the key, data and table strings into char arrays and works on copies of key and
        // table. It first XORs the first key char with c and adds shift to table entry 2. Then,
        // for each data index, helpers given charToken yield two indices, first and second, and
        // the key and table entries at those indices are rewritten. Each output char combines the
        // rewritten key char, the data char and the three static keys by XOR.
        try {
            int step = decodeCounter + 35;
            decodeState = step % 128;
            Object keyChars;
            if (step % 2 == 0) {
                int unreachable = 47 / 0;
                if (key == null) {
                    keyChars = key;
                } else {
                    keyChars = key.toCharArray();
                }
            } else if (key == null) {
                keyChars = key;
            } else {
                keyChars = key.toCharArray();
            }
            char[] keyArray = (char[]) keyChars;
            char[] dataArray = (char[]) (data == null ? (Object) data : data.toCharArray());
            char[] tableArray = (char[]) (table == null ? (Object) table : table.toCharArray());
            SymbolToken charToken = new SymbolToken();
            int keyLength = keyArray.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableArray.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyArray, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableArray, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= c;
            tableCopy[2] += (char) shift;
            int dataLength = dataArray.length;
            char[] result = new char[dataLength];
            charToken.index = 0;
            // One iteration per output character. charToken.index advances only at the end of a
            // successful iteration.
            while (charToken.index < dataLength) {
                int loopStep = decodeState + 97;
                decodeCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                Throwable error;
                invokeFailed: {
                    int first;
                    int second;
                    try {
                        Object[] args = {charToken};
                        Object method = ReflectionCache.methodCache.get(708618042);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
                                    40 - View.combineMeasuredStates(0, 0), (char) (TextUtils.indexOf("", '0') + 1)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, method);
                        }
                        // first indexes tableCopy, and second indexes both keyCopy and tableCopy,
                        // so the helper results must fall inside those arrays.
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {charToken};
                        Object method2 = ReflectionCache.methodCache.get(-136785610);
                        if (method2 == null) {
                            int classIndex = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                            int classLength = 40 - Gravity.getAbsoluteGravity(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method2 = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, method2);
                        }
                        second = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable t) {
                        error = t;
                        break invokeFailed;
                    }
                    // The key char at index % 4 is scaled by 32718. For example, a key char of 2
                    // gives 65436.
                    int mixedKey = keyCopy[charToken.index % 4] * 32718;
                    char tableChar = tableCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixedKey;
                        args[0] = charToken;
                        Object method = ReflectionCache.methodCache.get(-1688292135);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(
                                    1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    Color.red(0) + 40, (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break invokeFailed;
                    }
                    int mixedSecond = keyCopy[second] * 32718;
                    char firstChar = tableCopy[first];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) firstChar;
                        args[0] = mixedSecond;
                        Object method = ReflectionCache.methodCache.get(-2085831577);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionCache.loadClass(
                                    1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 40,
                                    (char) (-1 - android.os.Process.getGidForName(""))))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break invokeFailed;
                    }
                    // These write-backs change the table and key entries at second, so each later
                    // character depends on the ones before it. Reordering the writes changes every
                    // following character.
                    tableCopy[second] = charValue;
                    keyCopy[second] = charToken.value;
                    int index = charToken.index;
                    char dataChar = dataArray[charToken.index];
                    // XORs the updated key char, the data char and the three static keys, each key
                    // first XORed with the same constant, then narrows the result to its low 16
                    // bits as a char.
                    result[index] = (char) (int) (keyCopy[second] ^ dataChar ^ (longKey ^ 0xcd82b639b5661d63L)
                            ^ (int) (intKey ^ 0xcd82b639b5661d63L) ^ (char) (int) (charKey ^ 0xcd82b639b5661d63L));
                    charToken.index++;
                    continue;
                }
                // Any helper failure ends the loop here. The cause is thrown if present, otherwise
                // the throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The finished characters become one String delivered through out[0].
            String string = new String(result);
            int endStep = decodeCounter + 73;
            decodeState = endStep % 128;
            if (endStep % 2 == 0) {
                int unreachable = 71 / 0;
                out[0] = string;
                return;
            }
            out[0] = string;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Public route to the stored text. It declares the reflection exceptions that the
     * identityHashCode lookup can raise.
     */
    public final String decodeText() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (String) getText(new Object[]{this}, -232530992, 232530992,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this));
    }

    /**
     * The cast has no runtime effect, so the throwable from evaluate, toString or decode is
     * rethrown unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
