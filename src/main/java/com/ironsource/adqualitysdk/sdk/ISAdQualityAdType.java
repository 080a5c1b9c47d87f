package com.ironsource.adqualitysdk.sdk;

// The type of an ad, as the numeric code that events carry (AdEventDispatcher).
public final class ISAdQualityAdType {
    private final int value;

    private ISAdQualityAdType(int value) {
        this.value = value;
    }

    public static ISAdQualityAdType fromInt(int value) {
        return new ISAdQualityAdType(value);
    }
}
