/*
 * Sets up one ad unit in two steps. It passes the controller, context, partner and provider to
 * AdQualityController.postAdUnitTask to get a TaskManager. It then hands that manager, along with
 * the ad unit name, SDK key, bridge, provider and callback, to AdQualityController.setUpAdUnit.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class BgClosure5 extends BridgeResult {
    private AdQualityController controller;
    private Context context;
    private String partner;
    private Provider provider;
    private String adUnitName;
    private ScriptBridge bridge;
    private BridgeResult callback;
    private String sdkKey;

    BgClosure5(AdQualityController controller, Context context,
               String partner, Provider provider,
               String adUnitName, String sdkKey, ScriptBridge bridge,
               BridgeResult callback) {
        this.controller = controller;
        this.context = context;
        this.partner = partner;
        this.provider = provider;
        this.adUnitName = adUnitName;
        this.sdkKey = sdkKey;
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // The result is cast straight to TaskManager, so any other return type ends execute with a
        // ClassCastException before setUpAdUnit is reached.
        TaskManager activeManager = (TaskManager) AdQualityController.postAdUnitTask(new Object[] {controller, context, partner, provider}, -1477638799, 1477638801, (int) System.currentTimeMillis());

        AdQualityController.setUpAdUnit(controller, context, adUnitName, sdkKey, bridge, activeManager, true, provider, callback);
    }
}
