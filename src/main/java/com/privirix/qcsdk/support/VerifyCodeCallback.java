/*
 * Handles the HTTP response to a request that sends a verification code to target by SMS or email.
 * Both outcomes hide the progress bar first. On success, the JSON status field decides between two
 * outcomes: a toast plus a countdown of 60 on the matching CountdownButton, or a message box with
 * the server message. On error, the status and exception pick a localized failure message.
 */
package com.privirix.qcsdk.support;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeCallback implements HttpClient.ResponseCallback {
    /**
     * When non-null, this must be a PasswordChangeHandler, since onSuccess casts it to one.
     */
    public final SdkMarker callback;
    public final VerifyChannel channel;

    public final String target;

    @Override
    public void onError(final int status, String message, Exception e) {

        ActivityUtil.hideProgressBar();
        // Any status but 200 or 408 shows the send-failed text followed by the status, for example
        // "(500)"; only 200 and 408 reach the timeout check below.
        if (status != 200 && status != 408) {
            String msg = ActivityUtil.getLocalizedString(R.string.qc_err_send_CAPTCHA_code_failed);

            msg += "(" + status + ")";
            // For status 0 or -1 with a message, the status suffix is replaced by a reason picked
            // from the message text: SSL first, then host, else network down. A message containing
            // "hostname" gives the host-lookup text.
            if (status == 0 || status == -1) {
                if (!TextUtils.isEmpty(message)) {
                    if (message.contains("SSL")) {
                        msg = ActivityUtil.getLocalizedString(R.string.qc_err_send_CAPTCHA_code_failed) + "("
                                + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
                    } else if (message.contains("host") || message.contains("hostname")) {
                        msg = ActivityUtil.getLocalizedString(R.string.qc_err_send_CAPTCHA_code_failed) + "("
                                + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
                    } else {
                        msg = ActivityUtil.getLocalizedString(R.string.qc_err_send_CAPTCHA_code_failed) + "("
                                + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
                    }
                }
            }

            ActivityUtil.openMsgBox(msg);
            return;
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            ActivityUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    String msg = ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout);
                    ActivityUtil.openMsgBox(msg);
                }
            });
        }
    }

    @Override
    public void onSuccess(String json) {

        ActivityUtil.hideProgressBar();
        // A null body counts as a send failure.
        if (json == null) {
            ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_send_CAPTCHA_code_failed));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean and getString throw JSONException when a field is missing or has the
            // wrong type; the catch below only prints it, so no message is shown.
            if (jsonObject.getBoolean("status")) {
                switch (channel) {
                    // SMS shows the server message and counts down on resendInstance; email uses
                    // captchaInstance instead.
                    case SMS:
                        ActivityUtil.showToast(jsonObject.getString("message"));
                        CountdownButton.resendInstance.startCountdown(target, 60);
                        break;

                    case Email:
                        // Without a message field, the email path reapplies any saved language,
                        // shows a local text, and starts the countdown, all on the UI thread.
                        if (!jsonObject.has("message")) {
                            ActivityUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(
                                            PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext())
                                                    .getString("qc_language_change", ""))) {
                                        AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(),
                                                AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
                                    }
                                    ActivityUtil.showToast(
                                            ActivityUtil.getLocalizedString(R.string.qc_send_email_code));
                                    CountdownButton.captchaInstance.startCountdown(target, 60);

                                }
                            });

                        } else {
                            ActivityUtil.showToast(jsonObject.getString("message"));
                            CountdownButton.captchaInstance.startCountdown(target, 60);
                        }
                        break;
                }

                // showChangeResult runs only on a true status, after the channel's toast and
                // countdown.
                if (callback != null) {
                    ((PasswordChangeHandler) callback).showChangeResult();
                }
            } else {
                // A false status shows the server message; if the message is missing, getString
                // throws and the catch below takes over.
                ActivityUtil.openMsgBox(jsonObject.getString("message"));
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    public VerifyCodeCallback(VerifyChannel channel, String target, SdkMarker callback) {
        this.channel = channel;
        this.target = target;
        this.callback = callback;
    }
}
