/*
 * Keeps the SDK's listeners in two static slots. One is a list that notifyBindAccountSuccess walks
 * to fan out bind results; the other is a single callback that getCallback fills lazily with a
 * do-nothing implementation. The list is public and starts empty, so listeners are added and
 * removed by direct access to it. Neither slot is guarded by a lock.
 */
package com.privirix.qcsdk.support;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.privirix.qcsdk.abroad.QCSDKCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CallbackRegistry {
    /**
     * Receivers of bind-account success events. Null entries are skipped when notifying.
     */
    public static List<QCSDKCallback> callbacks = new ArrayList<QCSDKCallback>();
    /**
     * Single callback returned by getCallback. It stays null until it is first requested or
     * assigned.
     */
    public static QCSDKCallback callback = null;

    /**
     * Returns callback, building a no-op implementation on first use so callers can invoke any
     * method without a null check. The check and the assignment run without a lock, so two
     * simultaneous first calls may each build one. Every such object is empty, so whichever is
     * kept behaves the same.
     */
    public static QCSDKCallback getCallback() {
        if (callback == null) {
            // Every override below has an empty body, so events delivered to this default are
            // dropped. Assign callback to a real listener to receive them.
            callback = new QCSDKCallback() {
                @Override
                public void initSuccess() {
                }

                @Override
                public void initFail() {
                }

                @Override
                public void onLoginSuccess(JSONObject result) {
                }

                @Override
                public void onLoginCancel() {
                }

                @Override
                public void onLoginFail() {
                }

                @Override
                public void onLogoutSuccess(JSONObject result) {
                }

                @Override
                public void onBindAccountSuccess(JSONObject result) {

                }

                @Override
                public void onIabQuerySkuDetailsFail(List<String> skuList) {
                }

                @Override
                public void onIabQuerySkuDetailsSuccess(List<SkuDetails> skuDetails) {
                }

                @Override
                public void onIapQuerySkuDetailsFail() {

                }

                @Override
                public void onIapQuerySkuDetailsSuccess(List<Product> products) {

                }

                @Override
                public void onIapQuerySkuDetailsUnavailable(List<String> list) {

                }

                @Override
                public void iapPurchaseCallback(JSONObject result) {
                }

                @Override
                public void iabPurchaseCallback(JSONObject result) {
                }

                @Override
                public void checkPrivacySuccess() {
                }

                @Override
                public void checkPrivacyFail() {
                }

                @Override
                public void onServiceMsgUnreadCountChanged(int count) {

                }

                @Override
                public void onReviewFlowResult(boolean b) {

                }

                @Override
                public void fbShareLinkCallback(JSONObject result) {

                }

                @Override
                public void fbShareMediaCallback(JSONObject result) {

                }

                @Override
                public void fbSharePhotoCallback(JSONObject result) {

                }

                @Override
                public void fbShareVideoCallback(JSONObject result) {

                }

                @Override
                public void sendShareCallback(JSONObject result) {

                }

                @Override
                public void tiktokShareCallback(JSONObject result) {

                }

                @Override
                public void instagramShareCallback(JSONObject result) {

                }

                @Override
                public void lineShareCallback(JSONObject result) {

                }

                @Override
                public void twShareLinkCallback(JSONObject result) {

                }
            };
        }
        return callback;
    }

    /**
     * Calls onBindAccountSuccess with the same result object on each non-null listener, in list
     * order, on the caller's thread. A null or empty list returns at once. Adding or removing
     * listeners while the loop runs can make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public static void notifyBindAccountSuccess(JSONObject result) {
        if (null == callbacks || callbacks.size() == 0) return;
        for (QCSDKCallback cb : callbacks) {
            if (cb != null) {
                cb.onBindAccountSuccess(result);
            }
        }
    }
}
