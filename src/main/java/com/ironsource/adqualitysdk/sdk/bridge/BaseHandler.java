package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BaseHandler: members as its callers in this tree use them.
public class BaseHandler {
    public static <T> T argAt(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static <T> T argOf(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static <T> T argumentAt(List p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static <T> T getArg(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static List<Object> getListArg(List<Object> p0, int p1) {
        throw new UnsupportedOperationException("BaseHandler.getListArg: not resolvable");
    }
    public static <T> T hasArg(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static <T> T hasResult(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public static List<Object> listArg(List<Object> p0, int p1) {
        throw new UnsupportedOperationException("BaseHandler.listArg: not resolvable");
    }
    public Object sliceArgs(List<Object> p0, int p1) {
        throw new UnsupportedOperationException("BaseHandler.sliceArgs: not resolvable");
    }
    public static Object tail(List<Object> p0, int p1) {
        throw new UnsupportedOperationException("BaseHandler.tail: not resolvable");
    }
    public String computeName() {
        throw new UnsupportedOperationException("BaseHandler.computeName: not resolvable");
    }
    public String getBuildConfigValue() {
        throw new UnsupportedOperationException("BaseHandler.getBuildConfigValue: not resolvable");
    }
    public String getSdkVersion() {
        throw new UnsupportedOperationException("BaseHandler.getSdkVersion: not resolvable");
    }
    public Object invoke(String p0, List<Object> p1, CallContext p2) {
        throw new UnsupportedOperationException("BaseHandler.invoke: not resolvable");
    }
}
