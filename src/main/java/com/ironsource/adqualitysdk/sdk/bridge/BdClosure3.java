/*
 * Empties the registry's event-type map and then drops the reference, so later findEventType calls
 * return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class BdClosure3 extends BridgeResult {
	private ObjectRegistry registry;
	
	BdClosure3(ObjectRegistry registry) {
		this.registry = registry;
	}

	@Override
	public final void execute() {
		this.registry.eventTypes.clear();
		ObjectRegistry.releaseEventTypes(this.registry);
	}
}
