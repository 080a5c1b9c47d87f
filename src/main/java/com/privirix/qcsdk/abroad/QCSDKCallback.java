/*
 * Defines the events the SDK reports back to the host app: init and privacy-check outcomes, login,
 * logout and account binding, purchases and SKU queries for two billing back ends, per-network
 * share results, the review flow and unread message counts. Share, purchase and login results
 * arrive as JSONObject payloads.
 */
package com.privirix.qcsdk.abroad;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.json.JSONObject;

public interface QCSDKCallback {
    public abstract void checkPrivacyFail();

    public abstract void checkPrivacySuccess();

    public abstract void fbShareLinkCallback(JSONObject result);

    public abstract void fbShareMediaCallback(JSONObject result);

    public abstract void fbSharePhotoCallback(JSONObject result);

    public abstract void fbShareVideoCallback(JSONObject result);

    public abstract void iabPurchaseCallback(JSONObject result);

    public abstract void iapPurchaseCallback(JSONObject result);

    public abstract void initFail();

    /**
     * InitResultRunnable invokes this on the UI thread through CallbackRegistry. On the guest
     * auto-login path, SdkConfig.loggedIn is already true and the guest login starts right after
     * it returns.
     */
    public abstract void initSuccess();

    public abstract void instagramShareCallback(JSONObject result);

    public abstract void lineShareCallback(JSONObject result);

    public abstract void onBindAccountSuccess(JSONObject result);

    public abstract void onIabQuerySkuDetailsFail(List<String> skuList);

    /**
     * Iab queries report Play Billing SkuDetails, while the Iap variants report the Amazon IAP
     * Product model.
     */
    public abstract void onIabQuerySkuDetailsSuccess(List<SkuDetails> skuDetailsList);

    public abstract void onIapQuerySkuDetailsFail();

    public abstract void onIapQuerySkuDetailsSuccess(List<Product> productList);

    public abstract void onIapQuerySkuDetailsUnavailable(List<String> skuList);

    public abstract void onLoginCancel();

    public abstract void onLoginFail();

    public abstract void onLoginSuccess(JSONObject result);

    public abstract void onLogoutSuccess(JSONObject result);

    public abstract void onReviewFlowResult(boolean result);

    public abstract void onServiceMsgUnreadCountChanged(int count);

    public abstract void sendShareCallback(JSONObject result);

    public abstract void tiktokShareCallback(JSONObject result);

    public abstract void twShareLinkCallback(JSONObject result);
}
