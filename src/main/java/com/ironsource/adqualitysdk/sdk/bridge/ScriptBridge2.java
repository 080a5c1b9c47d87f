package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost ScriptBridge2: members as its callers in this tree use them.
public class ScriptBridge2 {
    public ScriptBridge2 getContext() {
        throw new UnsupportedOperationException("ScriptBridge2.getContext: not resolvable");
    }
    public BoundFilter wrapFilter(RecordFilter p0) {
        throw new UnsupportedOperationException("ScriptBridge2.wrapFilter: not resolvable");
    }

    public static class Dispatcher {
        public Dispatcher(List entries, int count) {
            throw new UnsupportedOperationException("ScriptBridge2.Dispatcher: not resolvable");
        }
    }
    public boolean matches(FieldWrapper wrapper, BridgeCallback scope, BridgeContext context, List entries) {
        throw new UnsupportedOperationException("ScriptBridge2.matches: not resolvable");
    }
}
