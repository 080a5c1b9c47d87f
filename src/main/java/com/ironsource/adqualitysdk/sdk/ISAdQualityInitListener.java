package com.ironsource.adqualitysdk.sdk;

// Told when the library fails to start (LogSession, ReportTask, UClosure8).
public interface ISAdQualityInitListener {
    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
