package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ReflectionCache: members as its callers in this tree use them.
public class ReflectionCache {
    public static Map<Integer,Object> methodCache;
    public static Class identify(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.identify: not resolvable");
    }
    public static Class resolveClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.resolveClass: not resolvable");
    }
    public static Object resolve(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.resolve: not resolvable");
    }
    public static Class classFor(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.classFor: not resolvable");
    }
    public static Class loadClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.loadClass: not resolvable");
    }
    public static Map<Integer,Object> methods;
    public static Map<Integer,Object> cache;
    public static Map<Integer,Object> fieldCache;
    public static Class<?> findClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.findClass: not resolvable");
    }
    public static Class findTargetClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.findTargetClass: not resolvable");
    }
    public static Class lookupClass(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.lookupClass: not resolvable");
    }
    public static Class lookup(int p0, int p1, char p2) {
        throw new UnsupportedOperationException("ReflectionCache.lookup: not resolvable");
    }
}
