/*
 * Finds fields of a class by reflection. findFieldByTypeName matches on a prefix of the field
 * type's name, while findFieldByType, findFirstField and findAllFields test the fields against a
 * ReflectConfig through a FieldFilter. Every lookup ends in collectMatching, which takes candidate
 * fields from getFieldsFor, makes each match accessible and adds it to a list. The single-result
 * lookups reuse the instance fields cache, filter and spec inside synchronized blocks and clear
 * the list on every call, so only the first match is handed out.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldFinder {
    /**
     * Scratch list shared by the single-result lookups; it is cleared and refilled on each call,
     * and only its first element is returned.
     */
    private List<Field> cache;
    private FieldFilter filter;
    private ReflectConfig spec;


    public final Field findFieldByTypeName(Class clazz, final String typeName) {
        FieldFilter typeNameFilter = new FieldFilter() {
            @Override
            public final boolean matches(Field field) {
                // Case-insensitive prefix test on the fully qualified type name, e.g.
                // "java.lang.str" matches a field of type java.lang.String.
                return field.getType().getName().toLowerCase().startsWith(typeName.toLowerCase());
            }
        };
        synchronized (FieldFinder.class) {
            if (cache == null) {
                cache = new ArrayList<>();
            }
            cache.clear();
            collectMatching(clazz, typeNameFilter, cache);
            // No matching field gives null, not an exception.
            if (cache.isEmpty()) {
                return null;
            }
            return cache.get(0);
        }
    }

    /**
     * Only the target class is set on the reused spec, so any other setting in it stays at the
     * values its constructor gave.
     */
    public final <T> Field findFieldByType(Class clazz, Class<T> targetClass) {
        synchronized (StringDecryptor2.class) {
            if (spec == null) {
                spec = new ReflectConfig();
            }
            spec.setTargetClass(targetClass);
            return findFirstField(clazz, spec);
        }
    }

    public final Field findFirstField(Class clazz, ReflectConfig spec) {

        synchronized (StringDecryptor2.class) {
            if (cache == null) {
                cache = new ArrayList<>();
            }
            cache.clear();
            collectFields(clazz, spec, cache);
            if (cache.isEmpty()) {
                return null;
            }
            return cache.get(0);
        }
    }

    /**
     * Uses a new list for each call, so the returned list is not overwritten by later lookups, and
     * it holds every match rather than only the first.
     */
    public final List<Field> findAllFields(Class clazz, ReflectConfig spec) {
        List<Field> result = new ArrayList<>();
        collectFields(clazz, spec, result);
        return result;
    }

    /**
     * setSpec reloads the skip count from the spec, so each collection starts counting matches
     * afresh even though the filter object is reused.
     */
    private void collectFields(Class clazz, ReflectConfig spec, List<Field> result) {
        synchronized (FieldFinder.class) {
            if (filter == null) {
                filter = new FieldFilter();
            }
            filter.setSpec(spec);
            collectMatching(clazz, filter, result);
        }
    }

    public static ReflectConfig.Builder newSpecBuilder() {
        return new ReflectConfig.Builder();
    }

    // Skips up to the first class accepted by the package list, then collects its fields and optionally those of its superclasses.
    public static Field[] getDeclaredFieldsUpTo(Class clazz, boolean includeSuperclasses, int depth, List<String> packages) {
        // Walks up the hierarchy to the first class that ReflectUtils.isInPackage accepts; if none
        // does, the result is an empty array.
        while (clazz != null && !ReflectUtils.isInPackage(clazz, packages)) {
            clazz = clazz.getSuperclass();
        }
        Field[] result = new Field[0];
        if (clazz != null) {
            Field[] declaredFields = new Field[0];
            Field[] fields = new Field[0];
            try {
                // An Error thrown by reflection leaves that array empty instead of ending the
                // lookup, so the other array still adds its fields.
                declaredFields = clazz.getDeclaredFields();
            } catch (Error ignored) {
            }
            try {
                fields = clazz.getFields();
            } catch (Error ignored) {
            }
            result = ReflectUtils.concatFields(declaredFields, fields);
            if (!includeSuperclasses) {
                return result;
            }
            Class superclass = clazz.getSuperclass();
            // depth caps the number of superclass levels: with depth 2, the parent and grandparent
            // are added; a negative depth never equals level, so the walk goes to the top of the
            // chain.
            for (int level = 0; superclass != null && level != depth; level++) {
                try {
                    result = ReflectUtils.concatFields(result, superclass.getDeclaredFields());
                } catch (Error ignored) {
                }
                try {
                    result = ReflectUtils.concatFields(result, superclass.getFields());
                } catch (Error ignored) {
                }
                superclass = superclass.getSuperclass();
            }
        }
        return result;
    }

    private void collectMatching(Class clazz, FieldFilter fieldFilter, List<Field> result) {
        for (Field field : getFieldsFor(clazz, fieldFilter.getSpec())) {
            if (fieldFilter.matches(field)) {
                // Marked accessible so that callers can read or write private fields they receive.
                field.setAccessible(true);
                result.add(field);
            }
        }
    }

    private static Field[] getFieldsFor(Class clazz, ReflectConfig spec) {
        // Without a spec or superclass search, only the class's declared fields are candidates; if
        // reading them throws an Error, its public fields, inherited ones included, are used
        // instead.
        if (spec == null || !spec.includeSuperclasses()) {
            try {
                return clazz.getDeclaredFields();
            } catch (Error error) {
                return clazz.getFields();
            }
        }
        return getDeclaredFieldsUpTo(clazz, spec.includeSuperclasses(), spec.getSuperDepth(), null);
    }

    class FieldFilter {
        private ReflectConfig spec;
        private int remaining;


        public final void setSpec(ReflectConfig reflectSpec) {
            this.spec = reflectSpec;
            remaining = reflectSpec.getCount();
        }

        public final ReflectConfig getSpec() {
            return spec;
        }

        // Accepts a field only after the configured number of earlier matches has been skipped.
        public boolean matches(Field field) {
            // A field passes only if it has every required modifier bit and none of the excluded
            // bits.
            if (spec != null && (field.getModifiers() & spec.getRequiredModifiers()) == spec.getRequiredModifiers() && (field.getModifiers() & spec.getExcludedModifiers()) == 0) {
                // Fields whose type is in the spec's class list are rejected before the target
                // test.
                if (spec.getClasses().contains(field.getType())) {
                    return false;
                }
                // isEnabled picks exact type equality; otherwise a field of any subtype of the
                // target class matches.
                boolean isMatch = spec.isEnabled() ? field.getType().equals(spec.getTargetClass()) : spec.getTargetClass().isAssignableFrom(field.getType());
                if (isMatch) {
                    // The first count matches are skipped and every later match is accepted: with
                    // a count of 1, the second matching field and all after it are collected.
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
