/*
 * Supplies the AwesomeAds entries of the Provider interface. getClassName, getPair and getVersion
 * each get their strings by calling decrypt with a base built from a platform call, then intern
 * what decrypt leaves in a one-slot array. initialize returns the AwesomeAds class. getConfig
 * reaches the private getAdsManager through invokeStatic, passing this in a one-slot array, and
 * gets back an AwesomeDescriptor built from another decoded name. The static counters indirection,
 * state, counterA and counterB are shared mutable state, updated with modulo-128 arithmetic; their
 * parity only picks which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeStringDecoder implements Provider {
    /**
     * counterA and counterB are updated in turn inside decrypt; the parity of counterA + 29 picks
     * which formula fills each output char on the byte path.
     */
    private static int counterA;
    private static int counterB = 1;
    private static int indirection = 1;
    /**
     * When false, decrypt takes the int-code path, unless shift has already sent it down the byte
     * path.
     */
    private static boolean allowGroups = true;
    private static int state;
    /**
     * Alphabet that decoded values index into; when non-null, each entry is first mapped through a
     * reflected char-to-char method.
     */
    private static char[] offset = {};
    /**
     * When true, decrypt decodes the byte form of data and returns before the other two paths are
     * tried.
     */
    private static boolean shift = true;
    /**
     * Seed handed to a reflected int method, whose result is the delta subtracted from each
     * alphabet lookup.
     */
    private static int index = 146761244;

    /**
     * The three int arguments are ignored; slots[0] must hold an AwesomeStringDecoder, or the cast
     * in getAdsManager fails.
     */
    public static Object invokeStatic(Object[] slots, int longSeqLen, int nameSeqLen, int valueSeqLen){
        return getAdsManager(slots);
    }

    @Override
    public final String getClassName() {
        int next = indirection + 29;
        state = next % 128;
        int parity = next % 2;
        // The touch slop is shifted right 8 bits before 127 is added, so a slop of 16 gives 0 and
        // a base of 127.
        int base = (ViewConfiguration.getTouchSlop() >> 8) + 127;
        Object[] objects = new Object[1];
        decrypt(base, null, null,
                "",
                objects);
        // decrypt writes its result into objects[0], and intern returns the canonical instance of
        // that string.
        String label = ((String) objects[0]).intern();
        // The returned label does not depend on these counter updates; they only move the shared
        // state forward.
        int after = state + 29;
        indirection = after % 128;
        if ((after % 2 == 0 ? 25 : 51) != 25) {
            return label;
        }
        int unused = 41 / 0;
        return label;
    }

    @Override
    public final Class initialize() {
        int next = indirection + 33;
        int step = next % 128;
        state = step;
        if ((next % 2 != 0 ? 79 : 24) != 24) {
            Class<AwesomeAds> adsClass = AwesomeAds.class;
            throw null;
        }
        Class<AwesomeAds> adsClass = AwesomeAds.class;
        step += 43;
        indirection = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            int unused = 20 / 0;
        }
        return adsClass;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        // The scroll bar size is shifted right 8 bits and subtracted from 127, so a size of 10
        // gives a base of 127.
        int base = 127 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] objects = new Object[1];
        decrypt(base, null, null,
                "",
                objects);
        String name = ((String) objects[0]).intern();
        // combineMeasuredStates ORs its two arguments, so (0, 0) yields 0 and the second base is
        // 127.
        int secondBase = View.combineMeasuredStates(0, 0) + 127;
        Object[] secondObjects = new Object[1];
        decrypt(secondBase, null, null, "", secondObjects);
        String value = ((String) secondObjects[0]).intern();
        // The first decoded string becomes the pair's name and the second its value.
        AdPairs.AdPair pair = new AdPairs.AdPair(name, value);
        int next = indirection + 69;
        state = next % 128;
        if ((next % 2 != 0 ? 52 : 20) != 20) {
            ((Object) null).hashCode();
            throw null;
        }
        return pair;
    }

    private static Object getAdsManager(Object[] slots) {
        AwesomeStringDecoder thisObj = (AwesomeStringDecoder) slots[0];
        int base = 127 - TextUtils.getOffsetAfter("", 0);
        Object[] objects = new Object[1];
        decrypt(base, null, null, "", objects);
        String name = ((String) objects[0]).intern();
        // Returned as a plain Object; getConfig casts it to ScriptBridge, so AwesomeDescriptor
        // must be assignable to that type.
        AwesomeDescriptor descriptor = new AwesomeDescriptor(name);
        int next = indirection + 69;
        state = next % 128;
        if ((next % 2 != 0 ? 74 : 25) == 74) {
            ((Object) null).hashCode();
            throw null;
        }
        return descriptor;
    }

    @Override
    public final String getVersion() {
        int next = indirection + 47;
        state = next % 128;
        Object decoded;
        if ((next % 2 != 0 ? 63 : 76) != 76) {
            int base = android.os.Process.getGidForName("") * 93;
            Object[] objects = new Object[1];
            decrypt(base, null, null, "", objects);
            decoded = objects[0];
        } else {
            int base = 126 - android.os.Process.getGidForName("");
            Object[] objects = new Object[1];
            decrypt(base, null, null, "", objects);
            decoded = objects[0];
        }
        // Either branch leaves its result in decoded, and the interned string is returned.
        return ((String) decoded).intern();
    }

    // Decodes an obfuscated string and stores the result in slots[0].
    private static void decrypt(int base, String chars, int[] codes, String data, Object[] slots) {
        // Every failure, including the checked exceptions from getBytes and reflection, is routed
        // to rethrow at the end, so decrypt declares nothing.
        try {
            // ISO-8859-1 maps each char up to 0xFF to exactly one byte, so the byte count matches
            // the char count; a null data stays null.
            byte[] dataBytes = (byte[]) (data != null ? data.getBytes("ISO-8859-1") : data);
            Object converted;
            if (chars != null) {
                int next = counterA + 71;
                counterB = next % 128;
                int parity = next % 2;
                converted = chars.toCharArray();
            } else {
                converted = chars;
            }
            char[] charData = (char[]) converted;
            // One cursor holds the index and length for the whole call and is passed to the
            // reflected step method, which reads and moves it.
            DecodeBuffer cursor = new DecodeBuffer();
            char[] alphabet = offset;
            Throwable failure;
            decode: {
                // The mapped copy replaces the local alphabet only; the static offset array itself
                // is left as it was.
                if ((alphabet != null ? 0 : 1) != 1) {
                    int length = alphabet.length;
                    char[] mappedAlphabet = new char[length];
                    for (int position = 0; position < length; position++) {
                        char original = alphabet[position];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            // Each reflected Method is cached under a fixed key, so the class
                            // lookup and getMethod run only on the first call for that key.
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                        ExpandableListView.getPackedPositionType(0L) + 40,
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        mappedAlphabet[position] = charValue;
                    }
                    alphabet = mappedAlphabet;
                }
                // delta is worked out once per call and subtracted from every alphabet entry read
                // below.
                int seed = index;
                int delta;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                Gravity.getAbsoluteGravity(0, 0) + 40, (char) (android.os.Process.myTid() >> 22)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    delta = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                // Exactly one of three paths runs: bytes of data when shift is set, codes when
                // allowGroups is off, otherwise chars.
                if (shift) {
                    int next = counterA + 45;
                    counterB = next % 128;
                    int parity = next % 2;
                    cursor.length = dataBytes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    int loopNext = counterB + 19;
                    counterA = loopNext % 128;
                    int loopParity = loopNext % 2;
                    // The loop body never increments cursor.index itself; it advances only through
                    // the reflected call that receives cursor.
                    while (cursor.index < cursor.length) {
                        int step = counterA + 29;
                        counterB = step % 128;
                        if ((step % 2 == 0 ? 52 : 33) != 52) {
                            // Data is read back to front: with length 3, index 0 reads byte 2 and
                            // index 2 reads byte 0. A byte of 5 with base 127 reads alphabet[132],
                            // then delta is subtracted.
                            result[cursor.index] = (char) (alphabet[dataBytes[cursor.length - 1 - cursor.index] + base] - delta);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 1,
                                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40,
                                            (char) (-1 - android.os.Process.getGidForName(""))))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                        } else {
                            result[cursor.index] = (char) (alphabet[dataBytes[(cursor.length >>> 1) * cursor.index] / base] >>> delta);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                            40 - KeyEvent.keyCodeFromString(""), (char) Drawable.resolveOpacity(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                        }
                        int tail = counterB + 85;
                        counterA = tail % 128;
                        int tailParity = tail % 2;
                    }
                    // Results are handed back through slots[0], never by a return value.
                    slots[0] = new String(result);
                    return;
                }
                if ((allowGroups ? 90 : 34) != 90) {
                    cursor.length = codes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while ((cursor.index < cursor.length ? 0 : 1) != 1) {
                        int next = counterB + 109;
                        counterA = next % 128;
                        int parity = next % 2;
                        // Same back-to-front read as the byte path, except that base is subtracted
                        // from the code rather than added.
                        result[cursor.index] = (char) (alphabet[codes[cursor.length - 1 - cursor.index] - base] - delta);
                        // This path advances its own index, unlike the byte and char paths.
                        cursor.index++;
                    }
                    slots[0] = new String(result);
                    return;
                }
                int next = counterB + 87;
                counterA = next % 128;
                int parity = next % 2;
                cursor.length = charData.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (true) {
                    // The char path finishes only at this check, once the reflected step has moved
                    // cursor.index to the end.
                    if (cursor.index >= cursor.length) {
                        slots[0] = new String(result);
                        return;
                    }
                    result[cursor.index] = (char) (alphabet[charData[cursor.length - 1 - cursor.index] - base] - delta);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methodCache.get(-1058742116);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                    40 - KeyEvent.normalizeMetaState(0),
                                    (char) ExpandableListView.getPackedPositionType(0L)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                }
            }
            // Reached only when a reflective call failed; the cause inside an
            // InvocationTargetException is thrown so that the original exception surfaces.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final ScriptBridge getConfig() {
        try {
            // The identity hash code is computed through reflection and passed as the last
            // argument, but invokeStatic ignores all three ints.
            return (ScriptBridge) invokeStatic(new Object[]{this}, 1733877907, -1733877907,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so checked throwables pass out unchanged; the
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler treats
     * the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
