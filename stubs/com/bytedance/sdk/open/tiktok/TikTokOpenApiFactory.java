// Stand-in for the TikTok OpenSDK: looks for the TikTok app; sharing hands nothing over; answers read from Intents.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.sdk.open.tiktok.share.ShareRequest;

public final class TikTokOpenApiFactory {
    private static final String TAG = "TikTokStandIn";
    /** The packages of the TikTok app. */
    static final String[] TIKTOK_PACKAGES = {"com.zhiliaoapp.musically", "com.ss.android.ugc.trill"};
    /** Extra that names the type of an answer Intent: 2 = authorization, 4 = share. */
    public static final String EXTRA_TYPE = "_bytedance_params_type";
    public static final String EXTRA_ERROR_CODE = "_bytedance_params_error_code";
    public static final String EXTRA_ERROR_MSG = "_bytedance_params_error_msg";
    public static final String EXTRA_SUB_ERROR_CODE = "_aweme_open_sdk_params_sub_error_code";
    public static final String EXTRA_STATE = "_bytedance_params_state";
    public static final int TYPE_AUTH_RESPONSE = 2;
    public static final int TYPE_SHARE_RESPONSE = 4;

    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    public static void init(TikTokOpenConfig openConfig) {
        config = openConfig;
    }

    public static TikTokOpenApi create(final Activity activity) {
        if (config == null) {
            Log.w(TAG, "create before init");
        }
        return new TikTokOpenApi() {
            @Override
            public boolean isAppInstalled() {
                PackageManager pm = activity.getPackageManager();
                for (String pkg : TIKTOK_PACKAGES) {
                    try {
                        pm.getPackageInfo(pkg, 0);
                        return true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                return false;
            }

            @Override
            public boolean share(ShareRequest request) {
                Log.i(TAG, "share of " + request.mediaPaths + " not handed over (no TikTok OpenSDK here)");
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                int type = extras == null ? 0 : extras.getInt(EXTRA_TYPE);
                BaseResp resp;
                if (type == TYPE_SHARE_RESPONSE) {
                    Share.Response share = new Share.Response();
                    share.subErrorCode = extras.getInt(EXTRA_SUB_ERROR_CODE);
                    share.state = extras.getString(EXTRA_STATE);
                    resp = share;
                } else if (type == TYPE_AUTH_RESPONSE) {
                    Authorization.Response auth = new Authorization.Response();
                    auth.state = extras.getString(EXTRA_STATE);
                    resp = auth;
                } else {
                    handler.onErrorIntent(intent);
                    return false;
                }
                resp.errorCode = extras.getInt(EXTRA_ERROR_CODE);
                resp.errorMsg = extras.getString(EXTRA_ERROR_MSG);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
