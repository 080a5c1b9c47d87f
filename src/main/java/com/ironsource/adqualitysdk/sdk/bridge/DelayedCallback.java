package com.ironsource.adqualitysdk.sdk.bridge;

final class DelayedCallback implements DataLoader.ResultListener {
    final EventManager eventManager;

    private boolean forceImmediate;

    DelayedCallback(EventManager eventManager, boolean forceImmediate) {
        this.eventManager = eventManager;
        this.forceImmediate = forceImmediate;
    }

    @Override
    public final void onResult(int i) {
        EventManager.access$9200(this.eventManager).removeCallbacksAndMessages(null);
        EventManager.access$9200(this.eventManager).postDelayed(new DelayedCheckTask(this), (!EventManager.access$10700(this.eventManager, i) && !this.forceImmediate) ? EventManager.access$9800(this.eventManager) : 0L);
    }
}
