/*
 * Pairs a Long value with its LabeledValue label through ValueHolder2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class LongValue extends ValueHolder2<Long> {

    public LongValue(Long value, LabeledValue label) {
        super(value, label);
    }
}
