package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BlockCipherState: members as its callers in this tree use them.
public class BlockCipherState {
    public int left;
    public int position;
    public int right;
    public static int roundValue(Object p0) {
        throw new UnsupportedOperationException("BlockCipherState.roundValue: not resolvable");
    }
    public static void transformKeys(int[] p0) {
        throw new UnsupportedOperationException("BlockCipherState.transformKeys: not resolvable");
    }
}
