package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost EventDescriptor: members as its callers in this tree use them.
public class EventDescriptor {
    private JSONObject json;

    public EventDescriptor(JSONObject json) {
        this.json = json;
    }
    public String getName() {
        throw new UnsupportedOperationException("EventDescriptor.getName: not resolvable");
    }
    public JSONObject getObject() {
        return json;
    }
    public JSONObject toJson() throws JSONException {
        throw new UnsupportedOperationException("EventDescriptor.toJson: not resolvable");
    }
}
