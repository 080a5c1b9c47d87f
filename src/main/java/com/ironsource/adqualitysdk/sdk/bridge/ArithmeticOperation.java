/*
 * Evaluates a binary node by reading both children as numbers, left before right, and wrapping the
 * subclass's apply result in a new ValueHolder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class ArithmeticOperation extends BinaryExpression {
  public ArithmeticOperation(final Node left, final Node right, final LabeledValue labeledValue) {
    super(left, right, labeledValue);
  }

  /**
   * Defines the operator for each subclass.
   */
  public abstract Number apply(Number left, Number right);

  @Override
  public final ValueHolder evaluate(final BridgeCallback bridgeCallback, final BridgeContext bridgeContext) {
    return new ValueHolder(apply(getLeft().evaluateChain(bridgeCallback, bridgeContext).getNumber(),  getRight().evaluateChain(bridgeCallback, bridgeContext).getNumber()));
  }
}
