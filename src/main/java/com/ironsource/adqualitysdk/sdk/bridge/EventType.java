package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost EventType: one named registration in ObjectRegistry, busy until it
// completes or changes; what it reports comes from the lost strings.
public class EventType {
    public enum ChangeListener { FAILED, REQUIRES_NEWER_SDK, UNSUPPORTED_VERSION }

    public enum CompletionListener { COMPLETED }

    private final String name;
    private Object outcome;

    public EventType(String name) {
        this.name = name;
    }
    public void attach(TaskManager p0, boolean p1) {
        throw new UnsupportedOperationException("EventType.attach: not resolvable: " + name);
    }
    public String getValue() {
        throw new UnsupportedOperationException("EventType.getValue: not resolvable: " + name);
    }
    public synchronized boolean isBusy() {
        return outcome == null;
    }
    public synchronized void setChangeListener(ChangeListener change) {
        outcome = change;
    }
    // Marks the registration complete (args: the EventType and its CompletionListener value).
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        EventType eventType = (EventType) args[0];
        synchronized (eventType) {
            eventType.outcome = args[1];
        }
        return null;
    }
}
