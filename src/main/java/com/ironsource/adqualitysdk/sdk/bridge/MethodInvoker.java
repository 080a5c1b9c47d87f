/*
 * Contract for running an operation picked by a string, with an argument list and call context,
 * where reflection failures surface as checked exceptions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface MethodInvoker {
    Object invoke(String str, List<Object> list, CallContext callContext) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
