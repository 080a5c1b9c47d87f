/*
 * Sends each generated event to the server and hands the reply to a handler. onEventGenerated
 * first adds device info from the manager to the event JSON. It then gets a request loader and
 * loads the event to the endpoint that the manager's endpoint key selects. The ResponseHandler
 * keeps this listener, so later tasks can reach its batch payload, its records and its callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EventGeneratedListener implements EventGenerator.EventCallback2 {
    final EventManager manager;
    final JSONArray batchJson;
    final List events;
    final BatchCallback batchCallback;

    EventGeneratedListener(EventManager manager, JSONArray jSONArray, List list, BatchCallback callback) {
        this.manager = manager;
        batchJson = jSONArray;
        events = list;
        batchCallback = callback;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        // The device info is added before the load call, so the payload sent to the endpoint
        // already includes it.
        EventManager.deviceInfoOf(manager).addDeviceInfo(jSONObject);
        ((RequestLoader) EventManager.dispatch(new Object[]{manager}, 765604488, -765604487, (int) System.currentTimeMillis()))
                .load(EventManager.endpointsOf(manager).getEndpoint(EventManager.endpointKeyOf(manager)), jSONObject, new ResponseHandler(this));
    }
}
