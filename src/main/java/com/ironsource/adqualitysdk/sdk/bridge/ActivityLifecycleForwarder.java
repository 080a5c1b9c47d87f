/*
 * Forwards Android activity lifecycle callbacks to a BridgeContext as named events, mostly only
 * for activities that BridgeContext.isActivityInList accepts against handledClasses; the two
 * onActivityReady variants skip that check. Event names are decoded from stored character data by
 * buildString or decodeChars, whose steps are static helpers fetched by reflection and cached in
 * ReflectionCache.methodCache. A name is then routed through dispatch to dispatchActivity or
 * dispatchCreated, or straight to dispatchWithBundle from onActivityCreated. Every route ends in
 * postEvent, which sends the event once synchronously and once more from a worker thread, with
 * sendEvent adding a decoded prefix before BridgeContext.fireEvent. Static counters, advanced mod
 * 128 by most methods, are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to one BridgeContext and one filter list at construction, while the
 * decoding tables, keys and counters are static and so shared by every instance and thread.
 */
final class ActivityLifecycleForwarder extends ActivityCallbackBase {
    /**
     * cipherFlowState and cipherFlowToggle are advanced only inside buildString and decodeChars;
     * each update adds a small constant to a value below 128 and reduces mod 128, so both stay
     * between 0 and 127.
     */
    private static int cipherFlowState;
    private static int cipherFlowToggle = 1;
    /**
     * Key character passed as the last argument of the first half-round helper in decodeChars;
     * secondMixKey plays the same role in the second half of each round.
     */
    private static char firstMixKey = '\u1d8c';
    /**
     * flowCounter and flowToggle are the counters advanced by the callbacks and event helpers;
     * each update reads one of them and writes the other, so they feed each other rather than
     * counting calls.
     */
    private static int flowCounter;
    private static int flowToggle = 1;
    private static char secondMixKey = '\u4919';
    /**
     * secondShiftKey and firstShiftKey are XORed with a fixed long and narrowed to char before
     * being added into the per-round mix in decodeChars, so only the low 16 bits of that XOR take
     * effect.
     */
    private static char secondShiftKey = '\u6d71';
    private static char firstShiftKey = '\ucb5a';
    /**
     * Source table for buildString, read from the caller's offset onward; offset plus length must
     * stay inside the array or the read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged to the mixing helper in buildString for every character, together with the
     * character's position and the caller's key.
     */
    private static long cipherSeed = 350129771070469806L;

    /**
     * Context that receives every event through BridgeContext.fireEvent in sendEvent.
     */
    private BridgeContext mainContext2;

    /**
     * Filter list handed to BridgeContext.isActivityInList; the constructor stores the caller's
     * reference, so later changes made through that same list change which activities are
     * forwarded.
     */
    private List handledClasses;

    ActivityLifecycleForwarder(BridgeContext mainContext2, List handledClasses) {
        this.mainContext2 = mainContext2;
        this.handledClasses = handledClasses;
    }

    // Picks the handler selected by the operand triple and runs it with the given arguments
    public static Object dispatch(Object[] args, int left, int right, int hash) {
        // The weighted bitwise terms reduce, bit by bit, to left + right: for each of the eight
        // combinations of one bit from left, right and hash, -167 times the two operand bits plus
        // 168 times the three term bits equals the sum of the two operand bits, so hash never
        // changes the outcome. For example -1005405414 + 1005405414 = 0, which is not 1 and
        // selects dispatchActivity, while 2040865376 + -2040865375 = 1 selects dispatchCreated.
        int notLeft = ~left;
        int notRight = ~right;
        int either = notLeft | notRight;
        int notHash = ~hash;
        // The args layout must match the chosen target: dispatchActivity casts args[1] to String
        // and args[2] to Activity, whereas dispatchCreated casts them to Activity and Bundle, so a
        // mismatched array throws ClassCastException.
        return left * -167 + right * -167 + (~either | ~(notRight | notHash)) * 168 + ~(either | hash) * 168
                + (~(left | notRight | hash) | (~(right | notLeft) | ~(notLeft | notHash))) * 168 != 1
                ? dispatchActivity(args) : dispatchCreated(args);
    }

