/*
 * Debounces result notifications. Each onResult clears everything pending on the manager's handler
 * and posts one DelayedCheckTask, which runs at once when the result qualifies or forceImmediate
 * is set, otherwise after the manager's send delay.
 */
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
        EventManager.handlerOf(this.eventManager).removeCallbacksAndMessages(null);
        EventManager.handlerOf(this.eventManager).postDelayed(new DelayedCheckTask(this), (!EventManager.shouldSendImmediately(this.eventManager, i) && !this.forceImmediate) ? EventManager.sendDelayOf(this.eventManager) : 0L);
    }
}
