/*
 * Links FeatureSet tables into a chain from an inner scope out to a root whose parent is null.
 * Lookups walk outward from the receiving scope, so an inner entry shadows an outer entry with the
 * same key. The collecting methods instead join every level's entries, innermost first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ScopeChain {
    private FeatureSet table;
    private ScopeChain parent;

    public ScopeChain(FeatureSet table, ScopeChain parent) {
        this.table = table;
        this.parent = parent;
    }

    public final String getName() {
        return this.table.getName();
    }

    public final ScopeChain getParent() {
        return this.parent;
    }

    /**
     * This table's tags come before the tags of all ancestors, duplicates across levels are kept,
     * and each level builds a new list.
     */
    public final List<String> getAllNames() {
        List res = new ArrayList(this.table.getTags());
        if (this.parent != null) {
            res.addAll(this.parent.getAllNames());
        }
        return res;
    }

    /**
     * Reflectively gets System.identityHashCode of the table and passes it with two fixed
     * constants to FeatureSet.invokeHidden. Any reflection failure, including one at a parent
     * level, propagates out.
     */
    public final List<AdConfig4> getAllSymbols() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> systemClass = Class.forName("java.lang.System");
        Method identityHashCode
                = systemClass.getMethod("identityHashCode", Object.class);
        Integer code = (Integer)identityHashCode.invoke(null, this.table);

        // Symbols of this table, fetched through the static dispatcher keyed by the table's identity hash
        List symbols = (List) com.ironsource.adqualitysdk.sdk.bridge.FeatureSet.invokeHidden(
                new Object[]{this.table},
                -255566930,
                255566930,
                code
        );

        List res = new ArrayList(symbols);
        if (this.parent != null) {
            res.addAll(this.parent.getAllSymbols());
        }
        return res;
    }

    /**
     * Returns the first non-null rules entry for name, checking this scope first, and null if no
     * level has it. For example, a name held only by the parent is found on the second pass.
     */
    public final AdConfig3 findVariableInScope(String name) {
        AdConfig3 symbol;
        ScopeChain scopeChain = this;
        do {
            symbol = (AdConfig3) scopeChain.table.getRules().get(name);
            if (symbol != null) {
                break;
            }
            scopeChain = scopeChain.parent;
        } while (scopeChain != null);
        return symbol;
    }

    /**
     * The same outward walk as findVariableInScope, but over the features map.
     */
    public final JsonConfig findFunctionInScope(String name) {
        JsonConfig symbol;
        ScopeChain scopeChain = this;
        do {
            symbol = (JsonConfig) scopeChain.table.getFeatures().get(name);
            if (symbol != null) {
                break;
            }
            scopeChain = scopeChain.parent;
        } while (scopeChain != null);
        return symbol;
    }
}
