/*
 * Posts the stored Runnable to the main thread through a RunCallback that wraps this object, then
 * initializes the controller with the stored context in the same execute call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class BgClosure6 extends BridgeResult {
    private AdQualityController controller;
    final Runnable callback;
    private Context context;

    BgClosure6(AdQualityController controller, Runnable callback, Context context) {
        this.controller = controller;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void execute() {
        ThreadDispatcher.runOnMainThread(new RunCallback(this));
        AdQualityController.initWithContext(controller, context);
    }
}
