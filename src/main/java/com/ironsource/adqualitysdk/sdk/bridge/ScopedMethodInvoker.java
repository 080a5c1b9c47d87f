package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface MethodInvoker {
    Object invoke5(Context2 context, String name, List<Object> args, Scope2 scope) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
