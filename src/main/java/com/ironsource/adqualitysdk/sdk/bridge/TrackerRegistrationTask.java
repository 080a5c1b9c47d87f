package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class TrackerRegistrationTask extends BridgeResult {
    private JSONObject json;
    private EventSink sink;
    private ActivityCallbackBase data;
    private ViewInfo info;
    private TrackerRegistry owner;

    TrackerRegistrationTask(TrackerRegistry registry, JSONObject json, ViewInfo info, EventSink sink, ActivityCallbackBase data) {
        owner = registry;
        this.json = json;
        this.info = info;
        this.sink = sink;
        this.data = data;
    }

    @Override
    public final void execute() {
        String key = TrackerRegistry.trackerKeyOf(json);
        ViewTracker tracker = (ViewTracker) TrackerRegistry.viewTrackersOf(owner).get(key);
        if (tracker == null) {
            tracker = new ViewTracker(json, info);
            TrackerRegistry.viewTrackersOf(owner).put(key, tracker);
        } else {
            tracker.setViewInfo(info);
            tracker.updateConfig(json);
        }
        tracker.setEventSink(sink);
        tracker.setActivityCallback(data);
    }
}
