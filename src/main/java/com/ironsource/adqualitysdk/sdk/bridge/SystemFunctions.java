/*
 * Looks up java.lang.reflect.Field objects for bridge calls. Each lookup method unpacks a class or
 * an instance, plus a type name, a Class or a ReflectConfig, from the argument list and delegates
 * to the finder from BridgeRegistry.getInstance(). getHelperConfig instead returns a new spec
 * builder from FieldFinder. token and lastValue are counters rewritten modulo 128 on every call,
 * and the static initializer calls initState before anything else.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SystemFunctions extends BaseHandler {
    private static long seedKey;
    private static int callIndex;
    private static int token = 1;
    private static char marker;
    private static int lastValue;

    /**
     * Sets callIndex, seedKey and marker; the static initializer runs it as its first step.
     */
    static void initState() {
        callIndex = -1251599005;
        seedKey = -3638145189989180061L;
        marker = '\uf101';
    }

    static {
        initState();
        android.os.Process.getElapsedCpuTime();
        Drawable.resolveOpacity(0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        Drawable.resolveOpacity(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", '0');
        KeyEvent.normalizeMetaState(0);
        int offset = token + 107;
        lastValue = offset % 128;
        if (offset % 2 != 0) {
            throw null;
        }
    }

    public static Object findFieldByArgs(Object[] args, int key, int negatedKey, int timestamp) {
        // args[0] must be the argument List itself, which is why findDeclaredField wraps its list
        // in a one-element array.
        List<Object> params = (List) args[0];
        int offset = token + 69;
        lastValue = offset % 128;
        int flag = offset % 2;
        Class<?> clazz = getArg(params, 0, Class.class);
        String typeName = getArg(params, 1, String.class);
        // params[0] is the class to search and params[1] the type name that findFieldByTypeName
        // matches.
        Field field = BridgeRegistry.getInstance().getFinder().findFieldByTypeName(clazz, typeName);
        int done = lastValue + 43;
        token = done % 128;
        int doneFlag = done % 2;
        return field;
    }

    public static Field findDeclaredField(List<Object> args) {
        return (Field) findFieldByArgs(new Object[]{args}, 2058512217, -2058512217, (int) System.currentTimeMillis());
    }

    public static Field findField(List<Object> args) {
        int offset = token + 33;
        lastValue = offset % 128;
        int flag = offset % 2;
        Class<?> clazz = getArg(args, 0, Class.class);
        ReflectConfig cfg = getArg(args, 1, ReflectConfig.class);
        // Returns whatever findFirstField picks for the class under the given ReflectConfig.
        return BridgeRegistry.getInstance().getFinder().findFirstField(clazz, cfg);
    }

    public static List<Field> findFields(List<Object> args) {
        int offset = token + 13;
        lastValue = offset % 128;
        int flag = offset % 2;
        // A Class at index 0 selects config-driven search. Anything else is treated as an instance
        // whose runtime class is scanned with getDeclaredFieldsUpTo, with an optional Boolean at
        // index 1 that defaults to false.
        if (args.get(0) instanceof Class) {
            int check = token + 77;
            lastValue = check % 128;
            int checkFlag = check % 2;
            // A lone Class with no config skips the search and ends with the empty list below.
            if (args.size() > 1) {
                Class<?> clazz = getArg(args, 0, Class.class);
                ReflectConfig cfg = getArg(args, 1, ReflectConfig.class);
                return BridgeRegistry.getInstance().getFinder().findAllFields(clazz, cfg);
            }
        } else {
            Object target = getArg(args, 0, Object.class);
            boolean enabled = args.size() > 1 ? getArg(args, 1, Boolean.class).booleanValue() : false;
            BridgeRegistry.getInstance().getFinder();
            Field[] fields = FieldFinder.getDeclaredFieldsUpTo(target.getClass(), enabled, -1, null);
            if (fields != null) {
                // Arrays.asList gives a fixed-size view over the array, so callers cannot add or
                // remove elements.
                List<Field> fieldList = Arrays.asList(fields);
                int done = lastValue + 75;
                token = done % 128;
                int doneFlag = done % 2;
                return fieldList;
            }
        }
        // Reached when no search ran or getDeclaredFieldsUpTo gave null, so this path returns an
        // empty list rather than null.
        ArrayList<Field> empty = new ArrayList<>();
        int done = lastValue + 101;
        token = done % 128;
        if (done % 2 == 0) {
            int noise = 29 / 0;
        }
        return empty;
    }

    public static Field findFieldByClasses(List<Object> args) {
        if (args.get(0) instanceof Class) {
            int offset = lastValue + 51;
            token = offset % 128;
            Class<?> clazz;
            // On this parity a Class at index 1 selects search by field type, so [Foo.class,
            // int.class] asks for a field of type int; any other second argument is read as a
            // ReflectConfig for findFirstField.
            if (offset % 2 != 0) {
                clazz = getArg(args, 0, Class.class);
                if (args.get(1) instanceof Class) {
                    Class<?> typeClass = getArg(args, 1, Class.class);
                    return BridgeRegistry.getInstance().getFinder().findFieldByType(clazz, typeClass);
                }
            } else {
                clazz = getArg(args, 0, Class.class);
                if (args.get(0) instanceof Class) {
                    Class<?> typeClass = getArg(args, 1, Class.class);
                    return BridgeRegistry.getInstance().getFinder().findFieldByType(clazz, typeClass);
                }
            }
            ReflectConfig cfg = getArg(args, 1, ReflectConfig.class);
            return BridgeRegistry.getInstance().getFinder().findFirstField(clazz, cfg);
        }
        // A non-Class first argument is an instance; its runtime class is searched for a field of
        // the type given at index 1.
        Object target = getArg(args, 0, Object.class);
        Class<?> typeClass = getArg(args, 1, Class.class);
        Field field = BridgeRegistry.getInstance().getFinder().findFieldByType(target.getClass(), typeClass);
        int done = token + 21;
        lastValue = done % 128;
        int doneFlag = done % 2;
        return field;
    }

    public static ReflectConfig.Builder getHelperConfig() {
        int offset = lastValue + 39;
        token = offset % 128;
        int flag = offset % 2;
        BridgeRegistry.getInstance().getFinder();
        // The builder comes from the static FieldFinder.newSpecBuilder; the result of the
        // getFinder call before it is discarded.
        ReflectConfig.Builder builder = FieldFinder.newSpecBuilder();
        int done = lastValue + 29;
        token = done % 128;
        if (done % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return builder;
    }
}
