/*
 * Sets a change listener on the named event type, found through the registry. An unknown name or a
 * released map leaves everything unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LogTask extends BridgeResult {
	private ObjectRegistry registry;
	private String name;
	private EventType.ChangeListener changeListener;
	
	LogTask(ObjectRegistry registry,
			String name,
			EventType.ChangeListener changeListener) {
		this.registry = registry;
		this.name = name;
		this.changeListener = changeListener;
	}
	
	@Override
	public final void execute() {
		EventType eventType = ObjectRegistry.findEventType(registry, name);
		if (eventType != null)
			eventType.setChangeListener(changeListener);
	}
}
