package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

final class EventListenerNotifier extends BridgeResult {

  private EventDispatchTask outer;
  private JSONObject eventJson;

  EventListenerNotifier(
      EventDispatchTask outer, JSONObject eventJson) {
    this.outer = outer;
    this.eventJson = eventJson;
  }

  @Override
  public final void execute() throws
      ClassNotFoundException,
      IllegalAccessException,
      NoSuchMethodException,
      InvocationTargetException {
    outer.listener.onEventGenerated(eventJson);
  }
}
