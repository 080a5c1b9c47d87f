package com.ironsource.adqualitysdk.sdk;

// Why the library could not start for an ad network (LogSession, ReportTask).
public enum ISAdQualityInitError {
    AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
    AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK
}
