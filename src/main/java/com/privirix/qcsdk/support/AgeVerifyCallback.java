/*
 * Posts the birthday confirmed in an age dialog to the user-update endpoint and turns the reply
 * into either the caller's continuation or an error report. sendBirthday builds a bearer
 * Authorization header from AccountManager's access token and an Accept-Language header from the
 * current app language. It then hands the request to HttpReporter with a new AgeVerifyCallback
 * wrapping the continuation. onSuccess parses the JSON reply and runs the continuation only when
 * its status flag is true. Failure paths report through IapHelper.notifyGoogleError and, unless
 * SdkConfig.hideMsgBox is set, also show a message box.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AgeVerifyCallback implements HttpClient.ResponseCallback {
    /**
     * Continuation run once the server accepts the birthday; it may be null, in which case a
     * successful reply does nothing further.
     */
    public final Runnable onSuccessRunnable;

    public AgeVerifyCallback(Runnable runnable) {
        this.onSuccessRunnable = runnable;
    }

    /** Records the birthday that the user confirmed in the age dialog on the server; then runs onSuccess. */
    public static void sendBirthday(String birthday, Runnable onSuccess) {
        HashMap<String, String> headers = new HashMap<>();
        String authHeader = "Authorization";
        String bearerPrefix = "Bearer ";
        StringBuilder sb = new StringBuilder();
        sb.append(bearerPrefix);
        sb.append(AccountManager.instance.getAccessToken());
        headers.put(authHeader, sb.toString());
        headers.put("Accept-Language", AppLanguageUtils.getCurAppLanguage());
        HashMap<String, Object> params = new HashMap<>();
        params.put("birthday", birthday);
        // A new callback is created for each request, so each reply is tied to the continuation of
        // its own call; IapHelper.resolveHostUrl fills the %s slot of the URL.
        new HttpReporter().request(
                new String[]{IapHelper.resolveHostUrl("https://%s.sdkhost.example/user/update")},
                headers, params, HttpClient.HttpMethod.POST, new AgeVerifyCallback(onSuccess), true
        );
    }

    @Override
    public void onError(int i, String str, Exception exc) {
        // Codes 200 and 408 are handled as transport trouble: only timeout exceptions produce a
        // message and error code 17, and any other exception with these codes ends here with
        // nothing reported.
        if (i == 200 || i == 408) {
            if ((exc instanceof TimeoutException) || (exc instanceof SocketTimeoutException)) {
                ActivityUtil.runOnUIThread(new Runnable() {

                    public void run() {
                        if (!SdkConfig.hideMsgBox) {
                            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout));
                        }
                        IapHelper.notifyGoogleError(17,
                                ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout));
                    }
                });
            }
        } else {
            // Default text is a fixed prefix followed by the status code in parentheses, so code
            // 500 gives the prefix plus "(500)".
            StringBuilder sb = new StringBuilder();
            sb.append("年齢認証失敗(");
            sb.append(i);
            sb.append(")");
            String sb2 = sb.toString();
            // Codes 0 and -1 with a non-empty error text are classified by substring: text
            // containing SSL is checked first, then host lookup, and anything else is reported as
            // network down; the localized reason replaces the number inside the parentheses.
            if ((i == 0 || i == -1) && !TextUtils.isEmpty(str)) {
                if (str.contains("SSL")) {
                    sb = new StringBuilder();
                    sb.append("年齢認証失敗(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail));
                    sb.append(")");
                    sb2 = sb.toString();
                } else if (str.contains("host") || str.contains("hostname")) {
                    sb = new StringBuilder();
                    sb.append("年齢認証失敗(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup));
                    sb.append(")");
                    sb2 = sb.toString();
                } else {
                    sb = new StringBuilder();
                    sb.append("年齢認証失敗(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                    sb.append(")");
                    sb2 = sb.toString();
                }
            }
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(sb2);
            }
            // Code 17 is sent whether or not the box was suppressed, so the host app still learns
            // of the failure.
            IapHelper.notifyGoogleError(17, sb2);
        }

    }

    @Override
    public void onSuccess(String str) {
        // A null body is reported as code 11 instead of being passed to the JSON parser.
        if (str == null) {
            String str2 = "サーバの応答の取得に失敗しました";
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(str2);
            }
            IapHelper.notifyGoogleError(11, str2);
            return;
        }
        String str3 = "BillMgr";
        Log.d(str3, "bind user birthday decContent = " + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // getBoolean throws JSONException when status is missing or not a boolean, and so does
            // getString below when message is missing; both cases end in the catch.
            if (jSONObject.getBoolean("status")) {
                Runnable runnable = this.onSuccessRunnable;
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                if (!SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(jSONObject.getString("message"));
                }
                IapHelper.notifyGoogleError(11, jSONObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            HttpReporter.reportError("update User Birthday JSONException" + e.toString() + e.getLocalizedMessage());
            // Parse failures go to the remote error reporter and to the host as code -1, and no
            // message box is shown on this path.
            IapHelper.notifyGoogleError(-1, "update User Birthday JSONException");
        }
    }
}
