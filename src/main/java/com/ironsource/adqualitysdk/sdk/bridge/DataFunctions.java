/*
 * Bridges script calls to reflective lookups. The static helpers read positional arguments from a
 * List and work out the target class, the instance and the ReflectConfig from the argument count
 * and types. They then forward these to ReflectiveWalker. The instance methods build a
 * RecordFilter that defers to the script bridge's context matcher and wrap it through
 * ScriptBridge2.wrapFilter. The registry's walker then searches a root object with it and returns
 * one match, its value, all matches or all values. Static counters are shared across every call
 * and are updated as the methods run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class DataFunctions extends BaseHandler {
    /**
     * Shared counters, kept in 0..127 by the modulo-128 updates; their parity chooses between
     * branches in several methods.
     */
    private static int counterC;
    private static int[] lookupTable;
    private static int counterD;

    static {
        counterD = 1;
        // The table is filled during class initialization, before any method of the class can run.
        initLookupTable();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        Color.alpha(0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.getDeadChar(0, 0);
        android.os.Process.getThreadPriority(0);
        SystemClock.currentThreadTimeMillis();
        counterD = (counterC + 93) % 128;
    }

    // Searches the root object for the first entry accepted by the bridge's filter.
    public static Object dispatch(Object[] state, int startTime, int endTime, int stackSize) {
        // The state array has a fixed layout: [0] the owning DataFunctions, [1] the callback, [2]
        // the context, [3] the script's argument list; invoke4 and invokeTyped build it in that
        // order.
        DataFunctions dataFunctions = (DataFunctions) state[0];
        BridgeCallback scope = (BridgeCallback) state[1];
        BridgeContext context = (BridgeContext) state[2];
        List<Object> argsRef = (List) state[3];
        counterC = (counterD + 109) % 128;
        // Script arguments: index 0 is the root to search, index 1 the bridge that supplies the
        // matcher, and index 2 the entries handed to the matcher on every test.
        Object root = getArg(argsRef, 0, Object.class);
        ScriptBridge2 bridge = getArg(argsRef, 1, ScriptBridge2.class);
        List<Object> argument = getListArg(argsRef, 2);
        FieldWrapper result;
        // Without a bridge there is no matcher, so no search runs and null is returned.
        if (bridge != null) {
            // The anonymous filter captures the callback, context and entries, so each candidate
            // FieldWrapper the walker visits is judged by the bridge context's matches against the
            // same script state.
            BoundFilter filter = bridge.wrapFilter(new RecordFilter() {
                private DataFunctions outer;
                private ScriptBridge2 scriptBridge;
                private BridgeCallback callback;
                private BridgeContext ctx;
                private List entries;

                {
                    outer = dataFunctions;
                    scriptBridge = bridge;
                    callback = scope;
                    ctx = context;
                    entries = argument;
                }

                @Override
                public final boolean accept(FieldWrapper wrapper) {
                    return scriptBridge.getContext().matches(wrapper, callback, ctx, entries);
                }
            });
            // The walker's search result is returned as the FieldWrapper for this call.
            result = BridgeRegistry.getInstance().walker().search(root, filter);
            counterD = (counterC + 41) % 128;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Builds a Dispatcher from a list at index 0 and an Integer count at index 1; the count is
     * unboxed with intValue, so it must be present.
     */
    public static ScriptBridge2.Dispatcher createInvocation(List<Object> args) {
        List entries = getArg(args, 0, List.class);
        int count = getArg(args, 1, Integer.class).intValue();
        ScriptBridge2.Dispatcher result = new ScriptBridge2.Dispatcher(entries, count);
        int i = counterC + 47;
        counterD = i % 128;
        if (i % 2 == 0) {
            int x = 34 / 0;
        }
        return result;
    }

    /**
     * Decodes the argument list by its size into class, instance, ReflectConfig and an extra
     * value, then forwards all four to ReflectiveWalker.dispatch. Sizes: 2 is (Class or instance,
     * config); 3 is (Class, config, extra), (Class, instance, config) or (instance, config,
     * extra); 4 is (Class, instance, config, extra); any other size forwards four nulls.
     */
    public static Object invokeStatic(List<Object> args) {
        int size = args.size();
        Class<?> targetClass = null;
        Object instance;
        ReflectConfig methodConfig;
        Object extra;
        if (size != 2) {
            if (size != 3) {
                if (size != 4) {
                    methodConfig = null;
                    extra = null;
                    instance = null;
                } else {
                    targetClass = getArg(args, 0, Class.class);
                    instance = getArg(args, 1, Object.class);
                    methodConfig = getArg(args, 2, ReflectConfig.class);
                    extra = getArg(args, 3, Object.class);
                }
            } else if (args.get(0) instanceof Class) {
                counterD = (counterC + 47) % 128;
                targetClass = getArg(args, 0, Class.class);
                // With three arguments and a Class first, the type of the second one tells the two
                // forms apart: a ReflectConfig there means no instance, so the third argument is
                // the extra value.
                if (!(args.get(1) instanceof ReflectConfig)) {
                    instance = getArg(args, 1, Object.class);
                    methodConfig = getArg(args, 2, ReflectConfig.class);
                    extra = null;
                } else {
                    methodConfig = getArg(args, 1, ReflectConfig.class);
                    extra = getArg(args, 2, Object.class);
                    instance = null;
                }
            } else {
                // Without a Class first, the target class is taken from the instance's runtime
                // type.
                instance = getArg(args, 0, Object.class);
                targetClass = instance.getClass();
                methodConfig = getArg(args, 1, ReflectConfig.class);
                extra = getArg(args, 2, Object.class);
            }
        } else {
            // A lone Class means a static target with a null instance; otherwise a null instance
            // leaves the class null as well.
            if (args.get(0) instanceof Class) {
                counterC = (counterD + 83) % 128;
                targetClass = getArg(args, 0, Class.class);
                instance = null;
            } else {
                instance = getArg(args, 0, Object.class);
                if (instance != null) {
                    targetClass = instance.getClass();
                } else {
                    targetClass = null;
                }
            }
            methodConfig = getArg(args, 1, ReflectConfig.class);
            extra = null;
        }
        BridgeRegistry.getInstance().walker();
        // Arguments are packed in the order class, instance, config, extra.
        return ReflectiveWalker.dispatch(new Object[]{targetClass, instance, methodConfig, extra}, -1059449657,
                1059449657, (int) System.currentTimeMillis());
    }

    /**
     * Resolves class, instance and ReflectConfig with the same shapes as invokeStatic, minus the
     * extra value, and returns the walker's list of field values for them. Example: (someObject,
     * config) gives the object's runtime class plus the object; any size other than 2 or 3 passes
     * null for all three.
     */
    public static List<Object> resolveMethodHandle(List<Object> args) {
        int i = counterD + 113;
        counterC = i % 128;
        int size = args.size();
        if (i % 2 != 0) {
            int x = 33 / 0;
        }
        Class<?> cls = null;
        Object obj = null;
        ReflectConfig methodConfig;
        if (size == 2) {
            if (args.get(0) instanceof Class) {
                int i2 = counterC + 15;
                counterD = i2 % 128;
                cls = i2 % 2 == 0 ? getArg(args, 1, Class.class) : getArg(args, 0, Class.class);
            } else {
                obj = getArg(args, 0, Object.class);
                if (obj != null) {
                    cls = obj.getClass();
                }
            }
            methodConfig = getArg(args, 1, ReflectConfig.class);
        } else if (size == 3) {
            if (args.get(0) instanceof Class) {
                cls = getArg(args, 0, Class.class);
                // A ReflectConfig in second place means (Class, config) and the third argument is
                // not read; otherwise the shape is (Class, instance, config).
                if (args.get(1) instanceof ReflectConfig) {
                    methodConfig = getArg(args, 1, ReflectConfig.class);
                } else {
                    obj = getArg(args, 1, Object.class);
                    methodConfig = getArg(args, 2, ReflectConfig.class);
                    counterD = (counterC + 33) % 128;
                }
            } else {
                // A non-Class first argument among three means (instance, config); the third
                // argument is not read.
                obj = getArg(args, 0, Object.class);
                cls = obj.getClass();
                methodConfig = getArg(args, 1, ReflectConfig.class);
            }
        } else {
            methodConfig = null;
        }
        BridgeRegistry.getInstance().walker();
        return ReflectiveWalker.listFieldValues(cls, obj, methodConfig);
    }

    /**
     * Runs dispatch with this object's state and unwraps the matched FieldWrapper's value; a
     * missing bridge or no match gives null.
     */
    public final Object invoke4(BridgeCallback scope, BridgeContext context, List<Object> argsRef) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The reflective call equals System.identityHashCode(this) and is the source of the
        // declared checked exceptions.
        FieldWrapper match = (FieldWrapper) dispatch(new Object[]{this, scope, context, argsRef}, 877068412, -877068412, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        if (match != null) {
            int i2 = counterD + 115;
            counterC = i2 % 128;
            if (i2 % 2 != 0) {
                Object value = match.getValue();
                int x = 76 / 0;
                return value;
            }
            return match.getValue();
        }
        int i3 = counterD + 3;
        counterC = i3 % 128;
        if (i3 % 2 == 0) {
            return null;
        }
        int x = 3 / 0;
        return null;
    }

    /**
     * Uses the same filter as dispatch, but asks for every match as a list through
     * ReflectiveWalker.dispatch with {walker, root, filter}; returns null when no bridge is
     * supplied.
     */
    public final List<FieldWrapper> invokeAll(BridgeCallback scope, BridgeContext context, List<Object> argsRef) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = counterD + 47;
        counterC = i % 128;
        Object root;
        ScriptBridge2 bridge;
        List<Object> argument;
        if (i % 2 == 0) {
            root = getArg(argsRef, 0, Object.class);
            bridge = getArg(argsRef, 1, ScriptBridge2.class);
            argument = getListArg(argsRef, 2);
            if (bridge == null) {
                counterD = (counterC + 87) % 128;
                return null;
            }
        } else {
            root = getArg(argsRef, 1, Object.class);
            bridge = getArg(argsRef, 1, ScriptBridge2.class);
            argument = getListArg(argsRef, 4);
            if (bridge == null) {
                counterD = (counterC + 87) % 128;
                return null;
            }
        }
        BoundFilter filter = bridge.wrapFilter(new RecordFilter() {
            private DataFunctions outer;
            private ScriptBridge2 scriptBridge;
            private BridgeCallback callback;
            private BridgeContext ctx;
            private List entries;

            {
                outer = DataFunctions.this;
                scriptBridge = bridge;
                callback = scope;
                ctx = context;
                entries = argument;
            }

            @Override
            public final boolean accept(FieldWrapper wrapper) {
                return scriptBridge.getContext().matches(wrapper, callback, ctx, entries);
            }
        });
        // The walker is packed into the array and is also hashed by identity for the last
        // argument.
        ReflectiveWalker walker = BridgeRegistry.getInstance().walker();
        return (List) ReflectiveWalker.dispatch(new Object[]{walker, root, filter}, -1579978331, 1579978335, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, walker)).intValue());
    }

    /**
     * Collects getValue of every non-null match from invokeAll, in the walker's order. The
     * argument list must name a bridge, because a null result from invokeAll would be dereferenced
     * here.
     */
    public final List<Object> invokeToValues(BridgeCallback scope, BridgeContext context, List<Object> argsRef) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<Object> values = new ArrayList<>();
        Iterator<FieldWrapper> it = invokeAll(scope, context, argsRef).iterator();
        while (it.hasNext()) {
            int i = counterC + 89;
            counterD = i % 128;
            FieldWrapper wrapper = it.next();
            if (i % 2 == 0) {
                int x = 31 / 0;
            }
            // Null entries in the match list are skipped, so the result can be shorter than the
            // match list.
            if (wrapper != null) {
                values.add(wrapper.getValue());
            }
        }
        counterD = (counterC + 89) % 128;
        return values;
    }

    /**
     * Reads a String from an object or a class. With an instance first, a List in second place
     * becomes a JSONArray of keys for firstString, a JSONArray is used as is, and anything else is
     * a single field name for findStringField. With a Class first, the class, name and walker go
     * to ReflectiveWalker.dispatch and the result is cast to String.
     */
    public static String invokeString(List<Object> args) {
        try {
            if (!(args.get(0) instanceof Class)) {
                Object target = getArg(args, 0, Object.class);
                if (args.get(1) instanceof List) {
                    // new JSONArray(Collection) copies the list items into a JSON array, so script
                    // lists and JSON arrays end up on the same firstString path.
                    JSONArray jsonKeys = new JSONArray(getArg(args, 1, List.class));
                    return BridgeRegistry.getInstance().walker().firstString(target, jsonKeys);
                }
                if (args.get(1) instanceof JSONArray) {
                    JSONArray jsonKeys = getArg(args, 1, JSONArray.class);
                    return BridgeRegistry.getInstance().walker().firstString(target, jsonKeys);
                }
                String name = getArg(args, 1, String.class);
                String result = BridgeRegistry.getInstance().walker().findStringField(target, name);
                int i1 = counterD + 1;
                counterC = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                return result;
            }
            Class<?> cls = getArg(args, 0, Class.class);
            String name = getArg(args, 1, String.class);
            ReflectiveWalker walker = BridgeRegistry.getInstance().walker();
            String result = (String) ReflectiveWalker.dispatch(new Object[]{walker, cls, name}, -2144967132, 2144967135, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, walker)).intValue());
            int i2 = counterD + 35;
            counterC = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static void initLookupTable() {
        lookupTable = new int[]{-418561884, 2003220290, -694103334, 1044554314, -1403857024, -161253486, -1002486119, 430548438, 519008377, -1014951332, -1116296012, 715133760, -1701146462, -1039924420, 488353389, 2110169962, 1387003922, 344172414};
    }

    /**
     * Makes the same dispatch call as invoke4, but returns the FieldWrapper itself rather than its
     * value; null when no bridge is supplied.
     */
    public final <T> FieldWrapper<T> invokeTyped(BridgeCallback scope, BridgeContext context, List<Object> argsRef) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (FieldWrapper) dispatch(new Object[]{this, scope, context, argsRef}, 877068412, -877068412, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged, and the RuntimeException
        // return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
