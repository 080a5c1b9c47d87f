/*
 * Compares two evaluated operands: numerically when both string forms parse as BigDecimal,
 * otherwise as text when both are Strings, otherwise as plain values. Subclasses turn each kind of
 * comparison into a boolean.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class BaseStringDecoder extends BinaryExpression {
  public BaseStringDecoder(final Node left, final Node right, final LabeledValue labeledValue) {
    super(left, right, labeledValue);
  }

  @Override
  public final ValueHolder evaluate(final BridgeCallback bridgeCallback, final BridgeContext bridgeContext) {
    final Object left = getLeft().evaluateChain(bridgeCallback, bridgeContext).getValue();
    final Object right = getRight().evaluateChain(bridgeCallback, bridgeContext).getValue();

    try {
      // Parsing uses toString, so "10" and 9.5 give compareTo 1. A null operand or text such as
      // "abc" throws here, is caught, and falls through to the checks below.
      return new ValueHolder(matchesOrder((new BigDecimal(left.toString())).compareTo(new BigDecimal(right.toString()))));
    } catch (Exception e) {
      // not numeric: fall back to text or value comparison
    }

    if (left instanceof String && right instanceof String) {
      return new ValueHolder(matchesText(((String)left), ((String)right)));
    } else {
      return new ValueHolder(matchesValues(left, right));
    }
  }

  abstract boolean matchesOrder(int compareToResult);

  abstract boolean matchesText(String left, String right);

  abstract boolean matchesValues(Object left, Object right);
}
