/*
 * Resolves public methods and constructors by reflection from a receiver, a name and a runtime
 * argument list, and caches method hits. findMethod builds a MethodKey from the receiver's class,
 * the name and the argument classes, then searches static methods of a Class receiver first,
 * instance methods of java.lang.Class next, or instance methods of an object's own class, and
 * stores any hit in methodCache. Argument checks, argument-class collection and construction all
 * go through dispatch, whose selector comes from fixed key pairs passed by typesMatch, findMethod,
 * toClassList and construct. Other helpers load classes by name, look up methods by exact
 * parameter classes, test package prefixes and join reflection arrays, logging lookup failures
 * through BridgeLogger. All state is static, so it is shared across callers and set up in the
 * static initializer before first use.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The cursor fields only steer opaque branches; some of those branches fail on purpose.
public class ReflectUtils {
    /**
     * Filled only by findMethod and only with non-null results; created in the static initializer,
     * so it exists before any public method runs.
     */
    private static Map<MethodKey, Method> methodCache;
    /**
     * Each helper sets one cursor from the other plus a constant, modulo 128, so both stay within
     * 0..127.
     */
    private static int cursorA = 1;
    private static int cursorB;
    /**
     * Lookup table for decode; initialize sets it to an empty array, and decode first maps every
     * entry through a cached reflective call before reading it.
     */
    private static char[] alphabet;
    /**
     * Read by decode only after useByteInput is false; it then picks the char input over the
     * int-array input.
     */
    private static boolean useCharInput;
    /**
     * Checked first in decode; initialize sets it to true, so the byte input path is the one
     * taken.
     */
    private static boolean useByteInput;
    /**
     * Never used directly: decode passes it through a cached reflective int method and subtracts
     * the result from each looked-up char.
     */
    private static int decodeKey;
    private static int decodeCursorB;
    private static int decodeCursorA = 1;

    // Decodes an obfuscated string into out[0].
    private static void decode(int offset, String text, int[] codes, String bytesText, Object[] out) {
        try {
            // Only one input form is read per call, chosen by useByteInput and then useCharInput,
            // so the inputs that form does not use may be null.
            byte[] bytes = null;
            if (bytesText != null) {
                decodeCursorB = (decodeCursorA + 13) % 128;
                bytes = bytesText.getBytes("");
            }

            char[] chars = null;
            if (text != null) {
                decodeCursorB = (decodeCursorA + 77) % 128;
                chars = text.toCharArray();
            }

            // box carries the loop length and position; in the byte and char paths the position
            // advances only through the reflective stepper call that receives box twice, not
            // through an increment here.
            DecodeBuffer box = new DecodeBuffer();
            char[] table = alphabet;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                decodeCursorB = (decodeCursorA + 9) % 128;

                for (int index = 0; index < length; index++) {
                    decodeCursorB = (decodeCursorA + 33) % 128;
                    try {
                        // Each reflective helper is looked up once and kept in
                        // ReflectionCache.methodCache under a fixed int key, so later calls skip
                        // loadClass and getMethod.
                        Object decoder = ReflectionCache.methodCache.get(1325419080);
                        if (decoder == null) {
                            decoder = ((Class) ReflectionCache.loadClass(-1 - MotionEvent.axisFromString(""),
                                    88 - AndroidCharacter.getMirror('0'),
                                    (char) (MotionEvent.axisFromString("") + 1))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325419080, decoder);
                        }
                        mapped[index] = (Character) ((Method) decoder).invoke(null, (int) table[index]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                }

                // From here on every index reads the remapped table, not alphabet, which is never
                // changed.
                table = mapped;
            }

            int key;
            try {
                Object decoder = ReflectionCache.methodCache.get(1325478662);
                if (decoder == null) {
                    decoder = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                            40 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("", int.class);
                    ReflectionCache.methodCache.put(1325478662, decoder);
                }
                // Computed once per call and subtracted from every output char, so all chars of
                // one result share the same key.
                key = (Integer) ((Method) decoder).invoke(null, decodeKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw cause != null ? cause : e;
            }

            if (useByteInput) {
                box.length = bytes.length;
                char[] result = new char[box.length];
                box.index = 0;
                while (box.index < box.length) {
                    // Input is read from the end, so result[0] comes from the last byte; the byte
                    // plus offset indexes the table and the key is subtracted, then the value is
                    // narrowed to char.
                    result[box.index] = (char) (table[bytes[box.length - 1 - box.index] + offset] - key);
                    try {
                        Object stepper = ReflectionCache.methodCache.get(-1058742116);
                        if (stepper == null) {
                            stepper = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 40,
                                    (char) View.MeasureSpec.getMode(0))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, stepper);
                        }
                        ((Method) stepper).invoke(null, box, box);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                }
                // Returns at once, so the int-array and char paths below never run when
                // useByteInput is true.
                out[0] = new String(result);
                return;
            }

            if (!useCharInput) {
                box.length = codes.length;
                char[] result = new char[box.length];
                box.index = 0;
                while (box.index < box.length) {
                    // Unlike the other two paths, offset is subtracted from each code and the
                    // position advances with a plain increment.
                    result[box.index] = (char) (table[codes[box.length - 1 - box.index] - offset] - key);
                    box.index++;
                    decodeCursorB = (decodeCursorA + 65) % 128;
                }
                out[0] = new String(result);
                return;
            }

            decodeCursorB = (decodeCursorA + 81) % 128;
            box.length = chars.length;
            char[] result = new char[box.length];
            box.index = 0;
            while (box.index < box.length) {
                // Same reverse reading as the byte path, with offset subtracted from each char
                // before the table lookup.
                result[box.index] = (char) (table[chars[box.length - 1 - box.index] - offset] - key);
                try {
                    Object stepper = ReflectionCache.methodCache.get(-1058742116);
                    if (stepper == null) {
                        stepper = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                40 - View.MeasureSpec.getMode(0),
                                (char) Drawable.resolveOpacity(0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1058742116, stepper);
                    }
                    ((Method) stepper).invoke(null, box, box);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                decodeCursorA = (decodeCursorB + 89) % 128;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Passes any failure, checked ones included, to the caller unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Finds a public method by exact parameter classes through getMethod, so inherited public
     * methods count but boxed and primitive types do not stand in for each other. An object
     * receiver is searched through its runtime class; a Class receiver through itself first and
     * then through java.lang.Class, so names such as getName still resolve. A
     * NoSuchMethodException is logged with the method name and receiver, and null is returned.
     */
    public static Method getMethod2(Object receiver, String methodName, List<Class> paramClasses) {
        cursorA = (cursorB + 43) % 128;

        try {
            if (cursorA % 2 == 0) {
                toClassArray(paramClasses);
                ((Object) null).hashCode();
                throw null;
            }
            Class[] classes = toClassArray(paramClasses);
            if (!(receiver instanceof Class)) {
                return receiver.getClass().getMethod(methodName, classes);
            }
            cursorA = (cursorB + 43) % 128;
            try {
                if (cursorA % 2 != 0) {
                    return ((Class) receiver).getMethod(methodName, classes);
                }
                Method method = ((Class) receiver).getMethod(methodName, classes);
                int trap = 42 / 0;
                return method;
            } catch (NoSuchMethodException e) {
                // The fallback lookup can throw NoSuchMethodException too; that one escapes this
                // inner catch and is logged by the outer one.
                return Class.class.getMethod(methodName, classes);
            }
        } catch (NoSuchMethodException e) {
            // The log message is a tag followed by a prefix, the method name, an infix and the
            // receiver's toString.
            Object[] tagOut = new Object[1];
            decode(127 - TextUtils.getTrimmedLength(""), null, null, "", tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decode(126 - ImageFormat.getBitsPerPixel(0), null, null, "", prefixOut);
            builder.append(((String) prefixOut[0]).intern()).append(methodName);
            Object[] infixOut = new Object[1];
            decode(127 - View.resolveSize(0, 0), null, null, "", infixOut);
            BridgeLogger.logError(tag, builder.append(((String) infixOut[0]).intern()).append(receiver).toString(), e);
            return null;
        }
    }

    /**
     * Copies the list into an array of the same length for getMethod; an empty list gives an empty
     * array, which matches a no-argument method.
     */
    private static Class[] toClassArray(List<Class> paramClasses) {
        cursorA = (cursorB + 99) % 128;
        Class[] classes = new Class[paramClasses.size()];
        int index = cursorA % 2 == 0 ? 1 : 0;

        while (index < paramClasses.size()) {
            cursorB = (cursorA + 43) % 128;
            classes[index] = paramClasses.get(index);
            if (cursorB % 2 != 0) {
                index += 66;
            } else {
                index++;
            }
        }

        return classes;
    }

    /**
     * Tests whether a class belongs to any listed prefix: a null class gives false, while a null
     * or empty list gives true. A non-empty prefix matches by plain string prefix of the binary
     * name, so "java.util." accepts java.util.List while "java.util" would also accept a class in
     * java.utilities. An empty prefix matches only a class with no package or an unnamed one. When
     * nothing matches, the result depends on this class's own name and package, as the steps below
     * show.
     */
    public static boolean isInPackage(Class type, List<String> prefixes) {
        cursorA = (cursorB + 53) % 128;
        if (type == null) {
            return false;
        }
        if (prefixes == null) {
            return true;
        }
        cursorA = (cursorB + 55) % 128;
        if (cursorA % 2 == 0) {
            prefixes.isEmpty();
            throw null;
        }
        // Checked after the null test, so a null list and an empty list both accept every non-null
        // class.
        if (prefixes.isEmpty()) {
            return true;
        }

        Iterator<String> iterator = prefixes.iterator();
        while (iterator.hasNext()) {
            cursorA = (cursorB + 15) % 128;
            String prefix = iterator.next();
            if (cursorA % 2 == 0) {
                prefix.equals("");
                int trap = 92 / 0;
            }
            if (prefix.equals("")) {
                cursorA = (cursorB + 5) % 128;
                if (cursorA % 2 == 0) {
                    type.getPackage();
                    throw null;
                }
                // getPackage can return null for a class whose package is unknown to its loader;
                // that case counts as the default package here.
                if (type.getPackage() == null || type.getPackage().getName().equals("")) {
                    return true;
                }
            }

            if (!prefix.equals("") && type.getName().startsWith(prefix)) {
                return true;
            }
        }

        // Fallback: unless this class's name starts with the decoded prefix, a class in the same
        // package as this one is accepted, and so is a class with no package when this one has
        // none.
        String ownName = ReflectUtils.class.getName();
        Object[] prefixOut = new Object[1];
        decode(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "", prefixOut);
        if (!ownName.startsWith(((String) prefixOut[0]).intern())) {
            if (ReflectUtils.class.getPackage() == null) {
                cursorA = (cursorB + 119) % 128;
                if (cursorA % 2 == 0) {
                    type.getPackage();
                    throw null;
                }
                if (type.getPackage() == null) {
                    return true;
                }
            }
            if (ReflectUtils.class.getPackage() != null) {
                cursorB = (cursorA + 107) % 128;
                if (ReflectUtils.class.getPackage().equals(type.getPackage())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Maps each argument to its runtime class for MethodKey, with null mapped to Object.class; for
     * example ["a", null, 3] gives [String, Object, Integer]. Reached through dispatch when the
     * key sum is 2, and it reads the list from args[0].
     */
    private static Object getClasses(Object[] args) {
        List values = (List) args[0];
        List classes = new ArrayList<>();
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            cursorA = (cursorB + 65) % 128;
            Object value = iterator.next();
            if (cursorA % 2 == 0) {
                int trap = 21 / 0;
            }
            if (value != null) {
                classes.add(value.getClass());
            } else {
                classes.add(Object.class);
            }
        }

        cursorA = (cursorB + 33) % 128;
        return classes;
    }

    /**
     * Resolves a public method from the argument values rather than declared classes, first in
     * methodCache and then by scanning. A cache hit is checked again against the actual arguments;
     * on a mismatch an error naming the key is logged and the scan runs anyway, and its result
     * replaces the entry. Returns null when nothing matches.
     */
    public static Method findMethod(Object receiver, String methodName, List<Object> args) {
        // Same operation as toClassList, so key equality depends on the runtime classes of the
        // arguments and not on their values.
        MethodKey key = new MethodKey(receiver, methodName,
                (List) dispatch(new Object[]{args}, -404853588, 404853590, (int) System.currentTimeMillis()));
        Method cached = methodCache.get(key);
        if (cached != null) {
            cursorA = (cursorB + 71) % 128;
            if (cursorA % 2 == 0) {
                typesMatch(cached.getParameterTypes(), args);
                throw null;
            }
            if (typesMatch(cached.getParameterTypes(), args)) {
                return cached;
            }
            Object[] tagOut = new Object[1];
            decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, null, "", tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] messageOut = new Object[1];
            decode(127 - Color.argb(0, 0, 0, 0), null, null, "", messageOut);
            BridgeLogger.logError(tag, builder.append(((String) messageOut[0]).intern()).append(key).toString(), null);
        }

        Method method;
        // For a Class receiver, static methods of that class come first; if none fits, instance
        // methods of java.lang.Class are tried, since the receiver itself is a Class object.
        if (receiver instanceof Class) {
            cursorA = (cursorB + 111) % 128;
            if (cursorA % 2 == 0) {
                method = findMethodIn((Class) receiver, methodName, args, false);
            } else {
                method = findMethodIn((Class) receiver, methodName, args, true);
            }
            if (method == null) {
                cursorA = (cursorB + 53) % 128;
                method = findInstanceMethod(Class.class, methodName, args);
            }
        } else {
            // An object receiver is matched only against instance methods; a static method reached
            // through an instance is skipped.
            method = findInstanceMethod(receiver, methodName, args);
        }

        // Misses are not cached, so a name that never resolves is scanned again on every call.
        if (method != null) {
            cursorB = (cursorA + 63) % 128;
            methodCache.put(key, method);
        }
        return method;
    }

    /**
     * Scans the receiver's runtime class for instance methods; given Class.class, getClass returns
     * Class.class, so the methods of java.lang.Class are searched.
     */
    private static Method findInstanceMethod(Object receiver, String methodName, List<Object> args) {
        cursorB = (cursorA + 53) % 128;
        Method method = findMethodIn(receiver.getClass(), methodName, args, false);
        cursorB = (cursorA + 103) % 128;
        if (cursorB % 2 != 0) {
            throw null;
        }
        return method;
    }

    /**
     * Returns the first public method, inherited ones included, whose name, parameter count and
     * static flag match and whose parameters accept the arguments. getMethods returns methods in
     * no fixed order, so when two overloads both accept the arguments, the one returned is
     * whichever the runtime lists first.
     */
    private static Method findMethodIn(Class type, String methodName, List<Object> args, boolean wantStatic) {
        cursorB = (cursorA + 61) % 128;
        Method[] methods = type.getMethods();
        int length = methods.length;

        for (int index = 0; index < length; index++) {
            Method method = methods[index];
            // The count check comes before typesMatch, which reads one argument per parameter and
            // relies on the list being at least that long.
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.size()) {
                cursorA = (cursorB + 13) % 128;
                boolean isStatic = Modifier.isStatic(method.getModifiers());
                if (cursorA % 2 == 0) {
                    int trap = 52 / 0;
                }
                if (isStatic != wantStatic) {
                    continue;
                }
                cursorA = (cursorB + 31) % 128;
                if (methodMatches(method, args)) {
                    cursorA = (cursorB + 123) % 128;
                    if (cursorA % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return method;
                }
            }
        }

        return null;
    }

    /**
     * Thin wrapper over typesMatch on the method's parameter types; the arity must already be
     * equal.
     */
    private static boolean methodMatches(Method method, List<Object> args) {
        cursorB = (cursorA + 107) % 128;
        boolean odd = cursorB % 2 != 0;
        boolean matches = typesMatch(method.getParameterTypes(), args);
        if (odd) {
            int trap = 21 / 0;
        }
        return matches;
    }

    /**
     * Constructor counterpart of methodMatches, used by findConstructor after the arity has been
     * checked.
     */
    private static boolean constructorMatches(Constructor constructor, List<Object> args) {
        cursorB = (cursorA + 83) % 128;
        boolean odd = cursorB % 2 != 0;
        Class[] parameterTypes = constructor.getParameterTypes();
        if (odd) {
            typesMatch(parameterTypes, args);
            ((Object) null).hashCode();
            throw null;
        }
        boolean matches = typesMatch(parameterTypes, args);
        cursorB = (cursorA + 17) % 128;
        return matches;
    }

    /**
     * Reached through dispatch when the key sum is 1, with parameter types in args[0] and argument
     * values in args[1]. It walks the parameter types, so values must hold at least that many
     * entries, and an empty parameter list returns true. A null value fits only a reference
     * parameter, since Object.isAssignableFrom is false for primitive classes; a non-null value
     * must pass isAssignableArg. The first mismatch returns false at once.
     */
    private static Object checkArgs(Object[] args) {
        Class[] paramTypes = (Class[]) args[0];
        Boolean matched = true;
        List values = (List) args[1];

        for (int index = 0; index < paramTypes.length; index++) {
            cursorA = (cursorB + 81) % 128;
            Object value = values.get(index);
            if (value == null && !Object.class.isAssignableFrom(paramTypes[index])
                    || value != null && !isAssignableArg(paramTypes[index], value)) {
                return false;
            }
        }

        cursorB = (cursorA + 53) % 128;
        if (cursorB % 2 != 0) {
            int trap = 2 / 0;
        }
        return matched;
    }

    // Accepts the boxed argument for a primitive parameter, including widening conversions.
    private static boolean isAssignableArg(Class paramType, Object arg) {
        cursorB = (cursorA + 63) % 128;
        Class argType = arg.getClass();

        // A primitive Class is assignable only from itself, and arg.getClass of a boxed value is
        // exactly its wrapper, so each test below names one primitive parameter and one wrapper
        // argument.
        if (paramType.isAssignableFrom(byte.class)) {
            cursorA = (cursorB + 67) % 128;
            if (argType.isAssignableFrom(Byte.class)) {
                return true;
            }
        }

        if (paramType.isAssignableFrom(short.class)) {
            cursorB = (cursorA + 1) % 128;
            if (cursorB % 2 != 0) {
                argType.isAssignableFrom(Short.class);
                ((Object) null).hashCode();
                throw null;
            }
            if (argType.isAssignableFrom(Short.class)) {
                return true;
            }
        }

        // Together with the tests above and below, the accepted pairs are: byte from Byte; short
        // from Short or Byte; int from Integer, Short or Byte; long from Long, Integer, Short or
        // Byte; float from Float, Long, Integer, Short or Byte; double from Double, Float, Long,
        // Integer, Short or Byte; boolean from Boolean.
        if (paramType.isAssignableFrom(short.class) && argType.isAssignableFrom(Byte.class)
                || paramType.isAssignableFrom(int.class) && argType.isAssignableFrom(Integer.class)) {
            return true;
        }

        if (paramType.isAssignableFrom(int.class)) {
            cursorB = (cursorA + 35) % 128;
            if (argType.isAssignableFrom(Short.class)) {
                return true;
            }
        }

        // Example: an int parameter with Byte 5 returns true here, while an int parameter with
        // Long 5 passes none of the tests, since narrowing is never accepted.
        if (paramType.isAssignableFrom(int.class) && argType.isAssignableFrom(Byte.class)) {
            return true;
        }

        if (paramType.isAssignableFrom(long.class)) {
            cursorA = (cursorB + 107) % 128;
            if (argType.isAssignableFrom(Long.class)) {
                return true;
            }
        }

        if (paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Integer.class)
                || paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Short.class)
                || paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Byte.class)
                || paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Float.class)
                || paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Long.class)) {
            return true;
        }

        if (paramType.isAssignableFrom(float.class)) {
            cursorA = (cursorB + 51) % 128;
            boolean integerArg = argType.isAssignableFrom(Integer.class);
            if (cursorA % 2 == 0) {
                int trap = 99 / 0;
            }
            if (integerArg) {
                return true;
            }
        }

        if (paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Short.class)
                || paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Byte.class)
                || paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Double.class)
                || paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Float.class)) {
            return true;
        }

        if (paramType.isAssignableFrom(double.class)) {
            cursorB = (cursorA + 21) % 128;
            if (argType.isAssignableFrom(Long.class)) {
                return true;
            }
        }

        if (paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Integer.class)) {
            return true;
        }

        if (paramType.isAssignableFrom(double.class)) {
            cursorA = (cursorB + 47) % 128;
            if (cursorA % 2 == 0) {
                argType.isAssignableFrom(Short.class);
                ((Object) null).hashCode();
                throw null;
            }
            if (argType.isAssignableFrom(Short.class)) {
                return true;
            }
        }

        // No test pairs char with Character, so a char parameter finds no match among these
        // primitive tests.
        if (paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Byte.class)
                || paramType.isAssignableFrom(boolean.class) && argType.isAssignableFrom(Boolean.class)) {
            return true;
        }

        if (paramType != null && paramType.isAssignableFrom(argType)) {
            cursorB = (cursorA + 119) % 128;
            return cursorB % 2 == 0;
        }

        cursorB = (cursorA + 59) % 128;
        if (cursorB % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    /**
     * Uses the exact public constructor for the given parameter classes, with no matching against
     * the arguments; NoSuchMethodException and InvocationTargetException from the reflective calls
     * reach the caller.
     */
    public static Object newInstance2(Class type, List<Object> args, Class... paramTypes) throws Exception {
        cursorA = (cursorB + 35) % 128;
        Object instance = type.getConstructor(paramTypes).newInstance(args.toArray());
        cursorB = (cursorA + 39) % 128;
        return instance;
    }

    // The two keys select the operation: 1 checks argument types, 2 collects argument classes,
    // anything else constructs an instance.
    public static Object dispatch(Object[] args, int key1, int key2, int seed) {
        try {
            int notKey1 = ~key1;
            int notSeed = ~seed;
            int neither = ~(key1 | key2);
            int notBoth = notKey1 | ~key2;
            // Working through the terms bit by bit, every term using seed cancels and the whole
            // expression equals key1 + key2. So the fixed pairs used here give 1 for typesMatch, 2
            // for findMethod and toClassList, and 0 for construct, whatever the current time
            // passed as seed.
            int selector = key1 * -716 + key2 * 1435 + (key2 | notKey1) * -1434
                    + (~(notSeed | key2) | neither | ~(notBoth | seed)) * 717
                    + (neither | ~(notBoth | notSeed) | ~(key2 | seed)) * 717;
            Object result;
            switch (selector) {
                case 1:
                    result = checkArgs(args);
                    break;
                case 2:
                    result = getClasses(args);
                    break;
                default:
                    // Construction path: args[0] is the class and args[1] the argument list, which
                    // is also passed as the constructor arguments in order.
                    Class type = (Class) args[0];
                    List list = (List) args[1];
                    cursorA = (cursorB + 39) % 128;
                    result = findConstructor(type, list).newInstance(list.toArray());
                    cursorA = (cursorB + 9) % 128;
            }

            return result;
        } catch (Throwable thrown) {
            // Failures from the chosen operation, including the checked reflective ones, reach the
            // caller unwrapped and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the first public constructor, in getConstructors order, whose parameter count
     * matches and whose types accept the arguments, or null when none does.
     */
    private static Constructor findConstructor(Class type, List<Object> args) {
        Constructor[] constructors = type.getConstructors();
        int count = constructors.length;
        int index = 0;

        while (index < count) {
            cursorA = (cursorB + 35) % 128;
            Constructor constructor = constructors[index];
            if (cursorA % 2 == 0) {
                constructor.getParameterTypes();
                args.size();
                int trap = 93 / 0;
            }
            if (constructor.getParameterTypes().length == args.size() && constructorMatches(constructor, args)) {
                return constructor;
            }

            index++;
            cursorA = (cursorB + 9) % 128;
        }

        cursorA = (cursorB + 109) % 128;
        return null;
    }

    /**
     * T is inferred as an unchecked type at each call site, so a checked throwable leaves without
     * a throws clause; callers write throw rethrow(...) so no return value is needed after it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Key pair sums to 0, so dispatch takes its construction branch and matches a public
     * constructor to the argument values.
     */
    public static Object construct(Class type, List<Object> args) throws Exception {
        return dispatch(new Object[]{type, args}, -883640292, 883640292, (int) System.currentTimeMillis());
    }

    /**
     * Key pair sums to 1, which routes to checkArgs; the result is unboxed from the Boolean that
     * checkArgs returns.
     */
    private static boolean typesMatch(Class[] paramTypes, List<Object> args) {
        return (Boolean) dispatch(new Object[]{paramTypes, args}, -1257649371, 1257649372, (int) System.currentTimeMillis());
    }

    /**
     * Key pair sums to 2, which routes to getClasses, the same call findMethod makes inline.
     */
    private static List<Class> toClassList(List<Object> args) {
        return (List) dispatch(new Object[]{args}, -404853588, 404853590, (int) System.currentTimeMillis());
    }

    static {
        // Runs before methodCache is created, so the decode inputs exist before any logging can
        // need them.
        initialize();
        Color.blue(0);
        methodCache = new ConcurrentHashMap<>();
        cursorB = (cursorA + 101) % 128;
        if (cursorB % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * With useByteInput set, decode always takes the byte path, and the char and int-array paths
     * are not reached while these values hold.
     */
    static void initialize() {
        useCharInput = true;
        alphabet = new char[]{};
        useByteInput = true;
        decodeKey = 146761562;
    }

    /**
     * Loads and initializes a class by name with Class.forName, using the loader of this class.
     * Any Throwable, such as ClassNotFoundException or an error from a static initializer, makes
     * it return null; a log entry naming the class is written only when canIgnoreException is
     * true.
     */
    public static Class loadClass(String className, boolean canIgnoreException) {
        cursorA = (cursorB + 71) % 128;
        boolean evenStep = cursorA % 2 == 0;
        try {
            if (evenStep) {
                Class.forName(className);
                ((Object) null).hashCode();
                throw null;
            }
            return Class.forName(className);
        } catch (Throwable e) {
            if (canIgnoreException) {
                float minVolume = AudioTrack.getMinVolume();
                Object[] tagOut = new Object[1];
                // The offset is 127 plus the sign of the minimum volume, so it stays in 126..128.
                decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, null, "", tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                long threadTime = SystemClock.currentThreadTimeMillis();
                Object[] prefixOut = new Object[1];
                decode((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126, null, null, "", prefixOut);
                builder.append(((String) prefixOut[0]).intern()).append(className);
                Object[] suffixOut = new Object[1];
                decode(127 - TextUtils.getTrimmedLength(""), null, null, "", suffixOut);
                BridgeLogger.logError(tag, builder.append(((String) suffixOut[0]).intern()).toString(), e);
            }

            cursorB = (cursorA + 81) % 128;
            return null;
        }
    }

    /**
     * Returns a new array holding first and then second in their original order.
     */
    public static Field[] concatFields(Field[] first, Field[] second) {
        cursorB = (cursorA + 103) % 128;
        Field[] result;
        if (cursorB % 2 != 0) {
            int length = first.length;
            int length1 = second.length;
            result = new Field[length / length1];
            System.arraycopy(first, 0, result, 0, length);
            System.arraycopy(second, 0, result, length, length1);
        } else {
            int length = first.length;
            int length1 = second.length;
            // Example: first with 2 fields and second with 3 gives 5 slots, with second copied
            // starting at index 2.
            result = new Field[length + length1];
            System.arraycopy(first, 0, result, 0, length);
            System.arraycopy(second, 0, result, length, length1);
        }

        cursorA = (cursorB + 55) % 128;
        return result;
    }

    /**
     * Method counterpart of concatFields with the same order, first then second.
     */
    public static Method[] concatMethods(Method[] first, Method[] second) {
        cursorA = (cursorB + 85) % 128;
        Method[] result;
        if (cursorA % 2 == 0) {
            int length = first.length;
            int length1 = second.length;
            result = new Method[length >>> length1];
            System.arraycopy(first, 0, result, 1, length);
            System.arraycopy(second, 0, result, length, length1);
        } else {
            int length = first.length;
            int length1 = second.length;
            // Example: first with 4 methods and second with 1 gives 5 slots, with the single
            // method of second at index 4.
            result = new Method[length + length1];
            System.arraycopy(first, 0, result, 0, length);
            System.arraycopy(second, 0, result, length, length1);
        }

        cursorA = (cursorB + 29) % 128;
        return result;
    }

    /**
     * Cache key for findMethod: the class searched, the method name and the argument classes, with
     * equals and hashCode over all three. The paramTypes list is kept by reference, so it must not
     * change after the key is stored, or its hash would no longer match its slot in methodCache.
     */
    static final class MethodKey {
        private static int decodeCursorB;
        private static int decodeCursorA = 1;
        private static int hashCursorA = 1;
        private static int hashCursorB;
        private static char[] alphabet = {};
        private Class type;
        private String name;
        private List<Class> paramTypes;

        // Decodes an obfuscated string into out[0].
        private static void decode(boolean reverse, String bytesText, int[] layout, Object[] out) {
            try {
                byte[] bytes = null;
                if (bytesText != null) {
                    bytes = bytesText.getBytes("");
                    decodeCursorB = (decodeCursorA + 55) % 128;
                }

                IndexBox counter = new IndexBox();
                // layout holds start, count, shift and rotation, in that order, applied to the
                // remapped table.
                int start = layout[0];
                int count = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] table = alphabet;
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];

                    for (int index = 0; index < length; index++) {
                        decodeCursorB = (decodeCursorA + 13) % 128;
                        try {
                            Object decoder = ReflectionCache.methodCache.get(1325955318);
                            if (decoder == null) {
                                decoder = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                                        Drawable.resolveOpacity(0, 0) + 40,
                                        (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, decoder);
                            }
                            mapped[index] = (Character) ((Method) decoder).invoke(null, (int) table[index]);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                    }

                    table = mapped;
                }

                char[] result = new char[count];
                // count chars starting at start are taken from the remapped table, so start +
                // count must not exceed the table length.
                System.arraycopy(table, start, result, 0, count);
                if (bytes != null) {
                    char[] mixed = new char[count];
                    counter.index = 0;
                    char previous = '\0';

                    while (counter.index < count) {
                        decodeCursorB = (decodeCursorA + 53) % 128;
                        char current = result[counter.index];
                        // Each flag byte picks one of two reflective int, int helpers; both
                        // combine the current char with the previous output char, so each output
                        // depends on all the ones before it.
                        if (bytes[counter.index] == 1) {
                            try {
                                Object mixer = ReflectionCache.methodCache.get(1464183147);
                                if (mixer == null) {
                                    mixer = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                            40 - KeyEvent.getDeadChar(0, 0),
                                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, mixer);
                                }
                                mixed[counter.index] = (Character) ((Method) mixer).invoke(null, (int) current, (int) previous);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                        } else {
                            try {
                                Object mixer = ReflectionCache.methodCache.get(-168273106);
                                if (mixer == null) {
                                    mixer = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                            40 - Color.alpha(0),
                                            (char) TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, mixer);
                                }
                                mixed[counter.index] = (Character) ((Method) mixer).invoke(null, (int) current, (int) previous);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw cause != null ? cause : e;
                            }
                        }

                        // The new value, not the input, becomes previous, chaining each step to
                        // the one before it.
                        previous = mixed[counter.index];
                        try {
                            Object stepper = ReflectionCache.methodCache.get(329198202);
                            if (stepper == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                stepper = ((Class) ReflectionCache.loadClass(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                                        40 - TextUtils.indexOf("", ""), (char) Color.green(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, stepper);
                            }
                            ((Method) stepper).invoke(null, counter, counter);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                    }

                    result = mixed;
                }

                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(result, 0, copy, 0, count);
                    int split = count - rotation;
                    // Rotates left by rotation: with count 5 and rotation 2, "abcde" becomes
                    // "cdeab", as copy[0..1] lands at 3..4 and copy[2..4] at 0..2.
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                }

                // Reversal runs after rotation, so swapping these two steps would change the
                // result.
                if (reverse) {
                    char[] reversed = new char[count];
                    counter.index = 0;
                    while (counter.index < count) {
                        decodeCursorA = (decodeCursorB + 111) % 128;
                        reversed[counter.index] = result[count - counter.index - 1];
                        counter.index++;
                    }
                    result = reversed;
                }

                if (shift > 0) {
                    decodeCursorB = (decodeCursorA + 121) % 128;
                    counter.index = 0;
                    while (counter.index < count) {
                        // Reads layout[2], which is the same value as shift, and subtracts it from
                        // each char.
                        result[counter.index] = (char) (result[counter.index] - layout[2]);
                        counter.index++;
                        decodeCursorB = (decodeCursorA + 123) % 128;
                    }
                }

                out[0] = new String(result);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * A Class receiver keys by itself and any other object by its runtime class, so repeated
         * lookups on instances of one class share a key.
         */
        public MethodKey(Object receiver, String name, List<Class> paramTypes) {
            if (receiver instanceof Class) {
                this.type = (Class) receiver;
            } else {
                this.type = receiver.getClass();
            }

            this.name = name;
            this.paramTypes = paramTypes;
        }

        @Override
        public final boolean equals(Object other) {
            // Two keys are equal only when class, name and the parameter class lists, compared
            // element by element, all match.
            if (this == other) {
                return true;
            }
            if (other != null) {
                hashCursorB = (hashCursorA + 15) % 128;
                if (getClass() == other.getClass()) {
                    MethodKey key = (MethodKey) other;
                    if (type.equals(key.type)) {
                        if (!name.equals(key.name)) {
                            return false;
                        }
                        return paramTypes.equals(key.paramTypes);
                    }
                    hashCursorA = (hashCursorB + 39) % 128;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            hashCursorA = (hashCursorB + 1) % 128;
            // Combines the same three fields equals compares, with the usual multiplier 31, so
            // equal keys always hash alike.
            int result = (type.hashCode() * 31 + name.hashCode()) * 31 + paramTypes.hashCode();
            hashCursorB = (hashCursorA + 9) % 128;
            return result;
        }

        @Override
        public final String toString() {
            // Builds the text logged by findMethod on a stale cache hit: a decoded head, then
            // labelled type, name in single quotes and parameter classes, closed by a brace.
            int[] headLayout = {};
            Object[] headOut = new Object[1];
            decode(true, null, headLayout, headOut);
            StringBuilder builder = new StringBuilder(((String) headOut[0]).intern());
            int[] typeLayout = {};
            Object[] typeOut = new Object[1];
            decode(false, "", typeLayout, typeOut);
            builder.append(((String) typeOut[0]).intern()).append(type);
            int[] nameLayout = {};
            Object[] nameOut = new Object[1];
            decode(false, "", nameLayout, nameOut);
            builder.append(((String) nameOut[0]).intern()).append(name).append('\'');
            int[] paramsLayout = {};
            Object[] paramsOut = new Object[1];
            decode(false, "", paramsLayout, paramsOut);
            builder.append(((String) paramsOut[0]).intern()).append(paramTypes);
            String text = builder.append('}').toString();
            hashCursorA = (hashCursorB + 17) % 128;
            if (hashCursorA % 2 == 0) {
                int trap = 53 / 0;
            }
            return text;
        }

        /**
         * Same unchecked-rethrow helper as in the outer class, kept here for this decode.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
