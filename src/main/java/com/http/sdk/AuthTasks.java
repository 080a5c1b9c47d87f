package com.http.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.privirix.qcsdk.support.IapHelper;
import com.welraro.configuration.GameConfiguration;
import com.welraro.configuration.Sdk_Channel_Config;
import com.welraro.sdk.FkSdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Trades the SDK's login result for the game server's token, and hands it to FkSdk.
public class AuthTasks extends AsyncTask<String, Void, PlugToken> {

    @Override
    protected PlugToken doInBackground(String... args) {
        try {
            String body = "extension=" + URLEncoder.encode(args[0], "UTF-8")
                    + "&channelID=" + GameConfiguration.INCHANNELID
                    + "&gameID=" + Sdk_Channel_Config.Sdk_Game_ID;
            HttpURLConnection conn = (HttpURLConnection) new URL(IapHelper.applyServerSetting(GameConfiguration.FORMAL_URL)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(reply.toString("UTF-8"));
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
