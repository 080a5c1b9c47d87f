package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class ClearTrackersTask extends BridgeResult {
    private TrackerRegistry owner;

    ClearTrackersTask(TrackerRegistry registry) {
        owner = registry;
    }

    @Override
    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<ViewTracker> trackerValues = new ArrayList<>(TrackerRegistry.viewTrackersOf(owner).values());
        TrackerRegistry.viewTrackersOf(owner).clear();
        for (ViewTracker tracker : trackerValues) {
            ViewTracker.dispatch(new Object[]{tracker}, -2010978020, 2010978021, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, tracker)));
        }
    }
}
