/*
 * Bridge helpers for reflection on classes. newInstance constructs an object of a given class
 * through ReflectUtils and, on failure, logs a message whose labels come from rotateChars. toChar
 * converts a number to a char, arrayClassOf turns an element class into its array class, and
 * hasMethod tests whether a method exists. rotateChars shifts each char by a key, passes it
 * together with lastValue through a method loaded reflectively and cached in
 * ReflectionCache.methodCache, then optionally rotates the buffer left and reverses it. The static
 * initializer calls initState, so lastValue is set before rotateChars reads it. The other int
 * fields are counters rewritten modulo 128 on each call, and their parity picks some argument
 * indexes and branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class UiFunctions extends BaseHandler {
    /**
     * Parity counters; each update stores a sum modulo 128, so values stay in 0..127.
     */
    private static int cursor;
    private static int callIndex;
    private static int callSeed = 1;
    /**
     * Set by initState and passed as the second argument to the cached rotate method for every
     * char.
     */
    private static int lastValue;
    private static int token = 1;

    // Decodes an obfuscated string into out[0].
    private static void rotateChars(int count, int shift, boolean reversed, String text, int key, Object[] out) {
        try {
            Object source;
            int dispatcher = callSeed + 45;
            callIndex = dispatcher % 128;
            if (dispatcher % 2 != 0) {
                int noise = 17 / 0;
                source = text == null ? text : text.toCharArray();
            } else {
                source = text != null ? text.toCharArray() : text;
            }
            char[] chars = (char[]) source;
            StringDecodeState state = new StringDecodeState();
            // The output has count chars regardless of the text's length, so text must hold at
            // least count chars or chars[state.index] throws.
            char[] buffer = new char[count];
            state.index = 0;
            while (state.index < count) {
                state.current = chars[state.index];
                // The char cast wraps the sum to 16 bits; for example, 'a' (97) with key 3 becomes
                // 'd' (100) before the reflective step.
                buffer[state.index] = (char) (state.current + key);
                int position = state.index;
                char nextChar = buffer[position];
                char rotated;
                try {
                    Object[] rotateArgs = new Object[]{(int) nextChar, lastValue};
                    // The rotate method and the advance method are each looked up once under a
                    // fixed key and then cached; the advance method shares its key between both
                    // loops, so whichever loop runs first fills the cache.
                    Object rotate = ReflectionCache.methodCache.get(1606734256);
                    if (rotate == null) {
                        rotate = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, rotate);
                    }
                    rotated = (Character) ((Method) rotate).invoke(null, rotateArgs);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException so the target method's own throwable
                    // propagates; a throwable with no cause is rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                buffer[position] = rotated;
                try {
                    Object[] advanceArgs = new Object[]{state, state};
                    Object advance = ReflectionCache.methodCache.get(-2030108807);
                    if (advance == null) {
                        advance = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                40 - View.combineMeasuredStates(0, 0),
                                (char) KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, advance);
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
            // Rotates left by shift. For count 5, shift 2 and "abcde", the first copy places "ab"
            // at indexes 3..4 and the second places "cde" at 0..2, giving "cdeab". shift must not
            // exceed count, or arraycopy throws.
            if (shift > 0) {
                state.rotation = shift;
                char[] temp = new char[count];
                System.arraycopy(buffer, 0, temp, 0, count);
                System.arraycopy(temp, 0, buffer, count - state.rotation, state.rotation);
                System.arraycopy(temp, state.rotation, buffer, 0, count - state.rotation);
            }
            // Reversal runs after rotation and reads buffer from its last index back to the first.
            if (reversed) {
                char[] reversedBuffer = new char[count];
                state.index = 0;
                while (state.index < count) {
                    reversedBuffer[state.index] = buffer[(count - state.index) - 1];
                    try {
                        Object[] advanceArgs = new Object[]{state, state};
                        Object advance = ReflectionCache.methodCache.get(-2030108807);
                        if (advance == null) {
                            advance = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                    39 - TextUtils.lastIndexOf("", '0'), (char) Color.red(0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-2030108807, advance);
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
                int done = callSeed + 11;
                callIndex = done % 128;
                int doneFlag = done % 2;
                buffer = reversedBuffer;
            }
            out[0] = new String(buffer);
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked or not, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    static void initState() {
        lastValue = -1520724322;
    }

    static {
        initState();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0');
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollBarFadeDuration();
        Color.argb(0, 0, 0, 0);
        TextUtils.getOffsetAfter("", 0);
        android.os.Process.getElapsedCpuTime();
        int offset = cursor + 97;
        token = offset % 128;
        int flag = offset % 2;
    }

    /**
     * args[0] is the class, optional args[1] is a List of constructor arguments (empty when
     * absent), and optional args[2] is a List of parameter types. Any Exception is logged under
     * the name of the context's owner and turned into a null return.
     */
    public static Object newInstance(BridgeContext context, List<Object> args) {
        Object result;
        Class<?> targetClass = getArg(args, 0, Class.class);
        List<Object> classArgs = new ArrayList<>();
        if (args.size() > 1) {
            int sum = token + 79;
            cursor = sum % 128;
            int flag = sum % 2;
            classArgs = getArg(args, 1, List.class);
            int offset = token + 117;
            cursor = offset % 128;
            offset = offset % 2;
        }
        List<Class<?>> classParams;
        if (args.size() > 2) {
            classParams = getArg(args, 2, List.class);
        } else {
            classParams = null;
        }
        // Without explicit parameter types, the class and arguments go to ReflectUtils.dispatch;
        // with them, newInstance2 receives the types as a Class[].
        boolean withoutParamTypes = classParams == null;
        try {
            if (withoutParamTypes) {
                result = ReflectUtils.dispatch(new Object[]{targetClass, classArgs}, -883640292, 883640292,
                        (int) System.currentTimeMillis());
            } else {
                // toArray fills the pre-sized array in list order, keeping each type at the same
                // position it had in classParams.
                Class[] paramTypes = new Class[classParams.size()];
                classParams.toArray(paramTypes);
                result = ReflectUtils.newInstance2(targetClass, classArgs, paramTypes);
            }
            return result;
        } catch (Exception e) {
            String tag = context.getOwner().getName();
            StringBuilder sb = new StringBuilder();
            // The message is built as a prefix label, the class name, an args label, the argument
            // list, and then an optional params label and type list. Each label comes from
            // rotateChars with a count, shift and key computed from Android calls, and only the
            // params label is reversed.
            int prefixCount = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int prefixShift = 4 - (byte) KeyEvent.getModifierMetaStateMask();
            int prefixKey = View.resolveSize(0, 0) + 114;
            Object[] prefix = new Object[1];
            rotateChars(prefixCount, prefixShift, false, "", prefixKey, prefix);
            StringBuilder prefixBuilder = sb.append(((String) prefix[0]).intern()).append(targetClass.getName());
            int argsCount = 11 - KeyEvent.normalizeMetaState(0);
            int argsShift = 9 - TextUtils.indexOf("", '0', 0);
            int argsKey = 108 - Color.blue(0);
            Object[] argsLabel = new Object[1];
            rotateChars(argsCount, argsShift, false, "", argsKey, argsLabel);
            StringBuilder argsBuilder = prefixBuilder.append(((String) argsLabel[0]).intern()).append(classArgs);
            String paramsStr;
            // Parameter types appear in the message only when they were supplied; otherwise an
            // empty string is appended.
            if (classParams != null) {
                StringBuilder paramsBuilder = new StringBuilder();
                int paramsCount = Drawable.resolveOpacity(0, 0) + 13;
                int paramsShift = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
                float length = PointF.length(0.0F, 0.0F);
                int paramsKey = 108 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] paramsLabel = new Object[1];
                rotateChars(paramsCount, paramsShift, true, "", paramsKey, paramsLabel);
                paramsStr = paramsBuilder.append(((String) paramsLabel[0]).intern()).append(classParams).toString();
            } else {
                int done = token + 11;
                cursor = done % 128;
                int doneFlag = done % 2;
                paramsStr = "";
            }
            // The exception goes to BridgeLogger as the cause, and null is returned instead of
            // propagating it.
            BridgeLogger.logError(tag, argsBuilder.append(paramsStr).toString(), e);
            return null;
        }
    }

    /**
     * Reads index 1 when the updated counter is odd and index 0 otherwise. The Number is narrowed
     * with intValue and then to char, so 65 gives 'A', and 65601 also gives 'A' once the cast
     * drops the bits above 16.
     */
    public static char toChar(List<Object> args) {
        int offset = token + 89;
        cursor = offset % 128;
        return (char) getArg(args, offset % 2 != 0 ? 1 : 0, Number.class).intValue();
    }

    public static Class arrayClassOf(List<Object> args) {
        int offset = cursor + 5;
        token = offset % 128;
        int flag = offset % 2;
        Class<?> elemClass = getArg(args, 0, Class.class);
        // A zero-length array is created only to get its runtime class; for example, String.class
        // gives String[].class.
        Class<?> arrayClass = Array.newInstance(elemClass, 0).getClass();
        int check = cursor + 95;
        token = check % 128;
        if (check % 2 == 0) {
            int noise = 47 / 0;
        }
        return arrayClass;
    }

    /**
     * Reads the target from index 1 when the updated counter is even and from index 0 otherwise,
     * the method name from index 1, and a List of parameter classes from index 2. Returns true
     * when ReflectUtils.getMethod2 finds a match.
     */
    public static boolean hasMethod(List<Object> args) {
        int offset = cursor + 27;
        token = offset % 128;
        Object target;
        if (offset % 2 == 0) {
            target = getArg(args, 1, Object.class);
        } else {
            target = getArg(args, 0, Object.class);
        }
        String methodName = getArg(args, 1, String.class);
        List<Class> params = getArg(args, 2, List.class);
        if (ReflectUtils.getMethod2(target, methodName, params) != null) {
            int found = cursor + 23;
            token = found % 128;
            int foundFlag = found % 2;
            return true;
        }
        int missing = cursor + 9;
        token = missing % 128;
        int missingFlag = missing % 2;
        return false;
    }

    /**
     * The erased cast lets the original throwable escape unchanged; callers write throw
     * sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
