/*
 * Activity on top of the Unity player that links game calls to channel SDKs. It forwards the
 * lifecycle and result callbacks it overrides to FkSdk. On create it initialises PermissionsPlug,
 * FkSdk and PlugnSdk in a fixed order. It exposes public methods with string arguments that parse
 * JSON and dispatch to PlugnSdk, several of them posted through FkSdk.runOnMainThread.
 * sendCallback packs a function name and payload into a small JSON envelope for Unity, and further
 * helpers read device details, open web pages or a QQ group link, and copy text to the clipboard.
 */
package com.melvalin.hayry2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.channel.sdk.PlugnSdk;
import com.permissions.activity.PermissionsPlug;
import com.welraro.sdk.FkSdk;
import com.welraro.sdk.NotchUtils;
import com.welraro.sdk.PayParams;
import com.welraro.sdk.UnitySdkListener;
import com.welraro.track.UserExtraData;
import com.welraro.webview.MyWebView;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAndroidSever extends UnityPlayerActivity{

    /**
     * Private and written only by the constructor, which starts it at false, and by the setter
     * below.
     */
    private boolean isGetPermissions;

    public boolean isGetPermissions() {
        return isGetPermissions;
    }

    public void setGetPermissions(boolean getPermissions) {
        isGetPermissions = getPermissions;
    }

    public UnityAndroidSever() {
        this.isGetPermissions = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before any SDK setup, and the steps below then go in this order:
        // permission plugin, FkSdk.init, PlugnSdk.initCallback, and initSdk last, so the
        // FkSdk.onCreate inside initSdk always follows FkSdk.init.
        super.onCreate(savedInstanceState);
        //动态权限
        PermissionsPlug.getInstance().PermissionsInit(this);
        //初始化渠道SDK，
        FkSdk.getInstance().init(this);
        //初始化系列渠道SDK
        PlugnSdk.initCallback();
        //初始化SDK
        initSdk();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each lifecycle override from here down to onStart tells FkSdk before calling super, so
        // the SDK sees the event ahead of the Unity player activity's own handling.
        FkSdk.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        FkSdk.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        FkSdk.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        FkSdk.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        FkSdk.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        FkSdk.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // FkSdk sees the result first, then the base activity, and PermissionsPlug last with this
        // activity passed in; permission results below use the same three-step order.
        FkSdk.getInstance().onActivityResult(requestCode, responseCode, intent);
        super.onActivityResult(requestCode, responseCode, intent);
        PermissionsPlug.getInstance().onActivityResultPlug(this, requestCode, responseCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FkSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsPlug.getInstance().onActivityPermissionsPlug(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // FkSdk receives the base context before super attaches it; this hook runs before
        // onCreate, so it is the earliest point the SDK is handed a context by this activity.
        FkSdk.getInstance().onAttachBaseContext(baseContext);
        super.attachBaseContext(baseContext);
    }

    private void initSdk(){
        // Registers a UnitySdkListener bound to this activity before PlugnSdk.initStage and
        // FkSdk.onCreate run, so the listener is already set when those calls execute.
        FkSdk.getInstance().setSDKListener(new UnitySdkListener(this));
        PlugnSdk.getInstance().initStage();
        FkSdk.getInstance().onCreate();
    }

    /**
     * The string argument is ignored; the PlugnSdk call is wrapped in a Runnable and handed to
     * FkSdk.runOnMainThread instead of being made on the caller's thread. switchAccounts, logout,
     * exit and switchLogin follow the same pattern.
     */
    public void login(String context) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().login();
            }
        });
    }

    public void switchAccounts(String context) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().switchAccounts();
            }
        });
    }

    public void logout(String context) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().logout();
            }
        });
    }

    public void exit(String context) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().exit();
            }
        });
    }


    /**
     * The JSON is parsed on the calling thread, and the resulting PayParams is captured as final
     * for the posted Runnable. PlugnSdk.pay therefore receives whatever parsePayParams produced,
     * including a partly filled object after a parse error.
     */
    public void pay(String data) {
        Log.e("Pay","data="+data.toString());
        final PayParams params = parsePayParams(data);
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().pay(params);
            }
        });
    }

    /**
     * Unlike the login-style calls, this method and getpic call PermissionsPlug directly on the
     * caller's thread; the argument here is ignored.
     */
    public void permission(String context) {
            PermissionsPlug.getInstance().callUnity();
    }

    public void getpic(String data){
        // The raw data string is passed through to the camera request unchanged.
        PermissionsPlug.getInstance().request_CAMERA(data);
    }

    /**
     * 回调 Unity 方法
     *@param func         方法名
     *@param data         回调 Unity 传递的自定义数据
     */
    public void sendCallback(String func , String data) {
        // A null payload becomes an empty string so the data key is always present; for example,
        // sendCallback("login", null) sends {"func":"login","data":""} to the CallUnity method of
        // the SDK_CALL_BACK object.
        if (data == null){
            data = "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("func", func);
            jsonObject.put("data", data);
        } catch (Exception e){
            e.printStackTrace();
        }
        Log.e("CallUnity",jsonObject.toString());
        UnityPlayer.UnitySendMessage("SDK_CALL_BACK","CallUnity",jsonObject.toString());
    }

    // 解析 Unity 传递过来的支付参数
    private PayParams parsePayParams(String data) {
        // Fields are filled in the order written. A missing key or wrong type throws at that line
        // and is logged, and the object is returned with the earlier fields set and the rest left
        // at PayParams defaults. getInt accepts numbers or numeric strings for buyNum, coinNum,
        // roleLevel and RechargeType.
        PayParams params = new PayParams();
        try {
            JSONObject json = new JSONObject(data);
            params.setProductId(json.getString("productId"));
            params.setOrderID(json.getString("orderID"));
            params.setRoleId(json.getString("roleId"));
            params.setRoleName(json.getString("roleName"));
            params.setServerId(json.getString("serverId"));
            params.setProductName(json.getString("productName"));
            params.setProductDesc(json.getString("productDesc"));
            params.setPrice(json.getString("price"));
            params.setBuyNum(json.getInt("buyNum"));
            params.setCoinNum(json.getInt("coinNum"));
            params.setServerName(json.getString("serverName"));
            params.setRoleLevel(json.getInt("roleLevel"));
            params.setPayNotifyUrl(json.getString("payNotifyUrl"));
            params.setRechargetype(json.getInt("RechargeType"));
        } catch (Exception e) {
            Log.e("ProjectV-yuexiaanhunqu", "//params  Exception =" + e);
            e.printStackTrace();
        }
        return params;
    }

    public String getLocalMacAddress() {
        // Reads the MAC address from the current Wi-Fi connection info, using the WifiManager
        // obtained through the application context.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public void upload(String data){
        Log.e("projectV","upload data="+data);
        // Parsed on the calling thread and then posted like pay, so PlugnSdk.ExtraData receives
        // the UserExtraData as far as parsing got.
        final UserExtraData userExtraData = parseGameData(data);
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().ExtraData(userExtraData);
            }
        });
    }

    // 账号中心
    public void switchLogin(String data) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().showAccountCenter();
            }
        });
    }

    public void gamecenter(String data){
    }
    // 解析 Unity 上报用户数据
    private UserExtraData parseGameData(String strJson) {
        // Only JSONException is caught. A missing required key stops filling at that point,
        // leaving later fields unset, including the RoleNum and creatTime defaults. roleCreateTime
        // is never read from the JSON; it is stamped with the current time during parsing.
        UserExtraData userExtraData = new UserExtraData();
        try {
            JSONObject json = new JSONObject(strJson);

            userExtraData.setType(json.getString("type"));
            userExtraData.setRoleID(json.getString("roleID"));
            userExtraData.setRoleName(json.getString("roleName"));
            userExtraData.setRoleLevel(json.getString("roleLevel"));
            userExtraData.setServerID(json.getInt("serverID"));
            userExtraData.setServerName(json.getString("serverName"));
            userExtraData.setRoleCreateTime(System.currentTimeMillis());
            userExtraData.setEventData(json.getString("eventData"));
            userExtraData.setTask_id(json.getInt("task_id"));
            userExtraData.setTask_name(json.getString("task_name"));
            userExtraData.setVipLevel(json.getString("vipLevel"));
            userExtraData.setAccID(json.getString("AccID"));
            // RoleNum and creatTime are optional: absent keys give 0 and the string "0"
            // respectively.
            if(json.has("RoleNum")){
                userExtraData.setRoleNum(json.getInt("RoleNum"));
            }else{
                userExtraData.setRoleNum(0);
            }
            if(json.has("creatTime")){
                userExtraData.setCreatTime(json.getString("creatTime"));
            }else{
                userExtraData.setCreatTime("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userExtraData;
    }

    public void openweb(String strJson) {
        // Both start empty, so a parse failure leaves jsonData as "", which matches neither branch
        // and opens nothing. Because url is read first, a missing url also skips reading type.
        String str = "";
        String jsonData = "";
        try {
            JSONObject json = new JSONObject(strJson);
            str = json.getString("url");
            jsonData = json.getString("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type "1" starts the MyWebView activity with the url and the type string as extras, and
        // type "2" hands the url to the system with ACTION_VIEW; any other type does nothing.
        if (jsonData.equals("1")) {
            Intent intent = new Intent(this, MyWebView.class);
            intent.putExtra("url", str);
            intent.putExtra("jsonData", jsonData);
            startActivity(intent);

        }
        if (jsonData.equals("2")) {
            Uri uri = Uri.parse(str);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public void BindAcc(){
    }

    public void ShowServerTerms(){
    }

    public void ShowAccInfo(){
    }

    public void Sdk_Role_Information(String data){
    }

    /**
     * Unity调用 DarkTwo 韩服商城
     */
    public void Sdk_DarkTwo_KorCafe(String data){
        // The argument is ignored, and unlike login the call is made directly rather than posted
        // through runOnMainThread.
        PlugnSdk.getInstance().OpenCafe();
    }

    /**
     * Unity调用 SDK 获取设备唯一id
     */
    public String GetUUID(String data){
        try {
            // Reads Settings.Secure.ANDROID_ID through FkSdk's context rather than this
            // activity's; any exception is logged and "0" is returned instead.
            String uid = Settings.Secure.getString(FkSdk.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return uid;
        }catch (Exception e) {
            Log.e("chaotuGetUUID", e.toString());
            return "0";
        }
    }

    public String GetIsLiuHai(String data){
        // The boolean is returned to the caller as the string "true" or "false".
        boolean isLiuHai =  NotchUtils.hasNotchInScreen(this);
        return String.valueOf(isLiuHai);

    }
    /**
     * 打开手Q加群页面
     *@param qqkey 群 key，为空时使用默认值
     */
    public void GNqqQun(String qqkey){
        String ccuserkey = "YOUR_QQ_GROUP_KEY";
        if( qqkey != null && qqkey.length() > 0 )
        {
            ccuserkey = qqkey;
        }

        Intent intent = new Intent();
        // The key is appended as-is to the end of the already-encoded URL inside the URI, with no
        // further escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + ccuserkey));
        try {
            // startActivity throws ActivityNotFoundException when no app handles the URI; it is
            // caught below, so the "true" log only appears after a launch succeeded.
            startActivity(intent);
            Log.e("GNqqQun","true");
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Log.e("GNqqQun","false ="+e.toString());
        }
    }

    /**
     * 复制字符串到剪切板
     *@param str 字符串内容
     */
    public void copyTextToClipboard(String str) {
        try {
            // Any exception from getting the service or setting the clip is caught and logged with
            // its message, so the caller never sees a failure.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            Log.e("copyTextToClipboard", e.getMessage());
        }
    }

    public void copyTextToClipboard() {
    }
}
