/*
 * Keeps one object's tracking state: five lists of names with no duplicates, two StateSlot values
 * and a JSONObject of string values, all reached through invoke. invoke turns a method name into a
 * numbered action by switching on its hash code and then checking an exact match against a decoded
 * string. It then runs that action directly or sends it through the static dispatch table.
 * toJsonObject gathers the lists, slots and stored values into one JSONObject. Every instance also
 * shares the static counters flowCounter and flowToggle, which almost every method advances as a
 * side step.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingState extends BaseHandler implements MethodInvoker {

    /**
     * String values stored under JsonKeyConstants keys by the primary, secondary, third, fourth,
     * fifth and sixth setters and read back with optString. setJsonData replaces the whole object.
     * toJsonObject writes it out as one string under rawDataKey, and only when it holds at least
     * one key.
     */
    private JSONObject jsonData = new JSONObject();
    /**
     * Filled by addToThirdNames (action 11, dispatch selector 3) and mergeThirdNames (action 12),
     * and read by getThirdNames (action 4). toJsonObject writes it under fifthKey, not thirdKey,
     * so a change to either side must keep that mapping. hasAnyNames does not look at it.
     */
    private final List<String> thirdNames = new ArrayList<>();
    /**
     * Written only by setTrackingSlot, which ignores null, so once set it can be replaced but
     * never cleared through invoke. toJsonObject writes it out only when it is not null.
     */
    private StateSlot trackingSlot;
    /**
     * Filled by addToSecondNames (action 9, selector 1) and mergeSecondNames (action 10), and
     * returned by getSecondNames (action 1, selector 2). toJsonObject writes it under thirdKey.
     * hasAnyNames counts it.
     */
    private final List<String> secondNames = new ArrayList<>();
    /**
     * Written only by setSessionSlot, whose null case returns before any assignment. Action 6
     * reads its value and needs action 18 to have run first.
     */
    private StateSlot sessionSlot;
    /**
     * Filled by addFifthName (action 15) and mergeFifthNames (action 16), and returned by
     * getFifthNames through dispatch selector 6 (action 2). toJsonObject writes it under
     * secondaryKey. It is one of the three lists that hasAnyNames checks.
     */
    private final List<String> fifthNames = new ArrayList<>();
    /**
     * Filled by addFirstName (action 7) and mergeFirstNames (action 8), and returned by
     * getFirstNames, which is dispatch's default branch (action 0). toJsonObject writes it under
     * primaryKey.
     */
    private final List<String> firstNames = new ArrayList<>();
    /**
     * Filled by addFourthName (action 13) and mergeFourthNames (action 14), and returned by
     * getFourthNames (action 3). toJsonObject writes it under fourthKey. hasAnyNames ignores it.
     */
    private final List<String> fourthNames = new ArrayList<>();

    /**
     * keyTableB and cipherSeed feed decodeString, and keyTableA and keyChar feed decryptString.
     * All four are assigned once in initConstants, which the static initializer runs before any
     * decode can happen.
     */
    private static char[] keyTableB;
    private static long cipherSeed;
    private static char keyChar;
    private static char[] keyTableA;

    /**
     * cipherCounter and cipherToggle are advanced only by the two string decoders. flowCounter and
     * flowToggle are advanced by the state methods. Each update is the other counter plus a
     * positive constant, taken % 128, so starting from 1 and 0 they stay within 0..127. They are
     * plain static writes with no locking, shared by all instances.
     */
    private static int cipherCounter;
    private static int cipherToggle = 1;
    private static int flowCounter = 1;
    private static int flowToggle;

    // The selector always reduces to l + h1; h2 only disguises it.
    public static Object dispatch(Object[] params, int l, int h1, int h2) {
        // Traced with the pairs that invoke passes: -106967840 + 106967840 = 0 falls to default
        // and getFirstNames, 1055605291 - 1055605289 = 2 reaches getSecondNames, and -857935874 +
        // 857935880 = 6 reaches getFifthNames. The third argument is always the caller's
        // identityHashCode and can be any int. params[0] is the TrackingState, and the adding and
        // setting handlers also read params[1] as the String.
        switch (l * 306 + 610 + h1 * 306 + (~(l | h1) | ~(l | h2)) * 305 + (~(l | ~h2) | ~h1) * 305) {
            case 1:
                return addToSecondNames(params);
            case 2:
                return getSecondNames(params);
            case 3:
                return addToThirdNames(params);
            case 4:
                return setThirdValueHandler(params);
            case 5:
                return setFifthValueHandler(params);
            case 6:
                return getFifthNames(params);
            default:
                return getFirstNames(params);
        }
    }

    /**
     * Produces a String of length characters and writes it into result[0], because the method
     * itself returns nothing. The first pass turns each position into a long by reading keyTableB
     * near offset and running two cached reflective transforms, the second of which also takes the
     * position, cipherSeed and key. The second pass narrows each long to a char. Any exception
     * from the reflective calls is unwrapped and rethrown unchecked, so callers such as invoke see
     * the underlying error and result[0] stays unset.
     */
    private static void decodeString(final int length, final char key, final int offset, final Object[] result) {
        try {
            // The holder object carries the loop position because the position is moved through a
            // reflective call that receives the holder, not by a plain increment here. Code that
            // moves the position must keep using the holder.
            IndexHolder2 state = new IndexHolder2();
            // One long per output character, indexed the same way as the final char array. Every
            // slot from 0 to length - 1 is filled before the second pass reads it.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int current = state.index;
                int marker = 71;
                // The 92/71 markers encode the test index < length. The first pass runs until the
                // position reaches length, then moves to the conversion pass. With length 0 it
                // goes straight there and returns an empty string.
                if ((current < length ? 92 : 71) != 92) {
                    // The second pass resets the position to 0 and casts each stored long to char,
                    // which keeps its low 16 bits. It returns as soon as the position reaches
                    // length, so this is the only exit that sets result[0].
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        if ((state.index < length ? 47 : 45) != 47) {
                            result[0] = new String(chars);
                            return;
                        }
                        int round = cipherCounter + 101;
                        cipherToggle = round % 128;
                        int roundParity = round % 2;
                        // The cast is a narrowing conversion, so only the low 16 bits of the long
                        // that the transform computed survive.
                        chars[state.index] = (char) (int) decoded[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The Method is resolved once through ReflectionCache.loadClass and
                            // getMethod, then kept in ReflectionCache.methodCache under this
                            // integer key. The same key is used at two other call sites in the
                            // first pass, so whichever site runs first fills the cache for all
                            // three.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                        40 - KeyEvent.keyCodeFromString(""), (char) View.MeasureSpec.getMode(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Leaving the loop with failure set skips the result assignment and
                            // goes to the unwrap-and-rethrow code at the end.
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // The parity of cipherCounter + 67 picks one of two branches. The branches read
                // keyTableB at different positions and resolve the same cached methods with
                // different loadClass arguments. Both write the same decoded slot and advance the
                // position the same way.
                int step = cipherCounter + 67;
                cipherToggle = step % 128;
                if (step % 2 != 0) {
                    marker = 20;
                }
                if (marker != 20) {
                    // The target slot is captured before any reflective call, so the value lands
                    // at the position the round started at, even though the holder's position
                    // changes later in the round.
                    int target = state.index;
                    char encoded = keyTableB[offset / state.index];
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        // Key 1325359498 caches the one-int-to-long transform used by both
                        // branches. The cached Method is reused no matter which branch resolved it
                        // first.
                        Object method = ReflectionCache.methodCache.get(1325359498);
                        if (method == null) {
                            int selector = ViewConfiguration.getEdgeSlop() >> 16;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.loadClass(selector,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                    (char) View.resolveSizeAndState(0, 0, 0))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325359498, method);
                        }
                        // The reflective result is unboxed from Long, so the transform must return
                        // a long. Any other return type throws a ClassCastException, which the
                        // catch turns into the rethrown failure.
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The second transform combines four inputs in a fixed argument order: the
                    // first transform's output, the position, cipherSeed and key widened to int.
                    // Key -1642589160 caches it for both branches.
                    long counter = state.index;
                    long seed = cipherSeed;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = counter;
                        args[0] = mixed;
                        Object method = ReflectionCache.methodCache.get(-1642589160);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 40, (char) Color.green(0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-1642589160, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Storing before the advancing call keeps the pairing of slot and round, since
                    // the call after it may change state.index.
                    decoded[target] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            int selector = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(selector,
                                    40 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Normal path: the position has moved and the loop tests index < length
                        // again.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    int target = state.index;
                    char encoded = keyTableB[offset + state.index];
                    long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methodCache.get(1325359498);
                        if (method == null) {
                            int selector = android.os.Process.myPid() >> 22;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(selector,
                                    39 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325359498, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long counter = state.index;
                    long seed = cipherSeed;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = counter;
                        args[0] = mixed;
                        Object method = ReflectionCache.methodCache.get(-1642589160);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-1642589160, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decoded[target] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 40,
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception from the called method in
            // InvocationTargetException, so getCause gives the original error when there is one. A
            // failure without a cause, for example from the Method lookup, is rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets the checked Throwable leave a method with no throws clause. The
            // error reaches invoke's caller unchanged and is not wrapped again.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Dispatch's default branch (selector sum 0, action 0). It returns the firstNames field
     * itself, not a copy, so whatever the caller does to the returned list changes this object's
     * state.
     */
    private static Object getFirstNames(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        int step = flowCounter + 25;
        int low = step % 128;
        flowToggle = low;
        int branch = step % 2 != 0 ? 31 : 93;
        List<String> names = trackingState.firstNames;
        if (branch == 31) {
            ((Object) null).hashCode();
            throw null;
        }
        low += 83;
        flowCounter = low % 128;
        int parity = low % 2;
        return names;
    }

    /**
     * Dispatch selector 2 (action 1). It returns the live secondNames list, and it reads
     * flowToggle once, so both of its counter updates start from the same value.
     */
    private static Object getSecondNames(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        int step = flowToggle;
        int next = step + 87;
        flowCounter = next % 128;
        int parity = next % 2;
        List<String> names = trackingState.secondNames;
        int after = step + 117;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return names;
    }

    /**
     * Called directly from invoke action 4. It returns the live thirdNames list, and its other
     * lines only move flowToggle and flowCounter forward.
     */
    private List<String> getThirdNames() {
        int step = flowCounter + 61;
        int low = flowToggle = step % 128;
        int parity = step % 2;
        List<String> names = this.thirdNames;
        int after = low + 53;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return names;
    }

    /**
     * Called directly from invoke action 3. It returns the live fourthNames list after advancing
     * the shared counters.
     */
    private List<String> getFourthNames() {
        int step = flowToggle + 57;
        int low = step % 128;
        flowCounter = low;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        List<String> names = fourthNames;
        low += 61;
        flowToggle = low % 128;
        int parity = low % 2;
        return names;
    }

    /**
     * Dispatch selector 6 (action 2). It returns the live fifthNames list.
     */
    private static Object getFifthNames(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        int step = flowCounter + 81;
        flowToggle = step % 128;
        int branch = step % 2 != 0 ? 59 : 75;
        List<String> names = trackingState.fifthNames;
        if (branch != 75) {
            int fault = 15 / 0;
        }
        return names;
    }

    /**
     * Returns the stored slot, which is null until setTrackingSlot has received a non-null value.
     * Invoke action 5 calls getValue on it straight away, so it relies on action 17 having run.
     */
    private StateSlot getTrackingSlot() {
        int step = flowToggle;
        int next = step + 109;
        flowCounter = next % 128;
        int parity = next % 2;
        StateSlot slot = trackingSlot;
        int after = step + 117;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return slot;
        }
        int fault = 0 / 0;
        return slot;
    }

    /**
     * Returns sessionSlot, which is null until setSessionSlot has stored a non-null value. Invoke
     * action 6 calls getValue on the result with no null check.
     */
    private StateSlot getSessionSlot() {
        int step = flowToggle + 49;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return sessionSlot;
    }

    /**
     * Invoke action 7. It adds one name to firstNames through addIfAbsent, so null or empty
     * strings and names already present leave the list unchanged.
     */
    private void addFirstName(final String s) {
        int step = flowCounter + 69;
        flowToggle = step % 128;
        int parity = step % 2;
        addIfAbsent(s, firstNames);
        int after = flowCounter + 75;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    /**
     * Invoke action 8. It copies each element of the given list into firstNames in iteration
     * order, skipping empty strings and duplicates. A null list adds nothing.
     */
    private void mergeFirstNames(final List<String> list) {
        int step = flowToggle + 121;
        flowCounter = step % 128;
        int parity = step % 2;
        addAllIfAbsent(list, firstNames);
        int after = flowToggle + 85;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 72 : 58) != 58) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Dispatch selector 1 (action 9). params[1] must be a String or the cast throws. On the path
     * that returns, the name is added to secondNames at most once, and the method returns null so
     * that dispatch has a value to pass back.
     */
    private static Object addToSecondNames(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        final String s = (String) params[1];
        int step = flowCounter + 29;
        flowToggle = step % 128;
        if ((step % 2 == 0 ? 81 : 0) != 81) {
            addIfAbsent(s, trackingState.secondNames);
            throw null;
        }
        addIfAbsent(s, trackingState.secondNames);
        return null;
    }

    /**
     * Invoke action 10. It merges into secondNames with the same skip rules as addAllIfAbsent, for
     * example [b, b, ""] into [a] gives [a, b].
     */
    private void mergeSecondNames(final List<String> list) {
        int step = flowCounter + 21;
        flowToggle = step % 128;
        int parity = step % 2;
        addAllIfAbsent(list, secondNames);
        int after = flowCounter + 47;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    /**
     * Dispatch selector 3 (action 11). It adds the String in params[1] to thirdNames if it is
     * non-empty and not already present, then returns null.
     */
    private static Object addToThirdNames(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        final String s = (String) params[1];
        int step = flowToggle + 99;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 13 : 34) != 34) {
            addIfAbsent(s, trackingState.thirdNames);
            int fault = 60 / 0;
        } else {
            addIfAbsent(s, trackingState.thirdNames);
        }
        int after = flowToggle + 63;
        flowCounter = after % 128;
        int parity = after % 2;
        return null;
    }

    /**
     * Invoke action 12. It merges a list into thirdNames through addAllIfAbsent.
     */
    private void mergeThirdNames(final List<String> list) {
        int step = flowToggle + 41;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 58 : 32) != 32) {
            addAllIfAbsent(list, thirdNames);
            int fault = 90 / 0;
        } else {
            addAllIfAbsent(list, thirdNames);
        }
    }

    /**
     * Invoke action 13. It adds a single name to fourthNames with the usual rules for empty
     * strings and duplicates.
     */
    private void addFourthName(final String s) {
        int step = flowCounter + 81;
        flowToggle = step % 128;
        int parity = step % 2;
        addIfAbsent(s, fourthNames);
        int after = flowToggle + 67;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Invoke action 14. It merges a list into fourthNames, and the elements are added in the order
     * the source iterator gives them.
     */
    private void mergeFourthNames(final List<String> list) {
        int step = flowCounter + 63;
        flowToggle = step % 128;
        if ((step % 2 != 0 ? 94 : 81) == 94) {
            addAllIfAbsent(list, fourthNames);
            ((Object) null).hashCode();
            throw null;
        }
        addAllIfAbsent(list, fourthNames);
    }

    /**
     * Invoke action 15. It adds one name to fifthNames unless it is null, empty or already listed.
     */
    private void addFifthName(final String s) {
        int step = flowToggle + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        addIfAbsent(s, fifthNames);
        int after = flowToggle + 55;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Invoke action 16. It merges a list into fifthNames. The parity of flowToggle + 97 decides
     * which of the two merge calls runs.
     */
    private void mergeFifthNames(final List<String> list) {
        int step = flowToggle + 97;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 69 : 99) == 69) {
            addAllIfAbsent(list, fifthNames);
            throw null;
        }
        addAllIfAbsent(list, fifthNames);
        int after = flowToggle + 61;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Invoke action 17, reached with the result of StateSlot.fromValue. A null slot skips the
     * assignment, so an int that maps to null leaves the previous slot in place.
     */
    private void setTrackingSlot(final StateSlot trackingSlot) {
        int step = flowToggle;
        int next = step + 83;
        flowCounter = next % 128;
        int parity = next % 2;
        if ((trackingSlot != null ? 0 : 1) == 0) {
            step += 15;
            flowCounter = step % 128;
            int branch = step % 2 == 0 ? 64 : 10;
            this.trackingSlot = trackingSlot;
            if (branch != 10) {
                throw null;
            }
        }
    }

    /**
     * Invoke action 18. A null argument returns early on both parity paths and keeps the existing
     * sessionSlot. The assignment happens only when the slot is not null.
     */
    private void setSessionSlot(final StateSlot sessionSlot) {
        int step = flowToggle + 115;
        int low = step % 128;
        flowCounter = low;
        int parity = step % 2;
        if (parity == 0) {
            int fault = 31 / 0;
            if ((sessionSlot != null ? 0 : 45) != 0) {
                int after = flowToggle + 87;
                flowCounter = after % 128;
                int afterParity = after % 2;
                return;
            }
        } else if ((sessionSlot != null ? 63 : 93) == 93) {
            int after = flowToggle + 87;
            flowCounter = after % 128;
            int afterParity = after % 2;
            return;
        }
        low += 77;
        flowToggle = low % 128;
        if ((low % 2 != 0 ? 1 : 0) != 0) {
            this.sessionSlot = sessionSlot;
            throw null;
        }
        // Normal store for a non-null slot, followed by the same trailing counter step as the
        // early returns.
        this.sessionSlot = sessionSlot;
        int after = flowToggle + 87;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Invoke action 20. optString returns an empty string when primaryKey is absent, so callers
     * cannot tell a missing value from a stored empty one.
     */
    private String getPrimaryValue() {
        int step = flowToggle + 97;
        flowCounter = step % 128;
        int parity = step % 2;
        String value;
        if ((parity == 0 ? 0 : 1) != 0) {
            value = jsonData.optString(JsonKeyConstants.primaryKey);
        } else {
            value = jsonData.optString(JsonKeyConstants.primaryKey);
            int fault = 41 / 0;
        }
        int after = flowToggle + 111;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Invoke action 19. It stores the string under primaryKey and overwrites any earlier value. A
     * JSONException from put returns quietly, with no error reported to invoke.
     */
    private void setPrimaryValue(final String s) {
        int step = flowToggle + 3;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 1 : 0;
        try {
            if (branch != 1) {
                jsonData.put(JsonKeyConstants.primaryKey, s);
            } else {
                jsonData.put(JsonKeyConstants.primaryKey, s);
                int fault = 5 / 0;
            }
        } catch (JSONException ex) {
            return;
        }
        int after = flowCounter + 1;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 67 : 22) != 22) {
            throw null;
        }
    }

    /**
     * Invoke action 24. It reads secondaryKey with optString, which gives an empty string when the
     * key is absent.
     */
    private String getSecondaryValue() {
        int step = flowToggle + 13;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 26 : 97) == 26) {
            jsonData.optString(JsonKeyConstants.secondaryKey);
            ((Object) null).hashCode();
            throw null;
        }
        return jsonData.optString(JsonKeyConstants.secondaryKey);
    }

    /**
     * Invoke action 23. It writes secondaryKey, and on the odd-parity path it returns straight
     * after the put. A JSONException is swallowed.
     */
    private void setSecondaryValue(final String s) {
        int step = flowToggle + 5;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        try {
            if (branch == 1) {
                jsonData.put(JsonKeyConstants.secondaryKey, s);
                return;
            }
            jsonData.put(JsonKeyConstants.secondaryKey, s);
        } catch (JSONException ex) {
            return;
        }
        throw null;
    }

    /**
     * Invoke action 22. It reads thirdKey from jsonData. This is the value store, separate from
     * the list that toJsonObject also writes under thirdKey.
     */
    private String getThirdValue() {
        int step = flowCounter + 91;
        flowToggle = step % 128;
        String value;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            value = jsonData.optString(JsonKeyConstants.thirdKey);
            int fault = 82 / 0;
        } else {
            value = jsonData.optString(JsonKeyConstants.thirdKey);
        }
        return value;
    }

    /**
     * Dispatch selector 4 (action 21). It puts params[1] under thirdKey in the instance's
     * jsonData, and a JSONException makes it return null at once.
     */
    private static Object setThirdValueHandler(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        final String s = (String) params[1];
        int step = flowCounter + 109;
        flowToggle = step % 128;
        int branch = step % 2 != 0 ? 43 : 70;
        try {
            if (branch == 70) {
                trackingState.jsonData.put(JsonKeyConstants.thirdKey, s);
            } else {
                trackingState.jsonData.put(JsonKeyConstants.thirdKey, s);
                throw null;
            }
        } catch (JSONException ex) {
            return null;
        }
        int after = flowToggle + 9;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Pair-wise table substitution followed by an XOR mask.
    private static void decryptString(final byte shift, final int length, final String source, final Object[] result) {
        try {
            int step = cipherToggle + 49;
            cipherCounter = step % 128;
            int parity = step % 2;
            final char[] chars = (char[]) ((source != null ? 55 : 89) != 89 ? source.toCharArray() : source);
            final CharPairState state = new CharPairState();
            // If keyTableA is null the mapping loop is skipped and keyChars stays null, so the
            // table lookups further down require a non-null table.
            char[] keyChars = keyTableA;
            Throwable failure;
            decode: {
                if (keyChars != null) {
                    int next = cipherToggle + 83;
                    cipherCounter = next % 128;
                    int nextParity = next % 2;
                    // Each table entry goes through the cached int-to-char method (key 1324316813)
                    // into a new array. keyTableA itself is never modified, which lets every call
                    // start from the same table.
                    int tableLength = keyChars.length;
                    char[] converted = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char entry = keyChars[i];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                        (char) (android.os.Process.myTid() >> 22))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        converted[i] = mapped;
                    }
                    keyChars = converted;
                }
                // The grid width key comes from keyChar through the same cached mapping method.
                // Every row and column calculation below uses it.
                final char rawKey = keyChar;
                char key;
                try {
                    Object[] args = {(int) rawKey};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                        int selector = MotionEvent.axisFromString("") + 41;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(normalizeMetaState, selector,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The output length is the length argument, not the length of source, so source
                // must have at least length characters or the indexing throws.
                final char[] resultArray = new char[length];
                int charLength;
                // An odd length leaves one last character outside the pairs. It is decoded alone
                // by subtracting shift. For length 5, positions 0 to 3 form two pairs and position
                // 4 becomes chars[4] - shift.
                if (length % 2 != 0) {
                    charLength = length - 1;
                    resultArray[charLength] = (char) (chars[charLength] - shift);
                } else {
                    charLength = length;
                }
                // Pairs are decoded only when at least two characters are in pairs. With length 1
                // only the tail step and the XOR mask apply.
                if (charLength > 1) {
                    int next = cipherCounter + 111;
                    cipherToggle = next % 128;
                    if (next % 2 == 0) {
                        state.index = 1;
                    } else {
                        state.index = 0;
                    }
                    // Each round reads two neighbouring source characters, writes the same two
                    // output positions and then moves on by 2.
                    while (state.index < charLength) {
                        int round = cipherToggle + 9;
                        cipherCounter = round % 128;
                        int roundParity = round % 2;
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // A pair of identical characters skips the table and just subtracts shift
                        // from both. With shift 3, 'd','d' becomes 'a','a' before the mask.
                        if (state.first == state.second) {
                            resultArray[state.index] = (char) (state.first - shift);
                            resultArray[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int column;
                            try {
                                // A thirteen-argument reflective call, cached under key 99306951,
                                // gets the holder four times and key four times. Its int result is
                                // compared with state.secondColumn. This method assigns the row
                                // and column fields only in the same-row branch below.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) key;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) key;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) key;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) key;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    int defaultSize = View.getDefaultSize(0, 0);
                                    int selector = 40 - Color.argb(0, 0, 0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(defaultSize, selector,
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // A result equal to secondColumn takes the same-column path, where the
                            // first index comes from a second reflective call (key 1820826055).
                            // The second index is computed directly, for example key 5, row 2,
                            // column 3 gives 2*5 + 3 = 13.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) key;
                                    args[8] = state;
                                    args[7] = (int) key;
                                    args[6] = (int) key;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) key;
                                    args[2] = (int) key;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        int selector = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                                        int range = 40 - Color.alpha(0);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.loadClass(selector, range,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * key + state.secondColumn;
                                resultArray[state.index] = keyChars[firstIndex];
                                resultArray[state.index + 1] = keyChars[secondIndex];
                            } else if ((state.firstRow == state.secondRow ? 12 : 35) != 12) {
                                // Worked example with key 5, first at (1,0) and second at (3,4):
                                // the indices are 1*5 + 4 = 9 and 3*5 + 0 = 15.
                                int firstIndex = state.firstRow * key + state.secondColumn;
                                int secondIndex = state.secondRow * key + state.firstColumn;
                                resultArray[state.index] = keyChars[firstIndex];
                                resultArray[state.index + 1] = keyChars[secondIndex];
                            } else {
                                int rotate = cipherToggle + 101;
                                cipherCounter = rotate % 128;
                                int rotateParity = rotate % 2;
                                // Same row: both columns move left by one and wrap around. Adding
                                // key - 1 before % key keeps the dividend non-negative, since
                                // Java's % keeps the sign of the dividend. With key 5, columns 0
                                // and 2 become 4 and 1.
                                state.firstColumn = (state.firstColumn + key - 1) % key;
                                state.secondColumn = (state.secondColumn + key - 1) % key;
                                int firstIndex = state.firstRow * key + state.firstColumn;
                                int secondIndex = state.secondRow * key + state.secondColumn;
                                resultArray[state.index] = keyChars[firstIndex];
                                resultArray[state.index + 1] = keyChars[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The XOR mask is applied to every output position after substitution, including
                // the odd tail and the equal pairs. Changing the order of these two steps would
                // change every character.
                for (int i = 0; i < length; i++) {
                    int round = cipherCounter + 5;
                    cipherToggle = round % 128;
                    int roundParity = round % 2;
                    resultArray[i] ^= 0x359a;
                }
                result[0] = new String(resultArray);
                return;
            }
            // This is the same unwrapping as in decodeString: the cause of a reflective wrapper is
            // thrown when there is one, otherwise the caught failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Invoke action 26. It reads fourthKey from jsonData, and a missing key gives an empty string.
     */
    private String getFourthValue() {
        int step = flowToggle + 123;
        flowCounter = step % 128;
        int parity = step % 2;
        String value = jsonData.optString(JsonKeyConstants.fourthKey);
        int after = flowToggle + 25;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Invoke action 25. It writes fourthKey, and a JSONException returns before the trailing
     * counter step.
     */
    private void setFourthValue(final String s) {
        int step = flowToggle + 121;
        flowCounter = step % 128;
        int parity = step % 2;
        try {
            jsonData.put(JsonKeyConstants.fourthKey, s);
        } catch (JSONException ex) {
            return;
        }
        int after = flowToggle + 47;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Invoke action 28. It reads fifthKey with optString.
     */
    private String getFifthValue() {
        int step = flowCounter + 107;
        flowToggle = step % 128;
        String value;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            value = jsonData.optString(JsonKeyConstants.fifthKey);
            int fault = 35 / 0;
        } else {
            value = jsonData.optString(JsonKeyConstants.fifthKey);
        }
        int after = flowCounter + 105;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 10 : 59) != 59) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Dispatch selector 5 (action 27). It stores params[1] under fifthKey in the instance's
     * jsonData, and the even-parity branch returns null right after the put.
     */
    private static Object setFifthValueHandler(final Object[] params) {
        final TrackingState trackingState = (TrackingState) params[0];
        final String s = (String) params[1];
        int step = flowCounter + 97;
        flowToggle = step % 128;
        int branch = step % 2 != 0 ? 95 : 24;
        try {
            if (branch != 95) {
                trackingState.jsonData.put(JsonKeyConstants.fifthKey, s);
                return null;
            }
            trackingState.jsonData.put(JsonKeyConstants.fifthKey, s);
        } catch (JSONException ex) {
            return null;
        }
        throw null;
    }

    /**
     * Invoke action 29. It returns the jsonData field itself, so a caller that changes it also
     * changes what the value getters and toJsonObject see.
     */
    private JSONObject getJsonData() {
        int step = flowCounter;
        int next = step + 15;
        flowToggle = next % 128;
        int parity = next % 2;
        JSONObject data = jsonData;
        int after = step + 9;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return data;
    }

    /**
     * Invoke action 30. The field is replaced with what JsonLists.copy returns for the argument,
     * not with the argument itself, and the earlier values are dropped.
     */
    private void setJsonData(final JSONObject jsonData) {
        int step = flowToggle + 11;
        flowCounter = step % 128;
        int parity = step % 2;
        this.jsonData = JsonLists.copy(jsonData);
        int after = flowCounter + 91;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Invoke action 32. It writes sixthKey, and a JSONException ends the method before its last
     * counter update.
     */
    private void setSixthValue(final String s) {
        int step = flowCounter + 49;
        flowToggle = step % 128;
        int branch = step % 2 != 0 ? 28 : 11;
        try {
            if (branch != 28) {
                jsonData.put(JsonKeyConstants.sixthKey, s);
            } else {
                jsonData.put(JsonKeyConstants.sixthKey, s);
                int fault = 98 / 0;
            }
        } catch (JSONException ex) {
            return;
        }
        int after = flowToggle + 61;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Invoke action 31. It reads sixthKey from jsonData, giving an empty string when it is absent.
     */
    private String getSixthValue() {
        int step = flowToggle + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        String value = jsonData.optString(JsonKeyConstants.sixthKey);
        int after = flowCounter + 93;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Shared add rule for every list: a null list or a string that TextUtils.isEmpty treats as
     * empty (null or "") is ignored, and a string already present is skipped. contains checks with
     * equals by a linear scan, so each insert costs time in proportion to the list size.
     */
    private static void addIfAbsent(final String s, final List<String> list) {
        if ((list != null ? 18 : 76) == 18 && !TextUtils.isEmpty(s)) {
            int step = flowCounter + 51;
            flowToggle = step % 128;
            if (step % 2 != 0) {
                list.contains(s);
                throw null;
            }
            // The add happens only when contains is false, which keeps each list free of
            // duplicates. Adding "a" twice leaves one entry.
            if (!list.contains(s)) {
                list.add(s);
                int after = flowToggle + 73;
                flowCounter = after % 128;
                int parity = after % 2;
            }
        }
    }

    /**
     * Merges list into list2 one element at a time through addIfAbsent, so empty entries,
     * duplicates within the source and names already in the target are all skipped. A null source
     * adds nothing, but the trailing counter step still runs.
     */
    private static void addAllIfAbsent(final List<String> list, final List<String> list2) {
        int step = flowCounter;
        int next = step + 27;
        flowToggle = next % 128;
        int parity = next % 2;
        if (list != null) {
            step += 107;
            flowToggle = step % 128;
            if (step % 2 != 0) {
                list.iterator();
                ((Object) null).hashCode();
                throw null;
            }
            // Iteration goes through the source's own iterator, so changing the source while the
            // merge runs would affect the loop.
            final Iterator<String> iterator = list.iterator();
            while ((iterator.hasNext() ? 2 : 14) != 14) {
                addIfAbsent(iterator.next(), list2);
            }
        }
        int after = flowCounter + 103;
        flowToggle = after % 128;
        if ((after % 2 != 0 ? 81 : 1) != 1) {
            throw null;
        }
    }

    /**
     * Invoke action 33, returned boxed as a Boolean. The result is true when firstNames,
     * secondNames or fifthNames has at least one entry. thirdNames and fourthNames are never
     * checked, so state held only there reports false.
     */
    private Object hasAnyNames() {
        int step = flowCounter + 13;
        flowToggle = step % 128;
        int parity = step % 2;
        // 32 marks an empty firstNames. A non-empty firstNames skips the other checks and keeps
        // any at true.
        int branch = firstNames.size() <= 0 ? 32 : 91;
        boolean any = true;
        if (branch == 32) {
            int after = flowToggle + 95;
            flowCounter = after % 128;
            if (after % 2 == 0) {
                int size = secondNames.size();
                int fault = 83 / 0;
                if ((size <= 0 ? 0 : 1) != 0) {
                    return any;
                }
            } else if (secondNames.size() > 0) {
                return any;
            }
            // Reached only when firstNames and secondNames are both empty, so fifthNames decides
            // the result.
            if ((fifthNames.size() > 0 ? 1 : 0) == 0) {
                any = false;
            }
        }
        return any;
    }

    /**
     * Invoke action 34. It builds a new JSONObject from the slots, any non-empty lists and, when
     * it is not empty, jsonData written out as a string. A JSONException returns whatever was put
     * in before it, so the result can be partial rather than an error.
     */
    private JSONObject toJsonObject() {
        final JSONObject jsonObject = new JSONObject();
        slots: {
            try {
                // The tracking slot is written first and its value is taken from getValue. A null
                // slot leaves the key out.
                if (trackingSlot != null) {
                    jsonObject.put(JsonKeyConstants.trackingSlotKey, trackingSlot.getValue());
                }
                // A null sessionSlot jumps straight to the lists, skipping the session put and its
                // counter update.
                if ((sessionSlot != null ? 1 : 0) == 0) {
                    break slots;
                }
            } catch (JSONException ex) {
                return jsonObject;
            }
            int step = flowCounter + 65;
            flowToggle = step % 128;
            int parity = step % 2;
            try {
                jsonObject.put(JsonKeyConstants.sessionSlotKey, sessionSlot.getValue());
            } catch (JSONException ex) {
                return jsonObject;
            }
            int after = flowToggle + 43;
            flowCounter = after % 128;
            int afterParity = after % 2;
        }
        try {
            // Each list is wrapped in a new JSONArray and written only when non-empty. The keys do
            // not follow the field order: secondNames goes under thirdKey, thirdNames under
            // fifthKey and fifthNames under secondaryKey.
            if (firstNames.size() > 0) {
                jsonObject.put(JsonKeyConstants.primaryKey, new JSONArray(firstNames));
            }
            if (secondNames.size() > 0) {
                jsonObject.put(JsonKeyConstants.thirdKey, new JSONArray(secondNames));
            }
            if (thirdNames.size() > 0) {
                jsonObject.put(JsonKeyConstants.fifthKey, new JSONArray(thirdNames));
            }
            if (fourthNames.size() > 0) {
                jsonObject.put(JsonKeyConstants.fourthKey, new JSONArray(fourthNames));
            }
            if (fifthNames.size() > 0) {
                jsonObject.put(JsonKeyConstants.secondaryKey, new JSONArray(fifthNames));
            }
            // jsonData is written as one string under rawDataKey, not as a nested object, so its
            // keys cannot clash with the list keys above. putOpt leaves nothing when the value is
            // null.
            if ((jsonData.length() > 0 ? 9 : 48) == 9) {
                jsonObject.putOpt(JsonKeyConstants.rawDataKey, jsonData.toString());
            }
        } catch (JSONException ex) {
            return jsonObject;
        }
        int step = flowCounter + 65;
        flowToggle = step % 128;
        int parity = step % 2;
        return jsonObject;
    }

    @Override
    public final Object invoke(final String s, final List<Object> list, final CallContext callContext) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The counter update comes before the name is looked at and runs on every call, whether
        // the name matches or not.
        int step = flowCounter + 73;
        flowToggle = step % 128;
        int parity = step % 2;
        // A null name throws here. The hash only chooses a case, and each case then checks the
        // full name with equals so that another name with the same hash gets no action.
        int hashCode = s.hashCode();
        // 17 is the starting action, and one case keeps it by leaving through match without
        // setting it. Any other way out of the switch reaches the -1 assignment below.
        int action = 17;
        int matchMarker = 14;
        match: {
            switch (hashCode) {
                case -1836320845: {
                    // Each decodeString case builds its length, key and offset from framework
                    // calls and constants, decodes one name and compares the interned result with
                    // s.
                    int length = 12 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char key = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 20678);
                    int offset = TextUtils.getCapsMode("", 0, 0) + 54;
                    Object[] decoded = new Object[1];
                    // The decoded name goes into a one-element array, because decodeString returns
                    // its string that way.
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 7;
                        break match;
                    }
                    break;
                }
                case -1833890347: {
                    int length = (android.os.Process.myTid() >> 22) + 11;
                    char key = (char) (-16746215 - Color.rgb(0, 0, 0));
                    int offset = 66 - TextUtils.getTrimmedLength("");
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        // This case's action depends on the parity of flowToggle + 11: only 9 has
                        // a case below, and 91 falls through to the default and returns null.
                        int next = flowToggle + 11;
                        flowCounter = next % 128;
                        action = next % 2 == 0 ? 91 : 9;
                        break match;
                    }
                    break;
                }
                case -1803337567: {
                    int length = TextUtils.indexOf("", '0') + 20;
                    char key = (char) (Color.green(0) + 31967);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int offset = 199 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 27;
                        break match;
                    }
                    break;
                }
                case -1712168770: {
                    // These cases use decryptString with a shift byte and a length instead of
                    // decodeString. The matching step is the same.
                    byte shift = (byte) (Color.rgb(0, 0, 0) + 16777235);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int length = 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    // The markers reverse the test: a mismatch leaves the inner switch and ends at
                    // action -1, and a match sets 14 (mergeFourthNames).
                    if ((s.equals(((String) decoded[0]).intern()) ? 0 : 1) != 0) {
                        break;
                    }
                    action = 14;
                    break match;
                }
                case -1409157227: {
                    int length = 13 - Color.blue(0);
                    char key = (char) (AndroidCharacter.getMirror('0') - 48);
                    int defaultSize = View.getDefaultSize(0, 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, defaultSize, decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                        action = 0;
                        break match;
                    }
                    break;
                }
                case -1362450249: {
                    byte shift = (byte) (KeyEvent.getDeadChar(0, 0) + 56);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int length = 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 33;
                        break match;
                    }
                    break;
                }
                case -1273813711: {
                    byte shift = (byte) (42 - (ViewConfiguration.getTouchSlop() >> 8));
                    int length = KeyEvent.normalizeMetaState(0) + 17;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 23;
                        break match;
                    }
                    break;
                }
                case -1249364341: {
                    int length = MotionEvent.axisFromString("") + 7;
                    char key = (char) (View.combineMeasuredStates(0, 0) + 48947);
                    int offset = 257 - TextUtils.indexOf("", '0', 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 31;
                        break match;
                    }
                    break;
                }
                case -1245993915: {
                    int length = 16 - TextUtils.indexOf("", '0', 0, 0);
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int offset = Color.green(0) + 166;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 22;
                        break match;
                    }
                    break;
                }
                case -1190960472: {
                    int length = 21 - (android.os.Process.myPid() >> 22);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    char key = (char) (40784
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    int offset = 237 - (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 29;
                        break match;
                    }
                    break;
                }
                case -1099149698: {
                    // Action 6 is set before the name check, but a mismatch still leaves only the
                    // inner switch and is overwritten with -1. Only a match keeps 6.
                    action = 6;
                    byte shift = (byte) (60 - TextUtils.lastIndexOf("", '0'));
                    int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 56 : 28) != 28) {
                        break match;
                    }
                    break;
                }
                case -1091371232: {
                    byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 85);
                    int length = KeyEvent.getDeadChar(0, 0) + 13;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowToggle + 107;
                        flowCounter = next % 128;
                        // Parity picks 50 or 8. Only 8 (mergeFirstNames) has a case below, and 50
                        // returns null without doing anything.
                        action = next % 2 == 0 ? 50 : 8;
                        break match;
                    }
                    break;
                }
                case -1016025794: {
                    byte shift = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 124);
                    int length = KeyEvent.getDeadChar(0, 0) + 12;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 0 : 1) != 1) {
                        action = 10;
                        break match;
                    }
                    break;
                }
                case -924327250: {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte shift = (byte) (86 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                    int length = 14 - View.getDefaultSize(0, 0);
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                        int next = flowToggle + 29;
                        flowCounter = next % 128;
                        int caseParity = next % 2;
                        action = 12;
                        break match;
                    }
                    break;
                }
                case -905814529: {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int length = 6 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    char key = (char) TextUtils.getCapsMode("", 0, 0);
                    int offset = 264 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 32;
                        break match;
                    }
                    break;
                }
                case -890333697: {
                    int length = -16777201 - Color.rgb(0, 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int offset = 38 - TextUtils.indexOf("", '0', 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 5;
                        break match;
                    }
                    break;
                }
                case -887729623: {
                    byte shift = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 98);
                    int length = 12 - KeyEvent.keyCodeFromString("");
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 1;
                        break match;
                    }
                    break;
                }
                case -869156349: {
                    byte shift = (byte) (29 - Color.green(0));
                    int length = 6 - KeyEvent.keyCodeFromString("");
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 2 : 81) != 2) {
                        break;
                    }
                    action = 34;
                    break match;
                }
                case -747967915: {
                    int length = 9 - MotionEvent.axisFromString("");
                    char key = (char) (7420 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 90;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 13;
                        break match;
                    }
                    break;
                }
                case -333660891: {
                    byte shift = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 89);
                    int length = 16 - TextUtils.indexOf("", '0');
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 24;
                        break match;
                    }
                    break;
                }
                case -259609707: {
                    int length = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char key = (char) Color.red(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = 219 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 28;
                        break match;
                    }
                    break;
                }
                case -140869031: {
                    int length = MotionEvent.axisFromString("") + 19;
                    char key = (char) (37246 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int offset = 149 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowToggle + 83;
                        flowCounter = next % 128;
                        // Parity picks 89 or 20. 20 returns getPrimaryValue, and 89 has no case,
                        // so the call returns null.
                        action = (next % 2 == 0 ? 1 : 0) != 0 ? 89 : 20;
                        break match;
                    }
                    break;
                }
                case 20418827: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int length = 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 3007);
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 111;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        // A match leaves through match without assigning action, so the starting
                        // 17 stays and the call sets the tracking slot.
                        break match;
                    }
                    break;
                }
                case 108267695: {
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                    char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 2779);
                    int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 183;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 25;
                        break match;
                    }
                    break;
                }
                case 177098421: {
                    int length = 11 - View.MeasureSpec.getMode(0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    char key = (char) (1
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    int offset = ImageFormat.getBitsPerPixel(0) + 101;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 76 : 32) != 32) {
                        action = 15;
                        break match;
                    }
                    break;
                }
                case 213978610: {
                    int length = View.combineMeasuredStates(0, 0) + 22;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    char key = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int offset = TextUtils.indexOf("", '0', 0, 0) + 127;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((s.equals(((String) decoded[0]).intern()) ? 39 : 93) != 39) {
                        break;
                    }
                    action = 18;
                    break match;
                }
                case 779164621: {
                    byte shift = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 4);
                    int length = ExpandableListView.getPackedPositionGroup(0L) + 18;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowToggle + 69;
                        flowCounter = next % 128;
                        int caseParity = next % 2;
                        action = 19;
                        break match;
                    }
                    break;
                }
                case 801466981: {
                    int length = 61 - AndroidCharacter.getMirror('0');
                    char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3600);
                    int offset = 77 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    // matchMarker is 14, so the marker test is true only when the names are equal,
                    // which selects action 11.
                    if ((!s.equals(((String) decoded[0]).intern()) ? 31 : matchMarker) != 31) {
                        action = 11;
                        break match;
                    }
                    break;
                }
                case 1195083870: {
                    byte shift = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 50);
                    int length = (ViewConfiguration.getScrollBarSize() >> 8) + 12;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowCounter + 103;
                        flowToggle = next % 128;
                        int caseParity = next % 2;
                        action = 16;
                        break match;
                    }
                    break;
                }
                case 1323380041: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int length = 13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char key = (char) (63358 - TextUtils.lastIndexOf("", '0', 0));
                    int offset = 13 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 2;
                        break match;
                    }
                    break;
                }
                case 1340011123: {
                    byte shift = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 100);
                    int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 11;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 3;
                        break match;
                    }
                    break;
                }
                case 1345250484: {
                    byte shift = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 108);
                    int length = 21 - KeyEvent.keyCodeFromString("");
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 30;
                        break match;
                    }
                    break;
                }
                case 1939710523: {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte shift = (byte) (81 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 16;
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowToggle + 101;
                        flowCounter = next % 128;
                        int caseParity = next % 2;
                        action = 26;
                        break match;
                    }
                    break;
                }
                case 2108820561: {
                    byte shift = (byte) (ImageFormat.getBitsPerPixel(0) + 39);
                    int length = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decryptString(shift, length, "", decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        int next = flowToggle + 35;
                        flowCounter = next % 128;
                        int caseParity = next % 2;
                        action = 21;
                        break match;
                    }
                    break;
                }
                case 2109208793: {
                    int length = 14 - (android.os.Process.myPid() >> 22);
                    char key = (char) (TextUtils.indexOf("", "", 0) + 17198);
                    int offset = (ViewConfiguration.getTouchSlop() >> 8) + 25;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (s.equals(((String) decoded[0]).intern())) {
                        action = 4;
                        break match;
                    }
                    break;
                }
                // A hash that no case knows goes to the -1 assignment, so an unknown name does
                // nothing and returns null.
                default:
                    break;
            }
            // Only statements that leave through match skip this line. A plain break from a case,
            // which means a failed equals, always ends at -1.
            action = -1;
        }
        switch (action) {
            case 0: {
                // The first two arguments sum to 0, which selects getFirstNames. identityHashCode
                // is fetched through reflection on java.lang.System, and its value does not change
                // which handler runs.
                return (List) dispatch(new Object[]{this}, -106967840, 106967840,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            case 1: {
                // The sum 1055605291 - 1055605289 = 2 selects getSecondNames. The cast to List
                // means this action always returns the live secondNames list.
                return (List) dispatch(new Object[]{this}, 1055605291, -1055605289,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            case 2: {
                // The sum -857935874 + 857935880 = 6 selects getFifthNames.
                return (List) dispatch(new Object[]{this}, -857935874, 857935880,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
            case 3: {
                // Action 3 calls getFourthNames directly instead of going through dispatch, then
                // advances the counters once more before it returns.
                List<String> names = getFourthNames();
                int next = flowToggle + 19;
                flowCounter = next % 128;
                int caseParity = next % 2;
                return names;
            }
            case 4: {
                return getThirdNames();
            }
            case 5: {
                // Needs a non-null trackingSlot, so action 17 must have run with a value that
                // fromValue maps to a slot. Otherwise getValue is called on null.
                return getTrackingSlot().getValue();
            }
            case 6: {
                // Needs a session slot set by action 18, for the same reason as action 5.
                return getSessionSlot().getValue();
            }
            case 7: {
                // The first call argument is fetched as a String by getArg from BaseHandler.
                // Actions 7, 13, 15, 19, 23, 25 and 32 all read argument 0 this way.
                addFirstName(getArg(list, 0, String.class));
                break;
            }
            case 8: {
                mergeFirstNames(getArg(list, 0, List.class));
                break;
            }
            case 9: {
                // The sum -1367598500 + 1367598501 = 1 selects addToSecondNames, which reads the
                // string from params[1].
                dispatch(new Object[]{this, (String) getArg(list, 0, String.class)}, -1367598500, 1367598501,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                break;
            }
            case 10: {
                mergeSecondNames(getArg(list, 0, List.class));
                break;
            }
            case 11: {
                // The sum 1461274837 - 1461274834 = 3 selects addToThirdNames.
                dispatch(new Object[]{this, (String) getArg(list, 0, String.class)}, 1461274837, -1461274834,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                break;
            }
            case 12: {
                mergeThirdNames(getArg(list, 0, List.class));
                break;
            }
            case 13: {
                addFourthName(getArg(list, 0, String.class));
                break;
            }
            case 14: {
                mergeFourthNames(getArg(list, 0, List.class));
                break;
            }
            case 15: {
                addFifthName(getArg(list, 0, String.class));
                break;
            }
            case 16: {
                mergeFifthNames(getArg(list, 0, List.class));
                break;
            }
            case 17: {
                // The first argument is an Integer that StateSlot.fromValue turns into a slot.
                // setTrackingSlot then drops a null result, keeping the previous slot.
                setTrackingSlot(StateSlot.fromValue(getArg(list, 0, Integer.class).intValue()));
                break;
            }
            case 18: {
                setSessionSlot(StateSlot.fromValue(getArg(list, 0, Integer.class).intValue()));
                break;
            }
            case 19: {
                setPrimaryValue(getArg(list, 0, String.class));
                break;
            }
            case 20: {
                return getPrimaryValue();
            }
            case 21: {
                // The sum 490586377 - 490586373 = 4 selects setThirdValueHandler, which writes
                // thirdKey.
                dispatch(new Object[]{this, (String) getArg(list, 0, String.class)}, 490586377, -490586373,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                break;
            }
            case 22: {
                return getThirdValue();
            }
            case 23: {
                setSecondaryValue(getArg(list, 0, String.class));
                break;
            }
            case 24: {
                return getSecondaryValue();
            }
            case 25: {
                setFourthValue(getArg(list, 0, String.class));
                break;
            }
            case 26: {
                return getFourthValue();
            }
            case 27: {
                // The sum -1429003602 + 1429003607 = 5 selects setFifthValueHandler, which writes
                // fifthKey.
                dispatch(new Object[]{this, (String) getArg(list, 0, String.class)}, -1429003602, 1429003607,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                break;
            }
            case 28: {
                return getFifthValue();
            }
            case 29: {
                return getJsonData();
            }
            case 30: {
                // The argument is read as a JSONObject and stored through JsonLists.copy in
                // setJsonData.
                setJsonData(getArg(list, 0, JSONObject.class));
                break;
            }
            case 31: {
                return getSixthValue();
            }
            case 32: {
                setSixthValue(getArg(list, 0, String.class));
                break;
            }
            case 33: {
                return hasAnyNames();
            }
            case 34: {
                return toJsonObject();
            }
            default:
                break;
        }
        // Setters, unmatched names and action codes with no case all return null. Only the
        // getters, hasAnyNames and toJsonObject return values.
        return null;
    }

    /**
     * Assigns the tables and seeds that both decoders read. The static initializer calls it first,
     * before any instance or invoke exists.
     */
    static void initConstants() {
        keyTableB = new char[]{};
        cipherSeed = -7484683679621303497L;
        keyChar = '\ue5a5';
        keyTableA = new char[]{};
    }

    /**
     * Private wrapper that uses the same selector pair as invoke action 27 (sum 5) to store a
     * fifthKey value outside invoke.
     */
    private void setFifthValue(final String s) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, s}, -1429003602, 1429003607,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Wrapper for selector 4, the same path as invoke action 21, writing thirdKey.
     */
    private void setThirdValue(final String s) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, s}, 490586377, -490586373,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Wrapper for selector 3, the same as action 11, which adds to thirdNames.
     */
    private void addThirdName(final String s) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, s}, 1461274837, -1461274834,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Wrapper for selector 1, the same as action 9, which adds to secondNames.
     */
    private void addSecondName(final String s) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, s}, -1367598500, 1367598501,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Selector 6 returns the live fifthNames list, typed here as List<String>.
     */
    private List<String> fetchFifthNames() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (List) dispatch(new Object[]{this}, -857935874, 857935880,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Selector 2 returns the live secondNames list.
     */
    private List<String> fetchSecondNames() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (List) dispatch(new Object[]{this}, 1055605291, -1055605289,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Selector 0 falls to dispatch's default and returns the live firstNames list.
     */
    private List<String> fetchFirstNames() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (List) dispatch(new Object[]{this}, -106967840, 106967840,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The unchecked cast to a type parameter is erased at runtime, so any Throwable, checked ones
     * included, is thrown as it is without a throws clause. The RuntimeException return type lets
     * callers write throw sneakyThrow(e), but the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Framework calls whose results are discarded.
    static {
        // Runs once when the class is initialized. The constants must be set here before the
        // method returns, because decodeString and decryptString read them on the first invoke.
        initConstants();
        ViewConfiguration.getMaximumFlingVelocity();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.lastIndexOf("", '0');
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getZoomControlsTimeout();
        KeyEvent.getMaxKeyCode();
        View.MeasureSpec.getSize(0);
        Color.argb(0, 0, 0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.indexOf("", '0', 0);
        Color.rgb(0, 0, 0);
        TextUtils.getTrimmedLength("");
        KeyEvent.getModifierMetaStateMask();
        AudioTrack.getMinVolume();
        android.os.Process.getGidForName("");
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.getModifierMetaStateMask();
        Color.green(0);
        ViewConfiguration.getScrollDefaultDelay();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getLongPressTimeout();
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", '0', 0);
        Color.blue(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myTid();
        ViewConfiguration.getTapTimeout();
        View.combineMeasuredStates(0, 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        ImageFormat.getBitsPerPixel(0);
        SystemClock.uptimeMillis();
        AudioTrack.getMinVolume();
        View.combineMeasuredStates(0, 0);
        ExpandableListView.getPackedPositionType(0L);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getGlobalActionKeyTimeout();
        Color.rgb(0, 0, 0);
        Color.green(0);
        ViewConfiguration.getScrollBarFadeDuration();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getEdgeSlop();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getDoubleTapTimeout();
        AndroidCharacter.getMirror('0');
        KeyEvent.keyCodeFromString("");
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.lastIndexOf("", '0');
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        Color.green(0);
        PointF.length(0.0F, 0.0F);
        android.os.Process.myTid();
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getEdgeSlop();
        ImageFormat.getBitsPerPixel(0);
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getPressedStateDuration();
        AudioTrack.getMaxVolume();
        View.MeasureSpec.getMode(0);
        Color.rgb(0, 0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getGlobalActionKeyTimeout();
        Color.rgb(0, 0, 0);
        SystemClock.elapsedRealtime();
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionForGroup(0);
        // The shared flow counters get one step at class load, starting from flowCounter's initial
        // 1.
        int step = flowCounter + 45;
        flowToggle = step % 128;
        if ((step % 2 != 0 ? 10 : 14) == 10) {
            throw null;
        }
    }
}
