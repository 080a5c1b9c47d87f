package com.ironsource.adqualitysdk.sdk.bridge;

// Stands in for the ad-quality library's lost comparison base (<, <=, >, >=): BaseStringDecoder orders numbers; text
// is ordered by compareTo; other values have no order. Subclasses say which orders pass.
public abstract class AbstractDecoder extends BaseStringDecoder {
    public AbstractDecoder(Node left, Node right, LabeledValue labeledValue) {
        super(left, right, labeledValue);
    }

    abstract boolean accepts(int compareToResult);

    @Override
    final boolean matchesOrder(int compareToResult) {
        return accepts(compareToResult);
    }

    @Override
    final boolean matchesText(String left, String right) {
        return accepts(left.compareTo(right));
    }

    @Override
    final boolean matchesValues(Object left, Object right) {
        return false;
    }
}
