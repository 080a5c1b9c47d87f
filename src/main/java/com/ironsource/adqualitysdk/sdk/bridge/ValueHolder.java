/*
 * ValueHolder wraps one Object and reads it back in several forms: as-is through getValue, as a
 * Number when it is an Integer, Long or Double, as a truthiness Boolean through toBooleanValue,
 * and as text through toString. Three per-instance boolean flags are set through fluent methods
 * that return the same holder, so calls can be chained. identityCheckA and identityCheckB pass the
 * holder's identity hash to dispatch, whose arithmetic result chooses between toBooleanValue and
 * readFlagC. For a String value, toString places the value between a prefix and a suffix that
 * decode rebuilds from static tables, using helper methods that ReflectionCache loads and caches.
 * The static counters are shared by every instance and are read and written by most methods
 * without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Final, so its behaviour cannot be changed by subclassing; all state apart from the static
 * counters and tables lives in value and the three flags.
 */
public final class ValueHolder {

    // Counters advanced on each call; their parity selects branches that throw.
    private static int decodeMirror;
    private static int decodeCounter = 1;
    private static int counter = 1;
    private static int mirror;

    // Keys and tables used by decode.
    private static int seedKey = -1479478348;
    private static short[] shortTable;
    private static int lengthKey = -1207415724;
    private static int indexKey = -949725241;
    private static byte[] table = {125};

    /**
     * May be null; getNumber then returns null, toBooleanValue returns false and toString returns
     * the text "null".
     */
    private Object value;

    /**
     * All three start false; flagA and flagB can only be turned on, while flagC can be set to
     * either value through setFlagC.
     */
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;

