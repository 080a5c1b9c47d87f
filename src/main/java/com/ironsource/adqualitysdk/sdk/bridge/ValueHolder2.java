/*
 * Generic constant node: it holds one value fixed at construction and yields it on every
 * evaluation, with equality and hashing based on that value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ValueHolder2<T> extends Node {
    private T value;

    public ValueHolder2(T value, LabeledValue labeledValue) {
        super(labeledValue);
        this.value = value;
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback callback, BridgeContext context) {
        return new ValueHolder(value);
    }

    @Override
    public String toString() {
        return new StringBuilder().append(value).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueHolder2<?> that = (ValueHolder2<?>) o;

        // Two null values compare equal; the exact-class check above keeps subclasses such as
        // BooleanValue apart from other holders with the same value.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
