/*
 * Declares what an event-reporting channel must provide. It has lifecycle hooks that take a
 * Context, some with JSON parameters, three event entry points that each take a JSON payload, and
 * a getter for the channel name.
 */
package com.privirix.qcsdk.abroad.misc;

import android.content.Context;

import org.json.JSONObject;

public interface IEventAdapter {

    public void init(Context context, JSONObject params);
    public void stop(Context context);
    public void onPause(Context context);
    public void onResume(Context context);
    public void logEvent(Context ctx, JSONObject params);
    public void customEvent(Context ctx, JSONObject params);
    public void purchaseEvent(Context ctx, JSONObject params);
    public void onApplicationCreate(Context ctx, JSONObject params);
    public String getEventChannelName();

}
