/*
 * Handles the server's reply to a purchase check made before a Google Play purchase continues. A
 * timeout with code 200 or 408 calls IapHelper.checkGoogleUserPay again with the same activity,
 * product and continuation. Other transport errors become a localized message and error code 17. A
 * successful reply does one of four things: it runs the continuation, opens the age dialog whose
 * value is posted through AgeVerifyCallback.sendBirthday, shows a fixed notice with code 12, or
 * reports the server's message as code 11.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// 谷歌支付验证回调类
public class PurchaseVerifyCallback implements HttpClient.ResponseCallback {
    public final Activity activity;
    /**
     * Continuation that goes on with the purchase; the same action is run directly on success,
     * handed to checkGoogleUserPay on a retry, and run after a birthday is accepted.
     */
    public final Runnable successRunnable;
    /**
     * Product being bought, kept only to pass back to checkGoogleUserPay when a timeout triggers a
     * new check.
     */
    public final SkuDetails skuDetails;

    public PurchaseVerifyCallback(Activity activity, Runnable runnable, SkuDetails skuDetails) {
        this.activity = activity;
        this.successRunnable = runnable;
        this.skuDetails = skuDetails;
    }

    @Override
    public void onError(int i, String str, Exception exc) {
        // For codes 200 and 408 a timeout starts the check again instead of failing; any other
        // exception with these codes ends here with nothing reported.
        if (i == 200 || i == 408) {
            if (exc instanceof TimeoutException) {
                IapHelper.checkGoogleUserPay(this.activity, this.skuDetails, this.successRunnable);
            } else if (exc instanceof SocketTimeoutException) {
                IapHelper.checkGoogleUserPay(this.activity, this.skuDetails, this.successRunnable);
            }
        } else {
            // The message is the localized verify-purchase text with the code in parentheses; for
            // code 0 or -1 with an error text, a localized SSL, host-lookup or network-down reason
            // takes the code's place.
            StringBuilder sb = new StringBuilder();
            sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase));
            sb.append("(");
            sb.append(i);
            sb.append(")");
            String sb2 = sb.toString();
            if ((i == 0 || i == -1) && !TextUtils.isEmpty(str)) {
                if (str.contains("SSL")) {
                    sb = new StringBuilder();
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase));
                    sb.append("(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail));
                    sb.append(")");
                    sb2 = sb.toString();
                } else if (str.contains("host") || str.contains("hostname")) {
                    sb = new StringBuilder();
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase));
                    sb.append("(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup));
                    sb.append(")");
                    sb2 = sb.toString();
                } else {
                    sb = new StringBuilder();
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase));
                    sb.append("(");
                    sb.append(ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down));
                    sb.append(")");
                    sb2 = sb.toString();
                }
            }
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(sb2, this.activity);
            }
            IapHelper.notifyGoogleError(17, sb2);
        }
    }

    @Override
    public void onSuccess(String str) {
        // A null body is shown as the plain verify-purchase text and reported as code 11.
        if (str == null) {
            String localizedString = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase);
            if (!SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(localizedString, this.activity);
            }
            IapHelper.notifyGoogleError(11, localizedString);
            return;
        }
        String str2 = "BillMgr";
        Log.d(str2, "user pay check decContent = " + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A status of true means the purchase may go ahead at once; getBoolean throws into the
            // catch if status is absent.
            if (jSONObject.getBoolean("status")) {
                Runnable runnable = this.successRunnable;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            // When status is false, code picks the route: 200 or a missing code (optInt's default
            // -101) goes on to read the data object, and any other code shows the top-level
            // message. For example, {"status":false} gives -101 and reaches the data branch, where
            // a missing data key throws into the catch.
            int optInt = jSONObject.optInt("code", -101);
            if (optInt == 200 || (optInt == -101 ? 1 : 0) != 0) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                if (jSONObject2 == null) {
                    String localizedString2 = ActivityUtil.getLocalizedString(R.string.qc_err_verify_purchase);
                    if (!SdkConfig.hideMsgBox) {
                        ActivityUtil.openMsgBox(localizedString2, this.activity);
                    }
                    IapHelper.notifyGoogleError(11, localizedString2);
                    return;
                }
                // data.status picks the case: 1 asks for age confirmation, 2 shows a fixed notice,
                // and anything else, including a missing value that optInt turns into 0, shows
                // data.message.
                int optInt2 = jSONObject2.optInt("status");
                if (optInt2 == 1) {
                    ActivityUtil.runOnUIThread(new Runnable() {

                        public void run() {
                            DialogManager.getInstance().showAlert(PurchaseVerifyCallback.this.activity, new AgeVerifyDialog.Callback2() {

                                @Override
                                public void onSuccess(String str) {
                                    // The value confirmed in the dialog is sent as the birthday,
                                    // and the purchase continuation runs only after the server
                                    // accepts it; if it is refused, AgeVerifyCallback reports the
                                    // error and the purchase stays stopped.
                                    AgeVerifyCallback.sendBirthday(str, new Runnable() {

                                        public void run() {
                                            Runnable runnable = PurchaseVerifyCallback.this.successRunnable;
                                            if (runnable != null) {
                                                runnable.run();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    ActivityUtil.runOnUIThread(new Runnable() {

                                        public void run() {
                                            // Cancelling reports code 3, not 11, so the host can
                                            // tell a user's cancel apart from a server refusal.
                                            IapHelper.notifyGoogleError(3, "userPayCheck cancel");
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else if (optInt2 == 2) {
                    ActivityUtil.runOnUIThread(new Runnable() {

                        public void run() {
                            DialogManager instance = DialogManager.instance;
                            String localizedString = "\u4eca\u6708\u306e\u8cfc\u5165\u4e0a\u9650\u91d1\u984d\u306b\u9054\u3057\u3066\u3044\u307e\u3059\u3002\n\u6708\u304c\u5207\u308a\u66ff\u308f\u308b\u307e\u3067\u3001\u8ab2\u91d1\u30a2\u30a4\u30c6\u30e0\u3092\u8cfc\u5165\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\n\n\u8cfc\u5165\u91d1\u984d\u4e0a\u9650\u306f\u4e0b\u8a18\u306e\u3068\u304a\u308a\u3067\u3059\u3002\n16\u6b73\u672a\u6e80\u3000\u3000\u3000\u3000\u3000\u30001\u30f6\u6708\u30005000\u5186\u307e\u3067\n16\u6b73\u4ee5\u4e0a18\u6b73\u672a\u6e80\u3000\u30001\u30f6\u6708\u300020000\u5186\u307e\u3067\n18\u6b73\u4ee5\u4e0a\u3000\u3000\u3000\u3000\u3000\u3000 \u5236\u9650\u306a\u3057";
                            // Code 12 is reported before the dialog is built and whatever
                            // hideMsgBox is set to.
                            IapHelper.notifyGoogleError(12, localizedString);
                            if (!SdkConfig.hideMsgBox) {
                                QCAlertDialog.create(
                                        PurchaseVerifyCallback.this.activity,
                                        null,
                                        localizedString, false, false, false).show();
                            }
                        }
                    });
                } else {
                    String optString = jSONObject2.optString("message");
                    // An empty message suppresses the box, but code 11 is still reported, with the
                    // empty text.
                    if (!TextUtils.isEmpty(optString) && !SdkConfig.hideMsgBox) {
                        ActivityUtil.openMsgBox(optString, this.activity);
                    }
                    IapHelper.notifyGoogleError(11, optString);
                }
            } else {
                String optString2 = jSONObject.optString("message");
                if (!TextUtils.isEmpty(optString2) && !SdkConfig.hideMsgBox) {
                    ActivityUtil.openMsgBox(optString2, this.activity);
                }
                IapHelper.notifyGoogleError(11, optString2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported to the host as code -1 and to the remote error reporter,
            // without a message box.
            IapHelper.notifyGoogleError(-1, "user pay check JSONException");
            HttpReporter.reportError("user pay check JSONException" + e.toString() + e.getLocalizedMessage());
        }
    }
}
