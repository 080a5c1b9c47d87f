package com.ironsource.adqualitysdk.sdk;

// Told when an ad is shown and closed (AdEventDispatcher).
public interface ISAdQualityAdListener {
    void adDisplayed(String adNetwork, ISAdQualityAdType adType);

    void adClosed(String adNetwork, ISAdQualityAdType adType);
}
