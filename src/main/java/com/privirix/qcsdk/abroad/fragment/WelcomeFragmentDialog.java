/*
 * Shows a non-cancellable agreement dialog whose clause text lists permission hints and policy
 * links, and records consent once the user agrees and the required permissions are granted.
 * onAttach wraps the contexts used for strings, onCreateView wires the back key and buttons, and
 * onStart and onConfigurationChanged size the window and rebuild the text through
 * refreshClauseText. Agreeing requests missing permissions from ChannelRegistry.store.entries with
 * code 2021; onRequestPermissionsResult checks extraEntries and then either calls onAgreed or
 * explains the denials with the index-aligned backupEntries hints. Declining shows one cached
 * alert whose exit path finishes the activity and ends the process.
 */
package com.privirix.qcsdk.abroad.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.CallbackRegistry;
import com.privirix.qcsdk.support.ChannelRegistry;
import com.privirix.qcsdk.support.EmptyWelcomeCallback;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.WelcomeDialogCallback;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog fragment that holds the hosting activity, a language-wrapped context and the lazily built
 * disagree alert. The views it reads are looked up through getDialog(), so most methods need the
 * dialog to exist and have its content set.
 */
public class WelcomeFragmentDialog extends DialogFragment {

    public Button cancelButton;
    public Button agreeButton;
    /**
     * Read from the "params" argument in onCreateView and copied unchanged into the Intent that
     * onAgreed forwards.
     */
    public String params = null;
    /**
     * When true, onAgreed also forwards an RESULT_OK result with request code 2021 to
     * QCPlatformEx; it stays false if no arguments were supplied.
     */
    public boolean isInit = false;
    /**
     * Assigned once in onCreateView from the display shape at that moment, and never updated
     * afterwards. onConfigurationChanged compares the new orientation against this creation-time
     * value, not against the previous configuration.
     */
    public boolean isPortrait = false;
    /**
     * Set only in onAttach(Activity); the permission checks, the alerts and the finish calls all
     * dereference it, so they need the fragment to be attached.
     */
    public Activity activity = null;
    /**
     * Built on the first showDisagreeDialog call and reused afterwards, so its listeners and the
     * captured warn flag keep their first values.
     */
    public QCAlertDialog disagreeAlert = null;
    /**
     * Static, so every instance and both back-key listeners share one debounce clock.
     */
    public static long lastClickTime;
    /**
     * Language-wrapped application context, set in onAttach(Context) and renewed in
     * onConfigurationChanged; getSafeContext prefers it over every other source.
     */
    public Context baseContext = null;
    /**
     * Returns true when less than 500 ms have passed since the previous call, and always stores
     * the current time. Example: calls at t=1000 and t=1300 give an interval of 300, so the second
     * is a repeat; a call at t=1900 then gives 600 and is accepted. On the very first call
     * lastClickTime is 0, so the interval is the full clock value and the call is never a repeat.
     */
    public static boolean isRepeatedClick() {
        long currentClickTime=System.currentTimeMillis();
        long intervalTime = currentClickTime - lastClickTime;
        boolean isRepeat = (intervalTime < 500);
        lastClickTime = currentClickTime;
        return isRepeat;
    }

