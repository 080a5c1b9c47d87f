/*
 * Pairs a Double value with its LabeledValue label through ValueHolder2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DoubleValue extends ValueHolder2<Double> {

    public DoubleValue(Double value, LabeledValue label) {
        super(value, label);
    }
}
