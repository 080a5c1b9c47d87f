package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost EventType: members as its callers in this tree use them.
public class EventType {
    public static Object ChangeListener;
    public static Object CompletionListener;
    public void attach(TaskManager p0, boolean p1) {
        throw new UnsupportedOperationException("EventType.attach: not resolvable");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("EventType.getValue: not resolvable");
    }
    public Object isBusy() {
        throw new UnsupportedOperationException("EventType.isBusy: not resolvable");
    }
    public static <R> R dispatch(Object... args) {
        throw new UnsupportedOperationException("EventType.dispatch: not resolvable");
    }
}
