package com.http.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.privirix.qcsdk.support.HttpClient;
import com.privirix.qcsdk.support.IapHelper;
import com.welraro.configuration.GameConfiguration;
import com.welraro.configuration.Sdk_Channel_Config;
import com.welraro.sdk.FkSdk;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Collections;

// Trades the SDK's login result for the game server's token, and hands it to FkSdk.
public class AuthTasks extends AsyncTask<String, Void, PlugToken> {

    @Override
    protected PlugToken doInBackground(String... args) {
        try {
            String body = "extension=" + URLEncoder.encode(args[0], "UTF-8")
                    + "&channelID=" + GameConfiguration.INCHANNELID
                    + "&gameID=" + Sdk_Channel_Config.Sdk_Game_ID;
            final String[] reply = new String[1];
            HttpClient.request(IapHelper.applyServerSetting(GameConfiguration.FORMAL_URL),
                    Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"), body,
                    HttpClient.HttpMethod.POST, null, null, new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            reply[0] = msg;
                        }

                        @Override
                        public void onError(int code, String error, Exception e) {
                            Log.e("AuthTasks", "getToken failed: " + code + " " + error);
                        }
                    });
            if (reply[0] == null) {
                return new PlugToken();
            }
            JSONObject json = new JSONObject(reply[0]);
            if (json.optInt("state") != 1) {
                return new PlugToken();
            }
            JSONObject data = json.getJSONObject("data");
            return new PlugToken(data.getString("userID"), data.getString("sdkUserID"), data.getString("username"),
                    data.getString("sdkUserName"), data.getString("token"), data.optString("extension"));
        } catch (Exception e) {
            Log.e("AuthTasks", "getToken failed: " + e);
            return new PlugToken();
        }
    }

    @Override
    protected void onPostExecute(PlugToken token) {
        FkSdk.getInstance().onAuthResult(token);
    }
}