    /**
     * Tries the sources in a fixed order and returns the first one available, or null. Callers in
     * this class call getString on the result without a null check, so at least one source must be
     * present while the dialog is in use.
     */
    public Context getSafeContext() {
        if (baseContext != null) {
            return baseContext;
        }
        // This branch runs only when ActivityUtil reports both an application and getAppContext2;
        // it then returns getAppContext.
        if (ActivityUtil.getApplication() != null && ActivityUtil.getAppContext2() != null) {
            return ActivityUtil.getAppContext();
        }
        if (activity != null) {
            return activity.getApplicationContext();
        }
        // A finishing activity is skipped, so the lookup falls through to the dialog's own
        // context.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return getActivity().getApplicationContext();
        }
        if (getDialog() != null && getDialog().isShowing() && getDialog().getContext() != null) {
            return getDialog().getContext().getApplicationContext();
        }
        return null;
    }

    /**
     * 通过反射重置 mDismissed / mShownByMe 标志，并以 commitAllowingStateLoss 方式显示
     * @param fm
     * @param tag
     */
    public void showSafely(FragmentManager fm, String tag) {
        // Each reflective write has its own try, so a field missing on one platform version only
        // prints a stack trace; the other write and the transaction still run.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the fragment by tag without calling show(). commitAllowingStateLoss does not throw
        // when the host has already saved its state, but a commit made after that point may be
        // lost if the activity is later restored.
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.d("WelcomeFragmentDialog", "onCreate");
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Log.d("WelcomeFragmentDialog", "onCreateDialog");
        // Keeps the default platform Dialog; onCreateView depends on getDialog() already returning
        // it.
        return super.onCreateDialog(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("WelcomeFragmentDialog", "onCreateView");

        // Without arguments, params stays null and isInit stays false, so onAgreed forwards
        // nothing to QCPlatformEx.
        if (getArguments() != null) {
            params = getArguments().getString("params");
            isInit = getArguments().getBoolean("isInit");
        }
        Dialog dialog = getDialog();
        // Both touch-outside and back cancellation are disabled; the back key is instead routed
        // through the key listener below into the disagree flow.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // requestWindowFeature has to run before the dialog's content is set, and the fragment
        // sets that content only after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A single back press delivers both a down and an up event to this listener. The
                // up event usually arrives within 500 ms, so isRepeatedClick swallows it, and the
                // disagree alert is shown once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isRepeatedClick()) {
                        return true;
                    }
                    Log.i("WelcomeFragmentDialog", "响应返回键");
                    showDisagreeDialog();
                    return true;
                } else {
                    // Other keys return false so the dialog handles them normally.
                    return false;
                }
            }
        });

        // Inflated with no parent, so the root's layout params are ignored; the window size is set
        // separately in onStart.
        View v = inflater.inflate(R.layout.qc_welcome_dialog, null);

        TextView title = v.findViewById(R.id.welcome_title_text);
        // Strings come from getSafeContext so that they follow the language applied in onAttach
        // rather than the inflater's context.
        title.setText(getSafeContext().getString(R.string.qc_title_welcome));

        LinearLayout clauseLayout = v.findViewById(R.id.clauseLayout);
        // The cast requires clauseLayout's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clauseLayout.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        float textWidth = getActivity().getResources().getDimension(R.dimen.qc_welcome_width);

        // A square display (width equal to height) counts as portrait.
        isPortrait = display.getWidth() > display.getHeight() ? false : true;

        float width = (float) (display.getWidth() * 0.85);

        // Example: on a display 1080 px wide the cap is 918; a qc_welcome_width of 1000 px is cut
        // to 918, while one of 800 px leaves the XML width untouched.
        if(textWidth > (display.getWidth() * 0.85) ){
            // 文本区域宽度超过屏幕宽度的85%时，限制为85%
            lp.width = (int) (width);
            clauseLayout.setLayoutParams(lp);
        }

        cancelButton = v.findViewById(R.id.btn_welcome_cancel);
        cancelButton.setText(getSafeContext().getString(R.string.qc_btn_cancel));
        // Cancel goes straight to the disagree alert, with no debounce.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisagreeDialog();
            }
        });

        agreeButton = v.findViewById(R.id.btn_welcome_ok);
        agreeButton.setText(getSafeContext().getString(R.string.qc_btn_agree));
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only permissions in store.entries that the activity does not yet hold are
                // requested. checkSelfPermission on an Activity needs API 23 or later.
                List<String> blacklist = ChannelRegistry.store.entries;
                List<String> permList = new ArrayList<String>();
                for (String p : blacklist) {
                    if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                        permList.add(p);
                    }
                }
                // When everything is already granted, consent is recorded at once and no system
                // prompt appears.
                if (permList.size() == 0) {
                    onAgreed();
                    return;
                }
                String[] perms = new String[permList.size()];
                permList.toArray(perms);
                // Requesting through the fragment delivers the answer to this fragment's
                // onRequestPermissionsResult. That method then judges the answer against
                // extraEntries, not against the entries requested here.
                requestPermissions(perms, 2021);
            }
        });

        return v;

    }

    @Override
    public void onStart() {
        Log.d("WelcomeFragmentDialog", "onStart");
        super.onStart();
        // The window is 85 percent of the display width and full height, centred. Example: a 1080
        // px wide display gives a 918 px window. The transparent background leaves only the
        // inflated layout's own background visible.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();

                params.width = (int) (display.getWidth() * 0.85);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // 刷新文本
        refreshClauseText();

        // 重新获取URL
        SdkConfig.fetchPrivacyUrls(new WelcomeDialogCallback(WelcomeFragmentDialog.this));
        SdkConfig.checkVerified(new EmptyWelcomeCallback(WelcomeFragmentDialog.this));
    }

    @Override
    public void onStop() {
        Log.d("WelcomeFragmentDialog", "onStop");
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d("WelcomeFragmentDialog", "onAttach");
        // A non-empty "qc_language_change" preference means a language was chosen, so the
        // QCPlatformEx language is applied to the activity before super.onAttach runs.
        String cacheLanguage = PreferenceManager.getDefaultSharedPreferences(activity).getString("qc_language_change", "");

        if (!TextUtils.isEmpty(cacheLanguage)) {
            QCPlatformEx qcPlatformEx = QCPlatformEx.getInstance();

            AppLanguageUtils.changeAppLanguage(activity, qcPlatformEx.getAppLanguage(activity));
        }

        super.onAttach(activity);

        // The platform Fragment's onAttach(Context) calls this method when the host is an
        // Activity, so this field is set during the super call in onAttach(Context).
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        final QCPlatform qcPlatform = QCPlatform.getInstance();
        // The wrapped context replaces the parameter, so super.onAttach receives the wrapped
        // context rather than the original one.
        context = qcPlatform.attachBaseContext(context);
        // baseContext is set before super.onAttach, which in turn reaches onAttach(Activity); both
        // contexts are therefore ready before any view is created.
        baseContext = qcPlatform.attachBaseContext(context.getApplicationContext());
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        Log.d("WelcomeFragmentDialog", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final QCPlatform qcPlatform = QCPlatform.getInstance();
        // Re-wraps the application context so strings read after rotation or a language change use
        // the new configuration; activity must already be attached.
        baseContext = qcPlatform.attachBaseContext(activity.getApplicationContext());
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (display.getWidth() * 0.85);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Height depends on the new orientation compared with the one at creation. New
                // portrait after a landscape start uses 70 percent of the current height, new
                // landscape after a portrait start uses 85 percent, and otherwise the height stays
                // MATCH_PARENT. Example: a portrait start rotated to a 2340x1080 landscape display
                // gives a 1989x918 window.
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
                    if (!isPortrait){
                        params.height = (int) (display.getHeight() * 0.7);
                    }

                } else if (isPortrait){
                    params.height = (int) (display.getHeight() * 0.85);
                }

                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The clause width starts as qc_welcome_width capped at 85 percent of the display
            // width. It is then replaced by qc_welcome_width2 after a switch into portrait, or by
            // qc_welcome_width3 after a switch into landscape, each under the same cap. Example:
            // on a 2340 px wide display the cap is 1989, so a 1200 px width3 is kept as it is.
            LinearLayout clauseLayout = getDialog().findViewById(R.id.clauseLayout);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clauseLayout.getLayoutParams();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            float textWidth = getActivity().getResources().getDimension(R.dimen.qc_welcome_width);
            float textWidth2 = getActivity().getResources().getDimension(R.dimen.qc_welcome_width2);
            float textWidth3 = getActivity().getResources().getDimension(R.dimen.qc_welcome_width3);
            float width = (float) (display.getWidth() * 0.85);

            lp.width = (textWidth > (display.getWidth() * 0.85)) ? (int) width : (int) textWidth;

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!isPortrait) {
                    lp.width = (textWidth2 > (display.getWidth() * 0.85)) ? (int) width : (int) textWidth2;
                }
            } else if (isPortrait) {
                lp.width = (textWidth3 > (display.getWidth() * 0.85)) ? (int) width : (int) textWidth3;
            }
            clauseLayout.setLayoutParams(lp);
        }
        // 刷新文本
        refreshClauseText();
        // The URLs are requested again after every configuration change, just as in onStart.
        SdkConfig.fetchPrivacyUrls(new WelcomeDialogCallback(WelcomeFragmentDialog.this));
        SdkConfig.checkVerified(new EmptyWelcomeCallback(WelcomeFragmentDialog.this));
    }

    /**
     * Order matters here: the consent flag "1" is stored first, then the dialog is dismissed, then
     * the registered callback is notified. getDialog() must still be non-null, and the optional
     * forwarding runs last.
     */
    public final void onAgreed() {
        // 保存已同意协议
        IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.ProtocolCache", "protocol_privacy", String.valueOf(1));
        getDialog().dismiss();
        CallbackRegistry.getCallback().checkPrivacySuccess();

        Log.i("WelcomeFragmentDialog", "isInit:" + isInit);

        if (isInit) {
            Intent intent = new Intent();
            intent.putExtra("params", params);
            intent.putExtra("isInit", isInit);
            intent.putExtra("protocol_privacy", true);
            // Reuses request code 2021 with RESULT_OK and passes the attached activity; the Intent
            // carries params, isInit and protocol_privacy set to true.
            QCPlatformEx.getInstance().onActivityResult(activity, 2021, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Rebuilds the clause text from scratch. It is made of the welcome text, a product or
     * permission description, one hint per backupEntries item, a rejection note, and the linked
     * clause text. Labels and link targets come from the encrypted URL cache wherever a cached
     * value is present.
     */
    public final void refreshClauseText() {
        // 获取 URL
        String serviceUrlCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_url");
        String serviceNameCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_service_name");
        String privacyUrlCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_url");
        String privacyNameCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_privacy_name");
        String commercialUrlCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_law");
        String commercialNameCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_commercial_name");
        String economicUrlCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_law");
        String economicNameCache = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.AgreementUrlCache", "agreement_economic_name");


        TextView clauseText = getDialog().findViewById(R.id.welcome_clause_text);
        // setText clears whatever was there before, so repeated calls from onStart and
        // onConfigurationChanged do not pile up text.
        clauseText.setText(getSafeContext().getString(R.string.qc_desc_welcome1));

        // Exactly one of the two texts is used: productId when permission descriptions are off and
        // productId is non-empty, or otherwise the qc_permission_description string when they are
        // on.
        if (!SdkConfig.usePermissionDescription) {
            String productDesc = "";
            if (!TextUtils.isEmpty(SdkConfig.productId)) {
                productDesc = SdkConfig.productId;
                clauseText.append(productDesc);
            }
        } else {
            String permissionDescription = getSafeContext().getString(R.string.qc_permission_description);
            clauseText.append(permissionDescription);
        }
        // Keeps entries and backupEntries index-aligned for ACCESS_NETWORK_STATE. If the
        // permission is absent and the hint text is not already stored, both lists gain one item
        // at the end. If the permission is present, its hint at the same index is overwritten so
        // it follows the current language. If the permission is absent but the hint text exists,
        // nothing changes.
        if (SdkConfig.addNetworkStateHint){
            ChannelRegistry.StringListStore registry = ChannelRegistry.store;
            String phoneStateHint = getSafeContext().getString(R.string.qc_desc_permission_hint_phone_state);
            if (!registry.entries.contains("android.permission.ACCESS_NETWORK_STATE")) {
                if (!registry.backupEntries.contains(phoneStateHint)) {
                    registry.entries.add("android.permission.ACCESS_NETWORK_STATE");
                    registry.backupEntries.add(phoneStateHint);
                }
            } else {
                int index = registry.entries.indexOf("android.permission.ACCESS_NETWORK_STATE");
                if (index != -1 && index < registry.backupEntries.size()) {
                    registry.backupEntries.set(index, phoneStateHint);
                }
            }
        }
        // Only reading the list reference happens under the store's monitor; the loop below
        // appends every hint in list order.
        ChannelRegistry.StringListStore hintRegistry = ChannelRegistry.store;
        List<String> permissionTexts;
        synchronized (hintRegistry) {
            permissionTexts = hintRegistry.backupEntries;
        }
        for (String permissionText : permissionTexts){
            clauseText.append(permissionText);
        }
        // When rejectPermissionFlag is false, the configured permissionRejectResult is appended if
        // it is non-empty; when the flag is true, the resource string is appended instead.
        if (!SdkConfig.rejectPermissionFlag){
            if (!TextUtils.isEmpty(SdkConfig.permissionRejectResult)){
                clauseText.append(SdkConfig.permissionRejectResult);
            }
        }else {
            String rejectPermissionHtml = getSafeContext().getString(R.string.qc_permission_reject_result);
            clauseText.append(rejectPermissionHtml);
        }

        Log.d("WelcomeFragmentDialog", "service_agreement_name " + serviceNameCache);
        Log.d("WelcomeFragmentDialog", "privacy_policy_name " + privacyNameCache);
        Log.d("WelcomeFragmentDialog", "commercial_law_name " + commercialNameCache);
        Log.d("WelcomeFragmentDialog", "economic_law_name " + economicNameCache);

        Log.d("WelcomeFragmentDialog", "QCSDKConfig.service_agreement_name " + SdkConfig.eulaName);
        Log.d("WelcomeFragmentDialog", "QCSDKConfig.privacy_policy_name " + SdkConfig.privacyPolicyName);
        Log.d("WelcomeFragmentDialog", "QCSDKConfig.commercial_law_name " + SdkConfig.commercialLawName);
        Log.d("WelcomeFragmentDialog", "QCSDKConfig.economic_law_name " + SdkConfig.economicLawName);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // getText keeps the resource's styling, including the URLSpans that the loops below match
        // by their covered text; getString would drop those spans.
        sb.append(getSafeContext().getText(R.string.qc_desc_welcome2));

        // 获取Spannable的所有字符样式
        URLSpan[] urlSpanList = sb.getSpans(0, sb.length(), URLSpan.class);
        int start, end;
        String text;
        // 替换文字
        for (URLSpan urlSpan : urlSpanList) {
            // 增加占位符起始位置索引
            start = sb.getSpanStart(urlSpan);
            // 增加占位符结束位置索引
            end = sb.getSpanEnd(urlSpan);
            // 将占位符转换成string
            text = sb.subSequence(start, end).toString();
            if (!TextUtils.isEmpty(SdkConfig.eulaName) &&
                    SdkConfig.eulaName.equals(text)) {
                if (!TextUtils.isEmpty(serviceNameCache)) {
                    Log.d("WelcomeFragmentDialog", "URLSpan text1："+text);
                    // sb.replace方法将占位符对应的文字替换进SpannableStringBuilder,并返回sb
                    sb = sb.replace(start, end, serviceNameCache);
                }
                break;
            }
        }

        // Spans are fetched again because the previous replacement may have shifted their offsets;
        // this pass does the same for the privacy policy name.
        urlSpanList = sb.getSpans(0, sb.length(), URLSpan.class);
        // 替换文字
        for (URLSpan urlSpan : urlSpanList) {
            // 增加占位符起始位置索引
            start = sb.getSpanStart(urlSpan);
            // 增加占位符结束位置索引
            end = sb.getSpanEnd(urlSpan);
            // 将占位符转换成string
            text = sb.subSequence(start, end).toString();
            if (!TextUtils.isEmpty(SdkConfig.privacyPolicyName) &&
                    SdkConfig.privacyPolicyName.equals(text)) {
                if (!TextUtils.isEmpty(privacyNameCache)) {
                    Log.d("WelcomeFragmentDialog", "URLSpan text2："+text);
                    // sb.replace方法将占位符对应的文字替换进SpannableStringBuilder,并返回sb
                    sb = sb.replace(start, end, privacyNameCache);
                }
                break;
            }
        }

        // Same matching and replacement for the commercial law name, again using freshly fetched
        // spans.
        urlSpanList = sb.getSpans(0, sb.length(), URLSpan.class);
        // 替换文字
        for (URLSpan urlSpan : urlSpanList) {
            // 增加占位符起始位置索引
            start = sb.getSpanStart(urlSpan);
            // 增加占位符结束位置索引
            end = sb.getSpanEnd(urlSpan);
            // 将占位符转换成string
            text = sb.subSequence(start, end).toString();
            if (!TextUtils.isEmpty(SdkConfig.commercialLawName) &&
                    SdkConfig.commercialLawName.equals(text)) {
                if (!TextUtils.isEmpty(commercialNameCache)) {
                    Log.d("WelcomeFragmentDialog", "URLSpan text3："+text);
                    // sb.replace方法将占位符对应的文字替换进SpannableStringBuilder,并返回sb
                    sb = sb.replace(start, end, commercialNameCache);
                }
                break;
            }
        }

        // Same matching and replacement for the economic law name.
        urlSpanList = sb.getSpans(0, sb.length(), URLSpan.class);
        // 替换文字
        for (URLSpan urlSpan : urlSpanList) {
            // 增加占位符起始位置索引
            start = sb.getSpanStart(urlSpan);
            // 增加占位符结束位置索引
            end = sb.getSpanEnd(urlSpan);
            // 将占位符转换成string
            text = sb.subSequence(start, end).toString();
            if (!TextUtils.isEmpty(SdkConfig.economicLawName) &&
                    SdkConfig.economicLawName.equals(text)) {
                if (!TextUtils.isEmpty(economicNameCache)) {
                    Log.d("WelcomeFragmentDialog", "URLSpan text4："+text);
                    // sb.replace方法将占位符对应的文字替换进SpannableStringBuilder,并返回sb
                    sb = sb.replace(start, end, economicNameCache);
                }
                break;
            }
        }

        clauseText.append(sb);

        //设置文字链接可以点击
        clauseText.setMovementMethod(LinkMovementMethod.getInstance());

        if (clauseText.getText() instanceof Spannable) {
            /**
             * @Description 移除掉TextView中的URL的下划线
             */
            Spannable text2 = (Spannable) clauseText.getText();
            URLSpan[] spans = text2.getSpans(0, text2.length(), URLSpan.class);
            // Each URLSpan is replaced by URLSpanNoUnderline over the same range. When the span's
            // URL equals one of the four configured URLs and that URL's cache is non-empty, the
            // cached URL is used; the else-if chain means at most one configured URL is matched
            // per span.
            for (URLSpan span : spans) {
                int start2 = text2.getSpanStart(span);
                int end2 = text2.getSpanEnd(span);
                Log.d("WelcomeFragmentDialog", "URLSpan text："+text2.subSequence(start2, end2).toString());
                text2.removeSpan(span);
                String url = span.getURL();
                if (SdkConfig.serviceAgreementUrl != null && SdkConfig.serviceAgreementUrl.equals(url)) {
                    if (!TextUtils.isEmpty(serviceUrlCache)) {
                        url = serviceUrlCache;
                    }
                } else if (SdkConfig.privacyPolicyUrl != null && SdkConfig.privacyPolicyUrl.equals(url)) {
                    if (!TextUtils.isEmpty(privacyUrlCache)) {
                        url = privacyUrlCache;
                    }
                } else if (SdkConfig.commercialLawUrl != null && SdkConfig.commercialLawUrl.equals(url)) {
                    if (!TextUtils.isEmpty(commercialUrlCache)) {
                        url = commercialUrlCache;
                    }
                } else if (SdkConfig.economicLawUrl != null && SdkConfig.economicLawUrl.equals(url)) {
                    if (!TextUtils.isEmpty(economicUrlCache)) {
                        url = economicUrlCache;
                    }
                }
                text2.setSpan(new URLSpanNoUnderline(url), start2, end2, 0);
            }
            // Setting the text again applies the replaced spans to the view.
            clauseText.setText(text2);
        }
    }

    /**
     * Builds the alert once and then shows it on every call. The Exit button sets RESULT_CANCELED,
     * finishes the activity and ends the process with System.exit(0).
     */
    public void showDisagreeDialog() {
        if (disagreeAlert == null) {
            // 台湾特别版（值为1或2）时，返回键不退出游戏
            boolean showWarn = false;
            String flagStr = ActivityUtil.getString(ActivityUtil.getAppContext(), "qc_is_tw_special_edition");
            if (!"1".equals(flagStr) && !"2".equals(flagStr)) {
                showWarn = true;
            }
            QCAlertDialog alert = QCAlertDialog
                    .createWithContent(
                            activity,
                            getSafeContext().getString(R.string.qc_title_disagree_protocol_warn),
                            getSafeContext().getString(R.string.qc_desc_protocol_disagree_warning)
                    )
                    .setConfirmButton(getSafeContext().getString(R.string.qc_btn_back_to_see), null)
                    .setCancelButton(getSafeContext().getString(R.string.qc_btn_exit_game), new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null){
                                activity.setResult(Activity.RESULT_CANCELED);
                                activity.finish();
                            }
                            System.exit(0);
                        }
                    });

            // 注册返回事件
            final boolean warn = showWarn;
            // Back on the alert shares the debounce clock with the main dialog and first dismisses
            // the alert if it is showing. For the special editions (warn false) that dismissal is
            // all that happens; otherwise back behaves like the Exit button.
            alert.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        if (isRepeatedClick()) {
                            return true;
                        }

                        Log.i("WelcomeFragmentDialog", "DisagreeQCAlertDialog 响应返回键");
                        if(disagreeAlert != null ) {
                            boolean isShowing = false;
                            Log.i("Alert", "isShowing alert");
                            AlertDialog dialog2 = disagreeAlert.dialog;
                            if (dialog2 != null) {
                                isShowing = dialog2.isShowing();
                            }
                            if (isShowing) {
                                Log.i("Alert", "dismiss alert");
                                AlertDialog dialog3 = disagreeAlert.dialog;
                                if (dialog3 != null) {
                                    dialog3.dismiss();
                                }
                            }
                        }
                        if (!warn) {
                            return true;
                        }
                        final Activity activity2 = activity;
                        if (activity2 != null){
                            activity2.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                        }
                        System.exit(0);
                        return true;
                    }
                    return false;
                }
            });
            disagreeAlert = alert;
        }
        disagreeAlert.show();
    }

    /**
     * 自定义URLSpan
     */
    public class URLSpanNoUnderline extends URLSpan {
        /**
         * Wraps a URL in a span that draws without an underline and can block opening.
         */
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            Log.i("WelcomeFragmentDialog", "URLSpanNoUnderline onClick");
            String currentLanguage = AppLanguageUtils.getCurAppLanguage();

            // With "vi-vn" as the current language and isVerified equal to 1, the tap does
            // nothing; otherwise URLSpan's default handling opens the URL.
            if ("vi-vn".equals(currentLanguage) && SdkConfig.isVerified == 1) {
                return;
            }

            super.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // getResources() belongs to the enclosing fragment, so drawing these spans needs the
            // fragment to still be attached.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.qc_text_hyperlink_btn));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("WelcomeFragmentDialog", "onRequestPermissionsResult:requestCode = " + requestCode +
                ", permissions = " + Arrays.toString(permissions) +
                ", grantResults = " + Arrays.toString(grantResults));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permissions also listed in extraEntries can block consent. Example: request [A, B]
        // with extraEntries [A]; if A is granted and B denied, blacklist0 is empty and onAgreed
        // runs. An interrupted request delivers empty arrays and also leads to onAgreed.
        if (2021 == requestCode) {
            List<String> whitelist = ChannelRegistry.store.extraEntries;
            List<String> blacklist0 = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                if (!whitelist.contains(permissions[i])) {
                    continue;
                }
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    blacklist0.add(permissions[i]);
                }
            }
            if (blacklist0.size() == 0) {
                onAgreed();
            } else {
                ChannelRegistry.StringListStore registry = ChannelRegistry.store;
                List<String> blacklist = registry.entries;
                List<String> whitelist0;
                synchronized (registry) {
                    whitelist0 = registry.backupEntries;
                }
                StringBuilder message = new StringBuilder();
                message.append(getSafeContext().getString(R.string.qc_desc_permission_required));
                for (String permission : blacklist0) {
                    // Each hint is looked up by the permission's index in entries and read from
                    // backupEntries at that same index, so both lists must stay aligned; a
                    // permission not found in entries adds no hint.
                    int index = blacklist.indexOf(permission);
                    if (index != -1) {
                        String hint = whitelist0.get(index);
                        message.append(hint);
                    }
                }
                message.append(getSafeContext().getString(R.string.qc_desc_permission_goto_settings));
                // A new alert is built on every denial, unlike the cached disagree alert.
                QCAlertDialog.createWithContent(
                        activity,
                        getSafeContext().getString(R.string.qc_title_permission_required),
                        message.toString()
                ).setConfirmButton(getSafeContext().getString(R.string.qc_btn_confirm), new Runnable() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void run() {
                        // Re-checks extraEntries. single stays true only if every missing
                        // permission still returns true from shouldShowRequestPermissionRationale;
                        // if any one returns false, the app's system settings page opens instead
                        // of a new prompt. A new prompt uses code 2021 again and comes back into
                        // this method.
                        List<String> blacklist = ChannelRegistry.store.extraEntries;
                        List<String> permList = new ArrayList<String>();
                        boolean single = true;
                        for (String p : blacklist) {
                            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                                permList.add(p);
                                if (!shouldShowRequestPermissionRationale(p)) {
                                    single = false;
                                }
                            }
                        }
                        // Everything may have been granted by the time Confirm is tapped, so
                        // consent is recorded without asking again.
                        if (permList.size() == 0) {
                            onAgreed();
                            return;
                        }
                        if (single) {
                            String[] perms = new String[permList.size()];
                            permList.toArray(perms);
                            requestPermissions(perms, 2021);
                        } else {
                            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }
                }).setCancelButton(getSafeContext().getString(R.string.qc_btn_exit_game), new Runnable() {
                    @Override
                    public void run() {
                        // Exit finishes the activity and then ends the process.
                        activity.finish();
                        System.exit(0);
                    }
                }).show();
            }
        }
    }
}
