/*
 * Attaches a task manager, together with a flag, to the event type registered under a name.
 * Nothing happens if the name is unknown or the map was released.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

final class BdClosure5 extends BridgeResult {
	private ObjectRegistry registry;
	private String name;
	private TaskManager taskManager;
	private boolean flag;
	
	BdClosure5(ObjectRegistry registry,
			String name,
			TaskManager taskManager,
			boolean flag) {
		this.registry = registry;
		this.name = name;
		this.taskManager = taskManager;
		this.flag = flag;
	}
	
	@Override
	public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		EventType eventType = ObjectRegistry.findEventType(registry, name);
		// findEventType returns null both for an unregistered name and after release, so this one
		// check covers both cases.
		if (eventType != null)
			eventType.attach(taskManager, flag);
	}
}
