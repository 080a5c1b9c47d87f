package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

// Base of the script engine's function libraries and bridges: a named call with its argument list.
public abstract class BaseHandler {

    // The argument at index, as the given type; null when the call passed fewer arguments.
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        if (args == null || index >= args.size()) {
            return null;
        }
        return type.cast(args.get(index));
    }

    // Whether the call passed an argument of the given type at index.
    public static boolean hasArg(List<Object> args, int index, Class<?> type) {
        return args != null && index < args.size() && type.isInstance(args.get(index));
    }

    public static List<Object> getListArg(List<Object> args, int index) {
        return getArg(args, index, List.class);
    }

    // The arguments from index on.
    public static List<Object> sliceArgs(List<Object> args, int index) {
        if (args == null || index >= args.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(args.subList(index, args.size()));
    }

    public String getSdkVersion() {
        throw new UnsupportedOperationException("BaseHandler.getSdkVersion: not resolvable");
    }
}
