/*
 * Wraps an EventCallback2 delegate: each callback enriches the JSON event, writes a debug log
 * entry for it, then forwards the same call to the delegate. Enrichment happens in addContext,
 * which adds the subclass's describe(payload) text and a wall-clock timestamp under two keys, but
 * only when a key is not already present. Logging goes through the static dispatch router, which
 * sends the call to writeEventLog; the router's other branch handles invokeWithTarget by
 * enriching, logging and forwarding. Log tags and messages come from two static string decoders
 * driven by key fields that the static initializer sets through initKeys. Static counters reduced
 * modulo 128 are shared by every instance, and their parity picks between equivalent branches in
 * almost every method.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * K is the event-type argument and T the payload passed through every callback; subclasses only
 * supply describe, and every EventCallback2 method is implemented here with the same enrich, log,
 * forward sequence.
 */
public abstract class BaseReporter<K, T> implements EventCallback2<K, T> {
    /**
     * rotatingSlot and rotatingSeed are static step counters read and rewritten only by the two
     * decoders; each update is reduced modulo 128 and its parity picks the branch that runs next.
     */
    private static int rotatingSlot;
    private static int rotatingSeed = 1;
    /**
     * cursor and lastSlot are the matching counters for the instance methods and the router; they
     * are shared by every instance of every subclass, so the branch a call takes depends on
     * earlier calls anywhere.
     */
    private static int cursor;
    /**
     * Lookup table used by decryptStringAlt; each entry is passed through a cached helper before
     * the bytes are mapped, so the raw table is never indexed directly.
     */
    private static char[] keyChars;
    /**
     * Read by decryptStringAlt only when enabled is false: false selects the int-code input, true
     * selects the char input.
     */
    private static boolean reverseMode;
    /**
     * Passed to a cached helper in decryptStringAlt, whose int result is the key applied to every
     * decoded character.
     */
    private static int seedValue;
    /**
     * keyHigh, keyLow, keyMid and keyTop are the four round keys of decryptString: keyTop and
     * keyMid enter the mixing sums, keyHigh and keyLow are passed straight to the round helper.
     */
    private static char keyHigh;
    /**
     * initKeys sets this to true and is the only code that writes it, so decryptStringAlt always
     * takes its byte-input path.
     */
    private static boolean enabled;
    private static char keyLow;
    private static char keyMid;
    private static char keyTop;
    private static int lastSlot;
    /**
     * Target of every forwarded callback; may be null, in which case getDelegate substitutes
     * nullDelegate.
     */
    private EventCallback2<K, T> delegate;

