package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost DESCipherKi: members as its callers in this tree use them.
public class DESCipherKi {
    public int index;
    public int left;
    public int right;
    public static void expandKey(int[] p0) {
        throw new UnsupportedOperationException("DESCipherKi.expandKey: not resolvable");
    }
    public static int roundFunction(Object p0) {
        throw new UnsupportedOperationException("DESCipherKi.roundFunction: not resolvable");
    }
}
