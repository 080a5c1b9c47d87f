/*
 * Handles the HTTP response of a request that returns guest account credentials. A reply with
 * status true carries an account and password, which are saved to encrypted preferences and handed
 * to AccountLoginManager.login to finish signing in. Every failure path clears SdkConfig.loggedIn
 * and then branches on isGuest. When isGuest is set, the handler re-shows its login prompt with
 * the guest login error; otherwise a message box opens and, if notifyOnFail is set, the registered
 * callback's onLoginFail fires.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class GuestLoginCallback implements HttpClient.ResponseCallback {

  public final AccountLoginManager handler;
  /**
   * Chooses the failure route: true re-opens the login prompt through handler, false shows a
   * message box instead.
   */
  public final boolean isGuest;
  public final Activity activity;
  /**
   * Forwarded unchanged to login on success, and on the non-guest failure route decides whether
   * onLoginFail reaches the registered callback.
   */
  public final boolean notifyOnFail;

  public GuestLoginCallback(AccountLoginManager handler, boolean isGuest, Activity activity, boolean notifyOnFail) {
    this.handler = handler;
    this.isGuest = isGuest;
    this.activity = activity;
    this.notifyOnFail = notifyOnFail;
  }

  @Override
  public void onSuccess(String result) {
      if(result != null) {
          JSONObject resultJson = null;
          try {
              resultJson = new JSONObject(result);
              // getBoolean throws JSONException when status is missing or not a boolean, which
              // lands in the catch block below rather than the else branch.
              if (resultJson.getBoolean("status")) {
                  JSONObject data = resultJson.getJSONObject("data");
                  if(data == null) {
                      SdkConfig.loggedIn = false;
                      if(isGuest) {
                          handler.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                      }
                      else {
                          String errStr = ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed);
                          ActivityUtil.openMsgBox(errStr, activity);
                          if(notifyOnFail) {
                              CallbackRegistry.getCallback().onLoginFail();
                          }
                      }
                      return;
                  }

                  AccountInfo accountInfo = new AccountInfo();
                  accountInfo.account = data.getString("account");
                  accountInfo.password = data.getString("password");
                  accountInfo.loginType = AccountInfo.AccountType.Guest;
                  accountInfo.previousLoginType = accountInfo.loginType;
                  if (accountInfo.previousLoginType != AccountInfo.AccountType.Guest) {
                      SdkConfig.loggedIn = false;
                  }
                  else {
                      // Remember the guest credentials for later logins
                      IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "guest_acct", accountInfo.account);
                      IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "guest_password", accountInfo.password);
                      handler.login(activity, accountInfo, false, notifyOnFail);
                  }
              }
              else{
                  SdkConfig.loggedIn = false;

                  if(isGuest) {
                      handler.showLoginPromptOnThread(activity,  ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                  }
                  else {
                      // Server-side rejection: non-guest users see the server's own message text;
                      // if message is absent, getString throws and the catch block reports the
                      // error instead.
                      ActivityUtil.openMsgBox(resultJson.getString("message"), activity);
                      if(notifyOnFail) {
                          CallbackRegistry.getCallback().onLoginFail();
                      }
                  }
              }
          } catch (Exception e) {
              e.printStackTrace();
              SdkConfig.loggedIn = false;
              if(isGuest) {
                  handler.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
              }
              else {
                  // Non-guest users see the exception's localized message, such as the JSON
                  // parser's description of the bad input.
                  ActivityUtil.openMsgBox(e.getLocalizedMessage(), activity);
                  if(notifyOnFail) {
                      CallbackRegistry.getCallback().onLoginFail();
                  }
              }
          }
      }
      else {

          SdkConfig.loggedIn = false;
          if(isGuest) {
              handler.showLoginPromptOnThread(activity,  ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
          }
          else {
              String errStr = ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed);
              ActivityUtil.openMsgBox(errStr, activity);
              if(notifyOnFail) {
                  CallbackRegistry.getCallback().onLoginFail();
              }
          }
      }
  }

  @Override
  public void onError(int status, final String err, Exception ex) {
    SdkConfig.loggedIn = false;
    // Any status other than 200 or 408 is a hard failure; 200 and 408 fall through to the timeout
    // check below, and if the exception is not a timeout only the logged-in flag is cleared.
    if(status != 200 && status != 408) {
      if(isGuest) {
        handler.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
      }
      else {
        String errStr = ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed);
        // Default text appends the status, e.g. a 503 yields the create-guest-account error
        // followed by "(503)".
        errStr += "(" + status + ")";
        // Status 0 or -1 with non-empty error text replaces the numeric suffix with a reason
        // picked by substring: text containing SSL gives the SSL failure string, text containing
        // host gives the host lookup string, and anything else gives the network-down string.
        if((status == 0 || status == -1) && !TextUtils.isEmpty(err)) {
          if(err.contains("SSL")) {
            errStr =  ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_ssl_fail) + ")";
          }else if(err.contains("host") || err.contains("hostname")) {
            errStr =  ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_fb_share_host_lookup) + ")";
          }else{
            errStr =  ActivityUtil.getLocalizedString(R.string.qc_err_create_guest_acct_failed) + "(" + ActivityUtil.getLocalizedString(R.string.qc_err_giab_network_down) + ")";
          }
        }
        ActivityUtil.openMsgBox(errStr, activity);

        if(notifyOnFail) {
          CallbackRegistry.getCallback().onLoginFail();
        }
      }

      return;
    }

    if(ex instanceof TimeoutException || ex instanceof SocketTimeoutException) {
        // Timeout reporting is posted to the UI thread before the prompt or message box is shown.
        ActivityUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(isGuest) {
                    handler.showLoginPromptOnThread(activity, ActivityUtil.getLocalizedString(R.string.qc_guest_Login_error), true);
                }
                else {
                    ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_connection_timeout), activity);
                    if(notifyOnFail) {
                        CallbackRegistry.getCallback().onLoginFail();
                    }
                }
            }
        });
    }
  }
}