    /**
     * No-op sink with empty bodies for all eight callbacks, so forwarding never needs a null check
     * and a reporter with no delegate still enriches and logs events.
     */
    private EventCallback2<K, T> nullDelegate = new EventCallback2<K, T>() {
        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void put(JSONObject result, K failureType, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void invoke(JSONObject result, K failureType, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void invokeWithTarget(JSONObject result, K failureType, Object retryPayload, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void call(JSONObject result, K cancelType, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void callWithTarget(JSONObject result, K cancelType, Object successPayload, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void apply(JSONObject result, K completeType, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void resolve(JSONObject result, K successType, T payload) {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
        public final void resolveWithTarget(JSONObject result, K successType, Object successPayload, T payload) {
        }
    };

    static {
        lastSlot = 1;
        // Must run before any decoder call, because both decoders read the key fields; placing it
        // in the static initializer guarantees that before the first callback can reach dispatch.
        initKeys();
        TextUtils.getTrimmedLength("");
        int step = cursor + 89;
        lastSlot = step % 128;
        if (step % 2 == 0) {
            int trap = 79 / 0;
        }
    }

    // Selector arithmetic picks between writing the event log and forwarding a delayed retry.
    public static Object dispatch(Object[] args, int selector, int offset, int hash) {
        try {
            int notSelector = ~selector;
            int notHash = ~hash;
            int mixed = ~(~offset | hash);
            // Two argument layouts arrive here: {reporter, message, json} for logging, and
            // {reporter, json, type, retryPayload, payload} from invokeWithTarget.
            Object result;
            // Evaluated bit by bit, this sum equals selector + offset for every hash, because the
            // hash terms cancel in all eight bit cases; e.g. logEvent passes -1845426569 +
            // 1845426569 = 0, which is not 1, so it logs, while invokeWithTarget passes 187025636
            // + -187025635 = 1 and reaches the forwarding branch. The identityHashCode argument
            // never changes the outcome.
            if (selector * -574 + offset * -574 + (~(notSelector | notHash) | mixed) * 1150 + (~(offset | notHash) | mixed) * -575
                    + (~(selector | notHash) | ~(notSelector | hash)) * 575 != 1) {
                // Logging branch; writeEventLog always returns null, so the router's return value
                // carries no data on either branch.
                result = writeEventLog(args);
            } else {
                // The casts assume the five-element layout built by invokeWithTarget; any other
                // array shape with a selector sum of 1 fails here with ClassCastException or
                // ArrayIndexOutOfBoundsException.
                BaseReporter reporter = (BaseReporter) args[0];
                JSONObject json = (JSONObject) args[1];
                Object type = args[2];
                Object retryPayload = args[3];
                Object payload = args[4];
                int step = lastSlot + 97;
                cursor = step % 128;
                JSONObject context;
                if (step % 2 == 0) {
                    // Enrichment mutates json in place, so the object logged and the object later
                    // forwarded are the same instance.
                    context = reporter.addContext(json, payload);
                    int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
                    Object[] decoded = new Object[1];
                    decryptString("", length, decoded);
                    // Recursive call with a selector pair summing to 0, so it lands in
                    // writeEventLog with {reporter, message, context}.
                    dispatch(new Object[]{reporter, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, reporter)).intValue());
                } else {
                    context = reporter.addContext(json, payload);
                    int length = 93 / (ViewConfiguration.getFadingEdgeLength() >>> 55);
                    Object[] decoded = new Object[1];
                    decryptString("", length, decoded);
                    dispatch(new Object[]{reporter, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, reporter)).intValue());
                }
                // Forwarded only after logging, so the delegate sees the enriched JSON;
                // retryPayload is passed through unchanged and never added to the JSON.
                reporter.getDelegate().invokeWithTarget(context, type, retryPayload, payload);
                result = null;
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions from the identityHashCode
            // lookup, is rethrown unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Supplies the text stored under the first context key; addContext calls it only when that key
     * is missing, so a caller that pre-fills the key skips this call.
     */
    protected abstract String describe(T payload);

    /**
     * Replaces the forwarding target for later callbacks; passing null is allowed and makes the
     * reporter forward to nullDelegate.
     */
    public final void setDelegate(EventCallback2<K, T> delegate) {
        int i = lastSlot + 87;
        cursor = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        this.delegate = delegate;
        if (i2 != 0) {
            int i3 = 93 / 0;
        }
    }

    /**
     * Returns the delegate if set, otherwise the no-op sink; the counter updates around it only
     * advance the shared slots and do not affect the result.
     */
    private EventCallback2<K, T> getDelegate() {
        int i = cursor + 125;
        int i2 = i % 128;
        lastSlot = i2;
        int i3 = i % 2;
        EventCallback2<K, T> eventCallback2 = this.delegate;
        if (eventCallback2 != null) {
            int i6 = i2 + 109;
            int i7 = cursor = i6 % 128;
            int i8 = i6 % 2;
            int i9 = i7 + 35;
            lastSlot = i9 % 128;
            int i10 = i9 % 2;
            return eventCallback2;
        }
        return this.nullDelegate;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public void resolve(JSONObject json, K type, T payload) {
        try {
            int i = cursor + 41;
            lastSlot = i % 128;
            JSONObject context;
            if (i % 2 == 0) {
                context = addContext(json, payload);
                int length = 80 % AndroidCharacter.getMirror(' ');
                Object[] decoded = new Object[1];
                decryptString("", length, decoded);
                // The identityHashCode is looked up reflectively on each call; its value is
                // irrelevant to routing but the lookup can raise the checked exceptions that the
                // surrounding catch converts.
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            } else {
                context = addContext(json, payload);
                int length = AndroidCharacter.getMirror('0') - 35;
                Object[] decoded = new Object[1];
                decryptString("", length, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            // The delegate receives context, the same object as json after enrichment, so keys
            // added here are visible to whoever passed json in.
            getDelegate().resolve(context, type, payload);
            int i3 = lastSlot + 43;
            cursor = i3 % 128;
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            // Exceptions from the delegate are rethrown as-is, so a failing delegate still
            // propagates after the event has been logged.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public void put(JSONObject json, K type, T payload) {
        try {
            int i = lastSlot + 29;
            cursor = i % 128;
            JSONObject context;
            if (i % 2 == 0) {
                context = addContext(json, payload);
                int shift = TextUtils.indexOf("", "") + 127;
                Object[] decoded = new Object[1];
                decryptStringAlt(shift, null, null, "", decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            } else {
                context = addContext(json, payload);
                int shift = TextUtils.indexOf("", "") + 121;
                Object[] decoded = new Object[1];
                decryptStringAlt(shift, null, null, "", decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            getDelegate().put(context, type, payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string in two-character blocks through reflectively resolved cipher steps.
    private static void decryptString(String encoded, int length, Object[] result) {
        // Each step of the shared seed both updates rotatingSlot and, by parity, picks which of
        // two equivalent preparation branches runs.
        try {
            int seed = rotatingSeed;
            int step = seed + 25;
            rotatingSlot = step % 128;
            Object source;
            // The labelled block converts the input to a char array; a null input skips the
            // conversion and would then fail at the array cast and length read below.
            prepare: {
                if (step % 2 != 0) {
                    int trap = 41 / 0;
                    if (encoded == null) {
                        source = encoded;
                        break prepare;
                    }
                } else if (encoded == null) {
                    source = encoded;
                    break prepare;
                }
                seed += 105;
                rotatingSlot = seed % 128;
                if (seed % 2 == 0) {
                    source = encoded.toCharArray();
                } else {
                    source = encoded.toCharArray();
                    int trap = 68 / 0;
                }
            }
            char[] chars = (char[]) source;
            // PairCursor carries the read position so that the reflective advance helper can move
            // it; the block loop ends only when that helper pushes index to or past the input
            // length.
            PairCursor position = new PairCursor();
            // Output has the same length as the input; the requested length only trims it at the
            // end.
            char[] output = new char[chars.length];
            position.index = 0;
            // Two-character working block: block[0] is the left half and block[1] the right half
            // for the round loop.
            char[] block = new char[2];
            while (position.index < chars.length) {
                int blockStep = rotatingSeed + 49;
                rotatingSlot = blockStep % 128;
                int branch = blockStep % 2 != 0 ? 22 : 4;
                // Round sum starts at 58224 and drops by 40503 after each round; after 16 rounds
                // it reaches 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round;
                if (branch != 22) {
                    block[0] = chars[position.index];
                    // Reads index and index + 1, so the input must have an even length or the last
                    // block reads past the end of the array.
                    block[1] = chars[position.index + 1];
                    round = 0;
                } else {
                    block[1] = chars[position.index];
                    block[0] = chars[position.index << 0];
                    round = 1;
                }
                while (true) {
                    Throwable failure;
                    failed: {
                        // Up to 16 rounds per block; each round first rewrites the right half from
                        // the left, then the left half from the new right.
                        if (round < 16) {
                            int roundStep = rotatingSeed + 19;
                            rotatingSlot = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char right = block[1];
                            char left = block[0];
                            // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4)
                            // + key), where the char cast keeps only the low 16 bits of the key
                            // XOR.
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyTop ^ 0x545d52803fd06dbbL);
                            int shiftedLeft = left >>> 5;
                            char firstKey = keyHigh;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) firstKey;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // Helpers are cached in ReflectionCache.methodCache under fixed
                                // int ids, so the class load and getMethod lookup happen only on
                                // the first miss for each id.
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 48,
                                            40 - (ViewConfiguration.getTouchSlop() >> 8),
                                            (char) Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                // The helper receives the old right half, the two mixing terms and
                                // keyHigh; its char result becomes the new right half.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            block[1] = newRight;
                            char currentLeft = block[0];
                            // Second half-round mirrors the first, using the just-computed right
                            // half, keyMid in the sum and keyLow as the helper's key.
                            int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (keyMid ^ 0x545d52803fd06dbbL);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = keyLow;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) currentLeft;
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                            40 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            (char) Color.red(0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            block[0] = newLeft;
                            // The sum changes once per full round, so both half-rounds in a round
                            // share the same sum value.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After the rounds finish, the block is written back at the same position
                        // it was read from, keeping the output aligned with the input.
                        output[position.index] = block[0];
                        output[position.index + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            // The advance helper receives the cursor object in both argument
                            // slots; the outer loop has no other way to move forward.
                            Object method = ReflectionCache.methodCache.get(-635095394);
                            if (method == null) {
                                int tapShift = ViewConfiguration.getTapTimeout() >> 16;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(tapShift, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                        (char) TextUtils.getCapsMode("", 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-635095394, method);
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Reflective calls wrap helper failures in InvocationTargetException, so the
                    // underlying cause is thrown when present, otherwise the wrapper itself.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Keeps only the first length characters; a length larger than the input raises
            // StringIndexOutOfBoundsException.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void resolveWithTarget(JSONObject json, K type, Object successPayload, T payload) {
        try {
            int i = lastSlot + 117;
            cursor = i % 128;
            int i2 = i % 2;
            JSONObject context = addContext(json, payload);
            int length = KeyEvent.getDeadChar(0, 0) + 11;
            Object[] decoded = new Object[1];
            decryptString("", length, decoded);
            dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
            getDelegate().resolveWithTarget(context, type, successPayload, payload);
            int i3 = cursor + 101;
            lastSlot = i3 % 128;
            if (i3 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void callWithTarget(JSONObject json, K type, Object successPayload, T payload) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = lastSlot + 29;
        cursor = i % 128;
        JSONObject context;
        if (i % 2 == 0) {
            context = addContext(json, payload);
            int shift = 127 - (android.os.Process.myPid() >> 22);
            Object[] decoded = new Object[1];
            decryptStringAlt(shift, null, null, "", decoded);
            dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } else {
            context = addContext(json, payload);
            int shift = 54 / (android.os.Process.myPid() >>> 83);
            Object[] decoded = new Object[1];
            decryptStringAlt(shift, null, null, "", decoded);
            dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        }
        getDelegate().callWithTarget(context, type, successPayload, payload);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void call(JSONObject json, K type, T payload) {
        try {
            int i = lastSlot + 27;
            cursor = i % 128;
            int i2 = i % 2;
            JSONObject context = addContext(json, payload);
            int length = (android.os.Process.myTid() >> 22) + 9;
            Object[] decoded = new Object[1];
            decryptString("", length, decoded);
            dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
            getDelegate().call(context, type, payload);
            int i3 = lastSlot + 105;
            cursor = i3 % 128;
            int i4 = i3 % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void apply(JSONObject json, K type, T payload) {
        try {
            int i = lastSlot + 9;
            cursor = i % 128;
            JSONObject context;
            if (i % 2 == 0) {
                context = addContext(json, payload);
                int shift = 127 - TextUtils.getTrimmedLength("");
                Object[] decoded = new Object[1];
                decryptStringAlt(shift, null, null, "", decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            } else {
                context = addContext(json, payload);
                int shift = TextUtils.getTrimmedLength("") + 25;
                Object[] decoded = new Object[1];
                decryptStringAlt(shift, null, null, "", decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            getDelegate().apply(context, type, payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void invoke(JSONObject json, K type, T payload) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int i = lastSlot + 53;
        cursor = i % 128;
        int i2 = i % 2;
        JSONObject context = addContext(json, payload);
        int length = 13 - KeyEvent.keyCodeFromString("");
        Object[] decoded = new Object[1];
        decryptString("", length, decoded);
        dispatch(new Object[]{this, ((String) decoded[0]).intern(), context}, -1845426569, 1845426569,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
        getDelegate().invoke(context, type, payload);
        int i3 = lastSlot + 91;
        cursor = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 53 / 0;
        }
    }

    /**
     * Receives {reporter, message, json} from dispatch and writes one debug entry tagged with a
     * decoded tag, with the JSON attached as the entry's object.
     */
    private static Object writeEventLog(Object[] args) {
        BaseReporter reporter = (BaseReporter) args[0];
        String message = (String) args[1];
        JSONObject payload = (JSONObject) args[2];
        int shift = TextUtils.getOffsetBefore("", 0) + 127;
        Object[] tagResult = new Object[1];
        decryptStringAlt(shift, null, null, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        // The entry text starts with the runtime subclass name, so entries from different reporter
        // subclasses can be told apart in the log.
        StringBuilder builder = new StringBuilder().append(reporter.getClass().getName());
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is never below -1 in practice, so the comparison yields 1 and
        // the separator length is 4 - 1 = 3; a value of exactly -1 would give 4.
        int separatorLength = 4 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        Object[] separatorResult = new Object[1];
        decryptString("", separatorLength, separatorResult);
        // Final text is class name, then separator, then the caller's message; the payload is
        // passed separately rather than serialized into the text.
        DebugLogger.logDebugWithObject(tag, builder.append(((String) separatorResult[0]).intern()).append(message).toString(), payload);
        int i = lastSlot + 125;
        cursor = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Decodes a string by mapping its bytes or characters through the key table.
    private static void decryptStringAlt(int shift, String charSource, int[] codes, String byteSource, Object[] result) {
        try {
            // Keeps the byte source's null value so that a null byteSource maps to a null bytes
            // array rather than failing in getBytes.
            Object missing = byteSource;
            int step = rotatingSeed + 25;
            rotatingSlot = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // ISO-8859-1 maps each char below 256 to exactly one byte, so the byte count equals
            // the string length for such input.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("ISO-8859-1") : missing);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            DecodeBuffer position = new DecodeBuffer();
            char[] table = keyChars;
            Throwable failure;
            decode: {
                // Remaps the whole key table through a cached one-argument helper before any
                // lookups; a null table skips this and would fail at the first lookup.
                if (table != null) {
                    int tableStep = rotatingSeed + 95;
                    rotatingSlot = tableStep % 128;
                    int tableLength;
                    char[] mapped;
                    int index;
                    if (tableStep % 2 != 0) {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        index = 0;
                    }
                    while (index < tableLength) {
                        char entry = table[index];
                        char mappedEntry;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16, 40 - View.resolveSize(0, 0),
                                        (char) View.getDefaultSize(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            mappedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The counters are advanced once per table entry here, so longer tables
                        // shift later branch choices more.
                        mapped[index] = mappedEntry;
                        index++;
                        int loopStep = rotatingSlot + 115;
                        rotatingSeed = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                    table = mapped;
                }
                // Derives the per-call key from seedValue through another cached helper; the same
                // key is applied to every output character of this call.
                int seed = seedValue;
                int key;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                40 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Byte path: with enabled set, this is the only path reached after initKeys, and
                // it returns directly instead of falling through.
                if (enabled) {
                    position.length = bytes.length;
                    char[] decoded = new char[position.length];
                    position.index = 0;
                    while (position.index < position.length) {
                        int loopStep = rotatingSlot + 3;
                        rotatingSeed = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            decoded[position.index] = (char) (table[bytes[position.length / 0 - position.index] >> shift] >>> key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = position;
                                args[0] = position;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int first = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                                    int second = 40 - TextUtils.getCapsMode("", 0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        } else {
                            // Reads bytes from the end, so output is reversed relative to input:
                            // with 3 bytes, position 0 takes bytes[2], position 1 bytes[1] and
                            // position 2 bytes[0]; each byte plus shift indexes the mapped table
                            // and the key is subtracted.
                            decoded[position.index] = (char) (table[bytes[position.length - 1 - position.index] + shift] - key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = position;
                                args[0] = position;
                                // This helper is shared under one cache id by all three decode
                                // paths and is responsible for advancing position.index; the loop
                                // stops only when it does.
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                            40 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    // Output length equals the byte count, so the string is built from the whole
                    // buffer with no trimming step.
                    String text = new String(decoded);
                    int endStep = rotatingSeed + 1;
                    rotatingSlot = endStep % 128;
                    int endParity = endStep % 2;
                    result[0] = text;
                    return;
                }
                // Int-code path: same reversed mapping as the byte path, but the index is the code
                // minus shift, and the loop advances the index itself.
                if (!reverseMode) {
                    position.length = codes.length;
                    char[] decoded = new char[position.length];
                    position.index = 0;
                    while (position.index < position.length) {
                        decoded[position.index] = (char) (table[codes[position.length - 1 - position.index] - shift] - key);
                        position.index++;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Char path, used when reverseMode is true: reversed reading again, char minus
                // shift into the table and the key subtracted, with the advance done by the shared
                // helper.
                position.length = chars.length;
                char[] decoded = new char[position.length];
                position.index = 0;
                while (true) {
                    if (position.index >= position.length) {
                        result[0] = new String(decoded);
                        return;
                    }
                    int loopStep = rotatingSlot + 45;
                    rotatingSeed = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        decoded[position.index] = (char) (table[chars[position.length / 0 - position.index] >>> shift] + key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        39 - MotionEvent.axisFromString(""),
                                        (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    } else {
                        decoded[position.index] = (char) (table[chars[position.length - 1 - position.index] - shift] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                int tidShift = android.os.Process.myTid() >> 22;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(tidShift,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 41,
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                }
            }
            // Reached only after a helper call failed; the wrapped cause is thrown if present so
            // the caller sees the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills two context keys only when each is missing, then returns the same JSONObject it was
     * given, so callers may ignore the return value without losing the changes.
     */
    private JSONObject addContext(JSONObject json, T context) {
        int i = cursor + 41;
        lastSlot = i % 128;
        int i2 = i % 2;
        try {
            // The describe text is added only once per JSON object; resending an already-enriched
            // object leaves the earlier description in place.
            if (!json.has(JsonKeyConstants.decodedString5)) {
                int i3 = cursor + 37;
                lastSlot = i3 % 128;
                int i4 = i3 % 2;
                if (!(!(i4 != 1))) {
                    json.put(JsonKeyConstants.decodedString5, describe(context));
                    throw null;
                } else {
                    json.put(JsonKeyConstants.decodedString5, describe(context));
                }
            }
            // The timestamp key is likewise set only if absent, so an event forwarded through
            // several reporters keeps the first reporter's time.
            if (!(!json.has(JsonKeyConstants.decodedString6))) {
                return json;
            }
            // Clock.wallClockMillis supplies the stored time, so the value follows the wall clock
            // rather than uptime.
            json.put(JsonKeyConstants.decodedString6, Clock.wallClockMillis());
            return json;
        } catch (JSONException e) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction(0, 0, 0) yields 0, so the comparison gives 0 and the shift is 127,
            // the same shift put uses on its even branch.
            int shift = 127 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] tagResult = new Object[1];
            decryptStringAlt(shift, null, null, "", tagResult);
            String tag = ((String) tagResult[0]).intern();
            int length = 25 - View.getDefaultSize(0, 0);
            Object[] messageResult = new Object[1];
            decryptString("", length, messageResult);
            DebugLogger.logErrorNoLevel(tag, ((String) messageResult[0]).intern(), e);
            return json;
        }
    }

    /**
     * Sets every key field the two decoders read; package-visible and static, so calling it again
     * restores the same fixed values.
     */
    static void initKeys() {
        keyTop = '\u7ded';
        keyLow = '\u43bc';
        keyHigh = '\u0852';
        keyMid = '\u35dc';
        reverseMode = true;
        keyChars = new char[]{};
        enabled = true;
        seedValue = 146761342;
    }

    /**
     * Logs a message and JSON object through dispatch; the selector pair sums to 0, which routes
     * the call to writeEventLog without forwarding anything to the delegate.
     */
    private void logEvent(String message, JSONObject payload) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, message, payload}, -1845426569, 1845426569,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The selector pair sums to 1, so dispatch takes its forwarding branch, which enriches, logs
     * and then calls invokeWithTarget on the delegate; the five-element array order must match the
     * unpacking there.
     */
    @Override // com.ironsource.adqualitysdk.sdk.bridge.EventCallback2
    public final void invokeWithTarget(JSONObject json, K type, Object retryPayload, T payload) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, json, type, retryPayload, payload}, 187025636, -187025635,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The cast to the type variable T is erased at runtime, so any throwable, checked or not,
     * leaves the method undeclared; the RuntimeException return type lets callers write throw
     * sneakyThrow(e) and satisfy flow analysis, though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
