/*
 * Declares a generic callback contract whose operations each receive a JSONObject together with a
 * key of type K and a value of type T. The three "WithTarget" variants also take an explicit
 * target object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public interface EventCallback2<K, T> {
    /**
     * put declares no checked exceptions, so callers need no handling for reflection errors here;
     * invoke, invokeWithTarget, call, callWithTarget, apply and resolve declare the four
     * reflection exceptions.
     */
    void put(JSONObject json, K key, T value);

    void invoke(JSONObject json, K key, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void invokeWithTarget(JSONObject json, K key, Object target, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void call(JSONObject json, K key, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void callWithTarget(JSONObject json, K key, Object target, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void apply(JSONObject json, K key, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void resolve(JSONObject json, K key, T value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * resolveWithTarget is the only target variant that declares no checked exceptions.
     */
    void resolveWithTarget(JSONObject json, K key, Object target, T value);
}
