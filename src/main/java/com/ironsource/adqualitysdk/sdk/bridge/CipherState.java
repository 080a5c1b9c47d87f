package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost CipherState: members as its callers in this tree use them.
public class CipherState {
    public int LL;
    public int RR;
    public int blockIndex;
    public int index;
    public int left;
    public int lof;
    public int position;
    public int right;
    public static void F(int[] p0) {
        throw new UnsupportedOperationException("CipherState.F: not resolvable");
    }
    public static void expandKey(int[] p0) {
        throw new UnsupportedOperationException("CipherState.expandKey: not resolvable");
    }
    public static void expandKeys(int[] p0) {
        throw new UnsupportedOperationException("CipherState.expandKeys: not resolvable");
    }
    public static int lp0(Object p0) {
        throw new UnsupportedOperationException("CipherState.lp0: not resolvable");
    }
    public static int mix(Object p0) {
        throw new UnsupportedOperationException("CipherState.mix: not resolvable");
    }
    public static void mixKeys(int[] p0) {
        throw new UnsupportedOperationException("CipherState.mixKeys: not resolvable");
    }
    public static void reverse(int[] p0) {
        throw new UnsupportedOperationException("CipherState.reverse: not resolvable");
    }
    public static int round(Object p0) {
        throw new UnsupportedOperationException("CipherState.round: not resolvable");
    }
    public static int roundFunction(Object p0) {
        throw new UnsupportedOperationException("CipherState.roundFunction: not resolvable");
    }
    public static void shuffle(int[] p0) {
        throw new UnsupportedOperationException("CipherState.shuffle: not resolvable");
    }
    public static int substitute(Object p0) {
        throw new UnsupportedOperationException("CipherState.substitute: not resolvable");
    }
    public static int transform(Object p0) {
        throw new UnsupportedOperationException("CipherState.transform: not resolvable");
    }
}
