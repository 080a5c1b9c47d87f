/*
 * Lets bridge scripts look up methods by reflection. args[0] names the target: a Class is used as
 * is, and any other object stands for its runtime class. args[1] is the ReflectConfig that
 * MethodFinder2 matches methods against, returning the first match or all of them. Fresh
 * ReflectConfig builders are also handed out for scripts to fill in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

public final class MathFunctions extends BaseHandler {
    private static int counterE;
    private static int counterF = 1;
    private static int seed;

    static {
        initSeed();
        ViewConfiguration.getJumpTapTimeout();
        Color.rgb(0, 0, 0);
        View.resolveSize(0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", '0');
        int i = counterE + 125;
        counterF = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static Method getMethod(List<Object> args) {
        counterF = (counterE + 7) % 128;
        ReflectConfig matcher = getArg(args, 1, ReflectConfig.class);
        // A Class argument is searched as that class, so passing a Class object never searches the
        // methods of Class itself; any other value is searched by its runtime class.
        if (!(args.get(0) instanceof Class)) {
            return MethodFinder2.findFirstMethod(getArg(args, 0, Object.class).getClass(), matcher);
        }
        Method method = MethodFinder2.findFirstMethod(getArg(args, 0, Class.class), matcher);
        int i2 = counterF + 123;
        counterE = i2 % 128;
        if (i2 % 2 != 0) {
            int x = 31 / 0;
        }
        return method;
    }

    public static List<Method> getMethods(List<Object> args) {
        counterF = (counterE + 121) % 128;
        ReflectConfig matcher = getArg(args, 1, ReflectConfig.class);
        if (args.get(0) instanceof Class) {
            counterE = (counterF + 65) % 128;
            return MethodFinder2.findAllMethods(getArg(args, 0, Class.class), matcher);
        }
        // The instance's runtime class is searched; for example, passing an ArrayList searches
        // ArrayList rather than List.
        List<Method> found = MethodFinder2.findAllMethods(getArg(args, 0, Object.class).getClass(), matcher);
        int i3 = counterF + 29;
        counterE = i3 % 128;
        if (i3 % 2 == 0) {
            return found;
        }
        int x = 39 / 0;
        return found;
    }

    /**
     * Each call returns a new builder, so scripts never share config state through it.
     */
    public static ReflectConfig.Builder createBuilder() {
        ReflectConfig.Builder result = new ReflectConfig.Builder();
        counterE = (counterF + 85) % 128;
        return result;
    }

    static void initSeed() {
        seed = -1520724479;
    }
}
