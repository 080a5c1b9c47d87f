/*
 * Handles the reply that carries a URL. On success it stores the data object's url in
 * SdkConfig.userId and passes a new non-null Object to the callback; every failure passes null to
 * the callback and then shows a message box. A null callback is skipped.
 */
package com.privirix.qcsdk.support;

import android.util.Log;

import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LineGroupUrlCallback implements HttpClient.ResponseCallback {
    public final Callback2 callback;

    public LineGroupUrlCallback(Callback2 tmpcallback) {
        this.callback = tmpcallback;
    }


    @Override
    public void onError(int code, String message, Exception cause) {
        if (callback != null) {
            callback.accept(null);
        }
        ActivityUtil.openMsgBox("Network error: code(" + code + ")", false);
    }

    @Override
    public void onSuccess(String msg) {
        Log.d("line_group_url", "msg = " + msg);
        if (null == msg) {
            Log.e("SDKConfig", "line_group_url onSuccess method \uff1a msg null");
            if (callback != null) {
                callback.accept(null);
            }
            ActivityUtil.openMsgBox("line_group_url Server error: Data is empty.", false);
            return;
        }
        try {
            JSONObject obj = new JSONObject(msg);
            int code = obj.getInt("code");
            // Any code other than 200 in the body, for example 500, is a failure and shows the
            // server's message text.
            if (code != 200) {
                if (callback != null) {
                    callback.accept(null);
                }
                ActivityUtil.openMsgBox(obj.getString("message"), false);
                return;
            }

            JSONObject respData = obj.getJSONObject("data");
            Log.d("line_group_url", "respData = " + respData.toString());

            // A missing url key stores null, yet the callback still receives the success object.
            SdkConfig.userId = respData.optString("url", null);
            if (callback != null) {
                callback.accept(new Object());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.accept(null);
            }
            ActivityUtil.openMsgBox("Invalid server data. Please try again.", false);
        }
    }
}
