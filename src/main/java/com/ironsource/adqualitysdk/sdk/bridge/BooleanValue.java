/*
 * Constant node holding a Boolean, which evaluates to that fixed value through ValueHolder2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BooleanValue extends ValueHolder2<Boolean> {
    public BooleanValue(Boolean value, LabeledValue labeledValue) {
        super(value, labeledValue);
    }
}
