/*
 * Routes SDK log calls to android.util.Log at error, info, debug and verbose priority. Some calls
 * go directly through writeError and writeInfo; others go through dispatch, which picks a private
 * handler from the sum of its first two int selectors. Every handler that writes a log first asks
 * isLoggingEnabled, which reaches readEnabled through dispatch and reports whether AdQualityImpl
 * is started. When it is started, the message is logged unconditionally under the first tag.
 * Otherwise it is logged under the second tag, and only when the call's flag allows it and
 * AdQualityImpl's log level admits that priority. Almost every method also rewrites the shared
 * static counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Method;

public final class DebugLogger {
    /**
     * XORed with a fixed constant to seed KeyedDecoder.decode, and also passed to the reflected
     * per-character method in decodeString.
     */
    private static long decodeKey;
    /**
     * Shared counters rewritten modulo 128 (range 0..127) by nearly every method here; the parity
     * of a freshly written value decides which branch several methods take, so the order of these
     * updates is part of the control flow.
     */
    private static int flowIndex;
    private static int flowCounter = 1;
    /**
     * This pair is touched only inside decodeString's loop.
     */
    private static int flowIndexBackup = 1;
    private static int flowCounterBackup;

    static {
        // Must run before any logging call, because every tag is built through decodeString, which
        // reads decodeKey.
        initDecodeKey();
        ViewConfiguration.getLongPressTimeout();
        flowCounter = (flowIndex + 71) % 128;
        if (flowCounter % 2 == 0) {
            int i = 22 / 0;
        }
    }

    static void initDecodeKey() {
        decodeKey = 6369936965738864362L;
    }

    // Decodes an obfuscated string; the result is stored in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        // The chars first go through KeyedDecoder.decode with the XOR-adjusted key and i; the
        // first four decoded chars are then mixed into every later char.
        try {
            char[] charArray = str != null ? str.toCharArray() : null;
            KeyedDecoder keyedDecoder = new KeyedDecoder();
            char[] decode = KeyedDecoder.decode(decodeKey ^ 0xd364545be2d93346L, charArray, i);
            keyedDecoder.position = 4;
            // Positions 0 to 3 are never rewritten; they only feed the XOR below, and each later
            // char is replaced in place.
            while (keyedDecoder.position < decode.length) {
                flowIndexBackup = (flowCounterBackup + 81) % 128;
                // offset is the index within the output string, that is, position minus the four
                // leading chars.
                keyedDecoder.offset = keyedDecoder.position - 4;
                int i3 = keyedDecoder.position;
                // Example: at position 6 the char is XORed with the char at position 2, and offset
                // 2 is sent along with decodeKey.
                long mixed = decode[keyedDecoder.position] ^ decode[keyedDecoder.position % 4];
                long base = keyedDecoder.offset;
                long key = decodeKey;
                char c;
                try {
                    Object[] args = new Object[]{mixed, base, key};
                    // Looked-up Method objects are cached under fixed int keys in
                    // ReflectionCache.methodCache, so each lookup runs once.
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                TextUtils.lastIndexOf("", '0') + 41, (char) (TextUtils.indexOf("", '0') + 1)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    c = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // Method.invoke wraps failures in InvocationTargetException; unwrapping the
                    // cause lets the original error propagate.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Written back only after the call returns, so the call received the slot's value
                // before replacement.
                decode[i3] = c;
                try {
                    // Nothing else in this loop advances keyedDecoder.position, so the loop's
                    // progress depends on this call.
                    Object[] args = new Object[]{keyedDecoder, keyedDecoder};
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                40 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                flowCounterBackup = (flowIndexBackup + 29) % 128;
            }
            // Drops the four leading chars; a decoded length of exactly 4 gives an empty string.
            objArr[0] = new String(decode, 4, decode.length - 4);
        } catch (Throwable th) {
            // Checked throwables, including those unwrapped above, leave undeclared through
            // rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Writes at INFO through writeInfo with str as both tags; whether the level-checked path may
     * run depends on the parity of the updated flowCounter, not on the caller.
     */
    public static void logInfo(String str, String str2) {
        flowCounter = (flowIndex + 27) % 128;
        if (flowCounter % 2 == 0) {
            writeInfo(str, str, str2, true);
        } else {
            writeInfo(str, str, str2, false);
        }
        flowIndex = (flowCounter + 99) % 128;
        if (flowIndex % 2 != 0) {
            int i = 68 / 0;
        }
    }

    /**
     * Output goes through writeInfo, so this uses Log.i and the INFO level check; the flag again
     * comes from flowCounter's parity.
     */
    public static void logWarning(String str, String str2) {
        flowCounter = (flowIndex + 71) % 128;
        writeInfo(str, str, str2, flowCounter % 2 != 0);
        flowCounter = (flowIndex + 41) % 128;
    }

    /**
     * Same as logErrorWithCause with no throwable, so the level-checked path is allowed.
     */
    public static void logError(String str, String str2) {
        flowIndex = (flowCounter + 109) % 128;
        logErrorWithCause(str, str2, null);
        flowCounter = (flowIndex + 39) % 128;
        if (flowCounter % 2 == 0) {
            int i = 18 / 0;
        }
    }

    /**
     * Passes true to writeError, so while the SDK is not started the message still prints if the
     * configured level admits ERROR.
     */
    public static void logErrorWithCause(String str, String str2, Throwable th) {
        flowIndex = (flowCounter + 53) % 128;
        writeError(str, str, str2, th, true);
        flowIndex = (flowCounter + 41) % 128;
        if (flowIndex % 2 != 0) {
            throw null;
        }
    }

    /**
     * Forwards with str as both tags; z decides whether the level-checked path may log while the
     * SDK is not started.
     */
    public static void logErrorTagged(String str, String str2, boolean z) {
        flowCounter = (flowIndex + 57) % 128;
        logErrorMessage(str, str, str2, z);
        flowCounter = (flowIndex + 1) % 128;
        if (flowCounter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Only error entry point that takes both a throwable and the level-check flag from the caller.
     */
    public static void logErrorFull(String str, String str2, Throwable th, boolean z) {
        flowIndex = (flowCounter + 105) % 128;
        boolean odd = flowIndex % 2 != 0;
        writeError(str, str, str2, th, z);
        if (odd) {
            throw null;
        }
        flowCounter = (flowIndex + 33) % 128;
        if (flowCounter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Routes through writeDebugDispatch, so output goes to Log.d under the DEBUG level check, not
     * to Log.v.
     */
    public static void logVerbose(String str, String str2) {
        flowIndex = (flowCounter + 87) % 128;
        boolean odd = flowIndex % 2 != 0;
        writeDebugDispatch(str, str, str2, null);
        if (odd) {
            int i = 57 / 0;
        }
    }

    /**
     * Like logVerbose, but a non-null obj is appended to the message by debugDispatch.
     */
    public static void logDebugObject(String str, String str2, Object obj) {
        flowIndex = (flowCounter + 89) % 128;
        writeDebugDispatch(str, str, str2, obj);
        flowIndex = (flowCounter + 35) % 128;
    }

    private static void writeDebugDispatch(String str, String str2, String str3, Object obj) {
        flowCounter = (flowIndex + 71) % 128;
        // Selectors sum to 1, which dispatch maps to debugDispatch; the trailing true lets the
        // DEBUG level check run while the SDK is not started.
        dispatch(new Object[]{str, str2, str3, obj, true}, -936198272, 936198273, (int) System.currentTimeMillis());
        flowCounter = (flowIndex + 33) % 128;
        if (flowCounter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Prints only while isLoggingEnabled is true, because logErrorNoLevel passes false for the
     * level-check flag.
     */
    public static void logErrorSilent(String str, String str2) {
        flowIndex = (flowCounter + 115) % 128;
        boolean odd = flowIndex % 2 != 0;
        logErrorNoLevel(str, str2, null);
        if (odd) {
            ((Object) null).hashCode();
            throw null;
        }
        flowIndex = (flowCounter + 47) % 128;
    }

    public static void logVerboseSilent(String str, String str2) {
        flowCounter = (flowIndex + 113) % 128;
        if (flowCounter % 2 == 0) {
            dispatch(new Object[]{str, str, str2}, 1384128925, -1384128925, (int) System.currentTimeMillis());
            ((Object) null).hashCode();
            throw null;
        }
        // Selectors sum to 0, which falls through to verboseDispatch.
        dispatch(new Object[]{str, str, str2}, 1384128925, -1384128925, (int) System.currentTimeMillis());
    }

    public static void logWithFlag(String str, String str2, String str3, Object obj, boolean z) {
        // Both tags and the flag come straight from the caller; selectors sum to 1, reaching
        // debugDispatch.
        dispatch(new Object[]{str, str2, str3, obj, Boolean.valueOf(z)}, -936198272, 936198273, (int) System.currentTimeMillis());
    }

    public static void logDebugSilent(String str, String str2) {
        // Selectors sum to 3, reaching dispatchDebugSilent, which uses str2 as the message and
        // logs only while the SDK is started.
        dispatch(new Object[]{str, str2}, -466718745, 466718748, (int) System.currentTimeMillis());
    }

    public static void logErrorNoLevel(String str, String str2, Throwable th) {
        flowCounter = (flowIndex + 5) % 128;
        // The false flag disables the ERROR level check, so output appears only while
        // isLoggingEnabled holds.
        writeError(str, str, str2, th, false);
        flowCounter = (flowIndex + 107) % 128;
        if (flowCounter % 2 == 0) {
            int i = 30 / 0;
        }
    }

    /**
     * Only error path that can use a different tag for the level-checked branch (str2) than for
     * the started branch (str).
     */
    public static void logErrorMessage(String str, String str2, String str3, boolean z) {
        flowCounter = (flowIndex + 1) % 128;
        boolean even = flowCounter % 2 == 0;
        writeError(str, str2, str3, null, z);
        if (even) {
            throw null;
        }
        flowIndex = (flowCounter + 47) % 128;
        if (flowIndex % 2 != 0) {
            int i = 77 / 0;
        }
    }

    public static void logDebugWithObject(String str, String str2, Object obj) {
        boolean z;
        flowCounter = (flowIndex + 97) % 128;
        if (flowCounter % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // Both branches send the same request; the false flag means debugDispatch logs only
            // while the SDK is started.
            dispatch(new Object[]{str, str, str2, obj, false}, -936198272, 936198273, (int) System.currentTimeMillis());
            return;
        }
        dispatch(new Object[]{str, str, str2, obj, false}, -936198272, 936198273, (int) System.currentTimeMillis());
    }

    private static void writeError(String str, String str2, String str3, Throwable th, boolean z) {
        // While started, every call logs under tag str regardless of level or z; otherwise z must
        // be true and the level must admit ERROR, with the tag taken from str2; z false and not
        // started logs nothing.
        if (isLoggingEnabled()) {
            Log.e(callStaticString(str), str3, th);
            flowCounter = (flowIndex + 31) % 128;
            if (flowCounter % 2 == 0) {
                int i = 8 / 0;
            }
            return;
        }
        if (z) {
            flowIndex = (flowCounter + 51) % 128;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                Log.e(callStaticString(str2), str3, th);
                flowIndex = (flowCounter + 57) % 128;
            }
        }
    }

    private static void writeInfo(String str, String str2, String str3, boolean z) {
        flowIndex = (flowCounter + 23) % 128;
        if (isLoggingEnabled()) {
            Log.i(callStaticString(str), str3);
            flowCounter = (flowIndex + 117) % 128;
            return;
        }
        // A flag test: a false z yields 19, which returns without logging.
        if ((z ? 26 : 19) != 26) {
            return;
        }
        flowCounter = (flowIndex + 41) % 128;
        if (flowCounter % 2 == 0) {
            getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO);
            throw null;
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(callStaticString(str2), str3);
        }
    }

    private static Object debugDispatch(Object[] objArr) {
        // Slots are the started-path tag, the level-path tag, the message, an optional object and
        // the level-check flag, in that order.
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        String str3 = (String) objArr[2];
        Object obj = objArr[3];
        boolean booleanValue = ((Boolean) objArr[4]).booleanValue();
        // A null obj leaves the message untouched; otherwise a decoded string and obj.toString()
        // are appended.
        if (obj != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            Object[] objArr2 = new Object[1];
            decodeString("", TextUtils.getCapsMode("", 0, 0), objArr2);
            sb.append(((String) objArr2[0]).intern());
            sb.append(obj.toString());
            str3 = sb.toString();
        }
        if (isLoggingEnabled()) {
            flowIndex = (flowCounter + 81) % 128;
            if (flowIndex % 2 != 0) {
                Log.d(callStaticString(str), str3);
                ((Object) null).hashCode();
                throw null;
            }
            Log.d(callStaticString(str), str3);
            return null;
        }
        // The level check runs only when the caller's flag is true; with false and not started,
        // nothing is logged.
        if (booleanValue) {
            flowIndex = (flowCounter + 1) % 128;
            if (flowIndex % 2 != 0) {
                boolean shouldPrintLog = getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG);
                int i = 96 / 0;
                if (shouldPrintLog) {
                    Log.d(callStaticString(str2), str3);
                }
            } else if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
                Log.d(callStaticString(str2), str3);
            }
        }
        flowIndex = (flowCounter + 113) % 128;
        if (flowIndex % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static boolean isLoggingEnabled() {
        // Selectors sum to 2, which dispatch maps to readEnabled; dispatch ignores its third
        // argument, so the timestamp has no effect.
        return ((Boolean) dispatch(new Object[0], 308340905, -308340903, (int) System.currentTimeMillis())).booleanValue();
    }

    private static Object dispatchDebugSilent(Object[] objArr) {
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        flowCounter = (flowIndex + 25) % 128;
        boolean even = flowCounter % 2 == 0;
        // Slot 1 becomes the message, and str serves as both tags.
        logDebugWithObject(str, str2, null);
        if (even) {
            ((Object) null).hashCode();
            throw null;
        }
        flowIndex = (flowCounter + 75) % 128;
        return null;
    }

    private static Object readEnabled(Object[] objArr) {
        flowIndex = (flowCounter + 43) % 128;
        if (flowIndex % 2 != 0) {
            AdQualityImpl.getInstance().isStarted();
            throw null;
        }
        // The argument array is unused; the boxed result is unboxed by isLoggingEnabled.
        boolean isStarted = AdQualityImpl.getInstance().isStarted();
        flowIndex = (flowCounter + 123) % 128;
        if (flowIndex % 2 != 0) {
            throw null;
        }
        return Boolean.valueOf(isStarted);
    }

    private static ISAdQualityLogLevel getLogLevel() {
        flowIndex = (flowCounter + 75) % 128;
        // Read on every check, so a level change in AdQualityImpl applies to the next log call.
        ISAdQualityLogLevel logLevel = AdQualityImpl.getInstance().getLogLevel();
        flowCounter = (flowIndex + 91) % 128;
        if (flowCounter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return logLevel;
    }

    private static Object verboseDispatch(Object[] objArr) {
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        String str3 = (String) objArr[2];
        // Here '4' means not started. Unlike debugDispatch there is no flag slot, so while not
        // started the VERBOSE level check always runs, under tag str2.
        if ((isLoggingEnabled() ? '\'' : '4') == '4') {
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
                Log.v(callStaticString(str2), str3);
            }
            flowIndex = (flowCounter + 113) % 128;
        } else {
            flowCounter = (flowIndex + 7) % 128;
            if (flowCounter % 2 == 0) {
                Log.v(callStaticString(str), str3);
                int i = 41 / 0;
            } else {
                Log.v(callStaticString(str), str3);
            }
        }
        return null;
    }

    private static void dispatchTagged(String str, String str2, String str3) {
        // A verbose request with separate tags; the selectors sum to 0.
        dispatch(new Object[]{str, str2, str3}, 1384128925, -1384128925, (int) System.currentTimeMillis());
    }

    private static String callStaticString(String str) {
        // Every tag is a decoded prefix followed by str, so callers' tags never reach Log
        // unchanged.
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decodeString("", Gravity.getAbsoluteGravity(0, 0), objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(str);
        String sb2 = sb.toString();
        flowIndex = (flowCounter + 27) % 128;
        if (flowIndex % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sb2;
    }

    // Picks the handler encoded by the three selector arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // The bitwise terms reduce to wrapping i + i2: the i3 parts cancel, and the rest equals
        // 2(i & i2) + (i ^ i2). Example: -936198272 + 936198273 = 1 selects debugDispatch.
        int i4 = ~i2;
        int i5 = ~(~i3 | i2);
        int i6 = ~i;
        int i7 = (i * -1939) + (i2 * 971) + ((~(i4 | i) | i5) * -970) + ((~(i2 | i6)) * 1940) + ((~(i6 | i4) | i5) * 970);
        if (i7 == 1) {
            return debugDispatch(objArr);
        }
        if (i7 == 2) {
            return readEnabled(objArr);
        }
        // Any sum other than 1, 2 or 3, such as 0 from 1384128925 and -1384128925, falls through
        // to verboseDispatch.
        if (i7 != 3) {
            return verboseDispatch(objArr);
        }
        return dispatchDebugSilent(objArr);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
