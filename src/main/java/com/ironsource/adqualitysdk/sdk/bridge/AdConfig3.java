/*
 * Holds two boolean settings and one string setting read from a JSON object when the object is
 * built, each under a key name that decode builds at run time. decode takes an int array of
 * parameters and a string, and copies a slice of the static keyChars table. It can then map each
 * char through reflectively loaded methods, rotate the slice, reverse it and subtract a mask, and
 * returns the text through a one-element array. The static counters seedA/seedB and tempA/tempB
 * are recomputed modulo 128 in the getters and in decode. keyChars is set by initChars in the
 * static initializer, before any constructor can call decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class AdConfig3 {
    /**
     * Counter pair recomputed modulo 128 inside decode; only parity checks read it.
     */
    private static int tempB = 1;
    private static int tempA = 0;
    private boolean enabled;
    private boolean verbose;
    private String url;
    /**
     * Char table that decode slices; set by initChars.
     */
    private static char[] keyChars;
    /**
     * Counter pair recomputed modulo 128 by the getters and the static initializer.
     */
    private static int seedA = 1;
    private static int seedB = 0;
    static {
        // Runs first so keyChars is set before any instance is built.
        initChars();
        // With seedA at its initial 1, a is 32, so seedB starts at 32.
        int a = seedA + 31;
        seedB = a % 128;
        int parity = a % 2;
    }

    /**
     * optBoolean and optString return false or an empty string when a key is absent, so a partial
     * JSON object still builds an instance.
     */
    public AdConfig3(final JSONObject object) {
        int[] encodedNames1 = {};
        Object[] decName1 = new Object[1];
        // decode returns through decName1[0], and passing true turns on its reverse step; the key
        // name is interned before the lookup.
        decode(true, "", encodedNames1, decName1);
        enabled = object.optBoolean(((String) decName1[0]).intern());
        int[] encodedNames2 = {};
        Object[] decName2 = new Object[1];
        decode(true, "", encodedNames2, decName2);
        verbose = object.optBoolean(((String) decName2[0]).intern());
        int[] encodedNames3 = {};
        Object[] decName3 = new Object[1];
        decode(true, "", encodedNames3, decName3);
        // The string read from JSON passes through StringPool.intern before it is stored.
        url = StringPool.intern(object.optString(((String) decName3[0]).intern()));
    }

    /**
     * Returns enabled, recomputing seedB from seedA first.
     */
    public final boolean getEnabled() {
        int i3 = seedA + 75;
        seedB = i3 % 128;
        if ((i3 % 2 != 0 ? 94 : 54) == 94) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.enabled;
    }

    /**
     * Returns verbose; seedA is recomputed from seedB, then seedB from the new seedA.
     */
    public final boolean getVerbose() {
        int a = seedB + 99;
        seedA = a % 128;
        int parity = a % 2;
        boolean longOpt = this.verbose;
        int a2 = seedA + 53;
        seedB = a2 % 128;
        if ((a2 % 2 != 0 ? 94 : 28) != 28) {
            int unused = 99 / 0;
        }
        return longOpt;
    }

    /**
     * Returns url between two recomputations of seedB from seedA.
     */
    public final String getUrl() {
        int a = seedA + 111;
        seedB = a % 128;
        if ((a % 2 != 0 ? 25 : 13) == 25) {
            ((Object) null).hashCode();
            throw null;
        }
        String longOpt = this.url;
        int a2 = seedA + 57;
        seedB = a2 % 128;
        if ((a2 % 2 != 0 ? 75 : 8) == 75) {
            ((Object) null).hashCode();
            throw null;
        }
        return longOpt;
    }
    static void initChars() {
        // Sets the table decode slices; the slice at 147 needs startIdx plus size to fit within
        // it.
        keyChars = new char[]{};
    }

    /** Decodes an obfuscated string and stores it in resultSink[0]. */
    private static void decode(boolean reverse, String str, int offset[], Object[] resultSink) {
        try {
            int entry = tempA + 73;
            tempB = entry % 128;
            if (entry % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // The string's bytes choose, position by position, which mapping method is used at
            // 156; a null string skips that whole stage.
            byte[] strBytes = str != null ? str.getBytes("") : null;
            // The loop index lives in a mutable box so it can be handed to the reflective call at
            // 202.
            IndexBox indexRef = new IndexBox();
            // The parameter array is read as start index, length, subtracted mask and rotation
            // count, in that order.
            int startIdx = offset[0];
            int size = offset[1];
            int xorMask = offset[2];
            int rotateAmount = offset[3];
            char[] keyBuf = keyChars;
            Throwable failure;
            decoding: {
                // When a table is present, each char is replaced by the Character returned from a
                // reflective int-argument method, and the result works on a copy of the table.
                if (keyBuf != null) {
                    int ti = tempB + 37;
                    tempA = ti % 128;
                    int k_len;
                    char[] tmp;
                    int j;
                    if (ti % 2 != 0) {
                        k_len = keyBuf.length;
                        tmp = new char[k_len];
                        j = 1;
                    } else {
                        k_len = keyBuf.length;
                        tmp = new char[k_len];
                        j = 0;
                    }
                    while (j < k_len) {
                        char cc = keyBuf[j];
                        char charValue;
                        try {
                            Object[] args = {(int) cc};
                            // The Method is cached in ReflectionCache.methodCache under a fixed
                            // int key, so it is resolved only on first use and stored at 131.
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40,
                                        (char) View.getDefaultSize(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decoding;
                        }
                        tmp[j] = charValue;
                        j++;
                        ti = tempB + 77;
                        tempA = ti % 128;
                        int parity = ti % 2;
                    }
                    keyBuf = tmp;
                }
                // Copies size chars from startIdx; arraycopy throws if the range runs past the
                // table.
                char[] outBuf = new char[size];
                System.arraycopy(keyBuf, startIdx, outBuf, 0, size);
                if (strBytes != null) {
                    int st = tempA + 103;
                    tempB = st % 128;
                    int parity = st % 2;
                    char[] tmp = new char[size];
                    indexRef.index = 0;
                    // Each mapped char is passed as the second argument when the next char is
                    // mapped, so the chain starts from '\0'.
                    char prev = '\0';
                    while (indexRef.index < size) {
                        // A byte equal to 1 selects the method cached under 1464183147; any other
                        // byte selects the one under -168273106.
                        if (strBytes[indexRef.index] == 1) {
                            int idx = indexRef.index;
                            char c2 = outBuf[indexRef.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) c2;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                            40 - Drawable.resolveOpacity(0, 0),
                                            (char) (android.os.Process.getGidForName("") + 1)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decoding;
                            }
                            tmp[idx] = charValue;
                        } else {
                            int idx = indexRef.index;
                            char c2 = outBuf[indexRef.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) c2;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                            40 - (ViewConfiguration.getTapTimeout() >> 16),
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decoding;
                            }
                            tmp[idx] = charValue;
                        }
                        // Keeps the char just produced for the next position's call.
                        prev = tmp[indexRef.index];
                        // The loop has no increment of its own; indexRef.index moves only through
                        // this reflective call, which receives the box twice.
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexRef;
                            args[0] = indexRef;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                        40 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) TextUtils.indexOf("", "")))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decoding;
                        }
                    }
                    outBuf = tmp;
                }
                // Rotates left by rotateAmount: for size 5 and rotation 2, "abcde" gives shifted
                // 3, moves "ab" to the end and yields "cdeab". The rotation must not exceed size.
                if (rotateAmount > 0) {
                    char[] buffer = new char[size];
                    System.arraycopy(outBuf, 0, buffer, 0, size);
                    int shifted = size - rotateAmount;
                    System.arraycopy(buffer, 0, outBuf, shifted, rotateAmount);
                    System.arraycopy(buffer, rotateAmount, outBuf, 0, shifted);
                }
                // On the odd-parity branch each position takes outBuf[size - i - 1], so "abc"
                // becomes "cba".
                if (reverse) {
                    char[] tmp = new char[size];
                    indexRef.index = 0;
                    while (indexRef.index < size) {
                        int rot = tempA + 53;
                        tempB = rot % 128;
                        int next;
                        if (rot % 2 == 0) {
                            tmp[indexRef.index] = outBuf[indexRef.index + size >> 0];
                            next = indexRef.index + 0;
                        } else {
                            tmp[indexRef.index] = outBuf[size - indexRef.index - 1];
                            next = indexRef.index + 1;
                        }
                        indexRef.index = next;
                    }
                    outBuf = tmp;
                }
                // Subtracts the mask from every char rather than XORing it, so a mask of 3 turns
                // 'd' into 'a'.
                if (xorMask > 0) {
                    indexRef.index = 0;
                    while (indexRef.index < size) {
                        outBuf[indexRef.index] = (char) (outBuf[indexRef.index] - offset[2]);
                        indexRef.index++;
                    }
                }
                resultSink[0] = new String(outBuf);
                return;
            }
            // InvocationTargetException wraps what the invoked method threw, so the cause is
            // thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is unchecked at run time and lets a checked exception
        // escape without a throws clause.
        throw (T) thrown;
    }

}
