// Stand-in for the TikTok OpenSDK's BaseReq.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
}
