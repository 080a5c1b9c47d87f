package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

final class BatchListenerNotifier extends BridgeResult {

  private EventBatchDispatchTask outer;
  private JSONObject eventJson;

  BatchListenerNotifier(
      EventBatchDispatchTask outer, JSONObject eventJson) {
    this.outer = outer;
    this.eventJson = eventJson;
  }

  @Override
  public final void execute() throws
      ClassNotFoundException,
      IllegalAccessException,
      NoSuchMethodException,
      InvocationTargetException {
    outer.callback.onEventGenerated(eventJson);
  }
}
