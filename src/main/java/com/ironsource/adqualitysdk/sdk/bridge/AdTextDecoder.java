/*
 * Supplies the Provider values by decoding strings at runtime. getClassName, getPair, getConfig
 * and getVersion each pass an input and an integer key to decryptString, read the single-slot
 * output array, intern the string, and wrap it as needed. initialize goes through invokeWithArgs
 * to loadAdSettingsClass, which returns the AdSettings class. Static counters are rewritten as
 * sums modulo 128, and their parity picks between branches. decryptString runs two passes over a
 * DecodeState whose cursor is moved by reflectively resolved methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.facebook.ads.AdSettings;

import java.lang.reflect.Method;

public final class AdTextDecoder implements Provider {

    /**
     * Only decryptString uses these two fields. It recomputes callIndexB as callIndexA plus a
     * constant, modulo 128. callIndexA is never assigned in this class, so it stays 0, and each
     * parity test sees a fixed constant such as 21 or 51.
     */
    private static int callIndexA;
    private static int callIndexB = 1;
    /**
     * Shared by every Provider method. getVersion sets seedValue from stateIndex, and the other
     * methods set stateIndex from seedValue, so call order changes which parity each method sees.
     */
    private static int stateIndex = 1;
    private static int seedValue = 0;
    /**
     * Mixed with a fixed 64-bit constant to mask each transformed character. The multiply branch
     * combines them with OR, and the XOR branch combines them with XOR.
     */
    private static long keyMask = 4520443040053467681L;

    /**
     * The three int arguments are not read. args[0] must be an AdTextDecoder, or the cast in
     * loadAdSettingsClass throws ClassCastException.
     */
    public static Object invokeWithArgs(Object[] args, int token, int negatedToken, int check) {
        return loadAdSettingsClass(args);
    }

    @Override
    public final String getClassName() {
        int decoded = 29 + seedValue;
        stateIndex = decoded % 128;
        long elapsed = SystemClock.elapsedRealtime();
        // The key is 62172 minus the sign of the time since boot. For any positive uptime the key
        // is 62172 - 1 = 62171.
        int bias = 62172 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decryptString("", bias, result);
        // The cast cannot see a null slot, because decryptString fills out[0] only on success and
        // otherwise rethrows.
        String value = ((String) result[0]).intern();
        decoded = 69 + seedValue;
        stateIndex = decoded % 128;
        if (decoded % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    private static Object loadAdSettingsClass(Object[] args) {
        AdTextDecoder self = (AdTextDecoder) args[0];
        // Both branches produce AdSettings.class. The only lasting effect besides the return value
        // is stateIndex becoming (89 + seedValue) % 128.
        int index = 89 + seedValue;
        stateIndex = index % 128;
        Class<AdSettings> adSettingsClass;
        if (index % 2 == 0) {
            adSettingsClass = AdSettings.class;
            int unused = 51 / 0;
        } else {
            adSettingsClass = AdSettings.class;
        }
        return adSettingsClass;
    }

    @Override
    public final AdPairs.AdPair getPair() {
        Object[] result1 = new Object[1];
        decryptString("", 54437 - KeyEvent.getDeadChar(0, 0), result1);
        String first = ((String) result1[0]).intern();
        Object[] result2 = new Object[1];
        decryptString("", 11777 - TextUtils.indexOf("", "", 0), result2);
        String second = ((String) result2[0]).intern();
        // The first decoded string comes first in the pair and the second comes second. Each is
        // interned, so equal decoded values share one instance.
        AdPairs.AdPair pair = new AdPairs.AdPair(first, second);
        int decoded = 37 + seedValue;
        stateIndex = decoded % 128;
        if (decoded % 2 == 0) {
            throw null;
        }
        return pair;
    }

    @Override
    public final ScriptBridge getConfig() {
        Object[] result = new Object[1];
        decryptString("", 48078 - TextUtils.lastIndexOf("", '0', 0, 0), result);
        String value = ((String) result[0]).intern();
        // The decoded text is wrapped in a TextHolderImpl and returned as the ScriptBridge. The
        // stateIndex update after it does not change the result.
        TextHolderImpl holder = new TextHolderImpl(value);
        int decoded = 89 + seedValue;
        stateIndex = decoded % 128;
        return holder;
    }

    @Override
    public final String getVersion() {
        // This is the only method that writes seedValue, so calling it shifts the parity seen by
        // later calls to the other methods.
        int decoded = stateIndex + 85;
        seedValue = decoded % 128;
        Object[] result = new Object[1];
        // getEdgeSlop returns a small pixel count, and any value below 65536 shifts right by 16 to
        // 0. The key is therefore 48079.
        decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 48079, result);
        String value = ((String) result[0]).intern();
        decoded = seedValue + 73;
        stateIndex = decoded % 128;
        return value;
    }

    /**
     * Decodes an obfuscated string; the per-character transform and the cursor
     * advance are looked up reflectively and cached by id.
     */
    private static void decryptString(String input, int key, Object[] out) {
        try {
            int index = callIndexA + 47;
            callIndexB = index % 128;
            char[] chars;
            if (input != null) {
                int decoded = callIndexA + 51;
                callIndexB = decoded % 128;
                if (decoded % 2 == 0) {
                    input.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                chars = input.toCharArray();
            } else {
                chars = null;
            }
            // state.end carries the key into the reflective transform, and state.start is the
            // shared cursor. state is passed in more than one argument slot, so the callee can
            // read and update both fields.
            DecodeState state = new DecodeState();
            state.end = key;
            // One long slot per input character. The first pass fills it and the second pass
            // narrows it back to chars.
            int length = chars.length;
            long[] buffer = new long[length];
            state.start = 0;
            Throwable failure;
            decode:
            {
                // The loop only ends if the advance method (id 394771373) moves state.start
                // forward. Nothing in this loop increments it directly.
                while (state.start < chars.length) {
                    int step = callIndexA + 21;
                    callIndexB = step % 128;
                    int position = state.start;
                    char c = chars[state.start];
                    long mixed;
                    // With callIndexA fixed at 0, step is 21, which is odd. The else branch is
                    // therefore the one taken.
                    if (step % 2 == 0) {
                        try {
                            Object[] args = new Object[]{(int) c, state, state};
                            // methodCache maps an integer id to a resolved Method. The first miss
                            // loads the class through ReflectionCache.loadClass and stores the
                            // method, and later characters reuse it. Both branches store under the
                            // same id, so whichever resolves first is kept.
                            Object target = ReflectionCache.methodCache.get(901177273);
                            if (target == null) {
                                target = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                        40 - Color.red(0),
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(901177273, target);
                            }
                            // The transform receives the character code and the state, and returns
                            // a Long that is unboxed into mixed.
                            mixed = (Long) ((Method) target).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        buffer[position] = mixed * (keyMask | 0xdfd00264f4e13722L);
                        try {
                            Object[] args = new Object[]{state, state};
                            Object target = ReflectionCache.methodCache.get(394771373);
                            if (target == null) {
                                target = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                        TextUtils.indexOf("", '0') + 41,
                                        (char) View.MeasureSpec.getSize(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, target);
                            }
                            ((Method) target).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    } else {
                        try {
                            Object[] args = new Object[]{(int) c, state, state};
                            Object target = ReflectionCache.methodCache.get(901177273);
                            if (target == null) {
                                target = ((Class) ReflectionCache.loadClass(48 - AndroidCharacter.getMirror('0'),
                                        39 - TextUtils.lastIndexOf("", '0'),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                        .getMethod("", int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(901177273, target);
                            }
                            mixed = (Long) ((Method) target).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        // XOR with the combined mask. The same mask on the same value undoes
                        // itself, so the mask can be removed symmetrically.
                        buffer[position] = mixed ^ (keyMask ^ 0xdfd00264f4e13722L);
                        try {
                            Object[] args = new Object[]{state, state};
                            Object target = ReflectionCache.methodCache.get(394771373);
                            if (target == null) {
                                target = ((Class) ReflectionCache.loadClass(Color.red(0),
                                        TextUtils.lastIndexOf("", '0') + 41,
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, target);
                            }
                            ((Method) target).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                // Second pass. The cursor is reset to 0 so the same reflective advance walks the
                // buffer again from the start.
                char[] decodedChars = new char[length];
                state.start = 0;
                int step = callIndexA + 69;
                callIndexB = step % 128;
                while (state.start < chars.length) {
                    // The (char) cast keeps only the low 16 bits of each long. Any higher bits
                    // left by the transform are dropped.
                    decodedChars[state.start] = (char) buffer[state.start];
                    try {
                        Object[] args = new Object[]{state, state};
                        Object target = ReflectionCache.methodCache.get(394771373);
                        if (target == null) {
                            int arg1 = ExpandableListView.getPackedPositionChild(0L) + 1;
                            int arg2 = 40 - (android.os.Process.myPid() >> 22);
                            float maxVolume = AudioTrack.getMaxVolume();
                            target = ((Class) ReflectionCache.loadClass(arg1, arg2,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(394771373, target);
                        }
                        ((Method) target).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
                String result = new String(decodedChars);
                step = callIndexA + 59;
                callIndexB = step % 128;
                // The result is published only after both passes complete. A failure leaves out[0]
                // untouched.
                out[0] = result;
                return;
            }
            // Reflective invoke wraps exceptions thrown by the callee in
            // InvocationTargetException. getCause unwraps it so the caller sees the original
            // throwable, and a failure with no cause is rethrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so checked exceptions reach callers of the Provider
            // methods undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Class initialize() {
        try {
            // The check value comes from a reflectively resolved static method applied to this.
            // invokeWithArgs ignores it and the tokens, and returns the AdSettings class.
            return (Class) invokeWithArgs(new Object[]{this}, 697875997, -697875997,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the unchecked cast never fails and the original throwable
        // propagates. The RuntimeException return type lets callers write throw sneakyThrow(t) to
        // end a branch.
        throw (T) thrown;
    }
}
