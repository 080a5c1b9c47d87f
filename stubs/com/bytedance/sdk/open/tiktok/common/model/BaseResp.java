// Stand-in for the TikTok OpenSDK's BaseResp: an answer of the TikTok app with its error code.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseResp {
    public static final int OK = 0;
    public static final int CANCEL = -2;

    public int errorCode;
    public String errorMsg;

    public boolean isSuccess() {
        return errorCode == OK;
    }

    public boolean isCancel() {
        return errorCode == CANCEL;
    }
}
