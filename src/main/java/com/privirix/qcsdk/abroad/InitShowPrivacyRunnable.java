/*
 * Runs on the UI thread after the init check returns a result. If SdkConfig.auditLanguage holds
 * one of the known locale codes, it switches the app language to the matching SDK code, then opens
 * the platform's init privacy flow.
 */
package com.privirix.qcsdk.abroad;

import android.text.TextUtils;
import android.util.Log;

import com.privirix.qcsdk.support.SdkConfig;

public class InitShowPrivacyRunnable implements Runnable {
    public final InitPrivacyCallback outer;

    public InitShowPrivacyRunnable(InitPrivacyCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Stays null when the config matches none of the codes. Matching uses case-sensitive
        // equals, so "ZH-TW" or "en_US" map to nothing.
        String auditLanguage = null;
        Log.i("QCPlatformEx", "QCSDKConfig.enAU_audit: " + SdkConfig.auditLanguage);
        // A null or empty config value skips the mapping entirely.
        if(!TextUtils.isEmpty(SdkConfig.auditLanguage)) {
            try {
                // Map the configured locale code to the SDK's language code
                if(SdkConfig.auditLanguage.equals("zh-tw")) {
                    auditLanguage = "zh_TW";
                }
                else if(SdkConfig.auditLanguage.equals("zh-cn")) {
                    auditLanguage = "zh_CN";
                }
                else if(SdkConfig.auditLanguage.equals("ja-jp")) {
                    auditLanguage = "ja";
                }
                else if(SdkConfig.auditLanguage.equals("th-th")) {
                    auditLanguage = "th";
                }
                else if(SdkConfig.auditLanguage.equals("id-id")) {
                    auditLanguage = "id";
                }
                else if(SdkConfig.auditLanguage.equals("vi-vn")) {
                    auditLanguage = "vi";
                }
                else if(SdkConfig.auditLanguage.equals("en-us")) {
                    auditLanguage = "en";
                }
                else if(SdkConfig.auditLanguage.equals("en-au")) {
                    // Example: "en-au" becomes "en_AU", while "en-us" becomes plain "en".
                    auditLanguage = "en_AU";
                }
                else if(SdkConfig.auditLanguage.equals("de-de")) {
                    auditLanguage = "de";
                }
                else if(SdkConfig.auditLanguage.equals("es-es")) {
                    auditLanguage = "es";
                }
                else if(SdkConfig.auditLanguage.equals("fr-fr")) {
                    auditLanguage = "fr";
                }
                else if(SdkConfig.auditLanguage.equals("it-it")) {
                    auditLanguage = "it";
                }
                else if(SdkConfig.auditLanguage.equals("pt-pt")) {
                    auditLanguage = "pt";
                }

                // Guards the unmatched case, so changeAppLanguage is only called with a mapped
                // code.
                if(!TextUtils.isEmpty(auditLanguage)) {
                    QCPlatform.getInstance().changeAppLanguage(auditLanguage);
                }
            }
            catch(Exception e) {
                // An exception from the language switch is printed and swallowed, so it does not
                // stop the privacy flow below.
                e.printStackTrace();
            }
        }

        // Called whether or not a language was matched, with the activity and params the callback
        // captured.
        this.outer.platform.initShowPrivacy(this.outer.activity, this.outer.params);
    }
}
