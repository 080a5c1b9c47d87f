/*
 * Holds four string settings and one boolean setting read from a JSON object under key names that
 * decode builds; a null object leaves every field at its default. decode reads its int array as
 * pairs of 32-bit words and runs each pair through 16 Feistel-style rounds and two final XORs. The
 * rounds use a working key derived from the static keyInts table and methods loaded reflectively
 * and cached in ReflectionCache.methodCache. Four chars come out per pair, and the text is cut to
 * finalSize. getDebug reads its flag through dispatch and readDebug, while the other getters
 * return their fields and recompute the static seedA/seedB counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class SessionConfig {
    private static int tempB = 1;
    private static int tempA = 0;
    private String host;
    private String path;
    private String token;
    private String name;
    private boolean debug;
    /**
     * Table from which decode derives its working round key; set by initKeys.
     */
    private static int[] keyInts;
    private static int seedA = 0;
    private static int seedB = 1;
    static {
        // keyInts must be set before decode derives keys from it.
        initKeys();
        // The return values of these platform calls are dropped, and nothing in this class reads
        // them.
        View.getDefaultSize(0, 0);
        TextUtils.getOffsetBefore("", 0);
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        // With seedA at its initial 0, a is 53, so seedB starts at 53.
        int a = seedA + 53;
        seedB = a % 128;
        if ((a % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * Ignores first, second and identityHash, and forwards args to readDebug, so args[0] must be a
     * SessionConfig.
     */
    public static Object dispatch(Object[] args, int first, int second, int identityHash) {
        return readDebug(args);
    }

    public SessionConfig(final JSONObject object) {
        // A null object skips every read, leaving the strings null and debug false.
        if (object != null) {
            int[] encodedNames1 = {};
            // TextUtils.indexOf("", "") is 0, so n is 7, the number of decoded chars kept for this
            // key.
            int n = 7 - TextUtils.indexOf("", "");
            Object[] decName1 = new Object[1];
            decode(encodedNames1, n, decName1);
            host = object.optString(((String) decName1[0]).intern());
            int[] encodedNames2 = {};
            int n2 = 6 - View.resolveSize(0, 0);
            Object[] decName2 = new Object[1];
            decode(encodedNames2, n2, decName2);
            path = object.optString(((String) decName2[0]).intern());
            // Four ints form two word pairs and give eight output chars, of which n3 = 5 are kept,
            // because Color.green(0) is 0.
            int[] encodedNames3 = {-960186128, -567713446, -431884206, -308350107};
            int n3 = Color.green(0) + 5;
            Object[] decName3 = new Object[1];
            decode(encodedNames3, n3, decName3);
            token = object.optString(((String) decName3[0]).intern());
            int[] encodedNames4 = {};
            int n4 = 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] decName4 = new Object[1];
            decode(encodedNames4, n4, decName4);
            name = object.optString(((String) decName4[0]).intern());
            int[] encodedNames5 = {};
            int n5 = (byte) KeyEvent.getModifierMetaStateMask() + 11;
            Object[] decName5 = new Object[1];
            decode(encodedNames5, n5, decName5);
            // optBoolean yields false when the key is missing or its value is not boolean.
            debug = object.optBoolean(((String) decName5[0]).intern());
        }
    }

    /**
     * Returns host after recomputing seedB from seedA.
     */
    public final String getHost() {
        String s;
        int a3 = seedA + 21;
        seedB = a3 % 128;
        if ((a3 % 2 == 0 ? 53 : 61) != 53) {
            s = this.host;
        } else {
            s = this.host;
            int a2 = 5 / 0;
        }
        return s;
    }

    /**
     * Returns path after recomputing seedB from seedA.
     */
    public final String getPath() {
        int a5 = seedA + 103;
        seedB = a5 % 128;
        if ((a5 % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return this.path;
    }

    /**
     * System.identityHashCode is called reflectively and its result passed to dispatch, but
     * dispatch ignores it and the two constants, so the result is debug as read by readDebug.
     */
    public final boolean getDebug() {
        try {
            return (Boolean) dispatch(new Object[]{this}, -1498367145, 1498367145,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns token between two recomputations of seedB from seedA.
     */
    public final String getToken() {
        String s;
        int a6 = seedA + 45;
        seedB = a6 % 128;
        if ((a6 % 2 == 0 ? 25 : 60) != 60) {
            s = this.token;
            int unused = 6 / 0;
        } else {
            s = this.token;
        }
        int a7 = seedA + 47;
        seedB = a7 % 128;
        if ((a7 % 2 == 0 ? 29 : 38) == 29) {
            throw null;
        }
        return s;
    }

    /**
     * Returns name, recomputing seedA from seedB twice.
     */
    public final String getName() {
        int a8 = seedB + 43;
        seedA = a8 % 128;
        int parity = a8 % 2;
        String name = this.name;
        int a9 = seedB + 95;
        seedA = a9 % 128;
        int parity2 = a9 % 2;
        return name;
    }
    static void initKeys() {
        keyInts = new int[]{};
    }

    /**
     * Throws ClassCastException if data[0] is not a SessionConfig.
     */
    private static Object readDebug(Object[] data) {
        SessionConfig instance = (SessionConfig) data[0];
        int i4 = seedA + 15;
        seedB = i4 % 128;
        int i3 = i4 % 2 == 0 ? 38 : 59;
        boolean flag = instance.debug;
        if (i3 != 59) {
            int unused = 59 / 0;
        }
        int i6 = seedA + 87;
        seedB = i6 % 128;
        if ((i6 % 2 == 0 ? 51 : 49) == 51) {
            throw null;
        }
        return flag;
    }

    /** Decodes an obfuscated string of finalSize chars and stores it in resultSink[0]. */
    private static void decode(int[] key, int finalSize, Object[] resultSink) {
        try {
            // CipherState carries the left and right block halves and the read position through
            // the rounds and the reflective calls.
            CipherState block = new CipherState();
            char[] ib = new char[4];
            // Each input int yields two chars, so the output holds key.length * 2 chars before it
            // is cut.
            char[] ob = new char[key.length * 2];
            int[] roundKey = keyInts;
            Throwable failure;
            decoding: {
                // Each keyInts entry is replaced by the Integer returned from a reflective
                // int-argument method cached under 1325657408.
                if (roundKey != null) {
                    int length = roundKey.length;
                    int[] decoded = new int[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        int ti = tempB + 23;
                        tempA = ti % 128;
                        int modOut = ti % 2;
                        int in = roundKey[i2];
                        int intValue;
                        try {
                            Object[] args = {in};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 1,
                                        (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                        (char) View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decoding;
                        }
                        decoded[i2] = intValue;
                    }
                    roundKey = decoded;
                }
                // The working key array is sized from the derived key length.
                int roundKeyLength = roundKey.length;
                int[] tempresourceEncrypted = new int[roundKeyLength];
                // keyInts is derived a second time under the same cache key, so this pass reuses
                // the Method found in the first.
                int[] roundKey2 = keyInts;
                if (roundKey2 != null) {
                    int tbi = tempB + 91;
                    int md = tempA = tbi % 128;
                    int parity = tbi % 2;
                    int roundKeyLength2 = roundKey2.length;
                    int[] decoded = new int[roundKeyLength2];
                    int tp = md + 67;
                    tempB = tp % 128;
                    int parity2 = tp % 2;
                    for (int i3 = 0; i3 < roundKeyLength2; i3++) {
                        int key1 = roundKey2[i3];
                        int op;
                        try {
                            Object[] args = {key1};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
                                        TextUtils.lastIndexOf("", '0', 0) + 41,
                                        (char) ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            op = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decoding;
                        }
                        decoded[i3] = op;
                    }
                    roundKey2 = decoded;
                }
                // The rounds read entries 0 through 17 of the working key, so it needs at least 18
                // entries.
                System.arraycopy(roundKey2, 0, tempresourceEncrypted, 0, roundKeyLength);
                block.index = 0;
                while (true) {
                    // Ends when the position passes the last int; finalSize must not exceed the
                    // output length or the String constructor throws.
                    if (block.index >= key.length) {
                        resultSink[0] = new String(ob, 0, finalSize);
                        return;
                    }
                    int roundKeyEnd = tempA + 17;
                    tempB = roundKeyEnd % 128;
                    int parity = roundKeyEnd % 2;
                    // Each int splits into high and low 16-bit chars that rejoin as one half, so
                    // 0x00410042 gives chars 0x0041 and 0x0042 and a half of 0x00410042.
                    ib[0] = (char) (key[block.index] >> 16);
                    ib[1] = (char) key[block.index];
                    ib[2] = (char) (key[block.index + 1] >> 16);
                    ib[3] = (char) key[block.index + 1];
                    block.left = (ib[0] << 16) + ib[1];
                    block.right = (ib[2] << 16) + ib[3];
                    // expandKey runs on the working key before the rounds and again at 553 after
                    // them.
                    CipherState.expandKey(tempresourceEncrypted);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with that round's key word and passes it
                        // through mix; the reflective method then returns the new right half.
                        block.left ^= tempresourceEncrypted[round];
                        int anoOut = CipherState.mix(block.left);
                        int ap;
                        try {
                            Object[] args = new Object[4];
                            args[3] = block;
                            args[2] = block;
                            args[1] = anoOut;
                            args[0] = block;
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                        (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            ap = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            failure = throwable;
                            break decoding;
                        }
                        // Shifts the halves: the old right becomes left and the method's result
                        // becomes right.
                        block.left = block.right;
                        block.right = ap;
                    }
                    // Undoes the last round's swap, then XORs in key words 16 and 17.
                    int l = block.left;
                    block.left = block.right;
                    block.right = l;
                    block.right ^= tempresourceEncrypted[16];
                    block.left ^= tempresourceEncrypted[17];
                    int leftOut = block.left;
                    int rightOut = block.right;
                    // The unsigned shift keeps the high chars free of sign extension when a half
                    // is negative.
                    ib[0] = (char) (block.left >>> 16);
                    ib[1] = (char) block.left;
                    ib[2] = (char) (block.right >>> 16);
                    ib[3] = (char) block.right;
                    CipherState.expandKey(tempresourceEncrypted);
                    // Writes the block's four chars into the output starting at twice the current
                    // position.
                    ob[block.index * 2] = ib[0];
                    ob[block.index * 2 + 1] = ib[1];
                    ob[block.index * 2 + 2] = ib[2];
                    ob[block.index * 2 + 3] = ib[3];
                    // The loop has no increment of its own; block.index moves only through this
                    // reflective call, which receives the block twice.
                    try {
                        Object[] args = new Object[2];
                        args[1] = block;
                        args[0] = block;
                        Object method = ReflectionCache.methodCache.get(1483138216);
                        if (method == null) {
                            int red = Color.red(0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(red, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                    (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        break decoding;
                    }
                }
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
