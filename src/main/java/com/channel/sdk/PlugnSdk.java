package com.channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.naver.glink.android.sdk.Glink;
import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.QCPubConst;
import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.welraro.configuration.GameConfiguration;
import com.welraro.sdk.FkSdk;
import com.welraro.sdk.GameCode;
import com.welraro.sdk.InActivityCallback;
import com.welraro.sdk.PayParams;
import com.welraro.track.UserExtraData;

import org.json.JSONObject;

import java.util.List;

// The channel: joins the game's glue (FkSdk) to the publisher's QC SDK.
public class PlugnSdk implements QCSDKCallback, InActivityCallback {
    private static final String TAG = "PlugnSdk";
    private static PlugnSdk instance;
    private PayParams payParams;

    public static PlugnSdk getInstance() {
        if (instance == null) {
            instance = new PlugnSdk();
        }
        return instance;
    }

    public static void initCallback() {
        FkSdk.getInstance().setActivityCallback(getInstance());
    }

    private Activity activity() {
        return FkSdk.getInstance().getContext();
    }

    public void initStage() {
        QCPlatform.getInstance().init(activity(), new JSONObject(), this);
    }

    public void login() {
        QCPlatform.getInstance().login(new JSONObject());
    }

    public void switchAccounts() {
        logout();
        login();
    }

    public void logout() {
        QCPlatform.getInstance().logout();
    }

    public void showAccountCenter() {
        QCPlatform.getInstance().showUserCenter();
    }

    public void exit() {
        QCPlatform.getInstance().onExit();
        activity().finish();
    }

    // The Korean server's community cafe (Naver Cafe SDK).
    public void OpenCafe() {
        Glink.startHome(activity());
    }

    public void pay(PayParams params) {
        payParams = params;
        QCPlatform.getInstance().iabPurchase(params.getProductId());
    }

    public void ExtraData(UserExtraData data) {
        try {
            JSONObject event = new JSONObject();
            event.put("def_event", data.getType());
            event.put("role_id", data.getRoleID());
            event.put("role_name", data.getRoleName());
            event.put("role_level", data.getRoleLevel());
            event.put("server_id", data.getServerID());
            event.put("server_name", data.getServerName());
            event.put("vip_level", data.getVipLevel());
            QCPlatform.getInstance().logEvent(event);
        } catch (Exception e) {
            Log.e(TAG, "ExtraData " + e);
        }
    }

    // Purchased (subscriptions) and NeedConsumption (in-app, acknowledged) both wait for the server's verify.
    @Override
    public void iabPurchaseCallback(JSONObject result) {
        int state = result.optInt("state");
        if ((state != QCPubConst.Iab_Purchased && state != QCPubConst.Iab_NeedConsumption) || payParams == null) {
            FkSdk.getInstance().CallUnity("pay", result.toString());
            return;
        }
        try {
            JSONObject verify = new JSONObject();
            long cents = Math.round(Double.parseDouble(payParams.getPrice()) * 100);
            verify.put(QCPubConst.KeyName_SKU, payParams.getProductId());
            verify.put(QCPubConst.KeyName_OrderId, payParams.getOrderID());
            verify.put(QCPubConst.KeyName_ServerID, Integer.parseInt(payParams.getServerId()));
            verify.put(QCPubConst.KeyName_USD, cents);
            verify.put(QCPubConst.KeyName_RMB, cents);
            verify.put(QCPubConst.KeyName_NotifyURL, GameConfiguration.PAY_CALLBACK_Url);
            verify.put(QCPubConst.KeyName_Extra, payParams.getOrderID());
            QCPlatform.getInstance().iabVerify(verify);
        } catch (Exception e) {
            Log.e(TAG, "iabVerify " + e);
            FkSdk.getInstance().CallUnity("pay", result.toString());
        }
    }

    @Override
    public void onLoginSuccess(JSONObject result) {
        FkSdk.getInstance().CallUnity(GameCode.LOGIN_SUCCESS, "");
        FkSdk.getInstance().onLoginResult(result.toString());
    }

    @Override
    public void onLoginCancel() {
        FkSdk.getInstance().CallUnity(GameCode.LOGIN_CANCEL, "");
    }

    @Override
    public void onLoginFail() {
        FkSdk.getInstance().CallUnity(GameCode.LOGIN_CANCEL, "");
    }

    @Override
    public void onLogoutSuccess(JSONObject result) {
        FkSdk.getInstance().onLogout();
    }

    @Override
    public void initSuccess() {
        Log.i(TAG, "initSuccess");
    }

    @Override
    public void initFail() {
        Log.e(TAG, "initFail");
    }

    @Override
    public void checkPrivacyFail() {
    }

    @Override
    public void checkPrivacySuccess() {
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
    public void iapPurchaseCallback(JSONObject result) {
    }

    @Override
    public void instagramShareCallback(JSONObject result) {
    }

    @Override
    public void lineShareCallback(JSONObject result) {
    }

    @Override
    public void onBindAccountSuccess(JSONObject result) {
    }

    @Override
    public void onIabQuerySkuDetailsFail(List<String> skuList) {
    }

    @Override
    public void onIabQuerySkuDetailsSuccess(List<SkuDetails> skuDetailsList) {
    }

    @Override
    public void onIapQuerySkuDetailsFail() {
    }

    @Override
    public void onIapQuerySkuDetailsSuccess(List<Product> productList) {
    }

    @Override
    public void onIapQuerySkuDetailsUnavailable(List<String> skuList) {
    }

    @Override
    public void onReviewFlowResult(boolean result) {
    }

    @Override
    public void onServiceMsgUnreadCountChanged(int count) {
    }

    @Override
    public void sendShareCallback(JSONObject result) {
    }

    @Override
    public void tiktokShareCallback(JSONObject result) {
    }

    @Override
    public void twShareLinkCallback(JSONObject result) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        QCPlatform.getInstance().onPause(activity());
    }

    @Override
    public void onResume() {
        QCPlatform.getInstance().onResume(activity());
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        QCPlatform.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QCPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onAttachBaseContext(Context base) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        QCPlatform.getInstance().onConfigurationChanged(activity());
    }
}
