package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BridgeContext: one script task's context (its TaskManager, function
// dispatcher, settings, symbol scope and variable scope). Its events, tags and lifecycle reports go through the lost
// strings and runtime-loaded class, so those say they are not resolvable.
public class BridgeContext {
    private final TaskManager owner;
    private final BridgeFunctionDispatcher functionDispatcher;
    private final ScriptBridge settings;
    private final ScopeChain scopeChain;
    private final BridgeCallback scope;
    private JSONObject value;

    public BridgeContext(TaskManager owner, BridgeFunctionDispatcher functionDispatcher, ScriptBridge settings,
            ScopeChain scopeChain, BridgeCallback scope) {
        this.owner = owner;
        this.functionDispatcher = functionDispatcher;
        this.settings = settings;
        this.scopeChain = scopeChain;
        this.scope = scope;
    }

    // args[0] is the context: 1972242949 reads its symbol scope; the tag (1611118674) comes from the lost strings.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        BridgeContext context = (BridgeContext) args[0];
        if (first == 1972242949) {
            return context.scopeChain;
        }
        throw new UnsupportedOperationException("BridgeContext.dispatch(" + first + "): not resolvable");
    }
    public static void dispatchCall(Object[] args, int first, int second, int hash) {
        throw new UnsupportedOperationException("BridgeContext.dispatchCall: not resolvable");
    }
    public static boolean isActivityInList(android.app.Activity activity, Object names) {
        throw new UnsupportedOperationException("BridgeContext.isActivityInList: not resolvable");
    }
    public static void fireEvent(Object context, String name, boolean first, boolean second, List items) {
        throw new UnsupportedOperationException("BridgeContext.fireEvent: not resolvable: " + name);
    }
    public BridgeContext getEvents() {
        throw new UnsupportedOperationException("BridgeContext.getEvents: not resolvable");
    }
    public void fire(String name, List<Object> args) {
        throw new UnsupportedOperationException("BridgeContext.fire: not resolvable: " + name);
    }
    public Object getField(String name) {
        throw new UnsupportedOperationException("BridgeContext.getField: not resolvable: " + name);
    }
    public BridgeCallback getLabel() {
        return scope;
    }
    public void flush() {
        throw new UnsupportedOperationException("BridgeContext.flush: not resolvable");
    }
    public BridgeFunctionDispatcher getFunctionDispatcher() {
        return functionDispatcher;
    }
    public TaskManager getOwner() {
        return owner;
    }
    public ScriptBridge getScriptBridge() {
        return settings;
    }
    public JSONObject getValue() {
        return value;
    }
    public void setValue(JSONObject value) {
        this.value = value;
    }
    public Object handleEvent(String name, List args) {
        throw new UnsupportedOperationException("BridgeContext.handleEvent: not resolvable: " + name);
    }
    public void stop() {
        throw new UnsupportedOperationException("BridgeContext.stop: not resolvable");
    }
    public JsonConfig lookupConfig(String name) {
        return scopeChain.findFunctionInScope(name);
    }

    public static class InvokerB {
    }

    public static class InvokerC {
    }

    public static class InvokerE {
    }

    public static class InvokerH {
    }

    public static class InvokerI {
    }

    public static class InvokerJ {
    }

    public static class NotifierD {
    }

    public static class InvokerA {
    }
}
