/*
 * Sends error reports and short messages both to the debug log and to an AdEventDispatcher that is
 * held only through a weak reference. setLogSink and forward both go through dispatch, whose
 * integer check picks registerSink or sendMessage. reportError, reportErrorDetailed and
 * dispatchReport form a chain that ends in buildAndSend, and reportWithJson and reportMessage
 * reach buildAndSend more directly. Text joined into log lines comes from decodeText, which turns
 * int arrays into strings using keyTable and methods found by reflection. Events reach the
 * dispatcher only after setLogSink has stored one; before that, only the log output happens.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Every member is static, so all callers share one registered dispatcher and one set of counters.
 */
public final class ErrorLogger {

    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Set only by registerSink. Because it is weak, a dispatcher with no other strong reference
     * can be collected, and then get() returns null and events are dropped.
     */
    private static WeakReference<AdEventDispatcher> sinkRef;
    /**
     * counterA and counterB are stepped modulo 128 by most methods, and their parity picks between
     * branches in several of them.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Eighteen entries, which decodeText transforms into the sixteen round keys plus the two final
     * whitening keys.
     */
    private static int[] keyTable;

    static {
        decodeCounterB = 1;
        counterA = 1;
        counterB = 0;
        keyTable = new int[]{-1360326074, -1977093652, -157956894, 179212400, -1778119684, -1046214192, -1549444690,
                -1079328881, -6588603, -793199580, 1598938562, -597722823, -960403529, 53902281, -569435777,
                -817107687, 1139568383, 2133027095};
    }

    // Routes to sendMessage or registerSink depending on an arithmetic check over the three ints.
    public static Object dispatch(Object[] args, int op, int mask1, int seed) {
        int notSeed = ~seed;
        int notOpOrNotSeed = ~op | notSeed;
        // The bitwise terms reduce to -369*op - 369*mask1, so the whole sum equals op + mask1 and
        // seed has no effect. For example, setLogSink gives -879350410 + 879350411 = 1, which
        // registers the sink, and forward gives -1906362641 + 1906362641 = 0, which sends a
        // message.
        boolean send = op * 370 + mask1 * 370 + (op | mask1 | notSeed) * -369 + (~notOpOrNotSeed | mask1) * -369
                + (~(op | seed) | ~(~mask1 | op) | ~(mask1 | notOpOrNotSeed)) * 369 != 1;
        // Both targets return null, so callers get nothing useful back.
        return send ? sendMessage(args) : registerSink(args);
    }

    private static Object registerSink(Object[] args) {
        // args[0] must be an AdEventDispatcher or the cast throws; a null dispatcher is stored as
        // a reference whose get() returns null.
        AdEventDispatcher dispatcher = (AdEventDispatcher) args[0];
        sinkRef = new WeakReference<>(dispatcher);
        counterA = (counterB + 5) % 128;
        if ((counterA % 2 == 0)) {
            int i = 55 / 0;
        }
        return null;
    }

    /**
     * Follows getCause until it returns null and gives back the last throwable. A failure with no
     * cause is returned as is, and failure must not be null.
     */
    public static Throwable getRootCause(Throwable failure) {
        Throwable current = failure;
        // The counter updates inside the loop have no effect on which throwable is returned.
        while ((current.getCause() != null)) {
            counterA = (counterB + 91) % 128;
            int i = counterA % 2;
            current = current.getCause();
            counterB = (counterA + 85) % 128;
            int j = counterB % 2;
        }
        return current;
    }

    /**
     * Sends a report with error=false, and swallows any exception so that reporting can never
     * propagate a failure to the caller.
     */
    public static void reportError(String tag, String message, Throwable failure, boolean local) {
        counterA = (counterB + 95) % 128;
        try {
            reportErrorDetailed(tag, message, failure, local, false);
        } catch (Throwable ignored) {
        }
    }

