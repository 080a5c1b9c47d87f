/*
 * Runnable that shows the localized toast for an unknown Facebook login error. Before that, it
 * reapplies the app's saved language when the "qc_language_change" preference is non-empty. The
 * constructor keeps nothing from its owner.
 */
package com.privirix.qcsdk.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

public class ErrorToastTask implements Runnable {
    public ErrorToastTask(final com.facebook.FacebookCallback<?> owner)
    {
    }

    @Override
    public void run()
    {
        // 将语言复原
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.getAppContext());
        // The language is restored before the string lookup on the last line, so the message is
        // resolved after the change.
        if (!TextUtils.isEmpty(sp.getString("qc_language_change", "")))
            AppLanguageUtils.changeAppLanguage(ActivityUtil.getAppContext(), AppLanguageUtils.getAppLanguage(ActivityUtil.getAppContext()));
        ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_msg_fb_login_unknown_err_msg));
    }
}
