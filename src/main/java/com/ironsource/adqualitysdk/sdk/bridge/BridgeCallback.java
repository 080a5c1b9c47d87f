package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stands in for the ad-quality library's lost script scope: the names bound in one scope, looked up and assigned
// through its parents; a root scope is where a function's own scope hangs.
public class BridgeCallback {
    private final Map<String, Object> values;
    private final BridgeCallback parent;
    private final boolean root;

    public BridgeCallback(BridgeCallback parent) {
        this(new HashMap<String, Object>(), parent, false);
    }

    public BridgeCallback(Map<String, Object> values, BridgeCallback parent) {
        this(values, parent, false);
    }

    public BridgeCallback(Map<String, Object> values, BridgeCallback parent, boolean root) {
        this.values = values != null ? values : new HashMap<String, Object>();
        this.parent = parent;
        this.root = root || parent == null;
    }

    // Binds each name in this scope (a declaration), hiding the same name in the parents.
    public void declareKeys(List<String> names) {
        for (String name : names) {
            if (!values.containsKey(name)) {
                values.put(name, null);
            }
        }
    }

    // Sets the name in the nearest scope that holds it, else in this scope.
    public void assign(String name, Object value) {
        for (BridgeCallback scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                scope.values.put(name, value);
                return;
            }
        }
        values.put(name, value);
    }

    // The value bound to the name in the nearest scope that holds it; a name bound nowhere is an error, which
    // TextResource answers by looking for a function of that name.
    public Object lookup(String name) {
        for (BridgeCallback scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        throw new IllegalArgumentException("not defined: " + name);
    }

    public BridgeCallback getRoot() {
        BridgeCallback scope = this;
        while (!scope.root) {
            scope = scope.parent;
        }
        return scope;
    }

    public BridgeCallback getParent() {
        return parent;
    }
}
