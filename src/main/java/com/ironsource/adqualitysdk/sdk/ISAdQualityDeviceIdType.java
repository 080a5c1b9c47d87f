package com.ironsource.adqualitysdk.sdk;

// The kind of device id that DeviceInfo holds; the tree names no value of it.
public enum ISAdQualityDeviceIdType {
}
