/*
 * Exposes named script functions and class lookups to a caller, routing each invoke(name, args,
 * context) to a FunctionHandler and turning class-name strings into Class objects. A subclass
 * supplies createFunctions, getName and resolveClass. registerFunctions extends the subclass's map
 * with three built-in handlers, so it must run before invoke, which looks handlers up in that map.
 * Function names and log texts are produced at runtime by the static decoders decodeBlock and
 * decodeStream, which read the key and mask fields that initMasks fills in the static initializer.
 * Every method also advances the shared statics branchState and branchCounter as a rolling counter
 * kept modulo 128, whose parity picks between code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Abstract bridge: routes MethodInvoker calls by function name and resolves class names, leaving
 * name, class-resolution and function-table details to subclasses.
 */
public abstract class ScriptBridge extends BaseHandler implements MethodInvoker {
    /**
     * Rolling counter written only by the two decoders; decodeToggle below is its partner and
     * starts at 1.
     */
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Source keys for decodeBlock, set once by initMasks; decodeBlock maps each entry through a
     * reflected method before using it as a round key.
     */
    private static int[] cipherKeys;
    /**
     * maskInt, maskChar and maskLong are fixed by initMasks and folded into every output character
     * of decodeStream.
     */
    private static int maskInt;
    private static char maskChar;
    /**
     * branchCounter and branchState form the shared modulo-128 counter that nearly every method
     * advances; its parity decides which branch runs.
     */
    private static int branchCounter;
    private static long maskLong;
    private static int branchState;
    /**
     * Cached result of getResolvedName; refreshed from getName when empty or when it equals a
     * decoded marker string.
     */
    private String resolvedName;
    /**
     * Function table used by invoke; null until registerFunctions stores the map from
     * createFunctions.
     */
    private Map<String, FunctionHandler> functions;
    /**
     * Name set by a script through setName; null means no explicit name, and getEffectiveName then
     * falls back to getResolvedName.
     */
    private String name;
    /**
     * Log tag passed to every BridgeLogger.logError call made by this instance.
     */
    private String tag;