    // Decodes a string from the encoded character table
    private static void buildString(int length, char key, int offset, Object[] result) {
        // Works in two passes over length positions: the first fills decoded with one mixed long
        // per table character, and the second narrows each long to a char and builds the String
        // stored in result[0].
        try {
            // The cursor is a mutable holder so that the reflective step helper can advance its
            // index in place; both loops test cursor.index after each step instead of keeping a
            // local counter.
            IndexHolder2 cursor = new IndexHolder2();
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable error;
            while (true) {
                // The first pass ends once the cursor reaches length; the second pass then resets
                // the same cursor to zero and reuses it.
                if ((cursor.index < length ? 0 : 1) != 0) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if ((cursor.index < length ? 97 : 26) != 97) {
                            String text = new String(chars);
                            int turn = cipherFlowToggle + 7;
                            cipherFlowState = turn % 128;
                            if ((turn % 2 != 0 ? 0 : 1) != 1) {
                                int trap = 21 / 0;
                                result[0] = text;
                                return;
                            }
                            result[0] = text;
                            return;
                        }
                        // Each long is cast to int and then to char, so only its low 16 bits reach
                        // the output string.
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            // Each reflective helper is looked up once and kept in
                            // ReflectionCache.methodCache under a fixed integer key; this key is
                            // also used by the step at the end of the first pass, so whichever
                            // call runs first fills the cache for both, and invoke with a null
                            // target requires a static method.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                        40 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            // A failing reflective step leaves the loop with its throwable saved,
                            // to be unwrapped after the loop.
                            error = e1;
                            break;
                        }
                        int turn = cipherFlowToggle + 19;
                        cipherFlowState = turn % 128;
                        int parity = turn % 2;
                    }
                    break;
                }
                int turn = cipherFlowState + 59;
                cipherFlowToggle = turn % 128;
                int parity = turn % 2;
                // position is captured before the helpers run, so the mixed value is stored at the
                // index the character was read from even though the step helper later moves the
                // cursor.
                int position = cursor.index;
                char encoded = encodedChars[offset + cursor.index];
                long charValue;
                try {
                    Object[] callArgs = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                View.resolveSizeAndState(0, 0, 0) + 40,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    // The first helper converts the raw table character into a long; its result is
                    // unboxed from Long, so a helper returning any other type would throw
                    // ClassCastException here.
                    charValue = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                long index = cursor.index;
                long seed = cipherSeed;
                long mixedValue;
                try {
                    // The converted character, its position, cipherSeed and the key fill slots 0
                    // to 3 in that order, which has to match the long, long, long, int parameter
                    // list requested from getMethod.
                    Object[] callArgs = new Object[4];
                    callArgs[3] = (int) key;
                    callArgs[2] = seed;
                    callArgs[1] = index;
                    callArgs[0] = charValue;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                40 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (android.os.Process.myPid() >> 22)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixedValue = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                decoded[position] = mixedValue;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = cursor;
                    callArgs[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        int first = -1 - TextUtils.indexOf("", '0', 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(first,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                (char) (TextUtils.indexOf("", '0') + 1))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    // After a successful step the first pass resumes at its top, which re-tests
                    // the advanced cursor against length.
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            // Reflective calls wrap a helper's own exception in InvocationTargetException, so the
            // cause is thrown when present and the saved throwable itself only when there is none.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave a method that declares none, keeping their
            // original type.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an encrypted string, two characters per block over 16 rounds
    private static void decodeChars(String str, int outLen, Object[] result) {
        // Handles the input as pairs of characters: each pair runs through 16 rounds that first
        // update the right half from the left and then the left half from the new right, and the
        // result is written back at the pair's own positions in output.
        try {
            int turn = cipherFlowState + 79;
            cipherFlowToggle = turn % 128;
            int parity = turn % 2;
            // A null str passes through as a null array, so reading source.length below throws
            // NullPointerException, which the outer catch rethrows.
            char[] source = (char[]) ((str != null ? 43 : 98) != 98 ? str.toCharArray() : str);
            PairCursor cursor = new PairCursor();
            char[] output = new char[source.length];
            cursor.index = 0;
            char[] block = new char[2];
            // Each pass reads source[index] and source[index + 1], so the source length must be
            // even; with an odd length the last pair reads past the end.
            while ((cursor.index < source.length ? 52 : 33) == 52) {
                int step = cipherFlowToggle + 125;
                cipherFlowState = step % 128;
                int stepParity = step % 2;
                block[0] = source[cursor.index];
                block[1] = source[cursor.index + 1];
                // sum restarts at 58224 for every pair and drops by 40503 after each round, so it
                // is 17721 in the second round and 58224 - 16 * 40503 = -589824 after the last,
                // giving every pair the same sequence.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failed: {
                        if ((round < 16 ? 0 : 1) == 0) {
                            char right = block[1];
                            char left = block[0];
                            // Addition binds tighter than XOR, so this evaluates as (left + sum) ^
                            // ((left << 4) + key term).
                            int mixed = left + sum ^ (left << 4) + (char) (int) (firstShiftKey ^ 0x545d52803fd06dbbL);
                            int shifted = left >>> 5;
                            char mixKey = firstMixKey;
                            char updatedRight;
                            try {
                                // The half-round helper receives the half being updated, the mixed
                                // value, the shifted value and the key character, and its
                                // Character result replaces that half.
                                Object[] callArgs = new Object[4];
                                callArgs[3] = (int) mixKey;
                                callArgs[2] = shifted;
                                callArgs[1] = mixed;
                                callArgs[0] = (int) right;
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass((threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) - 1,
                                            (android.os.Process.myTid() >> 22) + 40, (char) View.resolveSize(0, 0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                updatedRight = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                            // block[1] is replaced before the second half-round so the left half
                            // is mixed from the new right value rather than the old one.
                            block[1] = updatedRight;
                            char leftValue = block[0];
                            int mixedRight = updatedRight + sum ^ (updatedRight << 4)
                                    + (char) (int) (secondShiftKey ^ 0x545d52803fd06dbbL);
                            int shiftedRight = updatedRight >>> 5;
                            char secondKey = secondMixKey;
                            char updatedLeft;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = (int) secondKey;
                                callArgs[2] = shiftedRight;
                                callArgs[1] = mixedRight;
                                callArgs[0] = (int) leftValue;
                                Object method = ReflectionCache.methodCache.get(64968576);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                                            40 - TextUtils.indexOf("", ""),
                                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, method);
                                }
                                updatedLeft = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                            block[0] = updatedLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the pair is stored at the same indices it came from, and
                        // the reflective step then moves the cursor on.
                        output[cursor.index] = block[0];
                        output[cursor.index + 1] = block[1];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-635095394);
                            if (method == null) {
                                int first = ViewConfiguration.getScrollBarSize() >> 8;
                                float maxVolume = AudioTrack.getMaxVolume();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(first,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-635095394, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            // A successful step leaves the round loop; the outer while then tests
                            // the advanced cursor against the source length.
                            break;
                        } catch (Throwable e1) {
                            error = e1;
                        }
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first outLen characters are kept; an outLen larger than the source length
            // makes this constructor throw IndexOutOfBoundsException.
            String decoded = new String(output, 0, outLen);
            int last = cipherFlowState + 95;
            cipherFlowToggle = last % 128;
            int lastParity = last % 2;
            result[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from the worker task queued by postEvent and repeats the same event and payload with
     * isSync set to false.
     */
    static void sendEventAsync(ActivityLifecycleForwarder receiver, String event, List payload) {
        int turn = flowCounter + 109;
        flowToggle = turn % 128;
        int parity = turn % 2;
        receiver.sendEvent(event, false, payload);
        int next = flowCounter + 21;
        flowToggle = next % 128;
        if ((next % 2 == 0 ? 89 : 77) == 89) {
            throw null;
        }
    }

    /**
     * Unlike the other lifecycle callbacks, forwards every activity because handledClasses is
     * never consulted; the name goes through dispatch with operands summing to 0, so
     * dispatchActivity handles it.
     */
    @Override
    public final void onActivityReady(Activity activity) {
        try {
            int turn = flowCounter + 57;
            flowToggle = turn % 128;
            if ((turn % 2 == 0 ? 0 : 1) != 0) {
                // View.getDefaultSize returns its size argument when the measure spec is zero, so
                // this branch requests 21 characters, while the other branch requests 4 << 1 = 8.
                int length = 21 - View.getDefaultSize(0, 0);
                Object[] decoded = new Object[1];
                decodeChars("",
                        length, decoded);
                // System.identityHashCode is fetched by reflection on every call, yet its value
                // only feeds the hash operand, which dispatch ignores.
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
            } else {
                int length = 4 << View.getDefaultSize(1, 0);
                Object[] decoded = new Object[1];
                decodeChars("",
                        length, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Performs the same unfiltered forwarding as onActivityReady on a single path, but declares
     * the reflective exceptions instead of rethrowing them unchecked.
     */
    @Override
    public final void onActivityReadyReflective(Activity activity) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int turn = flowToggle + 13;
        flowCounter = turn % 128;
        int parity = turn % 2;
        // makeMeasureSpec with zero size and zero mode packs to 0, so 25 characters are requested.
        int length = 25 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] decoded = new Object[1];
        decodeChars("",
                length, decoded);
        dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this));
        int next = flowCounter + 93;
        flowToggle = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Bypasses dispatch: after the list check it decodes the name with buildString and passes the
     * activity and bundle straight to dispatchWithBundle.
     */
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        int turn = flowToggle + 55;
        flowCounter = turn % 128;
        if ((turn % 2 != 0 ? 43 : 22) != 22) {
            BridgeContext.isActivityInList(activity, handledClasses);
            ((Object) null).hashCode();
            throw null;
        }
        // Only activities accepted by isActivityInList are forwarded; for any other activity the
        // callback just advances the counters.
        if ((BridgeContext.isActivityInList(activity, handledClasses) ? 0 : 1) != 1) {
            int length = (android.os.Process.myTid() >> 22) + 17;
            long threadTime = SystemClock.currentThreadTimeMillis();
            char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
            Object[] decoded = new Object[1];
            buildString(length, key, offset, decoded);
            dispatchWithBundle(((String) decoded[0]).intern(), activity, savedInstanceState);
            int next = flowCounter + 9;
            flowToggle = next % 128;
            int nextParity = next % 2;
        }
    }

    /**
     * Forwards through dispatch only when the activity passes the list check; the labelled block
     * lets either parity branch skip ahead to the shared counter update.
     */
    @Override
    public final void onActivityStarted(final Activity activity) {
        try {
            int turn = flowCounter + 107;
            flowToggle = turn % 128;
            skip: {
                if ((turn % 2 == 0 ? 28 : 77) != 77) {
                    boolean handled = BridgeContext.isActivityInList(activity, handledClasses);
                    int trap = 24 / 0;
                    if ((handled ? 67 : 44) == 44) {
                        break skip;
                    }
                } else if (!BridgeContext.isActivityInList(activity, handledClasses)) {
                    break skip;
                }
                int length = KeyEvent.keyCodeFromString("") + 17;
                Object[] decoded = new Object[1];
                decodeChars("",
                        length, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
            }
            int next = flowToggle + 57;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        try {
            int turn = flowCounter + 41;
            flowToggle = turn % 128;
            int parity = turn % 2;
            // Mapping the list result to 95 or 99 and comparing with 95 is the same as testing
            // isActivityInList directly.
            int handled = BridgeContext.isActivityInList(activity, handledClasses) ? 95 : 99;
            int zero = 0;
            if (handled == 95) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // ViewConfiguration.getScrollFriction returns a positive constant, so the sign
                // term is 1 and 18 - 1 = 17 characters are requested.
                int length = 18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeChars("",
                        length, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
            }
            int next = flowToggle + 15;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Along with the created and save-state paths, this callback decodes its name with
     * buildString, which reads encodedChars from a computed offset, rather than with decodeChars.
     */
    @Override
    public final void onActivityPaused(final Activity activity) {
        try {
            int turn = flowToggle + 55;
            flowCounter = turn % 128;
            int parity = turn % 2;
            if ((BridgeContext.isActivityInList(activity, handledClasses) ? 1 : 0) != 0) {
                int inner = flowToggle + 1;
                flowCounter = inner % 128;
                int innerParity = inner % 2;
                int length = 15 - TextUtils.indexOf("", '0', 0, 0);
                char key = (char) (android.os.Process.getGidForName("") + 46337);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // ViewConfiguration.getZoomControlsTimeout is positive, giving offset 18 - 1 = 17;
                // that offset plus length must fit inside encodedChars.
                int offset = 18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                buildString(length, key, offset, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
                int next = flowCounter + 3;
                flowToggle = next % 128;
                int nextParity = next % 2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns early for activities that fail the list check; otherwise it decodes the name and
     * routes it through dispatch to dispatchActivity.
     */
    @Override
    public final void onActivityStopped(final Activity activity) {
        try {
            int turn = flowToggle + 83;
            flowCounter = turn % 128;
            if (turn % 2 != 0) {
                boolean handled = BridgeContext.isActivityInList(activity, handledClasses);
                int trap = 44 / 0;
                if ((handled ? 0 : 1) == 1) {
                    return;
                }
            } else if ((BridgeContext.isActivityInList(activity, handledClasses) ? 0 : 42) != 0) {
                return;
            }
            // Drawable.resolveOpacity returns its first argument when both are equal, so 17 - 0 =
            // 17 characters are requested.
            int length = 17 - Drawable.resolveOpacity(0, 0);
            Object[] decoded = new Object[1];
            decodeChars("",
                    length, decoded);
            dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                    (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this));
            int next = flowToggle + 63;
            flowCounter = next % 128;
            int nextParity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Target of dispatch when left + right equals 1, reached from onActivitySaveInstanceState;
     * args hold the receiver, the activity and the bundle being saved, and the list check for that
     * callback happens here.
     */
    private static Object dispatchCreated(Object[] args) {
        ActivityLifecycleForwarder receiver = (ActivityLifecycleForwarder) args[0];
        Activity activity = (Activity) args[1];
        Bundle savedInstanceState = (Bundle) args[2];
        int turn = flowCounter + 45;
        flowToggle = turn % 128;
        if (turn % 2 == 0) {
            BridgeContext owner = receiver.mainContext2;
            boolean handled = BridgeContext.isActivityInList(activity, receiver.handledClasses);
            int trap = 1 / 0;
            if ((handled ? 1 : 0) != 1) {
                return null;
            }
        } else {
            BridgeContext owner = receiver.mainContext2;
            if ((BridgeContext.isActivityInList(activity, receiver.handledClasses) ? 86 : 81) != 86) {
                return null;
            }
        }
        // AudioTrack.getMinVolume returns 0, so the sign term is 0 and 27 characters are
        // requested.
        float minVolume = AudioTrack.getMinVolume();
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27;
        char key = (char) (51984 - TextUtils.indexOf("", "", 0, 0));
        int offset = 33 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] decoded = new Object[1];
        buildString(length, key, offset, decoded);
        // Reuses the bundle path, so the saved-state bundle reaches listeners together with the
        // activity.
        receiver.dispatchWithBundle(((String) decoded[0]).intern(), activity, savedInstanceState);
        int next = flowCounter + 85;
        flowToggle = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Forwarded only for listed activities; TypedValue.complexToFloat(0) is 0, so the sign term is
     * 0 and 19 characters are decoded.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        try {
            int turn = flowCounter + 121;
            flowToggle = turn % 128;
            int parity = turn % 2;
            if ((BridgeContext.isActivityInList(activity, handledClasses) ? 49 : 79) != 79) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeChars("",
                        length, decoded);
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), activity}, -1005405414, 1005405414,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this));
            }
            int next = flowToggle + 41;
            flowCounter = next % 128;
            int nextParity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Target of dispatch for the single-activity callbacks; the event name arrives in args[1] and
     * the activity in args[2].
     */
    private static Object dispatchActivity(Object[] args) {
        ActivityLifecycleForwarder receiver = (ActivityLifecycleForwarder) args[0];
        String event = (String) args[1];
        Activity activity = (Activity) args[2];
        int turn = flowToggle + 3;
        flowCounter = turn % 128;
        int even = turn % 2 == 0 ? 1 : 0;
        // Collections.singletonList is immutable, so listeners cannot alter the payload, and the
        // same list instance is used by both the synchronous and the queued send.
        receiver.postEvent(event, Collections.<Object>singletonList(activity));
        if (even != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = flowToggle + 47;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Arrays.asList accepts null elements, so a null savedInstanceState, as on a first creation,
     * is forwarded as a null second entry in a fixed-size list.
     */
    private void dispatchWithBundle(String event, Activity activity, Bundle bundle) {
        int turn = flowCounter + 117;
        flowToggle = turn % 128;
        int parity = turn % 2;
        postEvent(event, Arrays.asList(new Object[]{activity, bundle}));
        int next = flowCounter + 99;
        flowToggle = next % 128;
        if ((next % 2 == 0 ? 15 : 63) != 63) {
            int trap = 33 / 0;
        }
    }

    /**
     * Sends each event twice: first synchronously on the calling thread with isSync true, then
     * from a task queued through ThreadDispatcher.runOnWorkerThread, which calls sendEventAsync.
     */
    private void postEvent(final String event, final List<Object> payload) {
        sendEvent(event, true, payload);
        // The anonymous BridgeResult captures self, event and payload, so the queued task sends
        // the same name and the same list object as the synchronous call.
        final ActivityLifecycleForwarder self = this;
        ThreadDispatcher.runOnWorkerThread(new BridgeResult() {
            @Override
            public final void execute() {
                ActivityLifecycleForwarder.sendEventAsync(self, event, payload);
            }
        });
        int turn = flowCounter + 79;
        flowToggle = turn % 128;
        int parity = turn % 2;
    }

    private void sendEvent(String event, boolean isSync, List<Object> payload) {
        BridgeContext owner = this.mainContext2;
        StringBuilder builder = new StringBuilder();
        // '0' has no mirrored form, so AndroidCharacter.getMirror returns it unchanged and 48 - 30
        // = 18 characters are decoded for the prefix.
        int length = AndroidCharacter.getMirror('0') - 30;
        Object[] decoded = new Object[1];
        decodeChars("",
                length, decoded);
        // The decoded prefix is joined in front of the event name before firing; isSync is passed
        // through, and the fourth argument is false on every call from here.
        BridgeContext.fireEvent(owner, builder.append(((String) decoded[0]).intern()).append(event).toString(), isSync,
                false, payload);
        int turn = flowCounter + 21;
        flowToggle = turn % 128;
        int parity = turn % 2;
    }

    /**
     * Routes the given name, here called self, and the activity through dispatch with the same
     * operands as the callbacks, so dispatchActivity handles it.
     */
    private void dispatchPre(String self, Activity activity) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, self, activity}, -1005405414, 1005405414,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle viewModelBundle) {
        try {
            // The operands 2040865376 and -2040865375 sum to 1, so dispatch runs dispatchCreated
            // with the activity and bundle; any failure, including from the reflective
            // identityHashCode lookup, is rethrown unchecked.
            dispatch(new Object[]{this, activity, viewModelBundle}, 2040865376, -2040865375,
                    (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
