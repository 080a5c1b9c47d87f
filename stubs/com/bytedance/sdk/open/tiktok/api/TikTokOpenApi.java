// Stand-in for the TikTok OpenSDK's TikTokOpenApi.
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.ShareRequest;

public interface TikTokOpenApi {
    boolean isAppInstalled();

    boolean share(ShareRequest request);

    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
