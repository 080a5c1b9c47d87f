package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BridgeContext: members as its callers in this tree use them.
public class BridgeContext {
    public static Object dispatch(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.dispatch: not resolvable");
    }
    public BridgeContext getEvents() {
        throw new UnsupportedOperationException("BridgeContext.getEvents: not resolvable");
    }
    public BridgeContext getField(String p0) {
        throw new UnsupportedOperationException("BridgeContext.getField: not resolvable");
    }
    public Object getLabel() {
        throw new UnsupportedOperationException("BridgeContext.getLabel: not resolvable");
    }
    public static String invoke(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.invoke: not resolvable");
    }
    public static String resolveHandler(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.resolveHandler: not resolvable");
    }
    public static String resolveTag(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.resolveTag: not resolvable");
    }
    public static boolean access$9200(Object p0, Object p1) {
        throw new UnsupportedOperationException("BridgeContext.access$9200: not resolvable");
    }
    public static void access$9400(Object p0, Object p1, Object p2, Object p3, Object p4) {
        throw new UnsupportedOperationException("BridgeContext.access$9400: not resolvable");
    }
    public static String call(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.call: not resolvable");
    }
    public static void dispatchCall(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.dispatchCall: not resolvable");
    }
    public void flush() {
        throw new UnsupportedOperationException("BridgeContext.flush: not resolvable");
    }
    public BridgeFunctionDispatcher getFunctionDispatcher() {
        throw new UnsupportedOperationException("BridgeContext.getFunctionDispatcher: not resolvable");
    }
    public static ScopeChain getObjectName(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.getObjectName: not resolvable");
    }
    public BridgeContext getOwner() {
        throw new UnsupportedOperationException("BridgeContext.getOwner: not resolvable");
    }
    public ScriptBridge getScriptBridge() {
        throw new UnsupportedOperationException("BridgeContext.getScriptBridge: not resolvable");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("BridgeContext.getValue: not resolvable");
    }
    public Object handleEvent(String p0, List p1) {
        throw new UnsupportedOperationException("BridgeContext.handleEvent: not resolvable");
    }
    public static String intermediate(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("BridgeContext.intermediate: not resolvable");
    }
    public JsonConfig lookupConfig(String p0) {
        throw new UnsupportedOperationException("BridgeContext.lookupConfig: not resolvable");
    }
    public void setValue(Object p0) {
        throw new UnsupportedOperationException("BridgeContext.setValue: not resolvable");
    }
    public Object stop() {
        throw new UnsupportedOperationException("BridgeContext.stop: not resolvable");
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
    public <R> R fire(Object... args) {
        throw new UnsupportedOperationException("BridgeContext.fire: not resolvable");
    }
    public <R> R getName(Object... args) {
        throw new UnsupportedOperationException("BridgeContext.getName: not resolvable");
    }
}
