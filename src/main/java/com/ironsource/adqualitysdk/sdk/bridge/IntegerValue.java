/*
 * Pairs an Integer value with its LabeledValue label through ValueHolder2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntegerValue extends ValueHolder2<Integer> {

    public IntegerValue(Integer value, LabeledValue label) {
        super(value, label);
    }
}
