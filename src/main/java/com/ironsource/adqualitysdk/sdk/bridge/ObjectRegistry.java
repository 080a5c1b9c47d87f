/*
 * Keeps EventType objects in a map keyed by name, which the bridge results read and change.
 * register adds entries, getValue and findEventType look them up, and isIdle reports whether none
 * is busy. After releaseEventTypes nulls the map, the lookups return null, but register and isIdle
 * need the map to still be present.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final public class ObjectRegistry {
  Map<String, EventType> eventTypes;
  private Listener listener;
  private Handler handler;
  private boolean started;

  // Drops the map reference; always returns null
  static Map<String, EventType> releaseEventTypes(ObjectRegistry registry) {
    registry.eventTypes = null;
    return null;
  }
  
  public ObjectRegistry(Listener listener) {
    this.listener = listener;
    this.eventTypes = new HashMap<String, EventType>();
    this.handler = new Handler(Looper.getMainLooper());
    this.started = false;
  }
  
  void register(String name) {
    // Registering a name again replaces the earlier EventType with a new one.
    this.eventTypes.put(name, new EventType(name));
  }
  
  public synchronized boolean isIdle() {
    // Loops over a copy of the values rather than the live map. An empty registry counts as idle.
    Iterator<EventType> iterator = (new ArrayList<EventType>(this.eventTypes.values())).iterator();
    while (iterator.hasNext()) {
      if (((EventType)iterator.next()).isBusy())
        return false; 
    } 
    return true;
  }
  
  String getValue(String name) {
    Map<String, EventType> map = this.eventTypes;
    // A null map and an unknown name both give null.
    EventType eventType = (map != null) ? map.get(name) : null;
    return (eventType != null) ? eventType.getValue() : null;
  }

  // Looks up an event type, tolerating an already released map
  static EventType findEventType(ObjectRegistry registry, String name) {
    Map<String, EventType> map = registry.eventTypes;
    if (map != null) {
      return map.get(name);
    }
    return null;
  }
  
  public static interface Listener {
  }
}
