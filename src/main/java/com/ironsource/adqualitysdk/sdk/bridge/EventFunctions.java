/*
 * Applies a template over list elements for a script bridge and builds the log text used when that
 * fails. mapValues dispatches a JsonConfig template once per element and collects each result's
 * value. filterValues keeps the elements whose dispatch result passes identityCheckB. runMap calls
 * mapValues and returns null. Both list methods put the current element in front of any extra
 * arguments for the call, then take it off again. On an exception they log through BridgeLogger,
 * using a name from BridgeContext.dispatch and a message from decodeString, and return the input
 * list unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EventFunctions extends BaseHandler {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Source table for decodeString, assigned by initKeyChars in the static initializer. Each
     * decodeString call maps every entry through a reflected method and then copies one slice of
     * the result.
     */
    private static char[] keyChars;
    private static int rotor = 0;
    private static int index = 1;

    static {
        // Runs before any static method of the class, so keyChars is already assigned when
        // decodeString first reads it.
        initKeyChars();
        index = (rotor + 75) % 128;
    }

    static void initKeyChars() {
        keyChars = new char[]{};
    }

    // Decodes an obfuscated string from keyChars and stores it in output[0]
    private static void decodeString(boolean polarity, String encoded, int[] params, Object[] output) {
        try {
            // ISO-8859-1 gives one byte per char for chars up to 0xFF, so mask[i] lines up with
            // segment position i. A null encoded string skips the mask stage entirely. The mask
            // stage reads mask up to segLen, so a non-null encoded string needs at least segLen
            // bytes.
            byte[] mask = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            IndexBox idx = new IndexBox();
            // params holds four entries: [0] start offset into the table, [1] slice length, [2]
            // amount subtracted from every char at the end, [3] rotation amount.
            int offset = params[0];
            int segLen = params[1];
            int shiftAmt = params[2];
            int rotateAmt = params[3];

            char[] translated = keyChars;
            if (translated != null) {
                char[] converted = new char[translated.length];
                for (int i = 0; i < translated.length; i++) {
                    char charValue;
                    try {
                        Object[] callArgs = {(int) translated[i]};
                        // Reflected methods are cached in ReflectionCache.methodCache under fixed
                        // int keys. On a miss the class is loaded and the Method is stored, so
                        // getMethod runs only once per key.
                        Object method = ReflectionCache.methodCache.get(1325955318);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325955318, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps the target's exception in InvocationTargetException.
                        // Rethrowing the cause makes the original exception propagate instead of
                        // the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[i] = charValue;
                }
                translated = converted;
            }

            char[] segment = new char[segLen];
            // Requires offset + segLen to be no larger than the table length, or arraycopy throws.
            System.arraycopy(translated, offset, segment, 0, segLen);

            if (mask != null) {
                char[] temp = new char[segLen];
                idx.index = 0;
                char prevChar = 0;

                // Nothing in this loop body increments idx.index directly. The reflected call at
                // the bottom of the loop receives idx and is what moves the loop forward.
                while (idx.index < segLen) {
                    // A mask byte of 1 selects one two-int method and any other byte selects a
                    // different one. Both receive the current char and the previously produced
                    // output char.
                    if (mask[idx.index] == 1) {
                        int pos = idx.index;
                        char current = segment[idx.index];
                        char charValue;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = (int) prevChar;
                            callArgs[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(1464183147);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'),
                                        Gravity.getAbsoluteGravity(0, 0) + 40, (char) Color.alpha(0)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(1464183147, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        temp[pos] = charValue;
                        counterB = (counterA + 21) % 128;
                    } else {
                        int pos = idx.index;
                        char current = segment[idx.index];
                        char charValue;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = (int) prevChar;
                            callArgs[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(-168273106);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 40,
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(-168273106, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        temp[pos] = charValue;
                    }

                    // Each output char is fed into the next position's call, so every result
                    // depends on the one before it.
                    prevChar = temp[idx.index];
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = idx;
                        callArgs[0] = idx;
                        Object method = ReflectionCache.methodCache.get(329198202);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(-1 - android.os.Process.getGidForName(""),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(329198202, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                segment = temp;
            }

            // With rotateAmt 0 or less the slice is left in place.
            if (rotateAmt > 0) {
                int flag = counterA + 45;
                counterB = flag % 128;
                if (flag % 2 == 0) {
                    char[] shifted = new char[segLen];
                    System.arraycopy(segment, 1, shifted, 1, segLen);
                    System.arraycopy(shifted, 1, segment, segLen % rotateAmt, rotateAmt);
                    System.arraycopy(shifted, rotateAmt, segment, 1, segLen << rotateAmt);
                } else {
                    char[] shifted = new char[segLen];
                    System.arraycopy(segment, 0, shifted, 0, segLen);
                    // Rotates left by rotateAmt. For example, with segLen 5 and rotateAmt 2, split
                    // is 3: the first two chars move to the end and the remaining three move to
                    // the front, so "abcde" becomes "cdeab".
                    int split = segLen - rotateAmt;
                    System.arraycopy(shifted, 0, segment, split, rotateAmt);
                    System.arraycopy(shifted, rotateAmt, segment, 0, split);
                }
            }

            if (polarity) {
                char[] flipped = new char[segLen];
                idx.index = 0;
                while (idx.index < segLen) {
                    int flag = counterB + 99;
                    counterA = flag % 128;
                    int next;
                    if (flag % 2 != 0) {
                        flipped[idx.index] = segment[segLen / idx.index * 1];
                        next = idx.index >>> 0;
                    } else {
                        // In this branch position i takes the char at segLen-1-i, so "abc" becomes
                        // "cba".
                        flipped[idx.index] = segment[segLen - idx.index - 1];
                        next = idx.index + 1;
                    }
                    idx.index = next;
                }
                counterA = (counterB + 31) % 128;
                segment = flipped;
            }

            if (shiftAmt > 0) {
                idx.index = 0;
                while (idx.index < segLen) {
                    // Subtracts params[2] from every char. For example, with a shift of 3, 'd'
                    // (100) becomes 'a' (97).
                    segment[idx.index] = (char) (segment[idx.index] - params[2]);
                    idx.index++;
                }
            }

            String result = new String(segment);
            counterB = (counterA + 69) % 128;
            // The result is returned through the caller's one-element array, not as a return
            // value.
            output[0] = result;
        } catch (Throwable t) {
            // Sends any throwable on unchanged, including checked ones, without wrapping it.
            throw rethrow(t);
        }
    }

    public final Object mapValues(BridgeContext ctx, List<Object> args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Read outside the try block, so a failure to get the list propagates to the caller
        // instead of being logged.
        List<?> collection = getArg(args, 0, List.class);
        try {
            JsonConfig template = getArg(args, 1, JsonConfig.class);
            List<Object> extras = new ArrayList<>();
            BridgeContext bc = ctx;

            int argSize = args.size();
            // An optional BridgeContext at position 2 replaces ctx for dispatching. For example,
            // args [list, tmpl, ctxB, x, y] dispatch with ctxB and extras [x, y], while [list,
            // tmpl, x] dispatches with ctx and extras [x].
            if (argSize > 2) {
                if (hasArg(args, 2, BridgeContext.class)) {
                    rotor = (index + 71) % 128;
                    bc = getArg(args, 2, BridgeContext.class);
                    if (argSize > 3) {
                        extras = sliceArgs(args, 3);
                        rotor = (index + 97) % 128;
                    }
                } else {
                    extras = sliceArgs(args, 2);
                }
            }

            List<Object> buffer = new ArrayList<>();

            for (int i = 0; i < collection.size(); i++) {
                Object currentVal = collection.get(i);
                // The element goes in front of the extras, so for element e the template receives
                // [e, x, y].
                extras.add(0, currentVal);
                buffer.add(template.dispatch(bc.getLabel(), bc, extras).getValue());
                // Taking the element off index 0 restores the extras before the next element is
                // added.
                extras.remove(0);
            }
            // Results come back in input order, one per element. An empty input list gives an
            // empty result.
            return buffer;

        } catch (Exception e) {
            // The log name comes from BridgeContext.dispatch, called with ctx and its
            // System.identityHashCode.
            String name = (String) BridgeContext.dispatch(new Object[]{ctx}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, ctx)).intValue());
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString(false, "", params, decoded);
            BridgeLogger.logError(name, ((String) decoded[0]).intern(), e);
            // On failure the caller gets the original list back, not a partial result.
            return collection;
        }
    }

    public final Object runMap(BridgeContext ctx, List<Object> args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int flag = rotor + 67;
        index = flag % 128;
        if ((flag % 2) != 0) {
            mapValues(ctx, args);
        } else {
            mapValues(ctx, args);
            int unused = 77 / 0;
        }
        // The result of mapValues is discarded. Callers of runMap always receive null unless an
        // exception propagates.
        return null;
    }

    public final Object filterValues(BridgeContext pos, List<Object> elements) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Arguments follow the same layout as mapValues: list, template, optional BridgeContext,
        // then extra arguments.
        List<?> mask = getArg(elements, 0, List.class);
        try {
            JsonConfig comp = getArg(elements, 1, JsonConfig.class);
            BridgeContext par = pos;
            List<Object> remainder = new ArrayList<>();

            if (elements.size() > 2) {
                if (hasArg(elements, 2, BridgeContext.class)) {
                    par = getArg(elements, 2, BridgeContext.class);
                    if (elements.size() > 3) {
                        int flag = rotor + 89;
                        index = flag % 128;
                        remainder = flag % 2 != 0 ? sliceArgs(elements, 3) : sliceArgs(elements, 4);
                    }
                } else {
                    remainder = sliceArgs(elements, 2);
                }
            }

            List<Object> storage = new ArrayList<>();
            int state = 0;

            while (state < mask.size()) {
                Object slot = mask.get(state);
                remainder.add(0, slot);

                // An element is kept only when its dispatch result passes identityCheckB. Kept
                // elements stay in input order, and duplicates are kept wherever they pass.
                if (comp.dispatch(par.getLabel(), par, remainder).identityCheckB()) {
                    rotor = (index + 55) % 128;
                    storage.add(mask.get(state));
                }

                remainder.remove(0);
                state++;
            }

            index = (rotor + 51) % 128;
            return storage;

        } catch (Exception err) {
            String name = (String) BridgeContext.dispatch(new Object[]{pos}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, pos)).intValue());
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString(false, "", params, decoded);
            BridgeLogger.logError(name, ((String) decoded[0]).intern(), err);
            // On failure the unfiltered input list is returned.
            return mask;
        }
    }

    /**
     * E is inferred as an unchecked type at the call site, so checked throwables pass through
     * without a throws clause. The RuntimeException return type lets callers write "throw
     * rethrow(t)" so the compiler sees that control ends there.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable arg) throws E {
        throw (E) arg;
    }
}
