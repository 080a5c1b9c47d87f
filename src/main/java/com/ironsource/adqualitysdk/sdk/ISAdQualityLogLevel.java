package com.ironsource.adqualitysdk.sdk;

// Log levels, least to most verbose; a level prints messages of its own level and of the levels before it.
public enum ISAdQualityLogLevel {
    ERROR,
    INFO,
    DEBUG,
    VERBOSE;

    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level != null && level.ordinal() <= ordinal();
    }
}
