/*
 * Provides static helpers that run an AsyncTask, read wall-clock and elapsed time, merge two
 * lists, and decrypt string payloads. decryptString packs its four arguments into an array and
 * passes it through dispatch to decryptPayload. decryptPayload Base64-decodes the ciphertext,
 * derives a PBE key and streams the plaintext through a CipherInputStream. The algorithm, provider
 * and charset names it uses come from resolveString, which builds each string from a slice of the
 * keyChars table. Most methods also update the shared counters stateA and stateB modulo 128 and
 * branch on their parity, and the static initializer must run initKeys before resolveString reads
 * keyChars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class Clock {

    /**
     * resolveString recomputes this modulo 128 from opSeed at several steps.
     */
    private static int opIndex;
    /**
     * resolveString reads this but never assigns it, so it stays 1 and every parity check based on
     * it gives the same branch.
     */
    private static int opSeed = 1;
    private static int stateA;
    /**
     * Table that resolveString maps character by character and then slices, and is filled by
     * initKeys.
     */
    private static char[] keyChars;
    private static int stateB;

    static {
        // stateA is still 0 at this point, so the line after initKeys leaves stateB at (0 + 95) %
        // 128 = 95.
        stateB = 1;
        initKeys();
        stateB = (stateA + 95) % 128;
    }

    /**
     * Ignores key, seed and encKey and forwards args unchanged, which must hold the ciphertext,
     * password, IV hex and salt hex in that order.
     */
    public static Object dispatch(Object[] args, int key, int seed, int encKey) {
        return decryptPayload(args);
    }

    /**
     * Runs the task on the shared thread-pool executor when stateB + 121 is even or the SDK check
     * passes, otherwise with plain execute. With stateB at 95 the sum is 216, which is even, so
     * the thread-pool path is taken.
     */
    public static void executeTask(AsyncTask<Object, Object, Object> task, Object... params) {
        int state = stateB + 121;
        stateA = state % 128;
        if (state % 2 == 0 || Build.VERSION.SDK_INT >= 84) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            stateA = (stateB + 61) % 128;
            return;
        }
        task.execute(params);
    }

    /**
     * Returns milliseconds since the epoch from Calendar; the return path is the one taken when
     * stateB + 117 is even.
     */
    public static long wallClockMillis() {
        int state = stateB + 117;
        stateA = state % 128;
        if (state % 2 != 0) {
            Calendar.getInstance().getTimeInMillis();
            throw null;
        }
        long result = Calendar.getInstance().getTimeInMillis();
        stateA = (stateB + 119) % 128;
        return result;
    }

    /**
     * Returns SystemClock.elapsedRealtime, the milliseconds since boot including time spent in
     * deep sleep, so it is unaffected by wall-clock changes.
     */
    public static long uptimeMillis() {
        int state = stateB + 71;
        stateA = state % 128;
        boolean fResult = state % 2 != 0;
        long uptime = SystemClock.elapsedRealtime();
        if (fResult) {
            int nVal = 5 / 0;
        }
        return uptime;
    }

    /**
     * Decrypts a Base64 payload whose first 16 bytes are skipped, using a PBE-derived key
     * and a hex-encoded IV and salt.
     */
    private static Object decryptPayload(Object[] cfg) {
        // These casts run outside the labeled block, so a short array or a non-String entry throws
        // to the caller instead of being reported.
        String ciphertext = (String) cfg[0];
        String password = (String) cfg[1];
        String iv = (String) cfg[2];
        String salt = (String) cfg[3];
        // Every exit returns this builder's contents, so a failure part-way through yields only
        // the text decoded so far, or an empty string.
        StringBuilder result = new StringBuilder();
        Throwable failure;
        // Breaking out of this block jumps to the shared error report at its end with failure set;
        // every other path returns from inside the block.
        decrypt:
        {
            byte[] data;
            try {
                byte[] raw = Base64.decode(ciphertext.getBytes(), 0);
                // Drops the first 16 decoded bytes, so a 48-byte payload leaves 32 bytes of
                // ciphertext; a payload shorter than 16 bytes makes copyOfRange throw, and that
                // failure is reported.
                data = Arrays.copyOfRange(raw, 16, raw.length);
            } catch (Throwable t) {
                failure = t;
                break decrypt;
            }

            // Declared before the try so that both failure handlers can close the stream.
            CipherInputStream cis = null;
            try {
                byte[] ivBytes = hexToBytes(iv);
                byte[] saltBytes = hexToBytes(salt);

                int[] params2 = new int[]{};
                Object[] out2 = new Object[1];
                resolveString(false, "", params2, out2);
                String s5 = (String) out2[0];
                Cipher cipher = Cipher.getInstance(s5.intern());
                char[] passChars = password.toCharArray();
                // Uses a single PBE iteration and a 256-bit key length, with the salt bytes
                // decoded from hex.
                PBEKeySpec keySpec = new PBEKeySpec(passChars, saltBytes, 1, 256);

                int[] params3 = new int[]{};
                Object[] out3 = new Object[1];
                resolveString(false, "", params3, out3);
                String s6 = (String) out3[0];
                s6 = s6.intern();

                int[] params4 = new int[]{};
                Object[] out4 = new Object[1];
                resolveString(true, null, params4, out4);
                String s7 = (String) out4[0];
                s7 = s7.intern();
                // The algorithm name and the provider name are both resolved strings; the
                // two-argument getInstance looks the algorithm up in that named provider only.
                SecretKey key = SecretKeyFactory.getInstance(s6, s7).generateSecret(keySpec);

                int blockSize = cipher.getBlockSize();
                // The IV is the first blockSize bytes of the decoded hex, so 32 hex digits give
                // the 16 bytes a 16-byte block needs; a shorter IV makes IvParameterSpec throw.
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes, 0, blockSize));
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                cis = new CipherInputStream(bais, cipher);

                // Reads in 8 KB chunks until read returns -1 and decodes each chunk with the
                // charset name resolved on that iteration.
                byte[] buf = new byte[8192];
                int n = cis.read(buf);
                while (n >= 0) {
                    int[] params5 = new int[]{};
                    Object[] out5 = new Object[1];
                    resolveString(true, "", params5, out5);
                    String s8 = (String) out5[0];
                    s8 = s8.intern();
                    result.append(new String(buf, 0, n, s8));
                    n = cis.read(buf);
                }
            } catch (Throwable th) {
                // Reports the decryption failure; if the report itself throws, the stream is
                // closed and control falls to the outer report with that newer throwable.
                try {
                    int[] params1 = new int[]{};
                    Object[] out1 = new Object[1];
                    resolveString(false, "", params1, out1);
                    String s1 = (String) out1[0];
                    s1 = s1.intern();
                    int[] params2 = new int[]{};
                    Object[] out2 = new Object[1];
                    resolveString(true, "", params2, out2);
                    String s2 = (String) out2[0];
                    s2 = s2.intern();
                    ErrorLogger.reportError(s1, s2, th, false);
                } catch (Throwable reportFailure) {
                    if (cis != null) {
                        try {
                            cis.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    failure = reportFailure;
                    break decrypt;
                }
                // After a successful report, closes the stream and returns whatever text was
                // decoded before the failure, even if close throws.
                if (cis != null) {
                    try {
                        cis.close();
                    } catch (Throwable strandedResource) {
                        return result.toString();
                    }
                    stateA = (stateB + 115) % 128;
                }
                return result.toString();
            }

            // cis is non-null here because this point is reached only after the decrypt loop
            // completes without throwing.
            try {
                cis.close();
            } catch (Throwable strandedResource) {
                return result.toString();
            }
            stateB = (stateA + 75) % 128;
            return result.toString();
        }

        // Reached only by break, after either a Base64 or slicing failure (result still empty) or
        // a failed report (result may hold partial text).
        int[] params = new int[]{};
        Object[] out = new Object[1];
        resolveString(false, "", params, out);
        String s3 = (String) out[0];
        s3 = s3.intern();
        int[] params2 = new int[]{};
        Object[] out2 = new Object[1];
        resolveString(false, "", params2, out2);
        String s4 = (String) out2[0];
        s4 = s4.intern();
        ErrorLogger.reportError(s3, s4, failure, false);
        return result.toString();
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first, so the string must have an
     * even length or charAt throws. A non-hex character gives a digit of -1, which is added in
     * without an error. The output size depends on the parity of stateA + 57: the odd branch
     * allocates length / 2 bytes and the even branch allocates length >>> 3 bytes.
     */
    private static byte[] hexToBytes(String str) {
        int state = stateA + 57;
        stateB = state % 128;
        int count;
        int bytesNeeded;
        if (state % 2 == 0) {
            count = str.length();
            bytesNeeded = count >>> 3;
        } else {
            count = str.length();
            bytesNeeded = count / 2;
        }
        byte[] out = new byte[bytesNeeded];
        for (int i = 0; i < count; i += 2) {
            // For "1f", 1 << 4 is 16 and 16 + 15 gives 31, stored as 0x1F.
            out[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        int state2 = stateA + 9;
        stateB = state2 % 128;
        if (state2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return out;
    }

    /**
     * Removes duplicates through a HashSet, so the order of the result follows HashSet iteration,
     * not the input order. A null list2 yields just the distinct elements of list, while a null
     * list throws from the HashSet constructor.
     */
    public static List union(List list, List list2) {
        Set set = new HashSet<>(list);
        if (list2 != null) {
            stateB = (stateA + 75) % 128;
            set.addAll(list2);
            stateA = (stateB + 21) % 128;
        }
        ArrayList res = new ArrayList<>(set);
        int state = stateA + 15;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return res;
    }

    /**
     * Decodes a segment of the key table and stores the resulting string in statusBox[0].
     */
    private static void resolveString(boolean env, String shift, int[] ctx, Object[] statusBox) {
        try {
            // opSeed stays 1, so this sum is 124, which is even, and decoding continues past the
            // check.
            int seed = opSeed + 123;
            opIndex = seed % 128;
            if (seed % 2 != 0) {
                throw null;
            }
            // Bytes of shift act as per-position flags for the chaining pass below, and a null
            // shift skips that pass entirely.
            byte[] encoded = shift != null ? shift.getBytes("") : null;
            IndexBox cursor = new IndexBox();

            // ctx needs at least four ints: the table offset, the segment length, a value
            // subtracted from every char, and a rotation amount.
            int startIdx = ctx[0];
            int length = ctx[1];
            int parity = ctx[2];
            int xorMask = ctx[3];

            // Maps every table char through a reflectively loaded method before slicing; the
            // Method is looked up once and then cached in ReflectionCache.methodCache under a
            // fixed int key.
            char[] keysCopy = keyChars;
            if (keysCopy != null) {
                int count = keysCopy.length;
                char[] decodedKeys = new char[count];
                try {
                    for (int i = 0; i < count; i++) {
                        char c = keysCopy[i];
                        Object method = ReflectionCache.methodCache.get(1325955318);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                                    android.os.Process.getGidForName("") + 41,
                                    (char) TextUtils.indexOf("", "", 0, 0))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325955318, method);
                        }
                        decodedKeys[i] = (Character) ((Method) method).invoke(null, (int) c);
                    }
                } catch (Throwable t) {
                    // reflective calls wrap the real failure
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                keysCopy = decodedKeys;
            }

            char[] segment = new char[length];
            // The range startIdx to startIdx + length must lie inside the table, or arraycopy
            // throws.
            System.arraycopy(keysCopy, startIdx, segment, 0, length);

            // Combines each char with the previous output char (recent, which starts at 0) through
            // one of two cached methods: a flag byte of 1 selects the second method, any other
            // value the first. Each output therefore depends on the one before it, and encoded
            // must be at least length bytes long.
            if (encoded != null) {
                char[] buf = new char[length];
                cursor.index = 0;
                char recent = (char) 0;
                try {
                    while (cursor.index < length) {
                        if (encoded[cursor.index] != 1) {
                            int idx = cursor.index;
                            char current = segment[cursor.index];
                            Object method = ReflectionCache.methodCache.get(-168273106);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                        - 1, 40 - Gravity.getAbsoluteGravity(0, 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(-168273106, method);
                            }
                            buf[idx] = (Character) ((Method) method).invoke(null, (int) current, (int) recent);
                        } else {
                            int idx = cursor.index;
                            char current = segment[cursor.index];
                            Object method = ReflectionCache.methodCache.get(1464183147);
                            if (method == null) {
                                int first = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int second = 40 - View.MeasureSpec.getSize(0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(1464183147, method);
                            }
                            buf[idx] = (Character) ((Method) method).invoke(null, (int) current, (int) recent);
                        }
                        // Carries this output forward as the second argument for the next
                        // position.
                        recent = buf[cursor.index];
                        Object step = ReflectionCache.methodCache.get(329198202);
                        if (step == null) {
                            int first = AndroidCharacter.getMirror('0') - 48;
                            int second = Color.red(0) + 40;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            step = ((Class) ReflectionCache.loadClass(first, second,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(329198202, step);
                        }
                        // advances the cursor
                        ((Method) step).invoke(null, cursor, cursor);
                    }
                } catch (Throwable t) {
                    // reflective calls wrap the real failure
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                segment = buf;
            }

            // With opSeed at 1 the sum is 26, which is even, so the first branch rotates the
            // segment left by xorMask. For example, length 5 and xorMask 2 turn abcde into cdeab.
            if (xorMask > 0) {
                int rotateState = opSeed + 25;
                opIndex = rotateState % 128;
                if (rotateState % 2 == 0) {
                    char[] temp = new char[length];
                    System.arraycopy(segment, 0, temp, 0, length);

                    int pivot = length - xorMask;
                    System.arraycopy(temp, 0, segment, pivot, xorMask);
                    System.arraycopy(temp, xorMask, segment, 0, pivot);
                } else {
                    char[] temp = new char[length];
                    System.arraycopy(segment, 1, temp, 1, length);

                    int pivot = length + xorMask;
                    System.arraycopy(temp, 1, segment, pivot, xorMask);
                    System.arraycopy(temp, xorMask, segment, 0, pivot);
                }
            }

            // Reverses the segment, so abc becomes cba; this runs after the table mapping,
            // chaining and rotation steps and before the subtraction step.
            if (env) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = segment[length - cursor.index - 1];
                    cursor.index++;
                    opIndex = (opSeed + 51) % 128;
                }
                segment = reversed;
            }

            // Subtracts ctx[2] from every char when it is positive, so 'd' with 3 gives 'a'.
            if (parity > 0) {
                opIndex = (opSeed + 25) % 128;
                int z = 0;
                while (true) {
                    cursor.index = z;
                    if (cursor.index >= length) {
                        break;
                    }
                    opIndex = (opSeed + 51) % 128;
                    segment[cursor.index] = (char) (segment[cursor.index] - ctx[2]);
                    z = cursor.index + 1;
                }
            }
            statusBox[0] = new String(segment);
        } catch (Throwable undeclared) {
            // Lets any throwable, including checked exceptions from getBytes or reflection, escape
            // unwrapped even though the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; it assigns an empty table to keyChars.
     */
    static void initKeys() {
        keyChars = new char[]{};
    }

    /**
     * Wraps the four strings for dispatch; dispatch ignores the three int arguments, including the
     * truncated current time.
     */
    public static String decryptString(String param1, String param2, String param3, String param4) {
        return (String) Clock.dispatch(new Object[]{param1, param2, param3, param4}, 1701820824, -1701820824, (int) System.currentTimeMillis());
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the generic type is erased at runtime, so the original throwable is rethrown
        // unchanged, and callers write "throw sneakyThrow(...)" so the compiler treats the
        // statement as terminating.
        throw (T) thrown;
    }
}
