/*
 * Supplies the Smaato entries of the Provider interface. getClassName, getPair, getConfig and
 * getVersion decode their strings with decrypt, each passing a char key and an int shift computed
 * from platform calls. initialize goes through invokeStatic to smaatoSdkClass, which returns the
 * SmaatoSdk class. decrypt copies a lookup table and a four-char mix key, folds the key into the
 * first table char and the shift into the third mix char, then builds one output char per data
 * char with reflected helpers that read and update a shared SymbolToken. Reflected methods are
 * cached in ReflectionCache.methodCache; the static counters only steer branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.smaato.sdk.core.SmaatoSdk;

import java.lang.reflect.Method;

public final class SmaatoStringDecoder implements Provider {
    private static int counterA = 0;
    private static int counterB = 1;
    private static int flowState;
    /**
     * charKey, intKey and longKey are each XORed with the same 64-bit constant inside decrypt and
     * folded into every output char.
     */
    private static char charKey = '\u01fa';
    private static int flowIndex = 1;
    private static int intKey = -1251599005;
    private static long longKey = -3638145189989180061L;

    /**
     * The int arguments are ignored; slots[0] must hold a SmaatoStringDecoder, or the cast in
     * smaatoSdkClass fails.
     */
    public static Object invokeStatic(Object[] slots, int longSeqLen, int nameSeqLen, int valueSeqLen){
        return smaatoSdkClass(slots);
    }

    @Override
    public final String getClassName() {
        int next = flowIndex + 107;
        flowState = next % 128;
        int parity = next % 2;
        char key = (char) (android.os.Process.getGidForName("") + 13562);
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Object[] objects;
        Object[] holder = objects = new Object[1];
        // The double-tap timeout shifted right 16 bits is subtracted from the constant, so a
        // timeout of 300 gives a shift of 1839756644.
        decrypt(key, 1839756644 - (doubleTapTimeout >> 16), "\0\0\0\0",
                "",
                "", objects);
        String label = ((String) holder[0]).intern();
        int after = flowIndex + 45;
        flowState = after % 128;
        if ((after % 2 != 0 ? 95 : 16) == 95) {
            ((Object) null).hashCode();
            throw null;
        }
        return label;
    }

    private static Object smaatoSdkClass(Object[] slots) {
        SmaatoStringDecoder thisObj = (SmaatoStringDecoder) slots[0];
        // flowState is read once, so both flowIndex updates are derived from the same snapshot.
        int state = flowState;
        int next = state + 85;
        flowIndex = next % 128;
        int parity = next % 2;
        Class<SmaatoSdk> sdkClass = SmaatoSdk.class;
        int after = state + 37;
        flowIndex = after % 128;
        if ((after % 2 == 0 ? 96 : 68) != 68) {
            int unused = 95 / 0;
        }
        return sdkClass;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        // Color.green(0) is 0, so the key is 4075.
        char key = (char) (4075 - Color.green(0));
        // getDefaultSize with a zero measure spec returns the size 0, so the shift is -1826490098.
        int shift = -1826490098 - View.getDefaultSize(0, 0);
        Object[] objects;
        Object[] holder = objects = new Object[1];
        decrypt(key, shift, "\0\0\0\0",
                "",
                "", objects);
        String name = ((String) holder[0]).intern();
        char secondKey = (char) (63832 - MotionEvent.axisFromString(""));
        int secondShift = android.os.Process.getGidForName("") - 1971751335;
        Object[] secondObjects;
        Object[] secondHolder = secondObjects = new Object[1];
        decrypt(secondKey, secondShift, "\0\0\0\0", "", "", secondObjects);
        String value = ((String) secondHolder[0]).intern();
        // The first decoded string becomes the name and the second the value.
        AdPairs.AdPair pair = new AdPairs.AdPair(name, value);
        int next = flowIndex + 119;
        flowState = next % 128;
        int parity = next % 2;
        return pair;
    }

    @Override
    public final ScriptBridge getConfig() {
        char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 26012);
        // The fade duration shifted right 16 bits is 0 for any duration below 65536 ms, such as
        // 250.
        int shift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] objects;
        Object[] holder = objects = new Object[1];
        decrypt(key, shift, "\0\0\0\0", "", "", objects);
        String name = ((String) holder[0]).intern();
        // Returned directly as a ScriptBridge, so SmaatoDescriptor must implement or extend that
        // type.
        SmaatoDescriptor descriptor = new SmaatoDescriptor(name);
        int next = flowState + 103;
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
        return descriptor;
    }

    @Override
    public final String getVersion() {
        int next = flowIndex + 13;
        flowState = next % 128;
        int parity = next % 2;
        char key = (char) (26011 - TextUtils.indexOf("", ""));
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] objects;
        Object[] holder = objects = new Object[1];
        decrypt(key, keyCodeFromString, "\0\0\0\0", "", "", objects);
        String alias = ((String) holder[0]).intern();
        int after = flowIndex + 41;
        flowState = after % 128;
        if ((after % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return alias;
    }

    // Decodes an obfuscated string and stores the result in slots[0].
    private static void decrypt(char xorKey, int indexShift, String mixKey, String data, String lookupTable, Object[] slots) {
        try {
            // The lookup table must have at least four chars, because each round reads
            // keyCopy[token.index % 4].
            char[] keyChars = (char[]) ((lookupTable != null ? 0 : 1) != 1 ? lookupTable.toCharArray() : lookupTable);
            Object converted;
            if ((data != null ? 1 : 0) != 0) {
                int next = counterA + 53;
                counterB = next % 128;
                int parity = next % 2;
                converted = data.toCharArray();
                int after = counterA + 69;
                counterB = after % 128;
                int afterParity = after % 2;
            } else {
                converted = data;
            }
            char[] dataChars = (char[]) converted;
            // The mix key must have at least three chars, because the third one is shifted below;
            // callers pass four.
            char[] mixChars = (char[]) (mixKey != null ? mixKey.toCharArray() : mixKey);
            SymbolToken token = new SymbolToken();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int mixLength = mixChars.length;
            char[] mixCopy = new char[mixLength];
            // Later rounds write into keyCopy and mixCopy, so these copies keep those edits inside
            // this call.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(mixChars, 0, mixCopy, 0, mixLength);
            keyCopy[0] ^= xorKey;
            // The shift is cut to its low 16 bits: 1839756644 adds 30052, since 1839756644 - 28072
            // * 65536 = 30052.
            mixCopy[2] += (char) indexShift;
            int dataLength = dataChars.length;
            char[] out = new char[dataLength];
            token.index = 0;
            // Each round asks two reflected methods for indices into the key and mix arrays,
            // updates the token, then overwrites one key char and one mix char before producing an
            // output char.
            while (token.index < dataLength) {
                int next = counterA + 17;
                counterB = next % 128;
                int parity = next % 2;
                Throwable failure;
                round: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {token};
                        Object method = ReflectionCache.methodCache.get(708618042);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, method);
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {token};
                        Object secondMethod = ReflectionCache.methodCache.get(-136785610);
                        if (secondMethod == null) {
                            int classOffset = MotionEvent.axisFromString("") + 1;
                            int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            secondMethod = ((Class) ReflectionCache.loadClass(classOffset, classLength,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break round;
                    }
                    // Key chars are used in turn by index mod 4 and scaled in int arithmetic; a
                    // key char of 2 gives 65436.
                    int scaledKey = keyCopy[token.index % 4] * 32718;
                    char mixChar = mixCopy[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) mixChar;
                        args[1] = scaledKey;
                        args[0] = token;
                        Object method = ReflectionCache.methodCache.get(-1688292135);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16, Color.red(0) + 40,
                                    (char) (Color.rgb(0, 0, 0) + 16777216)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break round;
                    }
                    int scaledSecond = keyCopy[secondIndex] * 32718;
                    char secondMix = mixCopy[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondMix;
                        args[0] = scaledSecond;
                        Object method = ReflectionCache.methodCache.get(-2085831577);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0), TextUtils.indexOf("", '0') + 41,
                                    (char) TextUtils.indexOf("", "", 0))).getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break round;
                    }
                    // The mix char and key char written here feed later rounds, so the output
                    // depends on the order in which chars are processed.
                    mixCopy[secondIndex] = charValue;
                    keyCopy[secondIndex] = token.value;
                    int position = token.index;
                    char dataChar = dataChars[token.index];
                    // The output is the updated key char XOR the data char XOR the three unmasked
                    // statics, truncated to 16 bits by the final char cast.
                    out[position] = (char) (int) (keyCopy[secondIndex] ^ dataChar ^ (longKey ^ 0xcd82b639b5661d63L)
                            ^ (int) (intKey ^ 0xcd82b639b5661d63L) ^ (char) (int) (charKey ^ 0xcd82b639b5661d63L));
                    // The index moves only here, after the output char is stored, unlike
                    // AwesomeStringDecoder, which advances through a reflected call.
                    token.index++;
                    continue;
                }
                // A reflective failure ends decoding at once; the wrapped cause is thrown when
                // present, otherwise the error itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The decoded string is handed back through slots[0] only after every data char has
            // been processed.
            slots[0] = new String(out);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Class initialize() {
        try {
            // The returned Object is cast to Class; the two constants and the reflected int result
            // are ignored by invokeStatic.
            return (Class) invokeStatic(new Object[]{this}, -395190464, 395190464,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, passes out unchanged; callers
     * write throw rethrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