    // Mixed boolean-arithmetic selector: picks readFlagC when the expression evaluates to 1.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // The two helpers are computed once because the selector expression below uses each of
        // them more than once.
        int notFirst = ~first;
        int secondOrHash = second | hash;
        // Each product wraps modulo 2^32 on overflow, so the comparison with 1 is made on the
        // wrapped int; the result depends on the hash, so the chosen branch can differ from object
        // to object.
        return first * -464 + second * -929 + (~secondOrHash | notFirst) * -465 + (second | ~(hash | notFirst)) * 930
                + (notFirst | secondOrHash) * 465 != 1 ? toBooleanValue(args)
                : readFlagC(args);
    }

    /**
     * Stores the reference without copying it, so later changes to a mutable value are visible
     * through this holder.
     */
    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * Returns the stored reference itself, including null; the value is never converted here.
     */
    public final Object getValue() {
        int step = counter + 95;
        mirror = step % 128;
        Object result;
        if (step % 2 == 0) {
            result = value;
        } else {
            result = value;
            int failure = 86 / 0;
        }
        return result;
    }

    /**
     * Takes its holder from args[0], the one-element array built by identityCheckA and
     * identityCheckB, so args must hold a ValueHolder in that slot.
     */
    private static Object toBooleanValue(Object[] args) {
        Boolean no = false;
        ValueHolder holder = (ValueHolder) args[0];
        int step = counter;
        int next = step + 47;
        int nextMod = next % 128;
        mirror = nextMod;
        Object stored = holder.value;
        // A missing value counts as false.
        if (stored == null) {
            return no;
        }
        // A Boolean value is returned unchanged, so Boolean.FALSE gives false and Boolean.TRUE
        // gives true.
        if (stored instanceof Boolean) {
            nextMod += 99;
            counter = nextMod % 128;
            return ((Boolean) stored).booleanValue();
        }
        // For an Integer only zero is false, so 0 gives false while 5 or -1 give true.
        if (stored instanceof Integer) {
            nextMod += 3;
            counter = nextMod % 128;
            if (((Integer) stored).intValue() != 0) {
                return true;
            }
            int after = mirror + 99;
            counter = after % 128;
            return no;
        }
        // For a Long the same rule applies: 0L gives false and any other value gives true.
        if (stored instanceof Long) {
            if (((Long) stored).longValue() != 0L) {
                return true;
            }
            return no;
        }
        // For a Double the test is != 0.0, so -0.0 gives false because it equals 0.0, and NaN
        // gives true because NaN never equals 0.0.
        if (stored instanceof Double) {
            if (((Double) stored).doubleValue() != 0.0) {
                return true;
            }
            int after = mirror + 21;
            counter = after % 128;
            if (after % 2 != 0) {
                return no;
            }
            int failure = 36 / 0;
            return no;
        }
        // TextUtils.isEmpty is true for a zero-length string, so "" gives false, while " " or
        // "false" give true.
        if (stored instanceof String) {
            step += 19;
            mirror = step % 128;
            if (TextUtils.isEmpty((String) stored)) {
                return no;
            }
            return true;
        }
        // Any other type, for example a Float zero or a Character, counts as true without being
        // inspected.
        return true;
    }

    /**
     * Only three boxed types are recognized: an Integer, Long or Double is returned as the same
     * object, and anything else, including Float, Short or null, gives null.
     */
    public final Number getNumber() {
        Object stored = value;
        if (stored instanceof Integer) {
            int step = counter + 105;
            mirror = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return (Integer) stored;
        }
        // The nested checks try Long before Double, and both come after the Integer branch above.
        if (!(stored instanceof Long)) {
            if (!(stored instanceof Double)) {
                return null;
            }
            return (Double) stored;
        }
        int step = mirror;
        int next = step + 121;
        counter = next % 128;
        Long number = (Long) stored;
        if (next % 2 == 0) {
            int failure = 43 / 0;
        }
        step += 95;
        counter = step % 128;
        return number;
    }

    /**
     * Like toBooleanValue, this takes its holder from args[0] and returns flagC boxed as a
     * Boolean, so dispatch has the same return type on both branches.
     */
    private static Object readFlagC(Object[] args) {
        ValueHolder holder = (ValueHolder) args[0];
        int step = counter + 61;
        mirror = step % 128;
        boolean flag = holder.flagC;
        if (step % 2 != 0) {
            throw null;
        }
        return flag;
    }

    /**
     * Overwrites flagC with the argument and returns this, so calls can be chained.
     */
    public final ValueHolder setFlagC(boolean flagC) {
        int step = mirror + 9;
        int next = counter = step % 128;
        this.flagC = flagC;
        int after = next + 5;
        mirror = after % 128;
        if (after % 2 != 0) {
            int failure = 23 / 0;
        }
        return this;
    }

    /**
     * Reads flagA, which stays false until enableFlagA has been called on this holder.
     */
    public final boolean isFlagA() {
        int step = mirror + 89;
        int next = counter = step % 128;
        boolean result = flagA;
        int after = next + 103;
        mirror = after % 128;
        return result;
    }

    /**
     * Sets flagA to true and returns this; no method shown here clears it again.
     */
    public final ValueHolder enableFlagA() {
        int step = counter + 95;
        int next = step % 128;
        mirror = next;
        this.flagA = true;
        next += 25;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this;
    }

    /**
     * Reads flagB, which stays false until enableFlagB has been called on this holder.
     */
    public final boolean isFlagB() {
        int step = counter;
        mirror = (step + 71) % 128;
        boolean result = flagB;
        mirror = (step + 13) % 128;
        return result;
    }

    /**
     * Sets flagB to true and returns this; as with flagA, no method shown here clears it again.
     */
    public final ValueHolder enableFlagB() {
        int step = counter;
        mirror = (step + 27) % 128;
        this.flagB = true;
        step += 51;
        mirror = step % 128;
        return this;
    }

    @Override
    public final String toString() {
        int step = mirror + 69;
        counter = step % 128;
        // Only a String value gets the decoded prefix and suffix; every other value takes the
        // plain append path at the end of this method.
        if (value instanceof String) {
            StringBuilder builder = new StringBuilder();
            short prefixShift = (short) (58 - ExpandableListView.getPackedPositionChild(0L));
            Object[] prefix;
            decode(prefixShift, (byte) TextUtils.getOffsetAfter("", 0), TextUtils.lastIndexOf("", '0', 0) - 534298534,
                    -2137791418 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    Drawable.resolveOpacity(0, 0) - 40, prefix = new Object[1]);
            // The prefix that decode writes into prefix[0] is interned, so equal decoded prefixes
            // share one String instance.
            StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(value);
            short suffixShift = (short) (MotionEvent.axisFromString("") + 60);
            float complexToFloat = TypedValue.complexToFloat(0);
            byte suffixMask = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int suffixSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 534298534;
            float pointLength = PointF.length(0.0F, 0.0F);
            int suffixIndex = -2137791418 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int suffixLengthSeed = ExpandableListView.getPackedPositionChild(0L) - 39;
            Object[] suffix = new Object[1];
            decode(suffixShift, suffixMask, suffixSeed, suffixIndex, suffixLengthSeed, suffix);
            // The result is the decoded prefix, then the value, then the decoded suffix, with no
            // separators added between them.
            String text = withValue.append(((String) suffix[0]).intern()).toString();
            int after = mirror + 107;
            counter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return text;
        }
        // StringBuilder.append(Object) calls String.valueOf, so a null value gives "null" and
        // other objects give their own toString.
        return new StringBuilder().append(value).toString();
    }

    // Rebuilds a string from the tables; helper methods are resolved reflectively and cached.
    private static void decode(short charShift, byte xorMask, int seed, int tableIndex, int lengthSeed, Object[] result) {
        // Writes its result into result[0] rather than returning it. Any exception from a
        // reflective call is unwrapped and rethrown unchecked, so callers need no throws clause.
        try {
            DecodeState4 state = new DecodeState4();
            StringBuilder builder = new StringBuilder();
            // The static key is copied into a local once, so the argument passed to the helper
            // does not change while this method runs.
            int currentLengthKey = lengthKey;
            Throwable failure;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = currentLengthKey;
                    args[0] = lengthSeed;
                    // Each helper Method is looked up by name and parameter types on the class
                    // ReflectionCache.loadClass returns, then stored in methodCache under a fixed
                    // key so later calls skip the lookup; both lookups of "k" use the same key.
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                                TextUtils.indexOf("", '0', 0) + 41, (char) Drawable.resolveOpacity(0, 0)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    // The helper is static, so invoke gets null as its target, and its result is
                    // unboxed to int.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int fromTable;
                // A result of -1 means the length must be read from the tables below instead of
                // taken directly from the helper.
                if (length == -1) {
                    int flagStep = decodeMirror + 111;
                    decodeCounter = flagStep % 128;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] bytes = table;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] mapped = new byte[size];
                        // Each table byte is mapped through helper "l", and the results go into a
                        // new array, so the static table itself is not changed here.
                        for (int k = 0; k < size; k++) {
                            int loopStep = decodeCounter + 3;
                            decodeMirror = loopStep % 128;
                            byte original = bytes[k];
                            byte mappedByte;
                            try {
                                Object[] args = {(int) original};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    int first = -16777216 - Color.rgb(0, 0, 0);
                                    int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 40;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            (char) (-1
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                                            .getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                mappedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            mapped[k] = mappedByte;
                        }
                        bytes = mapped;
                    }
                    // Chooses the byte table when one exists and falls back to shortTable
                    // otherwise; both paths combine a table entry with lengthKey to give the
                    // length.
                    if (bytes != null) {
                        int tableStep = decodeCounter + 69;
                        decodeMirror = tableStep % 128;
                        byte[] source = table;
                        int currentIndexKey = indexKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = currentIndexKey;
                            args[0] = tableIndex;
                            Object method = ReflectionCache.methodCache.get(1179080929);
                            if (method == null) {
                                int first = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(first,
                                        41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                        .getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1179080929, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        length = (byte) ((byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                    } else {
                        length = (short) ((short) (int) (shortTable[tableIndex + (int) (indexKey ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                    }
                }
                // A length of zero or less skips decoding entirely, so result[0] becomes an empty
                // string.
                if (length > 0) {
                    // Sets the starting read position in the table; the loop below then walks
                    // backward from it, one entry per character.
                    state.index = tableIndex + length - 2 + (int) (indexKey ^ 0x984501c1b8084c7dL) + (fromTable != 0 ? 1 : 0);
                    int currentSeedKey = seedKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = currentSeedKey;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0'),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        // Helper "m" receives the state, the seed, the seed key and the builder,
                        // and returns the builder that the first character is appended to;
                        // state.current must hold that character when it returns.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is stored as a difference from the one before it, so
                    // the previous character has to be recorded before the loop starts.
                    state.previous = state.current;
                    byte[] bytes = table;
                    if (bytes != null) {
                        int copyStep = decodeMirror + 15;
                        decodeCounter = copyStep % 128;
                        int size = bytes.length;
                        byte[] copy = new byte[size];
                        for (int k = 0; k < size; k++) {
                            int loopStep = decodeCounter + 55;
                            decodeMirror = loopStep % 128;
                            copy[k] = (byte) (int) (bytes[k] ^ 0x984501c1b8084c7dL);
                        }
                        bytes = copy;
                    }
                    int hasBytes = bytes != null ? 1 : 0;
                    state.count = 1;
                    int countStep = decodeMirror + 59;
                    decodeCounter = countStep % 128;
                    // The count starts at 1 because the first character is already in the builder,
                    // so exactly length characters are produced in total.
                    while (state.count < length) {
                        if (hasBytes != 0) {
                            byte next = (byte) (int) (table[state.index--] ^ 0x984501c1b8084c7dL);
                            // The next character is the previous one plus the table entry, after
                            // adding charShift and applying xorMask, all narrowed to char, so the
                            // text can only be rebuilt in order.
                            state.current = (char) (state.previous + ((byte) (next + charShift) ^ xorMask));
                        } else {
                            short next = (short) (int) (shortTable[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (next + charShift) ^ xorMask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // Only a completed decode reaches this point, so result[0] is left untouched
                // whenever a helper call fails.
                result[0] = builder.toString();
                return;
            }
            // Reflective calls wrap a helper's own exception in an InvocationTargetException, so
            // its cause is thrown when one exists and the wrapper itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Every Throwable, checked or not, leaves through rethrow, so the method's signature
            // needs no throws clause.
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
     * unchanged; the declared RuntimeException return type lets callers write throw rethrow(t) and
     * satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls System.identityHashCode through reflection and passes the hash as dispatch's last
     * argument, with this holder in a one-element array; the Boolean returned by either branch is
     * unboxed.
     */
    public final boolean identityCheckA() {
        try {
            // A failure in the reflective lookup or call goes to the catch below and is rethrown
            // unchanged through rethrow.
            return (Boolean) dispatch(new Object[]{this}, 1117249700, -1117249699,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Works like identityCheckA but passes a different pair of constants, so dispatch can choose a
     * different branch for the same identity hash.
     */
    public final boolean identityCheckB() {
        try {
            return (Boolean) dispatch(new Object[]{this}, 1215795067, -1215795067,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
