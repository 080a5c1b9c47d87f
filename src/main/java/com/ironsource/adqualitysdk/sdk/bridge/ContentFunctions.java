/*
 * Reports bridge errors. reportError reads a tag, a throwable and optional JSON details and a
 * silent flag from a bridge argument list, builds a message, and hands everything to
 * ErrorLogger.reportWithJson. Part of that message comes from mapChars. It runs each input char
 * through a method loaded reflectively and cached in the shared ReflectionCache.methodCache, masks
 * the result with a key derived from seedKey, and steps an IndexRange2 cursor with a second cached
 * method. The static initializer calls initKey, so seedKey is set before any call can reach
 * mapChars. The int fields are counters rewritten modulo 128 on each call, and their parity
 * selects some branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public final class ContentFunctions extends BaseHandler {
    /**
     * Counters shared by both methods; each update stores a sum modulo 128, so they stay in
     * 0..127.
     */
    private static int cursor = 1;
    private static int callIndex;
    private static int callSeed = 1;
    private static int token;
    /**
     * Set only by initKey; mapChars combines it with a fixed constant to form the XOR mask applied
     * to every char.
     */
    private static long seedKey;

    // Decodes an obfuscated string into out[0].
    private static void mapChars(String text, int seed, Object[] out) {
        try {
            int i = callSeed + 65;
            callIndex = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A null text leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows unchecked.
            Object source = text != null ? text.toCharArray() : text;
            char[] chars = (char[]) source;
            IndexRange2 range = new IndexRange2();
            range.key = seed;
            int length = chars.length;
            long[] keys = new long[length];
            range.index = 0;
            while (range.index < chars.length) {
                // The index is saved before the reflective calls so the result lands in the slot
                // of the char being processed; the loop moves forward only through the second
                // cached method.
                int start = range.index;
                char charValue = chars[range.index];
                long encoded;
                try {
                    Object[] encodeArgs = new Object[]{(int) charValue, range, range};
                    // Methods are cached under fixed int keys in the shared methodCache, so
                    // loadClass and getMethod run only on a cache miss; the advance method uses
                    // the same key in both loops here.
                    Object encode = ReflectionCache.methodCache.get(901177273);
                    if (encode == null) {
                        int classIndex = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        encode = ((Class) ReflectionCache.loadClass(classIndex,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 40,
                                (char) View.MeasureSpec.getMode(0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, encode);
                    }
                    encoded = (Long) ((Method) encode).invoke(null, encodeArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps a failure of the target in InvocationTargetException;
                    // unwrapping its cause surfaces the target's own throwable, and a failure
                    // without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                keys[start] = encoded ^ (seedKey ^ 0xdfd00264f4e13722L);
                try {
                    Object[] advanceArgs = new Object[]{range, range};
                    Object advance = ReflectionCache.methodCache.get(394771373);
                    if (advance == null) {
                        advance = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                KeyEvent.normalizeMetaState(0) + 40,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Second pass: range is reset to zero and the same advance method walks it again to
            // turn each masked long into a char.
            char[] resultChars = new char[length];
            range.index = 0;
            while (range.index < chars.length) {
                // Casting long to int and then to char keeps only the low 16 bits, so a masked
                // value of 0x10041 yields 'A'.
                resultChars[range.index] = (char) (int) keys[range.index];
                try {
                    Object[] advanceArgs = new Object[]{range, range};
                    Object advance = ReflectionCache.methodCache.get(394771373);
                    if (advance == null) {
                        int classIndex = -1 - TextUtils.lastIndexOf("", '0');
                        int classKey = KeyEvent.normalizeMetaState(0) + 40;
                        float maxVolume = AudioTrack.getMaxVolume();
                        advance = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            String resultString = new String(resultChars);
            int done = callIndex + 41;
            callSeed = done % 128;
            int doneFlag = done % 2;
            out[0] = resultString;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables, including those rethrown from the reflective
            // calls, leave this method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    static void initKey() {
        seedKey = 8249692767099044117L;
    }

    static {
        initKey();
        ViewConfiguration.getLongPressTimeout();
        int offset = token + 31;
        cursor = offset % 128;
        if (offset % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Expects args[0] to be a String tag and args[1] a Throwable; args[2] may be a JSONObject or a
     * Boolean, and a Boolean in args[3] is considered only when args[2] is a JSONObject. Always
     * returns null. For [tag, t, true], details stays null and silent becomes true; for [tag, t],
     * both keep their defaults.
     */
    public static Object reportError(BridgeContext context, List<Object> args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String tag = getArg(args, 0, String.class);
        // The context and its identity hash code go to BridgeContext.dispatch to produce the
        // string that starts the message; the same call is repeated below to get the first
        // argument to reportWithJson.
        String objHash = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, context)).intValue());
        // getPackedPositionChild(0L) returns -1 because packed position 0 is a group position, so
        // the seed is 5923.
        int seed = 5922 - ExpandableListView.getPackedPositionChild(0L);
        Object[] decoded = new Object[1];
        mapChars("", seed, decoded);
        // The tag appears as the hex form of its hashCode, so a tag "a" (hash 97) contributes
        // "61".
        String message = new StringBuilder().append(objHash).append(((String) decoded[0]).intern()).append(Integer.toHexString(tag.hashCode())).toString();
        Throwable throwable = getArg(args, 1, Throwable.class);
        JSONObject details = null;
        boolean silent = false;
        // With more than two args, the third one decides which optional values are read; otherwise
        // the else branch reports with no details and silent false.
        if (args.size() > 2) {
            if (hasArg(args, 2, JSONObject.class)) {
                details = getArg(args, 2, JSONObject.class);
                if (args.size() > 3) {
                    int offset = token + 43;
                    cursor = offset % 128;
                    if (offset % 2 == 0 ? hasArg(args, 2, Boolean.class) : hasArg(args, 3, Boolean.class)) {
                        silent = getArg(args, 3, Boolean.class).booleanValue();
                        int done = cursor + 51;
                        token = done % 128;
                        int doneFlag = done % 2;
                    }
                }
            } else {
                // A Boolean in args[2] sets silent directly, and details stays null.
                if (hasArg(args, 2, Boolean.class)) {
                    silent = getArg(args, 2, Boolean.class).booleanValue();
                }
            }
            ErrorLogger.reportWithJson((String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, context)).intValue()), tag, message, throwable, details, silent);
        } else {
            ErrorLogger.reportWithJson((String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, context)).intValue()), tag, message, throwable, null, false);
            int done = cursor + 109;
            token = done % 128;
            int doneFlag = done % 2;
        }
        return null;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
