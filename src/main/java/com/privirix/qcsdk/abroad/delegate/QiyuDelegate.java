/*
 * Adapts the Qiyu (Unicorn) customer-service chat SDK to the service-chat adapter interface as a
 * single shared instance, which adds itself to ServiceChatDelegate when register is called. The
 * JSON entry points unpack config and pass it on: onAppCreate builds YSFOptions and calls
 * Unicorn.config, init calls Unicorn.initSdk and attaches the unread-count listener, and
 * showConversation opens the chat screen. Shared state ties the calls together. The context saved
 * by onAppCreate or initSDK serves strings and toasts, the callback from setSDKCallback receives
 * unread counts, and the robot-first flag set by showConversation steers RequestStaffEvent.
 */
package com.privirix.qcsdk.abroad.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.privirix.qcsdk.abroad.QCSDKCallback;
import com.privirix.qcsdk.abroad.misc.IServiceChatAdapter;
import com.privirix.qcsdk.abroad.qiyu.R;
import com.privirix.qcsdk.util.GlideImageLoader;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.EventService;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiyuDelegate implements IServiceChatAdapter {

    private static final QiyuDelegate ourInstance = new QiyuDelegate();
    /**
     * Receives unread-count changes. It is null until setSDKCallback runs, and changes arriving
     * before that are dropped.
     */
    private QCSDKCallback cb;

    public static QiyuDelegate getInstance() {
        return ourInstance;
    }

    private QiyuDelegate() {
    }

    public void register() {
        ServiceChatDelegate.getInstance().register(this);
    }

    /**
     * Hides the keyboard on entering the consult screen and centres the title. It also installs an
     * event factory so the SDK's request-staff event is handled by RequestStaffEvent.
     */
    public void onAppCreate(Context cxt, String appKey) {
        mApplicationContext = cxt;
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.hideKeyboardOnEnterConsult = true;
        options.uiCustomization.titleCenter = true;
        options.sdkEvents = new SDKEvents();
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                // Only event type 0 gets a handler; no handler is supplied for any other type.
                switch (eventType) {
                    // request-staff event
                    case 0:
                        return new RequestStaffEvent();
                    default:
                        return null;
                }
            }
        };
        Unicorn.config(cxt, appKey, options, new GlideImageLoader(cxt));
    }

    /**
     * Saves the context and starts the SDK. The listener is added with true, which registers it
     * rather than removing it.
     */
    public void initSDK(Context cxt, String appKey) {
        mApplicationContext = cxt;
        Unicorn.initSdk();

        Unicorn.addUnreadCountChangeListener(mMsgCntListener, true);
    }

    /**
     * Set by onAppCreate and initSDK. getLocalizedString and showToast need one of them to have
     * run first; otherwise the context is null.
     */
    private Context mApplicationContext;

    public String getLocalizedString(int resID) {
        return  mApplicationContext.getString(resID);
    }

    public void showToast(final String msg) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(mApplicationContext, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Always posts through a new main-looper Handler, even from the main thread, so the runnable
     * runs later rather than inline.
     */
    public void runOnUIThread(Runnable r) {
        Handler mainLooper = new Handler(Looper.getMainLooper());
        mainLooper.post(r);
    }

    @Override
    public void onAppCreate(Context cxt, JSONObject cfg) {
        try {
            onAppCreate(cxt, cfg.optString("appKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context cxt, JSONObject cfg) {
        try {
            initSDK(cxt, cfg.optString("appKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSDKCallback(QCSDKCallback cb) {
        this.cb = cb;
    }

    @Override
    public void showConversation(Activity act, JSONObject content) {
        try {
            String srcTitle = content.optString("chatTitle");
            String url = content.optString("srcName");
            String title = content.optString("srcUrl", null);
            qiyu_robotFirst = content.optBoolean("robotFirst", true);
            openServiceChat(act, srcTitle, url, title, content.optInt("robotId", -1), content.optString("gemeId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserInfo(JSONObject cfg) {
        try {
            String isGuest = cfg.optString("isGuest");
            String SDKVer = cfg.optString("SDKVer");
            String AppVer = cfg.optString("AppVer", null);
            String userId = cfg.optString("userId");
            String token = cfg.optString("token");
            String gameId = cfg.optString("gemeId");
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = token;
            try {
                JSONArray jsonArray = new JSONArray();
                if (cfg.has("customData")) {
                    // If customData is present but not an object, json is null and the outer catch
                    // ends the method before Unicorn.setUserInfo.
                    JSONObject json = cfg.optJSONObject("customData");
                    Iterator itr = json.keys();
                    String key = "";
                    while(itr.hasNext()){
                        key = (String)itr.next();
                        jsonAddItem(jsonArray, key, key, json.get(key));
                    }
                }
                jsonAddItem(jsonArray, "gameId", "GameID", gameId);
                jsonAddItem(jsonArray, "customId", "客服系统ID", token);
                jsonAddItem(jsonArray, "isGuest", "游客账号", isGuest);
                jsonAddItem(jsonArray, "SDKVer", "SDK版本", SDKVer);
                jsonAddItem(jsonArray, "userId", "用户UID", userId);
                if (AppVer != null) {
                    jsonAddItem(jsonArray, "AppVer", "游戏版本", AppVer);
                }
                userInfo.data = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Unicorn.setUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        String qiyuLanguage = "en";
        String qiyuCountry = "US";
        if ("en".equals(language)) {
            qiyuLanguage = "en";
            qiyuCountry = "US";
        } else if ("zh_CN".equals(language)) {
            qiyuLanguage = "zh";
            qiyuCountry = "CN";
        } else if ("zh_TW".equals(language)) {
            qiyuLanguage = "zh";
            qiyuCountry = "TW";
        } else if ("ja".equals(language)) {
            qiyuLanguage = "ja";
            qiyuCountry = "";
        } else if ("th".equals(language)) {
            qiyuLanguage = "th";
            qiyuCountry = "";
        } else if ("id".equals(language)) {
            qiyuLanguage = "in";
            qiyuCountry = "ID";
        } else if ("vi".equals(language)) {
            qiyuLanguage = "vi";
            qiyuCountry = "";
        } else if ("en_AU".equals(language)) {
            qiyuLanguage = "en";
            qiyuCountry = "US";
        } else if ("de".equals(language)) {
            qiyuLanguage = "de";
            qiyuCountry = "";
        } else if ("es".equals(language)) {
            qiyuLanguage = "es";
            qiyuCountry = "";
        } else if ("fr".equals(language)) {
            qiyuLanguage = "fr";
            qiyuCountry = "";
        } else if ("it".equals(language)) {
            qiyuLanguage = "it";
            qiyuCountry = "";
        } else if ("pt".equals(language)) {
            qiyuLanguage = "pt";
            qiyuCountry = "";
        } else {
            qiyuLanguage = null;
            qiyuCountry = null;
        }
        // Only an unlisted code reaches here with null, since every listed branch overwrites the
        // defaults above.
        if (TextUtils.isEmpty(qiyuLanguage)) {
            return;
        }
        Unicorn.setLocalLanguage(qiyuLanguage, qiyuCountry);
    }

    @Override
    public String getServiceChannelName() {
        return "qiyu";
    }

    @Override
    public void setPushTokenAndPlatform(String token, String platform) {

    }

    @Override
    public void logout() {
        Unicorn.logout();
    }

    @Override
    public void clearCache() {
        Unicorn.clearCache();
    }

    @Override
    public int getServiceMsgUnreadCount() {
        return getUnreadCount();
    }

    /**
     * Builds one user-info item. The value may be any JSON type, such as a nested object taken
     * from customData.
     */
    private void jsonAddItem(JSONArray jsonArray, String key, String label, Object value) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("label", label);
        item.put("value", value);
        jsonArray.put(item);
    }

    /**
     * A robotId below zero leaves source.robotId unassigned, and for one package name a fixed
     * robot id replaces any given one. requestStaff(false) runs before every open, and
     * RequestStaffEvent later sets it to true when it intercepts a request.
     */
    public void openServiceChat(Context cxt, String srcTitle, String url, String title, long robotId, String gameId) {
        ConsultSource source = new ConsultSource(title, url, "GameID_"+gameId);
        source.robotFirst = qiyu_robotFirst;
        if (robotId >= 0) {
            source.robotId = robotId;
        }
        if ("com.privirix.snail.oversea.gz".equals(cxt.getPackageName())) {
            source.robotId = 3415385;
        }
        SessionLifeCycleOptions lifeCycleOptions = new SessionLifeCycleOptions();
        EventService.requestStaff(false);
        Unicorn.openServiceActivity(cxt, srcTitle, source);
    }

    public int getUnreadCount() {
        return Unicorn.getUnreadCount();
    }

    /**
     * Registered in initSDK; forwards each new unread count to cb only when a callback has been
     * set.
     */
    private final UnreadCountChangeListener mMsgCntListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int cnt) {
            if (cb != null) {
                cb.onServiceMsgUnreadCountChanged(cnt);
            }
        }
    };

    /**
     * Handles the SDK's request-staff event according to qiyu_robotFirst.
     */
    private class RequestStaffEvent implements UnicornEventBase<RequestStaffEntry> {
        @Override
        public void onEvent(RequestStaffEntry entry, Context context, EventCallback<RequestStaffEntry> callback) {
            // Without a context it only shows a localized error toast with the entry text and
            // never calls the callback.
            if (context == null) {
                showToast(getLocalizedString(R.string.qc_qiyukf_err1) + entry.toString());
            } else {
                // In robot-first mode, an entry not already robot-first is switched to robot-first
                // and reported as processed. One that is already robot-first is passed through
                // unprocessed.
                if (qiyu_robotFirst) {
                    boolean robotFirst = false;
                    if (!entry.isRobotFirst()) {
                        entry.setRobotFirst(true);
                        robotFirst = true;
                    }
                    if (robotFirst) {
                        callback.onProcessEventSuccess(entry);
                    } else {
                        callback.onNotPorcessEvent();
                    }
                } else {
                    // Otherwise a request that is not human-only is intercepted and staff is
                    // requested through EventService. A human-only request is passed through
                    // unprocessed.
                    if (!entry.isHumanOnly()) {
                        callback.onInterceptEvent();    // 转人工
                        EventService.requestStaff(true);
                    } else {
                        callback.onNotPorcessEvent();
                    }
                }
            }
        }
    }

    /**
     * Defaults to true and is overwritten by each showConversation from its robotFirst key, so it
     * reflects the most recently opened conversation.
     */
    private boolean qiyu_robotFirst = true;
}
