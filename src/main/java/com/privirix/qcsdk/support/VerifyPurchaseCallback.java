/*
 * Handles the server's answer to a Google Play purchase verification. When the reply has status
 * true, a data status of finish consumes the purchase, retry waits two seconds and verifies again,
 * and pending reports the order with result code 3. Any other outcome reports error 15 to
 * IapHelper, optionally with a message box. A null body or a transport error retries with one
 * fewer attempt while retryCount is above zero; at zero the error is reported instead.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPurchaseCallback implements HttpClient.ResponseCallback {

  /**
   * Attempts left; each re-verification after a null body or an error passes retryCount - 1.
   */
  public final int retryCount;
  public final JSONObject orderInfo;
  public final String orderId;
  public final Purchase purchase;

  public VerifyPurchaseCallback(int retryCount, JSONObject orderInfo, String orderId, Purchase purchase) {
    this.retryCount = retryCount;
    this.orderInfo = orderInfo;
    this.orderId = orderId;
    this.purchase = purchase;
  }

  @Override
  public void onSuccess(String result) {
    if(result == null) {
      if(retryCount <= 0) {
        IapHelper.notifyGoogleErrorWithObject(orderInfo, 15, "qcsdk verify service error");
      }else{
        IapHelper.verifyGooglePurchase(orderInfo, retryCount - 1);
      }
    }else{

      Log.d("BillMgr", "verify decContent = " + result);
      JSONObject resultObj;
      try {
        resultObj = new JSONObject(result);
        boolean status = resultObj.getBoolean("status");
        if (status) {
          JSONObject dataObj = resultObj.getJSONObject("data");
          if(dataObj == null) {
            if(retryCount <= 0) {
              IapHelper.notifyGoogleErrorWithObject(orderInfo, 15, "qcsdk verify  data null");
            }else{
              IapHelper.verifyGooglePurchase(orderInfo, retryCount - 1);
            }
            return;
          }

          if(resultObj.getBoolean("status") == true) {
            String verifyStatus = dataObj.getString("status");
            if("finish".equals(verifyStatus)) {
              IapHelper.consumeGooglePurchase(orderInfo, orderId, orderInfo.optString("extra"));
            }else if("retry".equals(verifyStatus)) {
              try {
                // Sleeps on the current thread and re-verifies with the same retryCount, so a
                // retry status does not use up an attempt.
                Thread.sleep(2000);
                IapHelper.verifyGooglePurchase(orderInfo,retryCount);
              } catch (InterruptedException e) {
              }
            }else if ("pending".equals(verifyStatus)) {
              IapHelper.reportOrderResult(purchase.getOrderId(), orderId, orderInfo, null, 3);
            }else {
              String message = resultObj.optString("message");
              IapHelper.notifyGoogleErrorWithObject(orderInfo, 15, message);
              // A message box opens only for a non-empty message and only when
              // SdkConfig.hideMsgBox is false.
              if(!TextUtils.isEmpty(message) && !SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(message);
              }
            }
          }else {
              String message = resultObj.optString("message");
              IapHelper.notifyGoogleErrorWithObject(orderInfo, 15, message);
              if(!TextUtils.isEmpty(message) && !SdkConfig.hideMsgBox) {
                ActivityUtil.openMsgBox(message);
              }
          }
        }else{
          // Unlike the optString calls above, getString throws if message is missing, which sends
          // control to the JSON error path with code -1.
          String message = resultObj.getString("message");
          IapHelper.notifyGoogleErrorWithObject(orderInfo, 15, message);
          if(!SdkConfig.hideMsgBox) {
            ActivityUtil.openMsgBox(message);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        IapHelper.notifyGoogleErrorWithObject(orderInfo, -1,"verifyIabPurchase JSONException");
        HttpReporter.reportError("verifyIabPurchase JSONException"+e.toString()+e.getLocalizedMessage());
      }

    }
  }

  @Override
  public void onError(int status, String err, Exception ex) {
    // Example with retryCount 2: an error re-verifies with 1, a second error with 0, and a third
    // error reports code 17.
    if(retryCount > 0) {
      IapHelper.verifyGooglePurchase(orderInfo, retryCount - 1);
    }
    else {
      try {
        if(orderInfo != null) {
          // The response status and error text are attached to orderInfo before reporting; if
          // adding them throws, the report below still goes out with code 17.
          orderInfo.put("respMessage", err);
          orderInfo.put("respCode", status);
        }
        IapHelper.notifyGoogleErrorWithObject(orderInfo, 17, err);
        return;
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }

      IapHelper.notifyGoogleErrorWithObject(orderInfo, 17, err);
    }
  }
}