    static {
        branchState = 1;
        // initMasks has to run before any decoder call, because both decoders read cipherKeys and
        // the mask fields it assigns.
        initMasks();
        SystemClock.elapsedRealtime();
        View.getDefaultSize(0, 0);
        AudioTrack.getMinVolume();
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getEdgeSlop();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getPressedStateDuration();
        TypedValue.complexToFloat(0);
        ViewConfiguration.getJumpTapTimeout();
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getScrollBarSize();
        View.resolveSizeAndState(0, 0, 0);
        View.resolveSize(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        KeyEvent.normalizeMetaState(0);
        // branchCounter is still 0 at this point, so step is 13, branchState becomes 13 and the
        // odd parity yields 76, letting the initializer finish normally.
        int step = branchCounter + 13;
        branchState = step % 128;
        if ((step % 2 == 0 ? 13 : 76) == 13) {
            throw null;
        }
    }

    // Dispatches to loadClassInternal; the selector arithmetic decides whether failures get logged.
    public static Object loadClass(Object[] args, int selector, int mask, int salt) {
        // Only selector and mask matter for the branch; salt drops out of the arithmetic below.
        int notSelector = ~selector;
        int notMask = ~mask;
        Class result;
        // The bitwise terms simplify to selector + mask, with every salt term cancelling.
        // registerFunctions passes 14898786 and -14898786, a sum of 0, so it takes this branch
        // with reportErrors false; findClass passes -1395205304 and 1395205305, a sum of 1, so it
        // takes the else branch and failures are logged.
        if (selector * 284 + mask * -282 + (~(notSelector | mask) | ~(notSelector | salt)) * -283
                + ~(selector | notMask) * 283 + ~(notSelector | notMask | salt) * 283 != 1) {
            // args must hold the bridge at index 0 and the class name at index 1; other types fail
            // the casts.
            ScriptBridge bridge = (ScriptBridge) args[0];
            String className = (String) args[1];
            int step = branchState + 75;
            branchCounter = step % 128;
            int parity = step % 2;
            result = bridge.loadClassInternal(className, false);
            int next = branchState + 41;
            branchCounter = next % 128;
            int nextParity = next % 2;
        } else {
            ScriptBridge bridge = (ScriptBridge) args[0];
            String className = (String) args[1];
            int step = branchState + 19;
            branchCounter = step % 128;
            if (step % 2 != 0) {}
            // Same lookup as above but with reportErrors true, so a failure is written to the log
            // before null is returned.
            result = bridge.loadClassInternal(className, true);
        }
        return result;
    }

    /**
     * Reads element 0 of the script argument list as the requested type through getArg, giving
     * handlers a one-call way to fetch their first argument.
     */
    static Object firstArgument(List list, Class type) {
        int step = branchState + 107;
        branchCounter = step % 128;
        int parity = step % 2;
        Object argument = getArg(list, 0, type);
        int next = branchState + 19;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 33 : 69) == 33) {
            throw null;
        }
        return argument;
    }

    /**
     * Static reader of the private name field, used by the anonymous handler in registerFunctions
     * to return the value it has just stored.
     */
    static String nameOf(ScriptBridge bridge) {
        int step = branchCounter + 119;
        int state = branchState = step % 128;
        int parity = step % 2;
        String value = bridge.name;
        int next = state + 53;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * The tag is kept only for log messages; nothing else is set until registerFunctions runs.
     */
    public ScriptBridge(String tag) {
        this.tag = tag;
    }

    /**
     * Builds the function table: takes the subclass map, then adds a setter that stores and
     * returns the name, a query that reports hasName, and a class loader that resolves its first
     * argument without logging failures.
     */
    public final void registerFunctions() {
        // The map returned by createFunctions is kept and extended in place, so it must be
        // mutable, and a subclass entry whose key equals a built-in name is replaced by Map.put.
        Map<String, FunctionHandler> map = functions = createFunctions();
        // seed and offset come from platform calls and feed decodeStream, whose output becomes the
        // key of the name-setter handler.
        char seed = (char) (23344 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset = -288874069 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] decoded = new Object[1];
        decodeStream(seed, offset, "\0\0\0\0",
                "",
                "", decoded);
        // The anonymous handlers capture this reference and act on this bridge each time they are
        // called.
        final ScriptBridge self = this;
        // The decoded key is interned so it matches the interned literal strings scripts are
        // likely to pass; the handler stores its first argument as the name and returns what is
        // now stored.
        map.put(((String) decoded[0]).intern(), new FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                self.setName((String) ScriptBridge.firstArgument(list, String.class));
                return ScriptBridge.nameOf(self);
            }
        });
        Map<String, FunctionHandler> map1 = functions;
        int[] encoded = {};
        // View.resolveSizeAndState(0, 0, 0) returns 0 for these arguments, so the decoded key is
        // 19 characters long.
        int length = View.resolveSizeAndState(0, 0, 0) + 19;
        Object[] decoded1 = new Object[1];
        decodeBlock(encoded, length, decoded1);
        map1.put(((String) decoded1[0]).intern(), new FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                // Delegates to hasName, so a null name answers false.
                return self.hasName();
            }
        });
        Map<String, FunctionHandler> map2 = functions;
        int[] encoded1 = {};
        // TextUtils.getOffsetAfter on an empty text at offset 0 gives 0, so this key is 8
        // characters.
        int length1 = 8 - TextUtils.getOffsetAfter("", 0);
        Object[] decoded2 = new Object[1];
        decodeBlock(encoded1, length1, decoded2);
        map2.put(((String) decoded2[0]).intern(), new FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                // The first argument is cast straight to String, so a non-string argument throws
                // ClassCastException out of call; selector plus mask is 0, so loadClass resolves
                // without logging and may return null.
                return (Class) ScriptBridge.loadClass(new Object[]{self, (String) list.get(0)}, 14898786, -14898786,
                        (int) System.currentTimeMillis());
            }
        });
        int step = branchState + 39;
        branchCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int fault = 11 / 0;
    }

    /**
     * Synchronized so concurrent callers see one cached value; getName is consulted only when the
     * cache is empty or holds the decoded marker, and the cached string is returned otherwise.
     */
    public final synchronized String getResolvedName() {
        int step = branchCounter + 23;
        branchState = step % 128;
        if (step % 2 != 0) {
            // A non-empty cache is kept unless it equals the marker string, in which case getName
            // is asked again; an empty or null cache always triggers getName.
            if ((!TextUtils.isEmpty(resolvedName) ? 1 : 0) != 0) {
                String current = resolvedName;
                int[] encoded = {};
                // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length works out to
                // 7.
                int length = -16777209 - Color.rgb(0, 0, 0);
                Object[] decoded = new Object[1];
                decodeBlock(encoded, length, decoded);
                if (current.equals(((String) decoded[0]).intern())) {
                    resolvedName = getName();
                }
            } else {
                resolvedName = getName();
            }
            String result = resolvedName;
            int next = branchCounter + 105;
            branchState = next % 128;
            if (next % 2 == 0) {
                int fault = 67 / 0;
                return result;
            }
            return result;
        }
        TextUtils.isEmpty(resolvedName);
        throw null;
    }

    /**
     * Gives precedence to an explicitly set name and falls back to the cached or computed
     * getResolvedName result.
     */
    public String getEffectiveName() {
        String current = name;
        // A non-null name yields 65, which differs from 95, so the stored name is returned without
        // touching getResolvedName.
        if ((current != null ? 65 : 95) != 95) {
            int step = branchCounter + 13;
            branchState = step % 128;
            if ((step % 2 == 0 ? 56 : 36) != 36) {
                throw null;
            }
            return current;
        }
        String resolved = getResolvedName();
        int step = branchState + 87;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return resolved;
    }

    /**
     * Stores the name exactly as given; null clears it, after which hasName answers false and
     * getEffectiveName falls back to getResolvedName.
     */
    public final void setName(String name) {
        int state = branchState;
        int step = state + 99;
        branchCounter = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        this.name = name;
        if (odd == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        state += 107;
        branchCounter = state % 128;
        int parity = state % 2;
    }

    // Decodes a string from packed int blocks using the cipher keys.
    private static void decodeBlock(int[] encoded, int outputLength, Object[] out) {
        // Runs a Feistel-style network over pairs of ints: each pair is split into four chars,
        // mixed through sixteen rounds and written back as four output chars, then the result is
        // cut to outputLength.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            // The first pass converts each source key through a reflected static int-to-int
            // method; a failure aborts to the shared cause-unwrapping code at the end.
            int[] keys = cipherKeys;
            Throwable failure;
            keyLoop: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] mapped = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            // Reflected methods are looked up once and stored in
                            // ReflectionCache.methodCache under a fixed int key; the lookup
                            // arguments are computed from platform calls, and later calls reuse
                            // the cached Method.
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                        40 - Color.alpha(0), (char) ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            // Invoked statically with a null receiver; a result that is not an
                            // Integer fails the cast and is treated like any other failure.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break keyLoop;
                        }
                        mapped[k] = value;
                    }
                    keys = mapped;
                }
                // The round-key array takes its length from the first pass, while the values
                // copied into it come from the second conversion of cipherKeys below.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = cipherKeys;
                if ((sourceKeys != null ? 41 : 30) != 30) {
                    int sourceCount = sourceKeys.length;
                    int[] converted = new int[sourceCount];
                    for (int k = 0; (k < sourceCount ? 85 : 84) != 84; k++) {
                        // Advances decodeCounter from decodeToggle on every key; decodeToggle
                        // itself is only written by decodeStream.
                        int step = decodeToggle + 7;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        int key = sourceKeys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0), 39 - android.os.Process.getGidForName(""),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break keyLoop;
                        }
                        converted[k] = value;
                    }
                    sourceKeys = converted;
                }
                // keyCount entries are copied, so the second conversion must produce at least as
                // many keys as the first.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // state carries the block position and both halves between the reflected helpers,
                // which receive it as an argument.
                state.index = 0;
                blockLoop: while (true) {
                    // No statement in this loop assigns state.index directly; it changes only
                    // through the reflected calls that receive state, so those calls must move it
                    // on for the loop to end.
                    if (state.index < encoded.length) {
                        // Each block reads the ints at state.index and state.index + 1, so encoded
                        // needs an even length; each int is split into a high and a low char and
                        // rejoined, giving back the same bit pattern, for example 0x00410042
                        // becomes chars 0x0041 and 0x0042.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        CipherState.expandKey(roundKeys);
                        int round = 0;
                        while ((round < 16 ? 1 : 0) != 0) {
                            // With decodeToggle at its initial 1, step is 14 and even, which gives
                            // 90 rather than 99 and takes the XOR path below.
                            int step = decodeToggle + 13;
                            decodeCounter = step % 128;
                            if ((step % 2 != 0 ? 99 : 90) != 99) {
                                // One round: XOR the round key into the left half, mix it, combine
                                // through the reflected four-argument helper, then shift halves so
                                // the old right becomes left and the result becomes the new right.
                                state.left ^= roundKeys[round];
                                int mixed = CipherState.mix(state.left);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-525958063);
                                    if (method == null) {
                                        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ((Class) ReflectionCache.loadClass(normalizeMetaState,
                                                40 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-525958063, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blockLoop;
                                }
                                // This shift is what makes each round invertible; dropping it
                                // would mix the same half every round.
                                state.left = state.right;
                                state.right = value;
                                round++;
                                continue;
                            }
                            state.left |= roundKeys[round];
                            int mixed = CipherState.mix(state.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                            -16777176 - Color.rgb(0, 0, 0), (char) TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blockLoop;
                            }
                            state.left = state.right;
                            state.right = value;
                            round += 54;
                        }
                        // The last round's swap is undone, then the halves are whitened with round
                        // keys 16 and 17, so roundKeys needs at least 18 entries.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftCopy = state.left;
                        int rightCopy = state.right;
                        // Unsigned shifts split the halves back into four 16-bit chars, which land
                        // at chars[index*2] through chars[index*2 + 3].
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(roundKeys);
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The two-argument reflected helper is called after each block with
                            // state; any exception it throws ends the loop and goes to the
                            // unwrapping code.
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // outputLength trims the padding of the final block; for example one pair of
                    // ints yields four chars, and an outputLength of 3 keeps the first three.
                    out[0] = new String(chars, 0, outputLength);
                    return;
                }
            }
            // Method.invoke wraps target exceptions in InvocationTargetException, so the
            // underlying cause is rethrown when there is one, and the wrapper otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked throwables unchanged without a throws clause on this
            // method.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from character data using a key and a substitution table.
    private static void decodeStream(char seed, int offset, String tableText, String dataText, String keyText, Object[] out) {
        // All three strings must be non-null: a null argument stays null and fails at the length
        // reads below.
        try {
            Object keySource;
            // A non-null keyText yields 6, which is not 47, so it is converted to a char array.
            if ((keyText != null ? 6 : 47) != 47) {
                int step = decodeToggle + 35;
                decodeCounter = step % 128;
                int parity = step % 2;
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] key = (char[]) keySource;
            Object dataSource;
            // A non-null dataText yields 38, so the condition is false and the else branch
            // converts it.
            if ((dataText != null ? 38 : 50) != 38) {
                dataSource = dataText;
            } else {
                int step = decodeToggle + 25;
                decodeCounter = step % 128;
                int parity = step % 2;
                dataSource = dataText.toCharArray();
            }
            char[] data = (char[]) dataSource;
            Object tableSource;
            if ((tableText != null ? 1 : 0) != 1) {
                tableSource = tableText;
            } else {
                int step = decodeCounter + 89;
                decodeToggle = step % 128;
                if (step % 2 == 0) {
                    tableSource = tableText.toCharArray();
                    int fault = 30 / 0;
                } else {
                    tableSource = tableText.toCharArray();
                }
            }
            char[] table = (char[]) tableSource;
            SymbolToken state = new SymbolToken();
            // Key and table are copied so the per-character updates below never alter the caller's
            // char arrays or shared string data.
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // The seed perturbs the first key char and the offset the third table char, so the key
            // needs at least one char and the table at least three.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) offset;
            int dataLength = data.length;
            char[] result = new char[dataLength];
            state.index = 0;
            // One output char per data char; key and table are updated as decoding proceeds, so
            // each char depends on all the chars before it.
            while (state.index < dataLength) {
                int step = decodeCounter + 37;
                decodeToggle = step % 128;
                int parity = step % 2;
                Throwable failure;
                callFailed: {
                    int first;
                    int second;
                    try {
                        // Two reflected calls on state produce the indices first and second used
                        // to pick table and key entries for this position.
                        Object[] args = {state};
                        Object method = ReflectionCache.methodCache.get(708618042);
                        if (method == null) {
                            int scrollShift = ViewConfiguration.getScrollBarSize() >> 8;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.loadClass(scrollShift,
                                    41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, method);
                        }
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = ReflectionCache.methodCache.get(-136785610);
                        if (method2 == null) {
                            int repeatShift = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method2 = ((Class) ReflectionCache.loadClass(repeatShift, 41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) TextUtils.getOffsetAfter("", 0))).getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, method2);
                        }
                        second = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e) {
                        failure = e;
                        break callFailed;
                    }
                    // The key char at index mod 4 is scaled by 32718 and passed with the table
                    // char to a reflected helper that updates state, including state.value used
                    // below; the mod 4 means the key needs four chars once the data reaches four.
                    int scaled = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = scaled;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-1688292135);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                    40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (Color.rgb(0, 0, 0) + 16777216)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break callFailed;
                    }
                    // A second reflected helper combines the scaled key char at second with the
                    // table char at first into a char that replaces table[second].
                    int scaledSecond = keyCopy[second] * 32718;
                    char tableFirst = tableCopy[first];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableFirst;
                        args[0] = scaledSecond;
                        Object method = ReflectionCache.methodCache.get(-2085831577);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                    39 - TextUtils.indexOf("", '0', 0),
                                    (char) (-1 - android.os.Process.getGidForName(""))))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break callFailed;
                    }
                    tableCopy[second] = mixed;
                    // The key slot at second takes state.value, so the next position sees an
                    // updated key.
                    keyCopy[second] = state.value;
                    int position = state.index;
                    char dataChar = data[state.index];
                    // The output is the updated key char XOR the data char XOR three mask terms;
                    // each mask is XORed with the same 64-bit literal, so the terms are fixed per
                    // process, and the casts keep the low 16 bits.
                    result[position] = (char) (int) (keyCopy[second] ^ dataChar ^ (maskLong ^ 0xcd82b639b5661d63L)
                            ^ (int) (maskInt ^ 0xcd82b639b5661d63L) ^ (char) (int) (maskChar ^ 0xcd82b639b5661d63L));
                    state.index++;
                    continue;
                }
                // Reflective failures are unwrapped the same way as in decodeBlock before leaving
                // through sneakyThrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A null name returns false at once, before any further counter step.
     */
    public final boolean hasName() {
        int step = branchCounter + 71;
        int state = step % 128;
        branchState = state;
        int parity = step % 2;
        String current = name;
        if ((current != null ? 0 : 1) != 1) {
            state += 35;
            int next = state % 128;
            branchCounter = next;
            boolean result = (state % 2 != 0 ? 0 : 1) == 1;
            next += 79;
            branchState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return result;
        }
        return false;
    }

    @Override
    public final Object invoke(String functionName, List<Object> list, CallContext context) {
        int step = branchCounter + 49;
        branchState = step % 128;
        Exception failure;
        handlerFailed: {
            // The odd-parity path holds the normal lookup and call.
            if (step % 2 != 0) {
                FunctionHandler handler = functions.get(functionName);
                int found = handler != null ? 1 : 0;
                try {
                    if (found != 0) {
                        // The handler's return value goes back to the caller as is, including
                        // null.
                        return handler.call(list, context);
                    }
                    // An unknown function name is not an exception: a decoded prefix, the name and
                    // a decoded suffix are logged under the tag and null is returned.
                    String tag = this.tag;
                    StringBuilder builder = new StringBuilder();
                    int[] encoded = {};
                    int length = AndroidCharacter.getMirror('0') - 17;
                    Object[] decoded = new Object[1];
                    decodeBlock(encoded, length, decoded);
                    StringBuilder message = builder.append(((String) decoded[0]).intern()).append(functionName);
                    int[] suffixEncoded = {};
                    int suffixLength = Color.argb(0, 0, 0, 0) + 23;
                    Object[] suffix = new Object[1];
                    decodeBlock(suffixEncoded, suffixLength, suffix);
                    BridgeLogger.logError(tag, message.append(((String) suffix[0]).intern()).toString(), null);
                } catch (Exception e) {
                    failure = e;
                    break handlerFailed;
                }
                int next = branchState + 111;
                branchCounter = next % 128;
                int nextParity = next % 2;
                int after = branchCounter + 93;
                branchState = after % 128;
                int afterParity = after % 2;
                return null;
            }
            FunctionHandler handler = functions.get(functionName);
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Exception e) {
                failure = e;
            }
        }
        // Shared failure tail: logs the function name with the caught exception as cause and
        // returns null, so callers cannot tell a failed call from a handler that returned null.
        String tag = this.tag;
        StringBuilder builder = new StringBuilder();
        int[] encoded = {};
        int length = ExpandableListView.getPackedPositionType(0L) + 31;
        Object[] decoded = new Object[1];
        decodeBlock(encoded, length, decoded);
        StringBuilder message = builder.append(((String) decoded[0]).intern()).append(functionName);
        int[] suffixEncoded = {1060390557, 1017360072};
        int suffixLength = -TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] suffix = new Object[1];
        decodeBlock(suffixEncoded, suffixLength, suffix);
        BridgeLogger.logError(tag, message.append(((String) suffix[0]).intern()).toString(), failure);
        int next = branchCounter + 93;
        branchState = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Returns null instead of throwing for every failure; when Prode reports active the subclass's
     * resolveClass handles the name, otherwise the primitive-aware lookup runs without logging.
     */
    public final Class lookupClass(String className) {
        try {
            boolean active = Prode.isActive();
            // (!active ? 1 : 0) == 0 holds exactly when active is true.
            if ((!active ? 1 : 0) == 0) {
                return resolveClass(className);
            }
        } catch (Throwable e) {
            return null;
        }
        int step = branchCounter + 81;
        branchState = step % 128;
        int parity = step % 2;
        Class result;
        try {
            result = loadClassInternal(className, false);
        } catch (Throwable e) {
            return null;
        }
        int next = branchCounter + 95;
        branchState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int fault = 18 / 0;
        }
        return result;
    }

    // Resolves a class for the given name; failures are logged when reportErrors is set.
    private Class loadClassInternal(String className, boolean reportErrors) {
        // Three outcomes: names containing a decoded marker go straight to ReflectUtils.loadClass,
        // names matching a primitive type name map to its primitive Class, and all others go to
        // resolveClass.
        int step = branchState + 15;
        branchCounter = step % 128;
        int parity = step % 2;
        Throwable failure;
        failed: {
            delegate: {
                int kind;
                kindKnown: {
                    isLong: {
                        isChar: {
                            isByte: {
                                try {
                                    // Both branches decode the same two ints to a one-char marker,
                                    // since lastIndexOf on an empty string returns -1 and the
                                    // length is therefore 1.
                                    if (parity != 0) {
                                        int[] encoded = {-550687669, 1635447239};
                                        int length = -TextUtils.lastIndexOf("", '{');
                                        Object[] decoded = new Object[1];
                                        decodeBlock(encoded, length, decoded);
                                        if (className.contains(((String) decoded[0]).intern())) {
                                            break delegate;
                                        }
                                    } else {
                                        int[] encoded = {-550687669, 1635447239};
                                        int length = -TextUtils.lastIndexOf("", '0');
                                        Object[] decoded = new Object[1];
                                        decodeBlock(encoded, length, decoded);
                                        if (className.contains(((String) decoded[0]).intern())) {
                                            break delegate;
                                        }
                                    }
                                    // The switch on hashCode only narrows the candidates; each
                                    // case confirms with equals against a decoded string, because
                                    // different strings can share a hash code, and a mismatch
                                    // leaves kind at -1 and falls to resolveClass.
                                    int hashCode = className.hashCode();
                                    kind = -1;
                                    switch (hashCode) {
                                        case -1325958191:
                                            {
                                                char seed = (char) (ImageFormat.getBitsPerPixel(0) + 5620);
                                                int offset = -1 - TextUtils.indexOf("", '0', 0);
                                                Object[] decoded = new Object[1];
                                                decodeStream(seed, offset, "\0\0\0\0", "",
                                                        "", decoded);
                                                if ((className.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                                                    break kindKnown;
                                                }
                                                break;
                                            }
                                        case 104431:
                                            {
                                                char seed = (char) (40904 - (ViewConfiguration.getTapTimeout() >> 16));
                                                int offset = -1160669610 - TextUtils.indexOf("", "");
                                                Object[] decoded = new Object[1];
                                                decodeStream(seed, offset, "\0\0\0\0", "", "",
                                                        decoded);
                                                if ((className.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                                                    kind = 0;
                                                }
                                                break kindKnown;
                                            }
                                        case 3029738:
                                            {
                                                int[] encoded = {431739687, 1985705737};
                                                int length = AndroidCharacter.getMirror('0') - 44;
                                                Object[] decoded = new Object[1];
                                                decodeBlock(encoded, length, decoded);
                                                if ((className.equals(((String) decoded[0]).intern()) ? 0 : 1) != 1) {
                                                    kind = 4;
                                                }
                                                break kindKnown;
                                            }
                                        case 3039496:
                                            {
                                                char seed = (char) (39426
                                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                                int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                                Object[] decoded = new Object[1];
                                                decodeStream(seed, offset, "\0\0\0\0", "",
                                                        "", decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    // Breaking out of isByte, isChar or isLong lands on
                                                    // the code after that label, which sets kind to 6, 5
                                                    // or 1 respectively.
                                                    break isByte;
                                                }
                                                break kindKnown;
                                            }
                                        case 3052374:
                                            {
                                                int[] encoded = {1531983471, 803827839};
                                                int length = TextUtils.indexOf("", "") + 4;
                                                Object[] decoded = new Object[1];
                                                decodeBlock(encoded, length, decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    break isChar;
                                                }
                                                break kindKnown;
                                            }
                                        case 3327612:
                                            {
                                                char seed = (char) (Color.rgb(0, 0, 0) + 16798143);
                                                int mode = View.MeasureSpec.getMode(0);
                                                Object[] decoded = new Object[1];
                                                decodeStream(seed, mode, "\0\0\0\0", "",
                                                        "", decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    break isLong;
                                                }
                                                break kindKnown;
                                            }
                                        case 3625364:
                                            {
                                                int[] encoded = {551270329, 418775097};
                                                int length = 4 - Drawable.resolveOpacity(0, 0);
                                                Object[] decoded = new Object[1];
                                                decodeBlock(encoded, length, decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    kind = 7;
                                                }
                                                break kindKnown;
                                            }
                                        case 97526364:
                                            {
                                                int[] encoded = {};
                                                int length = 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                                Object[] decoded = new Object[1];
                                                decodeBlock(encoded, length, decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    kind = 3;
                                                }
                                                break kindKnown;
                                            }
                                        case 109413500:
                                            {
                                                int[] encoded = {};
                                                int length = 5 - (ViewConfiguration.getEdgeSlop() >> 16);
                                                Object[] decoded = new Object[1];
                                                decodeBlock(encoded, length, decoded);
                                                if (className.equals(((String) decoded[0]).intern())) {
                                                    kind = 8;
                                                }
                                                break kindKnown;
                                            }
                                        default:
                                            break kindKnown;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                int next = branchState + 19;
                                branchCounter = next % 128;
                                int nextParity = next % 2;
                                try {
                                    if (nextParity != 0) {
                                        break isChar;
                                    }
                                    kind = 2;
                                    break kindKnown;
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                            }
                            int next = branchCounter + 95;
                            branchState = next % 128;
                            int nextParity = next % 2;
                            try {
                                kind = 6;
                                break kindKnown;
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        try {
                            kind = 5;
                            break kindKnown;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    int next = branchCounter + 55;
                    branchState = next % 128;
                    int nextParity = next % 2;
                    try {
                        kind = 1;
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                Class<Long> longClass;
                try {
                    Class primitive;
                    // Kind codes map to primitive classes: 0 int, 1 long, 2 double, 3 float, 4
                    // boolean, 5 char, 6 byte, 7 void, 8 short; kind -1 defers to the subclass.
                    switch (kind) {
                        case 0:
                            primitive = int.class;
                            return primitive;
                        case 1:
                            longClass = long.class;
                            break;
                        case 2:
                            return double.class;
                        case 3:
                            return float.class;
                        case 4:
                            return boolean.class;
                        case 5:
                            return char.class;
                        case 6:
                            return byte.class;
                        case 7:
                            return void.class;
                        case 8:
                            return short.class;
                        default:
                            // Checked exceptions from resolveClass are caught below and turn into
                            // a logged-or-silent null result.
                            primitive = resolveClass(className);
                            return primitive;
                    }
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                int next = branchCounter + 125;
                branchState = next % 128;
                if (next % 2 == 0) {
                    int fault = 13 / 0;
                }
                return longClass;
            }
            int next = branchCounter + 57;
            branchState = next % 128;
            int nextParity = next % 2;
            try {
                // The reportErrors flag is passed on, so ReflectUtils.loadClass receives the same
                // choice as this method.
                return ReflectUtils.loadClass(className, reportErrors);
            } catch (Throwable e) {
                failure = e;
            }
        }
        // Every failure path ends here; the log line is a decoded prefix, the class name and a
        // decoded suffix with the exception as cause, and null is returned whether or not logging
        // happens.
        if (reportErrors) {
            String tag = this.tag;
            StringBuilder builder = new StringBuilder();
            int[] encoded = {};
            int length = View.getDefaultSize(0, 0) + 6;
            Object[] decoded = new Object[1];
            decodeBlock(encoded, length, decoded);
            StringBuilder message = builder.append(((String) decoded[0]).intern()).append(className);
            int[] suffixEncoded = {};
            int suffixLength = 10 - KeyEvent.keyCodeFromString("");
            Object[] suffix = new Object[1];
            decodeBlock(suffixEncoded, suffixLength, suffix);
            BridgeLogger.logError(tag, message.append(((String) suffix[0]).intern()).toString(), failure);
        }
        return null;
    }

    /**
     * Calls a script-side function with formatType prepended as argument 0; any Throwable from the
     * call is logged with this bridge in the message and swallowed, so the caller never sees it.
     */
    final void invokeCallback(FormatType formatType, CallContext context, String functionName, Object... args) {
        try {
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // add(0, ...) inserts the format type.
            List<Object> list = new ArrayList<>(Arrays.asList(args));
            list.add(0, formatType);
            context.invoke(functionName, list);
        } catch (Throwable e) {
            String tag = this.tag;
            StringBuilder builder = new StringBuilder();
            int[] encoded = {};
            int length = 9 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] decoded = new Object[1];
            decodeBlock(encoded, length, decoded);
            BridgeLogger.logError(tag, builder.append(((String) decoded[0]).intern()).append(this).toString(), e);
            return;
        }
        int step = branchState + 35;
        branchCounter = step % 128;
        if ((step % 2 != 0 ? 77 : 83) == 77) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns false on this class; it is not final, so subclasses may override it.
     */
    public boolean shouldSkip() {
        int step = branchCounter + 67;
        branchState = step % 128;
        int parity = step % 2;
        return false;
    }

    /**
     * Run from the static initializer before either decoder is used; the masks feed every
     * decodeStream output char and cipherKeys seeds decodeBlock's round keys.
     */
    static void initMasks() {
        maskInt = -1251599005;
        maskLong = -3638145189989180061L;
        maskChar = '\u912b';
        cipherKeys = new int[]{};
    }

    /**
     * selector plus mask is 1, so loadClass takes its logging branch; the salt argument does not
     * affect the result, and any exception from computing it escapes unchecked through
     * sneakyThrow.
     */
    public final Class findClass(String className) {
        try {
            return (Class) loadClass(new Object[]{this, className}, -1395205304, 1395205305,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Supplies the name getResolvedName caches when no usable cached value exists.
     */
    abstract String getName();

    /**
     * Fallback for names that are not primitive type names, and the only path lookupClass uses
     * while Prode is active; its checked exceptions are caught by the callers here.
     */
    abstract Class resolveClass(String className) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Must return a mutable map, because registerFunctions adds its built-in handlers to it.
     */
    abstract Map<String, FunctionHandler> createFunctions();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One callback per registered function name, receiving the script arguments and the calling
     * context; its return value becomes the result of invoke.
     */
    interface FunctionHandler {
        Object call(List<Object> arguments, CallContext context);
    }
}
