/*
 * Holds one value set by the constructor and returns it unchanged from get.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ValueHolder3<T> implements FormatType<T>
{
    private T value;

    public ValueHolder3(T value)
    {
        this.value = value;
    }

    @Override
    public final T get()
    {
        return value;
    }
}
