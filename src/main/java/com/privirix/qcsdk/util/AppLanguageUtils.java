package com.privirix.qcsdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AppLanguageUtils {
    /** SDK language code (as the game passes it) to the code the SDK server and the legal pages use. */
    public static Map<String, String> mAllUrlLanguages = new LinkedHashMap<>();
    /** SDK language code to its Locale. */
    public static Map<String, Locale> mAllLanguages = new LinkedHashMap<>();

    static {
        add("en", "en-us", Locale.ENGLISH);
        add("en_AU", "en-au", new Locale("en", "AU"));
        add("zh_CN", "zh-cn", Locale.SIMPLIFIED_CHINESE);
        add("zh_TW", "zh-tw", Locale.TRADITIONAL_CHINESE);
        add("ja", "ja-jp", Locale.JAPAN);
        add("th", "th-th", new Locale("th", "TH"));
        add("id", "id-id", new Locale("in", "ID"));
        add("vi", "vi-vn", new Locale("vi", "VN"));
        add("de", "de-de", Locale.GERMANY);
        add("es", "es-es", new Locale("es", "ES"));
        add("fr", "fr-fr", Locale.FRANCE);
        add("it", "it-it", Locale.ITALY);
        add("pt", "pt-pt", new Locale("pt", "PT"));
    }

    private static void add(String sdkCode, String urlCode, Locale locale) {
        mAllUrlLanguages.put(sdkCode, urlCode);
        mAllLanguages.put(sdkCode, locale);
    }

    /** The SDK code in use: the game's choice (default prefs qc_language_change), else the one the device and settings give. */
    public static String getAppLanguage(Context context) {
        String changed = PreferenceManager.getDefaultSharedPreferences(context).getString("qc_language_change", "");
        if (!TextUtils.isEmpty(changed) && mAllUrlLanguages.containsKey(changed)) {
            return changed;
        }
        if (ActivityUtil.getApplication() == null) {
            return "en";
        }
        String urlCode = ActivityUtil.getServerPreferLang();
        for (Map.Entry<String, String> entry : mAllUrlLanguages.entrySet()) {
            if (entry.getValue().equals(urlCode)) {
                return entry.getKey();
            }
        }
        return "en";
    }

    /** The server code (en-us, zh-tw, ...) of the language in use; sent as Accept-Language. */
    public static String getCurAppLanguage() {
        String urlCode = mAllUrlLanguages.get(getAppLanguage(ActivityUtil.getAppContext()));
        return urlCode == null ? "en-us" : urlCode;
    }

    public static Locale getLocale(String sdkCode) {
        Locale locale = mAllLanguages.get(sdkCode);
        return locale == null ? Locale.ENGLISH : locale;
    }

    /** Applies the language to the context's resources (and as the default locale). */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, String sdkCode) {
        if (context == null || TextUtils.isEmpty(sdkCode)) {
            return;
        }
        Locale locale = getLocale(sdkCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the language in use. */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(getAppLanguage(context)));
        return context.createConfigurationContext(configuration);
    }
}
