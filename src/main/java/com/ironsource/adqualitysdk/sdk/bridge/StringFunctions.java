/*
 * Gives bridge scripts JSON helpers. One merges a second JSONObject into a first through
 * JsonLists.mergeInto, with a boolean flag that defaults to true. Another makes a copy via
 * JsonLists.copyExcludingKey with the same optional flag. A pair reads and replaces the JSONObject
 * held by a BridgeContext. Arguments come positionally from the script's list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class StringFunctions extends BaseHandler {
    private static int counterA = 1;
    private static int counterB;
    private static char[] charTable;

    static {
        initCharTable();
        counterB = (counterA + 99) % 128;
    }

    /**
     * Merges with JsonLists.mergeInto and always returns null; when no flag argument is read, the
     * flag stays true.
     */
    public static Object applyFlag(List<Object> args) {
        int i = counterB + 95;
        counterA = i % 128;
        boolean flag = true;
        JSONObject first;
        JSONObject second;
        if (i % 2 == 0) {
            first = getArg(args, 1, JSONObject.class);
            second = getArg(args, 0, JSONObject.class);
            if (args.size() <= 3) {
                JsonLists.mergeInto(first, second, flag);
                return null;
            }
        } else {
            first = getArg(args, 0, JSONObject.class);
            second = getArg(args, 1, JSONObject.class);
            if (args.size() <= 2) {
                JsonLists.mergeInto(first, second, flag);
                return null;
            }
        }
        // A further argument at index 2 must be a Boolean, because it is unboxed; it replaces the
        // default flag.
        flag = getArg(args, 2, Boolean.class).booleanValue();
        counterA = (counterB + 83) % 128;
        JsonLists.mergeInto(first, second, flag);
        return null;
    }

    /**
     * Copies the JSONObject at index 0 via copyExcludingKey. Example: [obj] copies with flag true
     * and [obj, false] with flag false; arguments past the second are ignored.
     */
    public static JSONObject buildJson(List<Object> args) {
        counterB = (counterA + 57) % 128;
        JSONObject source = getArg(args, 0, JSONObject.class);
        boolean flag = true;
        if (args.size() > 1) {
            flag = getArg(args, 1, Boolean.class).booleanValue();
            counterA = (counterB + 93) % 128;
        }
        JSONObject copy = JsonLists.copyExcludingKey(source, flag);
        int i2 = counterB + 113;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return copy;
    }

    public static JSONObject getResult(BridgeContext context) {
        int i = counterB + 81;
        counterA = i % 128;
        if (i % 2 == 0) {
            context.getValue();
            ((Object) null).hashCode();
            throw null;
        }
        // Returns the context's current JSONObject as is.
        JSONObject value = context.getValue();
        counterA = (counterB + 91) % 128;
        return value;
    }

    /**
     * Replaces the context's JSONObject with one taken from the argument list and returns null, so
     * scripts get no value back.
     */
    public static Object setResult(BridgeContext context, List<Object> args) {
        int i = counterA + 1;
        counterB = i % 128;
        context.setValue(i % 2 == 0 ? getArg(args, 0, JSONObject.class) : getArg(args, 1, JSONObject.class));
        counterB = (counterA + 41) % 128;
        return null;
    }

    static void initCharTable() {
        charTable = new char[]{'\u19a1', '\u19f7', '\u19f7', '\u19eb', '\u19f5', '\u19ea', '\u19c5', '\u19c4', '\u19ea',
                '\u19f2', '\u19f0', '\u19e9', '\u19e8', '\u19c7', '\u19d0', '\u1919', '\u1918', '\u190e', '\u1916',
                '\u1914', '\u190d', '\u190c', '\u191b', '\u19e4', '\u190b', '\u1911', '\u1915', '\u1909', '\u19a1',
                '\u19f0', '\u19ff', '\u19fc', '\u19fd', '\u19c3', '\u19c5', '\u19f5', '\u19ea', '\u19c5', '\u19fa',
                '\u19ef', '\u19f4', '\u19f2', '\u19aa', '\u19f2', '\u19f4', '\u19ef', '\u19fa', '\u19c5', '\u19ea',
                '\u19f5', '\u19c2', '\u19c2', '\u19ea', '\u19e8', '\u19f6', '\u19fc', '\u19f7'};
    }
}