    public static void reportErrorDetailed(String tag, String message, Throwable failure, boolean local, boolean error) {
        int branch;
        counterB = (counterA + 3) % 128;
        // Both branches make the same call, so the parity of counterB does not change the result.
        branch = counterB % 2 != 0 ? 35 : 78;
        try {
            if (branch != 78) {
                dispatchReport(tag, message, failure, local, error, false);
            } else {
                dispatchReport(tag, message, failure, local, error, false);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * local chooses between logging the message tagged (adding a second log entry with the failure
     * when there is one) and logging the message together with the failure. Both paths then fall
     * through to a dispatched event labelled with the tag.
     */
    public static void dispatchReport(String tag, String message, Throwable failure, boolean local, boolean error, boolean debug) {
        counterA = (counterB + 31) % 128;
        if ((local)) {
            counterB = (counterA + 115) % 128;
            try {
                if (counterB % 2 != 0) {
                    DebugLogger.logErrorTagged(tag, message, debug);
                    throw null;
                }
                DebugLogger.logErrorTagged(tag, message, debug);
                if (failure != null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] out = new Object[1];
                    // complexToFloat(0) is 0.0, so the sign term is 0 and the length is 8, which
                    // uses all eight chars from the four input ints.
                    decodeText(new int[]{1616439661, -1905778929, 1876451550, -1214127581}, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8, out);
                    DebugLogger.logErrorFull(tag, ((String) out[0]).intern(), failure, debug);
                }
            } catch (Throwable ignored) {
                // An exception while logging returns early and skips the dispatch step below.
                return;
            }
        } else {
            try {
                DebugLogger.logErrorFull(tag, message, failure, debug);
            } catch (Throwable ignored) {
                return;
            }
        }
        try {
            StringBuilder builder = new StringBuilder();
            Object[] out = new Object[1];
            // getOffsetBefore("", 0) is 0, so the first 10 of the 12 decoded chars are used as the
            // label prefix.
            decodeText(new int[]{408092574, -1584617692, -1528112598, -1052592260, 648330776, 934790963}, TextUtils.getOffsetBefore("", 0) + 10, out);
            // removeEmoji is false here, so buildAndSend logs nothing more and forwards the label
            // unchanged as the dispatched extra text.
            buildAndSend(tag, message, builder.append(((String) out[0]).intern()).append(tag).toString(), failure, null, false, error, debug);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends directly with the JSON payload attached, removeEmoji=true and
     * shouldBuildStackTrace=false.
     */
    public static void reportWithJson(String tag, String message, String label, Throwable failure, JSONObject json, boolean debug) {
        counterA = (counterB + 57) % 128;
        try {
            buildAndSend(tag, message, label, failure, json, true, false, debug);
        } catch (Throwable t) {
            return;
        }
        counterB = (counterA + 99) % 128;
        if (counterB % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void reportMessage(String tag, String message, String extra, Throwable failure) {
        counterA = (counterB + 29) % 128;
        try {
            reportMessageLocal(tag, message, extra, failure, false);
        } catch (Throwable ignored) {
            return;
        }
        counterB = (counterA + 87) % 128;
        if (counterB % 2 == 0) {
            return;
        }
        int i = 13 / 0;
    }

    /**
     * The parity of counterB picks all three buildAndSend flags together. For example, counterA=0
     * gives counterB=97, which is odd, so d=97 and all flags are true. An even counterB gives 'H'
     * (72) and all flags false.
     */
    private static void reportMessageLocal(String tag, String message, String extra, Throwable failure, boolean debug) {
        int d;
        counterB = (counterA + 97) % 128;
        d = counterB % 2 == 0 ? 'H' : 97;
        try {
            if (d != 72) {
                buildAndSend(tag, message, extra, failure, null, true, true, true);
            } else {
                buildAndSend(tag, message, extra, failure, null, false, false, false);
            }
        } catch (Throwable ignored) {
        }
    }

    // Decodes an encoded string: the key table is transformed through reflective calls, then each
    // pair of ints runs through 16 rounds; the first len chars of the result are stored in out[0].
    private static void decodeText(int[] input, int len, Object[] out) throws Throwable {
        // Shared scratch for the block loop: the two 32-bit halves and the current position in
        // input.
        CipherState state = new CipherState();
        char[] x = new char[4];
        char[] y = new char[input.length * 2];
        int[] keys = keyTable;
        Throwable failure;
        decode: {
            // Pass one maps each key through the reflective method "o"(int), which is cached in
            // methodCache under a fixed id, so the class is loaded only on the first miss.
            if (keys != null) {
                int length = keys.length;
                int[] transformed = new int[length];
                int i = 0;
                while (i < length) {
                    int step = decodeCounterA + 77;
                    decodeCounterB = step % 128;
                    if (step % 2 == 0) {
                        int value;
                        try {
                            Object[] args = {keys[i]};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                Class<?> cls = (Class<?>) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                        40 - TextUtils.indexOf("", "", 0), (char) TextUtils.getCapsMode("", 0, 0));
                                method = cls.getMethod("o", Integer.TYPE);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            // invoke wraps any exception the target throws, and the catch hands it
                            // to the rethrow code at the end of the method.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        transformed[i] = value;
                        i %= 1;
                        continue;
                    }
                    int value;
                    try {
                        Object[] args = {keys[i]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            int tidBits = android.os.Process.myTid() >> 22;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class<?> cls = (Class<?>) ReflectionCache.loadClass(tidBits,
                                    41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (AndroidCharacter.getMirror('0') - 48));
                            method = cls.getMethod("o", Integer.TYPE);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    transformed[i] = value;
                    i++;
                }
                // Only the length of keys is used after this; the round keys themselves come from
                // the second transformation of keyTable below.
                keys = transformed;
            }
            int length = keys.length;
            int[] roundKeys = new int[length];
            int[] source = keyTable;
            if (source != null) {
                int step = decodeCounterA + 53;
                decodeCounterB = step % 128;
                int sourceLength;
                int[] transformed;
                int j;
                if (step % 2 == 0) {
                    sourceLength = source.length;
                    transformed = new int[sourceLength];
                    j = 1;
                } else {
                    sourceLength = source.length;
                    transformed = new int[sourceLength];
                    j = 0;
                }
                for (; j < sourceLength; j++) {
                    int value;
                    try {
                        Object[] args = {source[j]};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            Class<?> cls = (Class<?>) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                    40 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (char) ExpandableListView.getPackedPositionGroup(0L));
                            method = cls.getMethod("o", Integer.TYPE);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    transformed[j] = value;
                }
                int tail = decodeCounterA + 5;
                decodeCounterB = tail % 128;
                source = transformed;
            }
            // length is keyTable's length (18), so roundKeys[0..17] are filled and indices 16 and
            // 17 are valid below.
            System.arraycopy(source, 0, roundKeys, 0, length);
            state.index = 0;
            // input is read in pairs, so it must have an even length; every caller passes 2, 4, 6
            // or 8 ints. Each pair gives four output chars.
            blocks: while (true) {
                if (state.index < input.length) {
                    decodeCounterA = (decodeCounterB + 119) % 128;
                    x[0] = (char) (input[state.index] >> 16);
                    x[1] = (char) (input[state.index]);
                    x[2] = (char) (input[state.index + 1] >> 16);
                    x[3] = (char) (input[state.index + 1]);
                    // Each pair of 16-bit chars is joined back into a 32-bit half. The chars are
                    // unsigned, so no sign extension occurs.
                    state.left = (x[0] << 16) + x[1];
                    state.right = (x[2] << 16) + x[3];
                    CipherState.expandKey(roundKeys);
                    // Sixteen Feistel-style rounds: XOR left with the round key, mix it, let
                    // reflective method "n" produce the new right, and move the old right to the
                    // left.
                    for (int r = 0; r < 16; r++) {
                        decodeCounterA = (decodeCounterB + 87) % 128;
                        state.left ^= roundKeys[r];
                        int mixed = CipherState.mix(state.left);
                        int value;
                        try {
                            Object[] args = {state, mixed, state, state};
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                Class<?> cls = (Class<?>) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                        40 - TextUtils.indexOf("", ""),
                                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                method = cls.getMethod("n", Object.class, Integer.TYPE, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break blocks;
                        }
                        state.left = state.right;
                        state.right = value;
                    }

                    // Swaps back the exchange done by the final round, then whitens with keys 16
                    // and 17 before the halves are split into chars.
                    int l = state.left;
                    state.left = state.right;
                    state.right = l;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    l = state.left;
                    int r = state.right;
                    x[0] = (char) (state.left >>> 16);
                    x[1] = (char) (state.left);
                    x[2] = (char) (state.right >>> 16);
                    x[3] = (char) (state.right);
                    CipherState.expandKey(roundKeys);
                    // Writes four chars at position index*2. Nothing in this method moves
                    // state.index after it is set to 0; it changes only through the state object
                    // passed to the reflective calls.
                    y[state.index * 2] = x[0];
                    y[state.index * 2 + 1] = x[1];
                    y[state.index * 2 + 2] = x[2];
                    y[state.index * 2 + 3] = x[3];
                    // Method "r" receives the state after each block. An exception there breaks
                    // out of the loop and reaches the rethrow code instead of producing output.
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(1483138216);
                        if (method == null) {
                            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class<?> cls = (Class<?>) ReflectionCache.loadClass(absoluteGravity,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40,
                                    (char) TextUtils.indexOf("", "", 0, 0));
                            method = cls.getMethod("r", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
                // len must lie between 0 and input.length*2, or the String constructor throws;
                // callers use small lengths such as 1, 7, 8 or 10.
                out[0] = new String(y, 0, len);
                return;
            }
        }
        // Rethrows the cause when there is one, so the caller sees the exception the reflected
        // method threw rather than the reflection wrapper.
        Throwable cause = failure.getCause();
        if (cause != null) {
            throw cause;
        }
        throw failure;
    }

    /**
     * removeEmoji controls whether a combined line is logged and whether the tag is appended to
     * extra. shouldBuildStackTrace and json go straight through to the dispatcher.
     */
    private static void buildAndSend(String tag, String message, String extra, Throwable failure, JSONObject json, boolean removeEmoji, boolean shouldBuildStackTrace, boolean consoleLog) {
        counterA = (counterB + 103) % 128;
        try {
            String withStackTrace;
            // SystemClock.uptimeMillis() is positive while the device is running, so the first
            // decode uses a length of 1; lastIndexOf returns -1, so the second uses a length of 7.
            if (removeEmoji) {
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] out = new Object[1];
                decodeText(new int[]{-1762798724, 684428244}, uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, out);
                withStackTrace = new StringBuilder().append(extra).append(((String) out[0]).intern()).append(tag).toString();
                Object[] out1 = new Object[1];
                decodeText(new int[]{876864342, -1383528266, 1266625424, -91854827}, TextUtils.lastIndexOf("", '0', 0) + 8, out1);
                StringBuilder sb = new StringBuilder().append(message).append(((String) out1[0]).intern()).append(withStackTrace);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] out2 = new Object[1];
                decodeText(new int[]{1204293465, -1802439727}, scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1, out2);
                // The combined line is message, separator, extra with the tag appended, and a
                // closing piece, logged along with the failure.
                DebugLogger.logErrorFull(tag, sb.append(((String) out2[0]).intern()).toString(), failure, consoleLog);
            } else {
                withStackTrace = extra;
            }
            // Before setLogSink has run, sinkRef is null; the exception from this call is caught
            // below, so the event is dropped and only the log output remains.
            AdEventDispatcher dispatcher = sinkRef.get();
            if (dispatcher == null) {
                return;
            }
            // Log.getStackTraceString returns an empty string for a null failure, so events
            // without an exception still carry a trace field.
            dispatcher.trackEventWithData(tag, message, withStackTrace, Log.getStackTraceString(failure), json, shouldBuildStackTrace);
        } catch (Throwable ignored) {
            return;
        }
        counterB = (counterA + 57) % 128;
    }

    /**
     * Both branches make the same dispatch call with codes that sum to 0, so this always reaches
     * sendMessage; the currentTimeMillis seed does not change the route.
     */
    public static void forward(String tag, String message, String label, String suffix) {
        counterA = (counterB + 67) % 128;
        int branch = counterA % 2 == 0 ? 0 : 1;
        try {
            if (branch != 1) {
                dispatch(new Object[]{tag, message, label, suffix}, -1906362641, 1906362641, (int) System.currentTimeMillis());
                Object obj = null;
                obj.hashCode();
            } else {
                dispatch(new Object[]{tag, message, label, suffix}, -1906362641, 1906362641, (int) System.currentTimeMillis());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The argument slots shift meaning: forward's tag becomes prefix, its message becomes tag, its
     * label becomes message, and its suffix becomes detail.
     */
    private static Object sendMessage(Object[] args) {
        String suffix = "";
        String prefix = (String) args[0];
        String tag = (String) args[1];
        String message = (String) args[2];
        String detail = (String) args[3];
        counterA = (counterB + 3) % 128;
        // When counterA comes out even, the method returns before logging or sending anything.
        if (counterA % 2 == 0) {
            try {
                TextUtils.isEmpty(message);
                Object obj = null;
                obj.hashCode();
            } catch (Throwable ignored) {
            }
            return null;
        }
        try {
            // An empty or null message ends the call with nothing logged or sent.
            if (TextUtils.isEmpty(message)) {
                return null;
            }
            Object[] out = new Object[1];
            decodeText(new int[]{-1762798724, 684428244}, AndroidCharacter.getMirror('0') - 47, out);
            // finalMessage is the message, a one-char separator (getMirror('0') is '0', giving 48
            // - 47 = 1), and prefix; the same text is logged and dispatched.
            String finalMessage = new StringBuilder().append(message).append(((String) out[0]).intern()).append(prefix).toString();
            Object[] out1 = new Object[1];
            decodeText(new int[]{1630952146, 1935055518, 1804908714, -1265728301, -878908083, 12247122}, 11 - TextUtils.getOffsetAfter("", 0), out1);
            StringBuilder logLine = new StringBuilder().append(((String) out1[0]).intern()).append(finalMessage);
            Object[] out2 = new Object[1];
            decodeText(new int[]{-59091899, -1841376440, -1674599307, -2126044243, -1572772631, -1921660532, -1521778875, -1427932073}, 12 - ExpandableListView.getPackedPositionChild(0L), out2);
            // Two log lines are written under prefix: the decorated message, and then tag followed
            // by the optional detail.
            DebugLogger.logErrorTagged(prefix, logLine.append(((String) out2[0]).intern()).toString(), false);
            StringBuilder detailLabel = new StringBuilder().append(tag);
            // When detail is null, suffix stays empty, so the second log line is tag alone.
            if (detail != null) {
                Object[] out3 = new Object[1];
                decodeText(new int[]{142318166, 126824080}, 1 - (android.os.Process.myPid() >> 22), out3);
                suffix = new StringBuilder().append(((String) out3[0]).intern()).append(detail).toString();
            }
            DebugLogger.logErrorTagged(prefix, detailLabel.append(suffix).toString(), false);
            // The dispatcher is read fresh on every call, so a sink registered after earlier
            // messages still receives later ones.
            AdEventDispatcher dispatcher = sinkRef.get();
            if (dispatcher == null) {
                return null;
            }
            // The dispatcher gets detail as passed, which may be null, not the decorated suffix
            // used in the log.
            dispatcher.trackEvent(prefix, tag, finalMessage, detail);
            counterB = (counterA + 121) % 128;
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Same routing as forward (codes summing to 0 reach sendMessage), but without a catch around
     * the call.
     */
    private static void forwardInternal(String tag, String eventName, String detail, String code) {
        dispatch(new Object[]{tag, eventName, detail, code}, -1906362641, 1906362641, (int) System.currentTimeMillis());
    }

    /**
     * The codes sum to 1, so dispatch calls registerSink and replaces any earlier dispatcher with
     * this one.
     */
    public static void setLogSink(AdEventDispatcher dispatcher) {
        dispatch(new Object[]{dispatcher}, -879350410, 879350411, (int) System.currentTimeMillis());
    }

}
