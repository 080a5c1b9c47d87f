/*
 * Receives the results the TikTok SDK returns to this app and closes once it has handled them.
 * onCreate creates an API object for this activity and passes the incoming intent to handleIntent
 * with this activity as the handler, so the SDK calls onResp or onErrorIntent. An authorization
 * response only closes the activity. A share response becomes a JSON object holding errorCode and
 * message, which goes to TikTokDelegate's cb when one is set.
 */
package com.privirix.qcsdk.abroad.delegate.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.privirix.qcsdk.abroad.delegate.TikTokDelegate;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONObject;

public class TikTokEntryActivity extends Activity implements IApiEventHandler {
    private TikTokOpenApi ttOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ttOpenApi = TikTokOpenApiFactory.create(this);
        ttOpenApi.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored and the activity is left open.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Nothing from an authorization response is passed on; both success and failure just
        // finish.
        if (baseResp instanceof Authorization.Response) {
            Authorization.Response response = (Authorization.Response) baseResp;
            boolean isSuccess = baseResp.isSuccess();
            if (isSuccess) {
                // The state is compared but the result is not used
                response.state.equals("ww");
            }
            finish();
        } else if (baseResp instanceof Share.Response) {
            try {
                Share.Response response = (Share.Response) baseResp;
                JSONObject jsonObject = new JSONObject();
                // errorCode is always set; on success the message is fixed text, otherwise it is
                // the SDK's errorMsg.
                jsonObject.put("errorCode", response.errorCode);

                if (response.isSuccess()) {
                    jsonObject.put("message", "Sharing Successful");
                } else {
                    // A cancel and a failure store the same kind of message and differ only in the
                    // toast shown.
                    if (response.isCancel()) {
                        jsonObject.put("message", response.errorMsg);
                        ActivityUtil.showToast("User Cancelled Manually");
                    } else {
                        jsonObject.put("message", response.errorMsg);
                        ActivityUtil.showToast("Sharing Failed, errorCode:" + response.errorCode + "suberrorcode " + response.subErrorCode);
                    }
                }

                // With no callback set, the JSON is built and then dropped.
                if(TikTokDelegate.getInstance().cb != null) {
                    TikTokDelegate.getInstance().cb.tiktokShareCallback(jsonObject);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // An intent the SDK cannot parse gives a toast and closes the activity.
        ActivityUtil.showToast("intent err");
        finish();
    }
}
