package com.privirix.qcsdk.util;

/** Told of each SDK server request that fails (set with QCPlatform.setHttpReqFailCb). */
public interface HttpReqFailCb {
    void onFail(String url, int httpCode, Exception e);
}
