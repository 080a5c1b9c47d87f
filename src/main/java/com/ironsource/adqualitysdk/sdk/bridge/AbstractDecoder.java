package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost AbstractDecoder: members as its callers in this tree use them.
public class AbstractDecoder {
    public boolean accepts(int p0) {
        throw new UnsupportedOperationException("AbstractDecoder.accepts: not resolvable");
    }
    public String getOperator() {
        throw new UnsupportedOperationException("AbstractDecoder.getOperator: not resolvable");
    }
    public boolean isNegative(int p0) {
        throw new UnsupportedOperationException("AbstractDecoder.isNegative: not resolvable");
    }
    public boolean isNotPositive(int p0) {
        throw new UnsupportedOperationException("AbstractDecoder.isNotPositive: not resolvable");
    }
}
