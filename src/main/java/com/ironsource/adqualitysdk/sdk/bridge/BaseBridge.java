package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BaseBridge: members as its callers in this tree use them.
public class BaseBridge {
    public int DATA;
    public int REFERRER;
    public int SESSION;
    public int SOURCE;
    public int URL;
    public int URLS;
    public int cache;
    public static <T> T argAt(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public <T> T argument(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public void decode(long p0, char[] p1, int p2) {
        throw new UnsupportedOperationException("BaseBridge.decode: not resolvable");
    }
    public Object fromValue(int p0) {
        throw new UnsupportedOperationException("BaseBridge.fromValue: not resolvable");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("BaseBridge.getValue: not resolvable");
    }
    public <T> T readArg(List<Object> p0, int p1, Class<T> type) {
        return p1 < p0.size() ? type.cast(p0.get(p1)) : null;
    }
    public Class resolveClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("BaseBridge.resolveClass: not resolvable");
    }
    public Object invoke(String p0, List<Object> p1, CallContext p2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException {
        throw new UnsupportedOperationException("BaseBridge.invoke: not resolvable");
    }
}
