/*
 * Forwards one event name to a controller from a worker thread. execute obtains an
 * AdQualityController through AdQualityImpl.dispatch, using the owner reached through the outer
 * closure. It builds a notification name with decodeString and passes the event name to
 * dispatchNotify as a one-element list. decodeString produces characters by looking each one up in
 * a static alphabet and subtracting a seed. The alphabet mapping, the seed and the index advance
 * all come from reflective methods cached in ReflectionCache.methodCache. The static counters are
 * shared by all instances and are stepped on every call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;

final class NotifyDispatchTask extends BridgeResult {
    private static int stateA;
    private static int stateB = 1;
    private static int stateCounter = 1;
    private static int stateIndex;
    private static boolean useChars = true;
    private static char[] encodedChars = {};
    private static int seedKey = 146761545;
    private static boolean useBytes = true;
    private UClosure4x4 outer;
    private String eventName;

    // Decodes an obfuscated string into out[0]; exceptions from the reflective helpers are unwrapped.
    private static void decodeString(int shift, String key, int[] indices, String source, Object[] out) {
        try {
            // A non-null source becomes one byte per character via ISO-8859-1; a null source
            // leaves sourceBytes null.
            byte[] sourceBytes = (byte[])((source != null ? 0 : 1) != 1 ? source.getBytes("ISO-8859-1") : source);
            // A null key stays null instead of becoming an empty array.
            char[] keyChars = (char[])(key != null ? key.toCharArray() : key);
            DecodeBuffer buffer = new DecodeBuffer();
            char[] alphabet = encodedChars;
            if (alphabet != null) {
                // The shared counters are stepped modulo 128, so they stay within 0..127.
                int step = stateA + 21;
                int next = stateB = step % 128;
                int parity = step % 2;
                int length = alphabet.length;
                char[] mapped = new char[length];
                int secondStep = next + 51;
                stateA = secondStep % 128;
                int secondParity = secondStep % 2;
                int position = 0;

                while (position < length) {
                    int round = stateB + 73;
                    stateA = round % 128;
                    if (round % 2 == 0) {
                        // The mapping method is resolved once and cached under a fixed key, so
                        // later calls and later iterations reuse it.
                        Object mapMethod = ReflectionCache.methodCache.get(1325419080);
                        if (mapMethod == null) {
                            mapMethod = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8, 39 - MotionEvent.axisFromString(""), (char)TextUtils.getOffsetBefore("", 0))).getMethod("", Integer.TYPE);
                            ReflectionCache.methodCache.put(1325419080, mapMethod);
                        }

                        // The char is widened to int for the static call, and the boxed result is
                        // unboxed back to char.
                        char value = (Character)((Method)mapMethod).invoke((Object)null, (int)alphabet[position]);
                        mapped[position] = value;
                        position++;
                    } else {
                        Object mapMethod = ReflectionCache.methodCache.get(1325419080);
                        if (mapMethod == null) {
                            mapMethod = ((Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""), TextUtils.getCapsMode("", 0, 0) + 40, (char)(ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", Integer.TYPE);
                            ReflectionCache.methodCache.put(1325419080, mapMethod);
                        }

                        char value = (Character)((Method)mapMethod).invoke((Object)null, (int)alphabet[position]);
                        mapped[position] = value;
                        position >>= 1;
                    }
                }

                // The mapped copy replaces the local alphabet only; the static encodedChars array
                // itself is left unchanged.
                alphabet = mapped;
            }

            Object seedMethod = ReflectionCache.methodCache.get(1325478662);
            if (seedMethod == null) {
                seedMethod = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 1, 40 - Color.argb(0, 0, 0, 0), (char)(ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("", Integer.TYPE);
                ReflectionCache.methodCache.put(1325478662, seedMethod);
            }

            // The seed comes from a static reflective call on seedKey and is subtracted from every
            // looked-up alphabet character below.
            int seed = (Integer)((Method)seedMethod).invoke((Object)null, seedKey);
            char[] result;
            // Three modes are tried in order: bytes of source when useBytes is set, else key
            // characters when useChars is set, else the indices array.
            if (useBytes) {
                buffer.length = sourceBytes.length;
                result = new char[buffer.length];
                buffer.index = 0;

                while (buffer.index < buffer.length) {
                    // Input is read from the end, so the output is reversed. For example, with
                    // length 3, index 0 reads byte 2 and index 2 reads byte 0. The signed byte
                    // plus shift selects the alphabet slot.
                    result[buffer.index] = (char)(alphabet[sourceBytes[buffer.length - 1 - buffer.index] + shift] - seed);
                    Object advanceMethod = ReflectionCache.methodCache.get(-1058742116);
                    if (advanceMethod == null) {
                        int classIndex = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        advanceMethod = ((Class) ReflectionCache.loadClass(classIndex, 40 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), (char)((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1058742116, advanceMethod);
                    }

                    ((Method)advanceMethod).invoke((Object)null, buffer, buffer);
                }

                // Returning here keeps the later modes from overwriting out[0].
                out[0] = new String(result);
                return;
            }

            if (useChars) {
                int step = stateB + 45;
                stateA = step % 128;
                // The parity of step decides whether the walk starts at index 0 or index 1.
                if (step % 2 != 0) {
                    buffer.length = keyChars.length;
                    result = new char[buffer.length];
                    buffer.index = 1;
                } else {
                    buffer.length = keyChars.length;
                    result = new char[buffer.length];
                    buffer.index = 0;
                }

                while (buffer.index < buffer.length) {
                    // Key characters are also read backward, but here shift is subtracted rather
                    // than added before the alphabet lookup.
                    result[buffer.index] = (char)(alphabet[keyChars[buffer.length - 1 - buffer.index] - shift] - seed);
                    Object advanceMethod = ReflectionCache.methodCache.get(-1058742116);
                    if (advanceMethod == null) {
                        advanceMethod = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777216, 40 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char)(ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1058742116, advanceMethod);
                    }

                    ((Method)advanceMethod).invoke((Object)null, buffer, buffer);
                }

                out[0] = new String(result);
                return;
            }

            // The indices mode advances buffer.index itself, without a reflective call.
            buffer.length = indices.length;
            result = new char[buffer.length];
            buffer.index = 0;

            while (buffer.index < buffer.length) {
                int step = stateB + 41;
                stateA = step % 128;
                int nextIndex;
                if (step % 2 != 0) {
                    result[buffer.index] = (char)(alphabet[indices[buffer.length << 0 >> buffer.index] % shift] % seed);
                    nextIndex = buffer.index >> 1;
                } else {
                    result[buffer.index] = (char)(alphabet[indices[buffer.length - 1 - buffer.index] - shift] - seed);
                    nextIndex = buffer.index + 1;
                }
                buffer.index = nextIndex;
            }

            out[0] = new String(result);
        } catch (Throwable error) {
            // Reflective calls wrap the real exception as the cause, so the cause is rethrown when
            // present; otherwise the original throwable is rethrown.
            Throwable cause = error.getCause();
            if (cause == null) {
                throw sneakyThrow(error);
            } else {
                throw sneakyThrow(cause);
            }
        }
    }

    /**
     * Keeps the closure, whose parent chain supplies the owner, and the event name that execute
     * later forwards.
     */
    NotifyDispatchTask(UClosure4x4 outer, String eventName) {
        super();
        this.outer = outer;
        this.eventName = eventName;
    }

    @Override
    public final void execute() {
        int step = stateIndex + 39;
        stateCounter = step % 128;
        int parity = step % 2;
        // The owner is passed in an Object array along with two fixed ints and the current time
        // truncated to int; the result is cast to AdQualityController.
        AdQualityController controller = (AdQualityController)AdQualityImpl.dispatch(new Object[]{this.outer.parent.owner}, 2140120308, -2140120302, (int)System.currentTimeMillis());
        Object[] decoded = new Object[1];
        // Color.green(0) is 0, so the shift passed is 127. Key and indices are null, so decoding
        // depends on the flag-selected mode.
        decodeString(127 - Color.green(0), null, null, "", decoded);
        // Interning makes equal decoded names share one String instance.
        String decodedName = ((String)decoded[0]).intern();
        // Collections.singletonList gives an immutable list that holds exactly the one event name.
        controller.dispatchNotify(decodedName, Collections.singletonList(this.eventName));
        step = stateIndex + 69;
        stateCounter = step % 128;
        parity = step % 2;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
