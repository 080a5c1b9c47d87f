package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BlockState: members as its callers in this tree use them.
public class BlockState {
    public int blockIndex;
    public int counter;
    public int index;
    public int left;
    public int right;
    public static void expandKey(int[] p0) {
        throw new UnsupportedOperationException("BlockState.expandKey: not resolvable");
    }
    public static int mix(Object p0) {
        throw new UnsupportedOperationException("BlockState.mix: not resolvable");
    }
    public static void schedule(int[] p0) {
        throw new UnsupportedOperationException("BlockState.schedule: not resolvable");
    }
    public static int substitute(Object p0) {
        throw new UnsupportedOperationException("BlockState.substitute: not resolvable");
    }
}
