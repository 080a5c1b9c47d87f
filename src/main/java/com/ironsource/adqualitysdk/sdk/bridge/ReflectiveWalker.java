package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ReflectiveWalker: members as its callers in this tree use them.
public class ReflectiveWalker {
    public static Object dispatch(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("ReflectiveWalker.dispatch: not resolvable");
    }
    public FieldWrapper search(Object root, BoundFilter filter) {
        throw new UnsupportedOperationException("ReflectiveWalker.search: not resolvable");
    }
    public String firstString(Object target, JSONArray keys) {
        throw new UnsupportedOperationException("ReflectiveWalker.firstString: not resolvable");
    }
    public String findStringField(Object target, String name) {
        throw new UnsupportedOperationException("ReflectiveWalker.findStringField: not resolvable: " + name);
    }
    public static List<Object> listFieldValues(Object p0, Object p1, ReflectConfig p2) {
        throw new UnsupportedOperationException("ReflectiveWalker.listFieldValues: not resolvable");
    }
}
