/*
 * Looks up an event type by name in the registry and, if one is found, passes it with the
 * completion listener to EventType.dispatch. An unknown name or a released map makes execute do
 * nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

final class BdClosure extends BridgeResult {
	private ObjectRegistry registry;
	private String name;
	private EventType.CompletionListener completionListener;

	BdClosure(ObjectRegistry registry,
			String name,
			EventType.CompletionListener completionListener) {
		this.registry = registry;
		this.name = name;
		this.completionListener = completionListener;
	}
	
	@Override
	public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		EventType eventType = ObjectRegistry.findEventType(registry, name);
		if (eventType != null) {
			// The last argument is the event type's identity hash, got by calling
			// System.identityHashCode through reflection.
			EventType.dispatch(new Object[] { eventType, completionListener}, -84875502, 84875502, (int)Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke((Object) null,  eventType));

		}
	}
}
