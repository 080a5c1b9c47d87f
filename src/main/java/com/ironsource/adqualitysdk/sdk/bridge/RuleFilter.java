/*
 * Decides whether a field passes a rule. An optional TypeMatcher checks the field's declared type
 * or its current value, then an optional JsonConfig chain is dispatched with the field placed
 * before the parameters, and its outcome decides. With neither part set, evaluate returns true.
 * Builder fills one RuleFilter, and each type setter replaces the previous matcher, so the last
 * one called wins.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class RuleFilter {

    private TypeMatcher typeMatcher;
    private JsonConfig chain;

    public final boolean evaluate(FieldWrapper fieldWrapper, BridgeCallback bridgeCallback,
                     final BridgeContext
                             bridgeContext,
                     List<Object> parameters) {
        // A failed type check returns at once, so the chain is not dispatched.
        if (typeMatcher != null && !typeMatcher.matches(fieldWrapper)) {
            return false;
        }

        if (chain != null) {
            // Copying keeps the caller's list unchanged; the field goes in at index 0, ahead of
            // the given parameters.
            List<Object> params = new ArrayList<>(parameters);
            params.add(0, fieldWrapper);
            ValueHolder ruleOutcome = chain.dispatch(bridgeCallback, bridgeContext, params);
            // The rule's result is whatever identityCheckB reports on the dispatched outcome.
            return ruleOutcome.identityCheckB();
        }

        return true;
    }

    public static final class Builder {

        /**
         * build hands out this same instance each time, so setters called after build still change
         * rules already returned.
         */
        private RuleFilter rule;

        public Builder() {
            rule = new RuleFilter();
        }

        public final Builder exactType(Class type) {
            rule.typeMatcher = new ExactTypeMatcher(type);
            return this;
        }

        public final Builder instanceOfType(Class type) {
            rule.typeMatcher = new InstanceOfMatcher(type);
            return this;
        }

        public final Builder assignableType(Class type) {
            rule.typeMatcher = new AssignableTypeMatcher(type);
            return this;
        }

        public final Builder setChain(JsonConfig chain) {
            rule.chain = chain;
            return this;
        }

        public final RuleFilter build() {
            return rule;
        }
    }

    /**
     * The subclasses differ only in what they check: AssignableTypeMatcher and ExactTypeMatcher
     * check the field's declared type, and InstanceOfMatcher checks its current value.
     */
    abstract static class TypeMatcher {

        private Class type;

        TypeMatcher(Class type) {
            this.type = type;
        }

        final Class getType2() {
            return type;
        }

        abstract boolean matches(FieldWrapper fieldWrapper);
    }

    static final class AssignableTypeMatcher extends TypeMatcher {

        AssignableTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(FieldWrapper fieldWrapper) {
            // This passes when the declared type is the given type or one of its subtypes; for
            // example, Object matches every field of a reference type.
            return getType2().isAssignableFrom(fieldWrapper.getField().getType());
        }
    }

    static final class ExactTypeMatcher extends TypeMatcher {

        ExactTypeMatcher(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(FieldWrapper fieldWrapper) {
            // This requires the declared type to equal the given type exactly, so a field whose
            // declared type is a subclass does not match.
            return getType2().equals(fieldWrapper.getField().getType());
        }
    }

    static final class InstanceOfMatcher extends TypeMatcher {

        InstanceOfMatcher(Class type) {
            super(type);
        }

        @Override
        final boolean matches(FieldWrapper fieldWrapper) {
            // Class.isInstance returns false for null, so a field holding null never matches.
            return getType2().isInstance(fieldWrapper.getValue());
        }
    }
}
