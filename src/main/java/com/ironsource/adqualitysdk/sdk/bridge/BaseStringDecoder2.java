package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost BaseStringDecoder2: members as its callers in this tree use them.
public class BaseStringDecoder2 {
    public boolean getClass() {
        throw new UnsupportedOperationException("BaseStringDecoder2.getClass: not resolvable");
    }
    public ValueHolder createResult(BridgeCallback p0, BridgeContext p1) {
        throw new UnsupportedOperationException("BaseStringDecoder2.createResult: not resolvable");
    }
    public boolean equals(Object p0) {
        throw new UnsupportedOperationException("BaseStringDecoder2.equals: not resolvable");
    }
    public ValueHolder evaluate(BridgeCallback p0, BridgeContext p1) {
        throw new UnsupportedOperationException("BaseStringDecoder2.evaluate: not resolvable");
    }
    public int hashCode() {
        throw new UnsupportedOperationException("BaseStringDecoder2.hashCode: not resolvable");
    }
    public ValueHolder intercept(BridgeCallback p0, BridgeContext p1) {
        throw new UnsupportedOperationException("BaseStringDecoder2.intercept: not resolvable");
    }
    public ValueHolder resolve(BridgeCallback p0, BridgeContext p1) {
        throw new UnsupportedOperationException("BaseStringDecoder2.resolve: not resolvable");
    }
    public ValueHolder run(BridgeCallback p0, BridgeContext p1) {
        throw new UnsupportedOperationException("BaseStringDecoder2.run: not resolvable");
    }
    public String toString() {
        throw new UnsupportedOperationException("BaseStringDecoder2.toString: not resolvable");
    }
}
