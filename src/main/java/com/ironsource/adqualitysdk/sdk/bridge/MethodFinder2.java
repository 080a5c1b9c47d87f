/*
 * Finds methods of a class by reflection that satisfy a ReflectConfig. Both public finders build a
 * new MethodFilter, load the spec into it, and let collectMethods run every candidate method
 * through matches. The candidates are either the class's declared methods or, when the spec asks
 * for superclass search, the methods gathered by getMethodsUpTo. No state is kept between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder2 {

    /**
     * Returns null when no method matches; otherwise the first match in candidate order.
     */
    public static Method findFirstMethod(Class clazz, ReflectConfig spec) {
        List<Method> methods = new ArrayList<>();
        MethodFilter spec2 = new MethodFilter();
        spec2.setSpec(spec);
        collectMethods(clazz, spec2, methods);
        return methods.size() > 0 ? methods.get(0) : null;
    }

    public static List<Method> findAllMethods(Class clazz, ReflectConfig spec) {
        List<Method> methods = new ArrayList();
        MethodFilter spec2 = new MethodFilter();
        spec2.setSpec(spec);
        collectMethods(clazz, spec2, methods);
        return methods;
    }

    private static void collectMethods(Class clazz, MethodFilter spec2, List<Method> methods) {
        // Without a spec or superclass search, only declared methods are candidates; otherwise
        // getMethodsUpTo joins declared and public methods up the chain.
        for (Method method : spec2.getSpec() == null || !spec2.getSpec().includeSuperclasses() ? Arrays.asList(clazz.getDeclaredMethods()) : getMethodsUpTo(clazz, spec2.getSpec().includeSuperclasses(), spec2.getSpec().getSuperDepth())) {
            if (spec2.matches(method)) {
                methods.add(method);
            }
        }
    }

    private static List<Method> getMethodsUpTo(Class clazz, boolean includeSuperclasses, int depth) {
        Method[] methods = new Method[0];
        if (clazz != null) {
            methods = ReflectUtils.concatMethods(clazz.getDeclaredMethods(), clazz.getMethods());
            if (!includeSuperclasses) {
                return Arrays.asList(methods);
            }
            Class superclass = clazz.getSuperclass();
            // depth limits the superclass levels added: depth 1 adds the direct superclass only,
            // and a negative depth never stops the walk before the chain ends.
            for (int level = 0; superclass != null && level != depth; level++) {
                methods = ReflectUtils.concatMethods(ReflectUtils.concatMethods(methods, superclass.getDeclaredMethods()), superclass.getMethods());
                superclass = superclass.getSuperclass();
            }
        }
        return Arrays.asList(methods);
    }

    static final class MethodFilter {
        private ReflectConfig spec;
        private int remaining;

        MethodFilter() {
        }

        public final void setSpec(ReflectConfig matcher) {
            this.spec = matcher;
            this.remaining = matcher.getCount();
        }

        public final ReflectConfig getSpec() {
            return this.spec;
        }

        // Accepts a method only after the configured number of earlier matches has been skipped.
        public final boolean matches(Method member) {
            boolean returnTypeMatches;
            if (spec != null && (member.getModifiers() & this.spec.getRequiredModifiers()) == this.spec.getRequiredModifiers() && (member.getModifiers() & this.spec.getExcludedModifiers()) == 0) {
                if (spec.getClasses().contains(member.getReturnType())) {
                    return false;
                }
                Class[] parameters = member.getParameterTypes();
                // The selected index is compared with the parameter count: -1 accepts any count,
                // and 2 accepts only methods with two parameters.
                if (spec.getSelectedIndex() != -1 && spec.getSelectedIndex() != parameters.length) {
                    return false;
                }
                // When filter classes are given, the parameter types must equal them exactly and
                // in order, with no subtype matching.
                List<Class> clazzes = spec.getFilterClasses();
                if (clazzes != null) {
                    if (clazzes.size() != parameters.length) {
                        return false;
                    }
                    for (int i = 0; i < clazzes.size(); i++) {
                        if (!clazzes.get(i).equals(parameters[i])) {
                            return false;
                        }
                    }
                }
                // With no target class, every return type passes, so only the modifier, class-list
                // and parameter tests apply.
                if (spec.getTargetClass() != null) {
                    if (spec.isEnabled()) {
                        returnTypeMatches = member.getReturnType().equals(spec.getTargetClass());
                    } else {
                        returnTypeMatches = spec.getTargetClass().isAssignableFrom(member.getReturnType());
                    }
                } else {
                    returnTypeMatches = true;
                }
                if (returnTypeMatches) {
                    // As in the field filter, the first count matches are skipped and every later
                    // match is accepted.
                    if (remaining == 0) {
                        return true;
                    }
                    remaining--;
                }
            }
            return false;
        }
    }
}
