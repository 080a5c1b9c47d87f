package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost FunctionValue: members as its callers in this tree use them.
public class FunctionValue {
    public Object dispatch(BridgeCallback p0, BridgeContext p1, List<Object> p2) {
        throw new UnsupportedOperationException("FunctionValue.dispatch: not resolvable");
    }
}
