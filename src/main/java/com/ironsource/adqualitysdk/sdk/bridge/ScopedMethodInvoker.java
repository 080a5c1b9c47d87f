/*
 * Contract like MethodInvoker that also takes a BridgeContext and a BridgeCallback along with the
 * name and arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ScopedMethodInvoker {
    Object invoke5(BridgeContext context, String name, List<Object> args, BridgeCallback scope) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
