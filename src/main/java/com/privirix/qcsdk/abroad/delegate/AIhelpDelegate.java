/*
 * Adapts the SDK's service-chat interface to the AIHelp library through one shared instance.
 * register hands the instance to ServiceChatDelegate. onAppCreate reads appKey, domain and appId
 * from its JSON and initialises AIHelp; AIHelp's ready callback then starts unread-count polling,
 * which forwards each count to the callback set through setSDKCallback. setPushTokenAndPlatform
 * stores the push token and platform, and setUserInfo reattaches them each time it rebuilds the
 * AIHelp user profile, so they must be stored first to be included.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.misc.IServiceChatAdapter;
import com.privirix.qcsdk.util.AppLanguageUtils;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;
import net.aihelp.utils.SchemaUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AIhelpDelegate implements IServiceChatAdapter {

    private static final AIhelpDelegate ourInstance = new AIhelpDelegate();
    /**
     * Makes enableLogging run only on the first ready callback; polling is started again on every
     * callback.
     */
    private boolean init = false;
    private String pushToken;
    private String pushPlatform;
    private Context mApplicationContext;
    /**
     * Stays null until setSDKCallback is called; unread counts that arrive earlier are dropped.
     */
    private QCSDKCallback cb;
    private OnAIHelpInitializedCallback mOnAIHelpInitializedCallback = new OnAIHelpInitializedCallback() {
        @Override
        public void onAIHelpInitialized() {
            if (!init) {
                AIHelpSupport.enableLogging(true);
                init = true;
            }
            AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
                @Override
                public void onMessageCountArrived(int i) {
                    if(cb != null) {
                        cb.onServiceMsgUnreadCountChanged(i);
                    }
                }
            });
        }
    };

    public static AIhelpDelegate getInstance() {
        return ourInstance;
    }

    private AIhelpDelegate() {
    }

    public void register() {
        ServiceChatDelegate.getInstance().register(this);
    }

    public void initSDK(Context context, String appKey, String domain, String appId) {
        try {
            mApplicationContext = context;
            // Non-empty credentials are trimmed; null or empty ones go to validation unchanged.
            appKey = !TextUtils.isEmpty(appKey)?appKey.trim():appKey;
            domain = !TextUtils.isEmpty(domain)?domain.trim():domain;
            appId = !TextUtils.isEmpty(appId)?appId.trim():appId;
            // Validation runs before init, and any exception is printed and swallowed; if one is
            // thrown here or in init, the ready callback is never registered, so polling never
            // starts.
            SchemaUtil.validateInitializeCredentials(context, appKey, domain, appId);
            AIHelpSupport.init(context, appKey, domain, appId, AppLanguageUtils.getAppLanguage(context));
            AIHelpSupport.setOnAIHelpInitializedCallback(mOnAIHelpInitializedCallback);
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showConversation(int level) {
        ConversationConfig.Builder builder = new ConversationConfig.Builder();
        // Levels 21 to 49 keep the bot page but add a human-support button, and levels above 50 go
        // straight to human support with a welcome text. Level 20 or below, and exactly 50, use
        // the defaults; the JSON entry point defaults to 25.
        if (level > 20 && level < 50) {
            builder.setAlwaysShowHumanSupportButtonInBotPage(true);
        } else if (level > 50) {
            builder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT);
            builder.setWelcomeMessage("WELCOME!");
        }
        AIHelpSupport.showConversation(builder.build());
    }

    @Override
    public void init(Context context, JSONObject parames) {
    }

    @Override
    public void onAppCreate(Context context, JSONObject parames) {
        try {
            initSDK(context, parames.optString("appKey"), parames.optString("domain"), parames.optString("appId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSDKCallback(QCSDKCallback cb){
        this.cb = cb;
    }

    @Override
    public void showConversation(Activity activity, JSONObject parames) {
        try {
            int level = parames.optInt("level",25);
            showConversation(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserInfo(JSONObject parames) {
        try {
            String isGuest = parames.optString("isGuest");
            String SDKVer = parames.optString("SDKVer");
            // Only AppVer defaults to null so it can be left out below; the other missing keys
            // read as empty strings.
            String AppVer = parames.optString("AppVer",null);
            String name = parames.optString("userId");
            String id = parames.optString("token");
            String gemeId = parames.optString("gemeId");
            JSONObject temp = null;
            if(parames.has("customData")) {
                JSONObject customData = parames.optJSONObject("customData");
                // Copying through toString leaves the caller's customData untouched, and the puts
                // below overwrite any keys of the same name in the copy.
                temp = new JSONObject(customData.toString());
            }else {
                temp = new JSONObject();
            }

            temp.put("gameId",gemeId);
            temp.put("customId",id);
            temp.put("isGuest",isGuest);
            temp.put("SDKVer",SDKVer);
            if(AppVer != null) {
                temp.put("AppVer",AppVer);
            }
            // token becomes both the AIHelp user id and customId, while userId becomes the user
            // name.
            UserConfig.Builder builder = new UserConfig.Builder()
                    .setUserId(id)
                    .setUserName(name)
                    .setCustomData(temp.toString());
            if (!TextUtils.isEmpty(pushToken)) {
                builder.setPushToken(pushToken);
            }
            // APNS, JPUSH and GETUI map directly, and any other non-empty value falls back to
            // FIREBASE; with no stored platform, none is set.
            if (!TextUtils.isEmpty(pushPlatform)) {
                if (pushPlatform.equals("APNS")) {
                    builder.setPushPlatform(PushPlatform.APNS);
                } else if (pushPlatform.equals("JPUSH")) {
                    builder.setPushPlatform(PushPlatform.JPUSH);
                } else if (pushPlatform.equals("GETUI")) {
                    builder.setPushPlatform(PushPlatform.GETUI);
                } else {
                    builder.setPushPlatform(PushPlatform.FIREBASE);
                }
            }
            AIHelpSupport.updateUserInfo(builder.build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLanguage(String appLanguage) {
        // en_AU is sent as plain en; every other code passes through unchanged.
        if ("en_AU".equals(appLanguage)) {
            appLanguage = "en";
        }
        AIHelpSupport.updateSDKLanguage(appLanguage);
    }

    @Override
    public void logout() {
        AIHelpSupport.resetUserInfo();
    }

    @Override
    public void clearCache() {
    }

    @Override
    public String getServiceChannelName() {
        return "aihelp";
    }

    @Override
    public int getServiceMsgUnreadCount() {
        // Always returns 0; unread counts reach the caller through the polling callback instead.
        return 0;
    }

    public void setNetworkCheckHostAddress(String ip){
        // The empty callback discards the check result.
        AIHelpSupport.setNetworkCheckHostAddress(ip,new OnNetworkCheckResultCallback() {
            @Override
            public void onNetworkCheckResult(String s) {
            }
        });
    }

    public void setUploadLogPath(String url){
        AIHelpSupport.setUploadLogPath(url);
    }

    public static String getString(Context context, String name) {
        int id = 0;
        String value = "";
        // Looks up a string resource by name in the context's own package; an unknown name gives
        // id 0, and the method then returns an empty string.
        id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id != 0) {
            value = context.getString(id);
        }
        return value;
    }

    @Override
    public void setPushTokenAndPlatform(String pushToken, String pushPlatform) {
        try {
            // The raw values are stored first so that later setUserInfo calls reapply them.
            setPushToken(pushToken, pushPlatform);
            // An empty or unrecognised platform resolves to FIREBASE here, whereas setUserInfo
            // sets no platform at all when the stored value is empty.
            PushPlatform pushPlat = PushPlatform.FIREBASE;
            if (!TextUtils.isEmpty(pushPlatform)) {
                if (pushPlatform.equals("APNS")) {
                    pushPlat = PushPlatform.APNS;
                } else if (pushPlatform.equals("JPUSH")) {
                    pushPlat = PushPlatform.JPUSH;
                } else if (pushPlatform.equals("GETUI")) {
                    pushPlat = PushPlatform.GETUI;
                }
            }
            AIHelpSupport.setPushTokenAndPlatform(pushToken,pushPlat);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPushToken(String token, String platform) {
        this.pushToken = token;
        this.pushPlatform = platform;
    }
}
