package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AdPairs: members as its callers in this tree use them.
public class AdPairs {
    public void invalidate() {
        throw new UnsupportedOperationException("AdPairs.invalidate: not resolvable");
    }
    public String assemble() {
        throw new UnsupportedOperationException("AdPairs.assemble: not resolvable");
    }
    public String assembleNormalized() {
        throw new UnsupportedOperationException("AdPairs.assembleNormalized: not resolvable");
    }
    public static String getPart1(Object[] p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("AdPairs.getPart1: not resolvable");
    }
    public Object getPart3() {
        throw new UnsupportedOperationException("AdPairs.getPart3: not resolvable");
    }

    public static class AdPair {
    }

    public static class ReflectiveDecoderB {
    }
}
