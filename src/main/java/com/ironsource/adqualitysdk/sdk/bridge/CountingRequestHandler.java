/*
 * Implements post-increment for the bridge's expression nodes. The operand is evaluated, its
 * integer value plus one is assigned back under the operand's name, and the value read before the
 * increment is returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CountingRequestHandler extends Node {
    private TextResource operand;

    public CountingRequestHandler(TextResource textResource, LabeledValue labeledValue) {
        super(labeledValue);
        operand = textResource;
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback bridgeCallback, BridgeContext bridgeContext) {
        try {
            // If the operand holds 5, the caller gets a holder with 5 and 6 is stored. A value of
            // 2.9 is cut to 2 by intValue, so 3 is stored.
            ValueHolder evaluate = operand.evaluate(bridgeCallback, bridgeContext);
            Number number = evaluate.getNumber();
            TextResource textResource = operand;
            // Stores the incremented value under the operand's name
            bridgeCallback.assign((String) TextResource.getText(new Object[]{textResource}, -232530992, 232530992,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, textResource)).intValue()), Integer.valueOf(number.intValue() + 1));
            return evaluate;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
