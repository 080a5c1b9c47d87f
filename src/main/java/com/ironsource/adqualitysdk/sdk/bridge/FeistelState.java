package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost FeistelState: members as its callers in this tree use them.
public class FeistelState {
    public int blockIndex;
    public int index;
    public int left;
    public int right;
    public static int mix(Object p0) {
        throw new UnsupportedOperationException("FeistelState.mix: not resolvable");
    }
    public static void permuteKeys(int[] p0) {
        throw new UnsupportedOperationException("FeistelState.permuteKeys: not resolvable");
    }
    public static void prepareKeys(int[] p0) {
        throw new UnsupportedOperationException("FeistelState.prepareKeys: not resolvable");
    }
    public static int roundFunction(Object p0) {
        throw new UnsupportedOperationException("FeistelState.roundFunction: not resolvable");
    }
}
