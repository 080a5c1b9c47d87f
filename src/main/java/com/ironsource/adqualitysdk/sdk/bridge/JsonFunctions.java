/*
 * Turns bridge calls into runnable tasks and hands them to a scheduler. Each public handler takes
 * a context, an argument list and a callback, and packs them with itself into an array for
 * invokeBridge. invokeBridge builds a BridgeResult whose execute() sends the argument tail to the
 * JsonConfig found at index 0, or returns index 0 unchanged if it is already a BridgeResult. The
 * handlers differ only in which ThreadDispatcher method receives that task (immediate, background,
 * UI thread, delayed or scheduled), and the delayed ones take their delay from readLong; getResult
 * returns the task unscheduled. If building the task fails, the error is logged with a message
 * that decodeString produces from the static fields set by initStatics.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class JsonFunctions extends BaseHandler {

    /**
     * Counters that are rewritten on almost every call and whose parity picks between branches;
     * none of the handlers' outputs are stored in them.
     */
    private static int cipherSeedB;
    private static int cipherSeedA = 1;
    private static int seedA = 1;
    /**
     * useBytes, reverseKeys, cipherChars and magic are written only by initStatics and read only
     * by decodeString, which uses them to pick its decoding path, its lookup table and the
     * argument it passes to derive its key.
     */
    private static boolean useBytes;
    private static boolean reverseKeys;
    private static int magic;
    private static char[] cipherChars;
    private static int seedB;

    static {
        // Must run before anything else in this block, because decodeString reads the fields it
        // sets.
        JsonFunctions.initStatics();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getScrollFriction();
        PointF.length(0.0f, 0.0f);
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionGroup(0L);
        seedB = (seedA + 105) % 128;
        if (seedB % 2 != 0) {
            int crash = 0 / 0;
        }
    }

    /**
     * Only args is used; the three ints are ignored, so callers may pass any values. args must be
     * ordered as [handler, context, argument list, callback].
     */
    public static Object invokeBridge(Object[] args, int first, int second, int third) {
        return invokeInner(args);
    }

    /**
     * The array is unpacked by position, so a wrong order fails with a ClassCastException; that
     * exception is caught below and passed on through sneakyThrow.
     */
    private static Object invokeInner(Object[] args) {
        try {
            JsonFunctions self = (JsonFunctions) args[0];
            BridgeContext bridgeContext = (BridgeContext) args[1];
            List<Object> list = (List<Object>) args[2];
            BridgeCallback bridgeCallback = (BridgeCallback) args[3];
            BridgeResult result;
            try {
                // A prebuilt task at index 0 is returned as it is, so a caller can pass an
                // existing BridgeResult through any handler without it being wrapped again.
                if (hasArg(list, 0, BridgeResult.class)) {
                    return (BridgeResult) getArg(list, 0, BridgeResult.class);
                }
                // Otherwise index 0 must be the JsonConfig that will receive the call when the
                // task runs.
                final JsonConfig config = getArg(list, 0, JsonConfig.class);
                final List<Object> list1;
                // With three or more entries the tail starts at index 2, which skips index 1,
                // where readLong looks for a delay. With one or two entries the tail starts at
                // index 1; for example [config, x] yields a tail built from x.
                if (list.size() > 2) {
                    list1 = sliceArgs(list, 2);
                    seedB = (seedA + 91) % 128;
                } else {
                    list1 = sliceArgs(list, 1);
                }

                // Final copies so the anonymous task below can capture them.
                final BridgeContext bridgeContext1 = bridgeContext;
                final BridgeCallback bridgeCallback1 = bridgeCallback;
                final JsonFunctions jsonFunctions = self;
                // Runs the config with itself prepended to the shared argument list
                result = new BridgeResult() {
                    private final JsonFunctions owner = jsonFunctions;
                    private final List<Object> list = list1;
                    private final JsonConfig config1 = config;
                    private final BridgeCallback callback = bridgeCallback1;
                    private final BridgeContext context = bridgeContext1;

                    @Override
                    public final void execute() {
                        // The same list1 object is used on every execute call. The task is
                        // inserted at index 0 for the dispatch and removed afterwards so the list
                        // is back to its earlier shape. There is no finally, so if dispatch
                        // throws, the task stays at index 0.
                        list.add(0, this);
                        config1.dispatch(callback, context, list);
                        list.remove(0);
                    }
                };
            } catch (Exception e) {
                // Any exception while building the task ends here. The log tag comes from
                // BridgeContext.dispatch, and the third int is the context's identity hash, looked
                // up through reflection on System.identityHashCode.
                String tag = (String) BridgeContext.dispatch(new Object[]{bridgeContext}, 1611118674, -1611118670,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, bridgeContext)).intValue());
                // For any key repeat timeout below 65536 ms the shift evaluates to 127 - 0 = 127.
                int shift = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] decoded = new Object[1];
                decodeString(shift, null, null, "", decoded);
                // The decoded message is interned before logging, and the method returns null
                // instead of a task.
                BridgeLogger.logError(tag, ((String) decoded[0]).intern(), e);
                return null;
            }
            seedB = (seedA + 39) % 128;
            if (seedB % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable t) {
            // Rethrows checked exceptions unchanged without declaring them, so callers receive the
            // original throwable.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the task and passes it to ThreadDispatcher.runNow, then returns null; any result goes
     * through the task's dispatch, not this return value.
     */
    public final Object getObject(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) {
        try {
            seedB = (seedA + 105) % 128;
            // The identity hash of this handler is computed only to fill invokeBridge's ignored
            // third int.
            ThreadDispatcher.runNow((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            seedB = (seedA + 123) % 128;
            if (seedB % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same construction as getObject, but the task goes to ThreadDispatcher.runInBackground.
     */
    public final Object getEvent(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        seedB = (seedA + 9) % 128;
        if (seedB % 2 == 0) {
            ThreadDispatcher.runInBackground((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
        } else {
            ThreadDispatcher.runInBackground((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            int crash = 20 / 0;
        }
        return null;
    }

    /**
     * Schedules the task through ThreadDispatcher.runDelayed with the delay that readLong extracts
     * from the same argument list.
     */
    public final Object putBoolean(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        seedA = (seedB + 35) % 128;
        ThreadDispatcher.runDelayed((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()),
                JsonFunctions.readLong(list));

        seedB = (seedA + 13) % 128;
        if (seedB % 2 == 0) {
            return null;
        }
        int crash = 24 / 0;
        return null;
    }

    /**
     * Posts the task through ThreadDispatcher.runOnUiThread; the method returns null.
     */
    public final Object putString(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) {
        try {
            seedA = (seedB + 65) % 128;
            if (seedA % 2 == 0) {
                ThreadDispatcher.runOnUiThread((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
                ((Object) null).hashCode();
                throw null;
            }
            ThreadDispatcher.runOnUiThread((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Wraps the task in a one-element array for ThreadDispatcher.invokeScheduled, together with
     * two fixed ints and the current time truncated to int.
     */
    public final Object getNumber(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) {
        try {
            seedB = (seedA + 123) % 128;
            if (seedB % 2 != 0) {
                ThreadDispatcher.invokeScheduled(new Object[]{(BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue())}, -1277742338, 1277742338, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                throw null;
            }
            ThreadDispatcher.invokeScheduled(new Object[]{(BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue())}, -1277742338, 1277742338, (int) System.currentTimeMillis());
            seedB = (seedA + 21) % 128;
            if (seedB % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Like putBoolean, but uses ThreadDispatcher.runInBackgroundDelayed, so the delayed task runs
     * off the caller's thread.
     */
    public final Object putNumber(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) {
        try {
            seedB = (seedA + 41) % 128;
            if (seedB % 2 != 0) {
                ThreadDispatcher.runInBackgroundDelayed((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()),
                        JsonFunctions.readLong(list));
                ((Object) null).hashCode();
                throw null;
            }
            ThreadDispatcher.runInBackgroundDelayed((BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()),
                    JsonFunctions.readLong(list));
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Finds an int delay in the argument list and widens it to long. Index 1 is used if it holds
     * an Integer, otherwise index 2 if the list has more than two entries, and otherwise the
     * default. For example, [config, 250, x] yields 250, [config, "a", 300] yields 300, and
     * [config] yields the default.
     */
    private static long readLong(List<Object> args) {
        seedB = (seedA + 49) % 128;
        long value;
        check: {
            // The default (1 or 0) depends on the parity of seedB, and a list with at most one
            // entry returns it straight away.
            if (seedB % 2 != 0) {
                value = 1L;
                if (args.size() <= 1) {
                    break check;
                }
            } else {
                value = 0L;
                if (args.size() <= 1) {
                    break check;
                }
            }
            if (hasArg(args, 1, Integer.class)) {
                seedA = (seedB + 89) % 128;
                // In the branch where seedA is even, index 0 is read instead of index 1.
                int intValue = (seedA % 2 == 0
                        ? getArg(args, 0, Integer.class)
                        : getArg(args, 1, Integer.class)).intValue();
                return intValue;
            }
        }
        // Reached when index 1 is absent or is not an Integer, and also from the early exits
        // above; a list of two entries returns the default.
        if (args.size() <= 2) {
            return value;
        }
        seedB = (seedA + 55) % 128;
        // Index 2 is read as an Integer with no type check here; how getArg handles another type
        // depends on getArg.
        value = getArg(args, 2, Integer.class).intValue();
        return value;
    }

    // Decodes an obfuscated string and stores the result in out[0]
    private static void decodeString(int shift, String source, int[] order, String input, Object[] out) {
        try {
            // ISO-8859-1 maps each char to exactly one byte. Java bytes are signed, so chars from
            // 128 to 255 become negative values.
            byte[] srcBytes = input != null ? input.getBytes("ISO-8859-1") : null;
            char[] keyChars = source != null ? source.toCharArray() : null;
            DecodeBuffer helper = new DecodeBuffer();
            char[] table = cipherChars;
            Throwable error;
            decode: {
                // Each table entry is replaced by the result of a reflectively loaded static int
                // method. Mapping into a new array leaves the shared cipherChars unchanged.
                if (table != null) {
                    cipherSeedA = (cipherSeedB + 53) % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    int index = cipherSeedA % 2 == 0 ? 1 : 0;
                    for (; index < length; index++) {
                        char mappedChar;
                        try {
                            Object[] callArgs = {(int) table[index]};
                            // Methods are cached in ReflectionCache.methodCache under fixed int
                            // keys, so each lookup is done once per process and later calls reuse
                            // it. The three keys used in this method must stay distinct.
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                        android.os.Process.getGidForName("") + 41,
                                        (char) View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            error = t;
                            // Any reflective failure leaves the labelled block, and the throwable
                            // is then unwrapped at its end.
                            break decode;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                int key;
                try {
                    Object[] callArgs = {magic};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // elapsedRealtime counts milliseconds since boot and is positive, so this
                        // signum minus 1 is 0.
                        int first = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                        int second = 40 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    // The key that every path below subtracts or adds is derived from magic by
                    // another cached reflective call.
                    key = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable t) {
                    error = t;
                    break decode;
                }
                // When useBytes is true, the byte path at the end is taken and reverseKeys is
                // never checked. Otherwise reverseKeys chooses between the source-string path and
                // the order-array path.
                if (!useBytes) {
                    if (reverseKeys) {
                        cipherSeedA = (cipherSeedB + 123) % 128;
                        // This path needs a non-null source, and its output is reversed: with
                        // length 3, output slot 0 reads keyChars[2].
                        helper.length = keyChars.length;
                        char[] decoded = new char[helper.length];
                        helper.index = 0;
                        // helper.index is not incremented inside this loop; it changes only if the
                        // reflectively invoked method, which receives helper in both argument
                        // slots, changes it.
                        while (helper.index < helper.length) {
                            decoded[helper.index] = (char) (table[keyChars[helper.length - 1 - helper.index] - shift] - key);
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = helper;
                                callArgs[0] = helper;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    int first = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(first,
                                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 40,
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            cipherSeedB = (cipherSeedA + 31) % 128;
                        }
                        out[0] = new String(decoded);
                        return;
                    }
                    // This path needs a non-null order array, and each entry minus shift must be a
                    // valid table index, or an ArrayIndexOutOfBoundsException is thrown.
                    helper.length = order.length;
                    char[] decoded = new char[helper.length];
                    helper.index = 0;
                    while (helper.index < helper.length) {
                        // Reads order from the end. For length 4, slot 0 uses order[3], and slot 3
                        // uses order[0].
                        decoded[helper.index] = (char) (table[order[helper.length - 1 - helper.index] - shift] - key);
                        helper.index++;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Byte path: needs non-null input, and each character comes from the table entry
                // picked by a source byte.
                cipherSeedB = (cipherSeedA + 109) % 128;
                helper.length = srcBytes.length;
                char[] decoded = new char[helper.length];
                helper.index = cipherSeedB % 2 != 0 ? 1 : 0;
                while (helper.index < helper.length) {
                    cipherSeedA = (cipherSeedB + 69) % 128;
                    if (cipherSeedA % 2 == 0) {
                        decoded[helper.index] = (char) (table[srcBytes[helper.length % 0 % helper.index] % shift] + key);
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = helper;
                            callArgs[0] = helper;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40, (char) Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                    } else {
                        // Here the shift is added instead of subtracted, and bytes are read from
                        // the end. Because bytes are signed, a byte of -1 with shift 127 selects
                        // table[126].
                        decoded[helper.index] = (char) (table[srcBytes[helper.length - 1 - helper.index] + shift] - key);
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = helper;
                            callArgs[0] = helper;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        Color.blue(0) + 40, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Reflective calls wrap the target's exception in InvocationTargetException, so the
            // cause, if any, is rethrown to show the original failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the fields that decodeString reads. Called from the static initializer, so the values
     * are in place before any handler runs.
     */
    static void initStatics() {
        JsonFunctions.reverseKeys = true;
        JsonFunctions.cipherChars = new char[0];   // empty array
        JsonFunctions.useBytes = true;
        JsonFunctions.magic = 146761266;
    }

    /**
     * Returns the built task without scheduling it, so the caller decides when and on which thread
     * execute() runs.
     */
    public final BridgeResult getResult(BridgeContext bridgeContext, List<Object> list, BridgeCallback bridgeCallback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (BridgeResult) JsonFunctions.invokeBridge(new Object[]{this, bridgeContext, list, bridgeCallback}, 1763667759, -1763667759, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Generic erasure makes the cast unchecked, so the original throwable, checked or not,
     * propagates. The RuntimeException return type lets callers write "throw sneakyThrow(t)" so
     * the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
