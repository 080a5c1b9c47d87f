/*
 * Keeps static, process-wide state for an Android SDK: the Application set by init, a lazily
 * wrapped context, and an ordered list of live activities whose last entry is treated as the
 * current one. Most helpers read that state, so init must run before getAppContext, sApp-based
 * lookups or String toasts, or they throw NullPointerException. Toasts, progress changes, message
 * boxes and permission requests are posted to the main looper, so they run after the calling
 * method returns. Message boxes pick a host activity from the caller, the list or the game's main
 * activity, and fall back to a toast when none is usable. Other helpers resolve resources by name,
 * read manifest metadata and choose a server language code from resources and the device locale.
 */
package com.privirix.qcsdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.abroad.activity.WebViewActivity;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.Callback2;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.SdkConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class ActivityUtil {
    /**
     * Cache filled on the first getAppContext2 call or by settApplicationContext; once non-null it
     * is returned without checking sApp again.
     */
    private static Context mApplicationContext = null;
    /**
     * Set only by init and null until then.
     */
    private static Application sApp;
    /**
     * Insertion-ordered registry kept by addActivity and removeActivity; getCurrentActivity
     * returns the last element and finishAll empties it. Duplicates are allowed, and remove drops
     * only the first match.
     */
    private static ArrayList<Activity> sActivityList = new ArrayList<>();

    /**
     * Appends, so the activity added most recently becomes the one getCurrentActivity returns.
     */
    public static void addActivity(Activity activity) {
        sActivityList.add(activity);
    }

    /**
     * Applies only on API 28 and later, where layoutInDisplayCutoutMode exists; the changed
     * attributes are passed back through setAttributes so the window applies them.
     */
    public static void adjustCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Returns -1 for a null activity, otherwise the result of checkPermissionImpl: 0 when already
     * granted, -1 when not granted and z is false, or 450 when a request was scheduled.
     */
    public static int checkPermission(Activity activity, String str, String str2, boolean z, int i) {
        if (activity == null) {
            return -1;
        }
        return checkPermissionImpl(activity, str, str2, z, i);
    }

    /**
     * When the permission is missing and z is true, the request is posted to the main thread, so
     * 450 is returned before the system dialog appears; the outcome reaches the activity's
     * onRequestPermissionsResult with request code i.
     */
    private static int checkPermissionImpl(Activity activity, String str, String str2, boolean z, int i) {
        final Activity activity2 = activity;
        final String str3 = str;
        final String str4 = str2;
        final int i2 = i;
        if (activity.checkSelfPermission(str) == 0) {
            return 0;
        }
        if (!z) {
            return -1;
        }
        runOnUIThread(new Runnable() {
            public void run() {
                // The str2 toast is shown only when the system says no rationale is needed and
                // str2 is non-null; requestPermissions runs in either case.
                if (!activity2.shouldShowRequestPermissionRationale(str3)) {
                    String str = str4;
                    if (str != null) {
                        ActivityUtil.showToast(str, true);
                    }
                }
                activity2.requestPermissions(new String[]{str3}, i2);
            }
        });
        // the permission request is pending
        return 450;
    }

    /**
     * Passing 0 for both animations suppresses the exit transition; it has to follow finish to
     * affect it.
     */
    public static void finish(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Each activity not already finishing has its progress hidden (when it is a QCBaseActivity)
     * and is closed without animation. The whole list is then cleared, including entries skipped
     * because they were already finishing.
     */
    public static void finishAll() {
        for (Activity activity : sActivityList) {
            if (!activity.isFinishing()) {
                if (activity instanceof QCBaseActivity) {
                    ((QCBaseActivity) activity).hideProgress();
                }
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
        sActivityList.clear();
    }

    public static void fullScreenMode(Activity activity) {
        // immersive sticky, hidden navigation and status bars
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Precondition: init must have been called, otherwise sApp is null and this throws
     * NullPointerException.
     */
    public static Context getAppContext() {
        return sApp.getApplicationContext();
    }

    /**
     * Returns null before init. Otherwise it wraps the application context once through
     * QCPlatform.attachBaseContext and caches it, so later calls return the same object.
     */
    public static Context getAppContext2() {
        if (mApplicationContext == null) {
            if (sApp == null) {
                return null;
            }
            Log.i("ActivityUtil", "QCPlatform.getInstance().attachBaseContext");
            mApplicationContext = QCPlatform.getInstance().attachBaseContext(sApp.getApplicationContext());
        }
        return mApplicationContext;
    }

    /**
     * Returns the manifest meta-data string for key str, or null when the app has no meta-data
     * bundle, the key is absent or the package lookup fails.
     */
    public static String getAppMetaData(String str) {
        try {
            Bundle bundle = sApp.getPackageManager().getApplicationInfo(getAppPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle == null) {
                return null;
            }
            return bundle.getString(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("MetaData", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Returns -1 when there is no meta-data bundle or the package is not found. Bundle.getInt
     * returns 0 for a missing key, so 0 can mean either an absent key or a real zero.
     */
    public static int getAppMetaDataInt(String str) {
        try {
            Bundle bundle = sApp.getPackageManager().getApplicationInfo(sApp.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle == null) {
                return -1;
            }
            return bundle.getInt(str);
        } catch (PackageManager.NameNotFoundException unused) {
            Log.e("MetaData", "Metadata " + str + " not found");
            return -1;
        }
    }

    /**
     * Uses the string resource when labelRes is set, otherwise the literal label stored in the
     * manifest.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int i = applicationInfo.labelRes;
        return i == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(i);
    }

    public static String getAppPackageName() {
        return sApp.getPackageName();
    }

    /**
     * Falls back to the key itself when no string resource of that name exists. For example, a
     * missing "privirix_app_id" makes getQcGameID return "privirix_app_id".
     */
    public static String getAppString(String str) {
        return getString(getAppContext2(), str);
    }

    public static Application getApplication() {
        return sApp;
    }

    /**
     * Resolves against the plain application context, not the wrapped one from getAppContext2.
     */
    public static int getColor(int i) {
        return getAppContext().getColor(i);
    }

    /**
     * Null when no activity is registered; otherwise the most recently added one still in the
     * list.
     */
    public static Activity getCurrentActivity() {
        if (sActivityList.isEmpty()) {
            return null;
        }
        ArrayList<Activity> arrayList = sActivityList;
        return arrayList.get(arrayList.size() - 1);
    }

    public static Drawable getDrawable(Context context, int i) {
        return getAppContext().getDrawable(i);
    }

    /**
     * Formats epoch milliseconds in the fixed GMT+8 zone regardless of the device zone, e.g. 0
     * gives "1970-01-01 08:00:00". Any exception yields an empty string.
     */
    public static String getGMT8Time(long j) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return simpleDateFormat.format(new Date(j));
        } catch (Exception e) {
            Log.e("getGMT8Time", e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * Uses the wrapped context from getAppContext2, so before init it throws NullPointerException.
     */
    public static String getLocalizedString(int i) {
        return getAppContext2().getString(i);
    }

    public static String getQcGameID() {
        return getAppString("privirix_app_id");
    }

    /**
     * Returns 0 when no resource of that name and type exists in the app's package.
     */
    public static int getResId(Context context, String str, String str2) {
        return context.getResources().getIdentifier(str, str2, context.getPackageName());
    }

    /**
     * Returns the fallback i when the name is empty or the lookup yields 0, e.g. ("missing",
     * "drawable", 42) returns 42.
     */
    public static int getResId(Context context, String str, String str2, int i) {
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        int identifier = context.getResources().getIdentifier(str, str2, context.getPackageName());
        if (identifier != 0) {
            i = identifier;
        }
        return i;
    }

    /**
     * The resource qc_is_tw_special_edition selects a mode, and "1" returns "zh-tw" at once
     * without consulting the locale. Modes "2" and "3" start from a fixed default. Any other value
     * starts from the AppLanguageUtils mapping of privirix_app_language, or "en-us" when nothing
     * matches. The device locale can then override that default, which is returned when no locale
     * rule fires.
     */
    public static String getServerPreferLang() {
        String str;
        // If the resource is absent, getString returns the key name itself, which matches none of
        // "1", "2" or "3" and so selects the general mode.
        String string = getString(getAppContext(), "qc_is_tw_special_edition");
        if ("1".equals(string)) {
            return "zh-tw";
        }
        if ("2".equals(string)) {
            str = "zh-tw";
        } else if ("3".equals(string)) {
            str = "en-au";
        } else {
            str = "en-us";
            String string2 = getString(getAppContext(), "privirix_app_language", "en");
            if (!TextUtils.isEmpty(string2)) {
                // Scans every key without stopping; a matching key replaces the "en-us" starting
                // value with its mapped code.
                for (String str3 : AppLanguageUtils.mAllUrlLanguages.keySet()) {
                    if (TextUtils.equals(str3, string2)) {
                        str = (String) AppLanguageUtils.mAllUrlLanguages.get(str3);
                    }
                }
            }
            // Restores "en-us" if the mapping yielded an empty or null code.
            if (TextUtils.isEmpty(str)) {
                str = "en-us";
            }
        }
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(language)) {
            language = "";
        }
        if (TextUtils.isEmpty(country)) {
            country = "";
        }
        String str4 = "ActivityUtil";
        Log.i(str4, "language : " + language + " , country : " + country);
        // In mode "2" only Chinese locales override: zh-CN gives "zh-cn", and zh in TW, HK, MO or
        // SG gives "zh-tw". Anything else, e.g. ja-JP, falls through to the "zh-tw" default.
        if ("2".equals(string)) {
            if (language.equals("zh") && country.equals("CN")) {
                return "zh-cn";
            }
            if (language.equals("zh")) {
                if (country.equals("TW") || country.equals("HK") || country.equals("MO") || country.equals("SG")) {
                    return "zh-tw";
                }
            }
        } else if ("3".equals(string)) {
            if (language.equals("zh") && country.equals("CN")) {
                return "zh-cn";
            }
            if (language.equals("en")) {
                return "en-au";
            }
        } else {
            if (language.equals("zh") && country.equals("CN")) {
                return "zh-cn";
            }
            if (language.equals("zh")) {
                if (country.equals("TW") || country.equals("HK")) {
                    return "zh-tw";
                }
                if (country.equals("MO")) {
                    return "zh-tw";
                }
                if (country.equals("SG")) {
                    return "zh-tw";
                }
            }
            if (language.equals("ja") && country.equals("JP")) {
                return "ja-jp";
            }
            if (language.equals("th") && country.equals("TH")) {
                return "th-th";
            }
            if (language.equals("in") && country.equals("ID")) {
                return "id-id";
            }
            if (language.equals("vi") && country.equals("VN")) {
                return "vi-vn";
            }
            if (language.equals("en") && country.equals("AU")) {
                return "en-au";
            }
            if (language.equals("en")) {
                return "en-us";
            }
            if (language.equals("de")) {
                return "de-de";
            }
            if (language.equals("es")) {
                return "es-es";
            }
            if (language.equals("fr")) {
                return "fr-fr";
            }
            if (language.equals("it")) {
                return "it-it";
            }
            if (language.equals("pt")) {
                return "pt-pt";
            }
        }
        return str;
    }

    /**
     * Returns the string resource named str, or str unchanged when no such string resource exists.
     */
    public static String getString(Context context, String str) {
        int identifier = context.getResources().getIdentifier(str, "string", context.getPackageName());
        if (identifier != 0) {
            str = context.getString(identifier);
        }
        return str;
    }

    /**
     * Like the two-argument form, but returns str2 instead of the name when the resource is
     * missing.
     */
    public static String getString(Context context, String str, String str2) {
        int identifier = context.getResources().getIdentifier(str, "string", context.getPackageName());
        if (identifier != 0) {
            str2 = context.getString(identifier);
        }
        return str2;
    }

    /**
     * Returns 0 when context is null or the package info lookup fails.
     */
    public static int getVersionCode(Context context) {
        int i = 0;
        if (context != null) {
            try {
                i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return i;
    }

    /**
     * Posted to the main thread, so it acts on whatever activity is current when it runs, not when
     * it is called.
     */
    public static void hideProgressBar() {
        runOnUIThread(new Runnable() {
            public void run() {
                Activity currentActivity = ActivityUtil.getCurrentActivity();
                if (currentActivity instanceof QCBaseActivity) {
                    ((QCBaseActivity) currentActivity).hideProgress();
                }
            }
        });
    }

    /**
     * Must run before any helper that reads sApp.
     */
    public static void init(Application application) {
        sApp = application;
    }

    public static boolean isChineseLang() {
        return Locale.getDefault().getLanguage().equals("zh");
    }

    /**
     * Tests bit 2 of the application flags; any exception while reading them counts as not set.
     */
    public static boolean isDebuggable(Context context) {
        boolean z = false;
        try {
            if ((context.getApplicationInfo().flags & 2) != 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every public overload forwards to the private openMsgBox. Those taking an activity replace a
     * null or finishing one with getCurrentActivity, and those taking a boolean z use the icon
     * dialog style (z2 true).
     */
    public static void openMsgBox(String str) {
        openMsgBox(null, str, 0, false, false, getCurrentActivity(), null);
    }

    public static void openMsgBox(String str, int i) {
        openMsgBox(null, str, i, false, false, getCurrentActivity(), null);
    }

    public static void openMsgBox(String str, int i, Activity activity) {
        openMsgBox(null, str, i, false, false, (activity == null || activity.isFinishing()) ? getCurrentActivity() : activity, null);
    }

    public static void openMsgBox(String str, int i, boolean z) {
        openMsgBox(null, str, i, z, true, getCurrentActivity(), null);
    }

    public static void openMsgBox(String str, int i, boolean z, Activity activity) {
        openMsgBox(null, str, i, z, true, (activity == null || activity.isFinishing()) ? getCurrentActivity() : activity, null);
    }

    public static void openMsgBox(String str, int i, boolean z, Activity activity, Runnable runnable) {
        openMsgBox(null, str, i, z, true, (activity == null || activity.isFinishing()) ? getCurrentActivity() : activity, runnable);
    }

    public static void openMsgBox(String str, Activity activity) {
        openMsgBox(null, str, 0, false, false, (activity == null || activity.isFinishing()) ? getCurrentActivity() : activity, null);
    }

    public static void openMsgBox(String str, String str2) {
        openMsgBox(str, str2, 0, false, false, getCurrentActivity(), null);
    }

    public static void openMsgBox(String str, String str2, int i) {
        openMsgBox(str, str2, i, false, false, getCurrentActivity(), null);
    }

    /**
     * On the main thread, the host activity falls back to the game main activity when the given
     * one is null or finishing; if that is unusable too, the message is shown as a long toast. The
     * action code i chooses the confirm behaviour and matches the DialogAction constants; for any
     * other code, including 0, no button is set here.
     */
    private static void openMsgBox(final String str, final String str2, final int i, final boolean z, final boolean z2, Activity activity, Runnable runnable) {
        final Activity activity2 = activity;
        final Runnable runnable2 = runnable;
        runOnUIThread(new Runnable() {
            public void run() {
                Activity activity = activity2;
                if (activity == null || activity.isFinishing()) {
                    activity = QCPlatformEx.getInstance().getGameMainActivity();
                }
                if (activity == null || activity.isFinishing()) {
                    ActivityUtil.showToast(str2, true);
                    return;
                }
                // Progress is hidden on the current activity if it supports it, otherwise on the
                // host activity, before the dialog is created.
                Activity currentActivity = ActivityUtil.getCurrentActivity();
                if (currentActivity instanceof QCBaseActivity) {
                    ((QCBaseActivity) currentActivity).hideProgress();
                } else if (activity instanceof QCBaseActivity) {
                    ((QCBaseActivity) activity).hideProgress();
                }
                final Activity activity3 = activity;
                // z2 chooses between an icon dialog, which takes z and ignores the title str, and
                // a titled content dialog.
                final QCAlertDialog createWithContent = z2 ? QCAlertDialog.createWithIcon(activity, str2, z) : QCAlertDialog.createWithContent(activity, str, str2);
                // A null dialog degrades to a short toast of the message.
                if (createWithContent == null) {
                    ActivityUtil.showToast(str2);
                    return;
                }
                // Code 2 closes every registered activity on confirm.
                if (i == 2) {
                    createWithContent.setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_confirm), new Runnable() {
                        public void run() {
                            ActivityUtil.finishAll();
                        }
                    });
                } else if (i == 1) {
                    createWithContent.setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_confirm), new Runnable() {
                        public void run() {
                            AccountManager.instance.logout2(true);
                            ActivityUtil.finishAll();
                        }
                    });
                } else if (i == 3) {
                    createWithContent.setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_confirm), new Runnable() {
                        public void run() {
                            AccountManager.instance.logout2(false);
                            ActivityUtil.finishAll();
                            QCPlatform.getInstance().login(null);
                        }
                    });
                } else if (i == 4) {
                    createWithContent.setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_msg_init_retry), runnable2);
                    createWithContent.setCancelButton(ActivityUtil.getLocalizedString(R.string.qc_btn_exit_game), new Runnable() {
                        public void run() {
                            ActivityUtil.finishAll();
                            if (activity3 != null) {
                                activity3.setResult(0);
                                activity3.finish();
                            }
                            System.exit(0);
                        }
                    });
                }
                createWithContent.show();
            }
        });
    }

    public static void openMsgBox(String str, boolean z) {
        openMsgBox(null, str, 0, z, true, getCurrentActivity(), null);
    }

    public static void openWebView(String str, String str2, Activity activity) {
        Intent intent = new Intent(getAppContext(), WebViewActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", str2);
        start(activity, intent);
    }

    /**
     * Returns null both for a missing key and for an explicit JSON null, which plain optString
     * would turn into the text "null".
     */
    public static String optString(JSONObject jSONObject, String str) {
        if (jSONObject.isNull(str)) {
            return null;
        }
        return jSONObject.optString(str, null);
    }

    /**
     * Removes only the first occurrence; an activity that was never added is ignored.
     */
    public static void removeActivity(Activity activity) {
        sActivityList.remove(activity);
    }

    /**
     * Always posts, even from the main thread, so the runnable runs only after the current call
     * stack unwinds.
     */
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Forwards the token to SdkConfig.sendFcmToken with a callback that ignores the result.
     */
    public static void sendRegistrationToServer(String str) {
        SdkConfig.sendFcmToken(str, new Callback2() {
            @Override
            public void accept(Object obj) {
            }
        }, 3);
    }

    /**
     * Any later getAppContext2 call returns this context instead of building a wrapped one.
     */
    public static void settApplicationContext(Context context) {
        mApplicationContext = context;
    }

    /**
     * Shows the progress layout only when the current activity is a QCBaseActivity with a non-null
     * layout; otherwise nothing changes.
     */
    public static void showProgressBar() {
        runOnUIThread(new Runnable() {
            public void run() {
                Activity currentActivity = ActivityUtil.getCurrentActivity();
                if (currentActivity instanceof QCBaseActivity) {
                    View view = ((QCBaseActivity) currentActivity).progressLayout;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Integer overloads resolve the resource through the wrapped getAppContext2 context, while
     * String overloads use getAppContext. Each uses the short duration unless a boolean asks for
     * long, and gravity 17 except the overload that takes a gravity.
     */
    public static void showToast(final int i) {
        runOnUIThread(new Runnable() {
            public void run() {
                Toast makeText = Toast.makeText(ActivityUtil.getAppContext2(), i, 0);
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        });
    }

    public static void showToast(final int i, final boolean z) {
        runOnUIThread(new Runnable() {
            public void run() {
                Toast makeText = Toast.makeText(ActivityUtil.getAppContext2(), i, z ? 1 : 0);
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        });
    }

    public static void showToast(final String str) {
        runOnUIThread(new Runnable() {
            public void run() {
                Toast makeText = Toast.makeText(ActivityUtil.getAppContext(), str, 0);
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        });
    }

    /**
     * Here i is the gravity passed to setGravity, not a resource id.
     */
    public static void showToast(final String str, final int i, final boolean z) {
        runOnUIThread(new Runnable() {
            public void run() {
                Toast makeText = Toast.makeText(ActivityUtil.getAppContext(), str, z ? 1 : 0);
                makeText.setGravity(i, 0, 0);
                makeText.show();
            }
        });
    }

    public static void showToast(final String str, final boolean z) {
        runOnUIThread(new Runnable() {
            public void run() {
                Toast makeText = Toast.makeText(ActivityUtil.getAppContext(), str, z ? 1 : 0);
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        });
    }

    /**
     * Runs on the activity's UI thread and starts the target without a transition animation.
     */
    public static void start(final Activity activity, final Intent intent) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.startActivity(intent);
                if (activity instanceof QCBaseActivity) {
                    View b = ((QCBaseActivity) activity).maskView;
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        b.setVisibility(View.VISIBLE);
                    }
                }
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * A request code of 0 starts normally; any other value starts for a result, delivered to this
     * activity's onActivityResult with that code.
     */
    public static void start(final Activity activity, final Intent intent, final int i) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (i == 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, i);
                }
                if (activity instanceof QCBaseActivity) {
                    View b = ((QCBaseActivity) activity).maskView;
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        b.setVisibility(View.VISIBLE);
                    }
                }
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    public static void start(Activity activity, Class<?> cls) {
        start(activity, new Intent(activity, cls));
    }

    public static void start(Activity activity, Class<?> cls, int i) {
        start(activity, new Intent(activity, cls), i);
    }

    /**
     * True only when the installer package name starts with "com.amazon"; a null installer gives
     * false.
     */
    public boolean isInstallerFromAmazon(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && installer.startsWith("com.amazon");
    }

    /**
     * Compares the installer package name with the Play Store package "com.android.vending"; null
     * gives false.
     */
    public boolean isInstallerFromGooglePlay(Context context) {
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * Action codes accepted by openMsgBox's i argument; codes 1 through 4 each set different
     * buttons there.
     */
    public static class DialogAction {
        public static final int AllComplete = 2;
        public static final int NetError = 4;
        public static final int ShowMsg = 0;
        public static final int ToRelogin = 3;
        public static final int WaitRelogin = 1;
    }
}
