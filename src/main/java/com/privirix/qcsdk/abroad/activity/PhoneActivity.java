/*
 * Shows a phone-number screen that either logs in with an SMS code or binds a phone to the current
 * account. The intent's "mode" extra chooses between them: 4 means bind and anything else means
 * login. onCreate, and again onConfigurationChanged because it re-inflates the layout, finds the
 * views, builds a dial-code list from a build string resource and the app language, preselects one
 * code and prefills the most recent cached phone. The captcha click sends an SMS request through
 * IapHelper using a "code-number" key with no "+"; the submit click builds an AccountInfo and
 * hands it to AccountManager. Two popups backed by the inner adapters let the user pick a cached
 * phone or a dial code, onDestroy saves the cached phone list to encrypted prefs, and a shared
 * lastClickTime debounces every click handler.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountAction;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.CountdownButton;
import com.privirix.qcsdk.support.IapHelper;
import com.privirix.qcsdk.support.SdkConfig;
import com.privirix.qcsdk.support.VerifyChannel;
import com.privirix.qcsdk.util.ActivityUtil;
import com.privirix.qcsdk.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class PhoneActivity extends QCBaseActivity {

    public static final int NO_POSITION = 0x00000000;
    public View accountLayout = null;
    public EditText accountInput = null;
    public TextView phoneCodeText = null;
    public ImageButton accountSpinner = null;
    public ImageButton countryCodeSpinner = null;
    public EditText codeInput = null;
    public Button captchaButton = null;
    public Button submitButton;
    public View phoneCodeLayout = null;

    public AccountAdapter accountAdapter =null;
    public PopupWindow accountPopup =null;
    public CountryCodeAdapter countryAdapter =null;
    public PopupWindow countryPopup =null;

    public LayoutInflater inflater =null;

    /**
     * Read once when the instance is constructed; both setup methods branch on it to choose the
     * dial-code list, so a later language change only takes effect in a new instance.
     */
    public String language = AppLanguageUtils.getCurAppLanguage();
    /**
     * Comma-separated dial codes for the current build and language. It is split into
     * countryCodes, and onClickPopupQHList also compares it verbatim against the same literals to
     * size the popup, so a change to one literal must be made in every place it appears.
     */
    public String dialCodes;
    /**
     * Backing list for CountryCodeAdapter, refilled from dialCodes in each setup pass; an empty
     * list makes the dial-code spinner only toggle its selected state.
     */
    public ArrayList<String> countryCodes =null;

    public TextView titleView;

    /**
     * Requests an SMS verification code for the typed number. The action and channel ("bind" or
     * "login") follow the mode extra, and the current access token is always sent with the
     * request.
     */
    public void onClickCAPTCHAViaPhone(View view) {

        if (isFastClick()) {
            return;
        }

        String phone = accountInput.getText().toString();
        // The selected state marks the field when it is empty and clears the mark once it has
        // text.
        accountInput.setSelected(TextUtils.isEmpty(phone));
        if (TextUtils.isEmpty(phone)) {
            //没输入账号
            String msg = getString(R.string.qc_hint_input_phone_number);
            ActivityUtil.showToast(msg);
            // Zeroing the debounce time lets the user retry at once instead of waiting out the 500
            // ms window.
            lastClickTime = 0;

        } else {
            String phoneCode = phoneCodeText.getText().toString();
            // Canada is stored as "+1 " with a trailing space so it stays a separate list entry
            // from the United States. The space is stripped here so both send country code 1.
            if ("+1 ".equals(phoneCode)) {
                phoneCode = "+1";
            }
            HashMap<String, String> params = new HashMap<>();
            // Example: "+852" and "12345678" become "852-12345678"; the "+" is removed after
            // joining, so it is stripped from the dial code only.
            params.put("phone", (phoneCode+"-"+phone).replace("+",""));
            int mode = 0;
            Intent intent = getIntent();
            if (intent != null) {
                // A missing intent or extra leaves the mode at 0, which is treated as a login.
                mode = intent.getIntExtra("mode", 0);
            }
            params.put("jwt", AccountManager.instance.getAccessToken());

            AccountAction accountAction = AccountAction.PhoneLogin;
            if(mode == 4){
                accountAction = AccountAction.BindPhone;
                params.put("channel", "bind");
            }else{
                params.put("channel", "login");
            }

            String title = getString(R.string.qc_btn_get_code);

            // The request title is the localized "get code" text, and the verification channel is
            // always SMS.
            IapHelper.sendCaptchaRequest(accountAction, VerifyChannel.SMS, params, title, null);

            lastClickTime = 0;
        }
    }

    /**
     * Submits the phone number and verification code. Mode 4 binds the phone to the current
     * account through bindSocial; any other mode logs in through socialLogin.
     */
    public void onClickPhoneLogin(View view) {
        if (isFastClick()) {
            return;
        }

        String account = accountInput.getText().toString();
        String code = codeInput.getText().toString();
        // The code field is flagged before the account check, so an empty code is marked even when
        // the missing account is the error that gets reported.
        codeInput.setSelected(TextUtils.isEmpty(code));
        if (TextUtils.isEmpty(account)) {
            String msg = getString(R.string.qc_hint_input_phone_number);
            ActivityUtil.showToast(msg);
            accountInput.setSelected(true);
            lastClickTime = 0;
        } else if (TextUtils.isEmpty(code)) {
            // 未完成信息填写
            String msg = getString(R.string.qc_hint_input_validation_code);
            ActivityUtil.showToast(msg);
            lastClickTime = 0;
        }else {
            String phoneCode = phoneCodeText.getText().toString();
            accountInput.setSelected(false);
            AccountInfo phoneInfo = new AccountInfo();
            // Both the current and previous login types are set to PhoneSMS.
            phoneInfo.previousLoginType = phoneInfo.loginType = AccountInfo.AccountType.PhoneSMS;
            if ("+1 ".equals(phoneCode)) {
                phoneCode = "+1";
            }
            // phoneNumber keeps the "+" and phoneKey drops it. For example, "+81" with
            // "9012345678" gives "+81-9012345678" and "81-9012345678". The key has the same format
            // as the captcha request and as the cached entries that the prefill logic splits on
            // "-".
            phoneInfo.phoneNumber = phoneCode+"-"+account;
            phoneInfo.phoneKey = (phoneCode+"-"+account).replace("+","");
            phoneInfo.verifyCode = code;
            phoneInfo.phoneLogin = true;

            Intent intent = getIntent();
            int mode = 0;
            if (intent != null) {
                mode = intent.getIntExtra("mode", 0);
            }
            if(mode == 4){
                AccountManager.instance.bindSocial(this, phoneInfo);
            }else{
                AccountManager.instance.socialLogin(phoneInfo, false);
            }

            // The progress overlay stays visible until onActivityResult hides it. onClickBlank
            // also clears focus from both inputs.
            progressLayout.setVisibility(View.VISIBLE);
            onClickBlank(view);

            lastClickTime = 0;
        }
    }

    /**
     * Toggles the dropdown of cached phone numbers under the account row.
     */
    public void onClickPopupPhoneList(View view) {
        int count = AccountManager.instance.getCachedPhoneCount();
        // With no cached phones there is nothing to list, so the arrow's selected state is flipped
        // and no popup is built.
        if(count == 0){
            accountSpinner.setSelected(!accountSpinner.isSelected());
            return;
        }
        // The popup is built lazily once, with the account row's width at that moment; later taps
        // reuse it.
        if(accountPopup == null) {
            ListView listView = new ListView(this);
            listView.setPadding(0, 4, 0, 0);

            listView.setDivider(this.getDrawable(R.drawable.qc_acct_listview_divider));
            listView.setDividerHeight(1);
            listView.setAdapter(accountAdapter);
            // The popup is created focusable, so it takes input focus while it is open.
            accountPopup = new PopupWindow(listView, accountLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            accountPopup.setBackgroundDrawable(ActivityUtil.getDrawable(this, R.drawable.qc_drawable_pop_list_bg));
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss the arrow is flipped back upright and full-screen mode is
                    // reapplied, because showing the popup can disturb it.
                    accountSpinner.setScaleY(1f);
                    ActivityUtil.fullScreenMode(PhoneActivity.this);
                }
            });
        }

        if (!accountPopup.isShowing()) {
            // The count is read again just before showing, so a cache emptied in the meantime
            // dismisses the popup instead of showing it.
            count = AccountManager.instance.getCachedPhoneCount();
            if(count == 0){
                accountAdapter.notifyDataSetChanged();
                accountPopup.dismiss();
                return;
            }
            // The height is the number of rows times the input's height, capped at 3.5 rows so
            // that a half row shows the list scrolls. With an input 120 px high, 2 phones give 240
            // px and 6 phones give 3.5 × 120 = 420 px.
            double displaySize = accountAdapter.getCount();
            if (displaySize > 3) {
                displaySize = 3.5;
            }
            accountPopup.setHeight((int) (displaySize * accountInput.getHeight()));
            accountPopup.showAsDropDown(accountLayout, 0, 0);
            // A Y scale of -1 flips the arrow icon to show the list is open.
            accountSpinner.setScaleY(-1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.qc_activity_phone);
        titleView = findViewById(R.id.title);
        submitButton = findViewById(R.id.btn_submit);
        phoneCodeLayout=findViewById(R.id.phone_qh_layout);
        accountLayout = findViewById(R.id.acct_layout);
        accountInput = findViewById(R.id.input_account2);
        phoneCodeText=findViewById(R.id.account_phone_qh);
        codeInput = findViewById(R.id.input_security_code2);
        captchaButton =  findViewById(R.id.btn_CAPTCHA_via_email0);
        accountSpinner =  findViewById(R.id.account_spinner);
        countryCodeSpinner =  findViewById(R.id.account_spinner0);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        inflater = LayoutInflater.from(this);
        accountAdapter = new AccountAdapter();
        countryCodes=new ArrayList<>();
        countryAdapter = new CountryCodeAdapter();

        // A resource value of "1" or "2" forces the Hong Kong / Macao / Taiwan list whatever the
        // language is.
        String isTwSpecialEdition = getString(R.string.qc_is_tw_special_edition);
        if("2".equals(isTwSpecialEdition) ||"1".equals(isTwSpecialEdition)){
            dialCodes = "+852,+853,+886";
            // The region picks the default code: HK gives +852, MO gives +853, and TW, any other
            // value or an empty region gives +886.
            if(!TextUtils.isEmpty(SdkConfig.countryCode) && !SdkConfig.countryCode.equals("TW") ) {
                if (SdkConfig.countryCode.equals("HK")) {
                    phoneCodeText.setText("+852");
                } else if (SdkConfig.countryCode.equals("MO")) {
                    phoneCodeText.setText("+853");
                } else {
                    phoneCodeText.setText("+886");
                }
            } else {
                phoneCodeText.setText("+886");
            }
        }else if("zh-cn".equals(language)){
            dialCodes= "+86";
            phoneCodeText.setText(dialCodes);
        }else if("zh-tw".equals(language)){
            dialCodes = "+852,+853,+886";
            // Same choice as the special edition above, except that TW is not excluded first; it
            // still ends up at +886.
            if(!TextUtils.isEmpty(SdkConfig.countryCode)) {
                if (SdkConfig.countryCode.equals("HK")) {
                    phoneCodeText.setText("+852");
                } else if (SdkConfig.countryCode.equals("MO")) {
                    phoneCodeText.setText("+853");
                } else {
                    phoneCodeText.setText("+886");
                }
            } else {
                phoneCodeText.setText("+886");
            }
        }else if("ja-jp".equals(language)){
            dialCodes= "+81";
            phoneCodeText.setText(dialCodes);
        }else if("th-th".equals(language)){
            dialCodes= "+66";
            phoneCodeText.setText(dialCodes);
        }else if("id-id".equals(language)){
            dialCodes= "+62";
            phoneCodeText.setText(dialCodes);
        }else if("vi-vn".equals(language)){
            dialCodes= "+84";
            phoneCodeText.setText(dialCodes);
        }else{
            //其他国家默认欧美电话号码
            dialCodes = "+1,+1 ,+30,+31,+32,+33,+34,+350,+351,+352,+353,+354,+355,+356,+357,+358,+359,+36,+370,+371,+372,+373,+374,+375,+376,+377,+378,+379,+380,+381,+382,+383,+385,+386,+387,+389,+39,+40,+41,+420,+421,+423,+43,+44,+45,+46,+47,+48,+49";
            // With no region the default is +44. Otherwise getDialCodeForRegion maps it, and that
            // method also returns +44 for unknown regions.
            if(TextUtils.isEmpty(SdkConfig.countryCode)) {
                phoneCodeText.setText("+44");
            }else {
                String strText = getDialCodeForRegion(SdkConfig.countryCode);
                phoneCodeText.setText(strText);
            }
        }
        // Splitting keeps "+1 " with its trailing space as its own entry, so it matches the Canada
        // label in CountryCodeAdapter.
        String[] spliteCodes = dialCodes.split(",");
        countryCodes.clear();
        countryCodes.addAll(Arrays.asList(spliteCodes));

        Intent intent = getIntent();
        int mode = 0;
        if (intent != null) {
            mode = intent.getIntExtra("mode", 0);
            // Binding hides the cached-phone spinner and skips the prefill, so the user enters a
            // new number.
            if(mode == 4){
                //绑定绑定手机
                titleView.setText(getString(R.string.qc_title_bind_phone));
                submitButton.setText(getString(R.string.qc_btn_bind));
                accountSpinner.setVisibility(View.GONE);
            }else{
                //手机登录
                titleView.setText(getString(R.string.qc_btn_login_phone));
                submitButton.setText(getString(R.string.qc_login));
                accountSpinner.setVisibility(View.VISIBLE);
                AccountManager accountManager = AccountManager.instance;
                int cacheCount = accountManager.getCachedPhoneCount();
                if (cacheCount > 0) {
                    // The last cached entry counts as the most recent. Entries are "code-number"
                    // with no "+": for example, "852-12345678" restores "+852" and "12345678". An
                    // entry without "-" goes into the account field whole, and the default dial
                    // code stays.
                    String lastPhoneKey = accountManager.getCachedPhone(cacheCount -1);
                    String[] keys;
                    if (!TextUtils.isEmpty(lastPhoneKey) &&(keys = lastPhoneKey.split("-")).length >= 2) {
                        phoneCodeText.setText("+"+keys[0]);
                        accountInput.setText(keys[1]);
                    } else {
                        accountInput.setText(lastPhoneKey);
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_activity_phone);
        ActivityUtil.addActivity(this);
        initView();
        titleView = findViewById(R.id.title);
        submitButton = findViewById(R.id.btn_submit);
        phoneCodeLayout=findViewById(R.id.phone_qh_layout);
        accountLayout = findViewById(R.id.acct_layout);
        accountInput = findViewById(R.id.input_account2);
        phoneCodeText=findViewById(R.id.account_phone_qh);
        codeInput = findViewById(R.id.input_security_code2);
        captchaButton =  findViewById(R.id.btn_CAPTCHA_via_email0);
        accountSpinner =  findViewById(R.id.account_spinner);
        countryCodeSpinner =  findViewById(R.id.account_spinner0);
        progressLayout = findViewById(R.id.progress_rLayout);
        contentView = findViewById(android.R.id.content);

        inflater = LayoutInflater.from(this);
        accountAdapter = new AccountAdapter();
        countryCodes=new ArrayList<>();
        countryAdapter = new CountryCodeAdapter();

        String isTwSpecialEdition = getString(R.string.qc_is_tw_special_edition);
        if("2".equals(isTwSpecialEdition) ||"1".equals(isTwSpecialEdition)){
            dialCodes = "+852,+853,+886";
            if(!TextUtils.isEmpty(SdkConfig.countryCode) && !SdkConfig.countryCode.equals("TW") ) {
                if (SdkConfig.countryCode.equals("HK")) {
                    phoneCodeText.setText("+852");
                } else if (SdkConfig.countryCode.equals("MO")) {
                    phoneCodeText.setText("+853");
                } else {
                    phoneCodeText.setText("+886");
                }
            } else {
                phoneCodeText.setText("+886");
            }
        }else if("zh-cn".equals(language)){
            dialCodes= "+86";
            phoneCodeText.setText(dialCodes);
        }else if("zh-tw".equals(language)){
            dialCodes = "+852,+853,+886";
            if(!TextUtils.isEmpty(SdkConfig.countryCode)) {
                if (SdkConfig.countryCode.equals("HK")) {
                    phoneCodeText.setText("+852");
                } else if (SdkConfig.countryCode.equals("MO")) {
                    phoneCodeText.setText("+853");
                } else {
                    phoneCodeText.setText("+886");
                }
            } else {
                phoneCodeText.setText("+886");
            }
        }else if("ja-jp".equals(language)){
            dialCodes= "+81";
            phoneCodeText.setText(dialCodes);
        }else if("th-th".equals(language)){
            dialCodes= "+66";
            phoneCodeText.setText(dialCodes);
        }else if("id-id".equals(language)){
            dialCodes= "+62";
            phoneCodeText.setText(dialCodes);
        }else if("vi-vn".equals(language)){
            dialCodes= "+84";
            phoneCodeText.setText(dialCodes);
        }else{
            //其他国家默认欧美电话号码
            dialCodes = "+1,+1 ,+30,+31,+32,+33,+34,+350,+351,+352,+353,+354,+355,+356,+357,+358,+359,+36,+370,+371,+372,+373,+374,+375,+376,+377,+378,+379,+380,+381,+382,+383,+385,+386,+387,+389,+39,+40,+41,+420,+421,+423,+43,+44,+45,+46,+47,+48,+49";
            if(TextUtils.isEmpty(SdkConfig.countryCode)) {
                phoneCodeText.setText("+44");
            }else {
                String strText = getDialCodeForRegion(SdkConfig.countryCode);
                phoneCodeText.setText(strText);
            }
        }
        String[] spliteCodes = dialCodes.split(",");
        countryCodes.clear();
        countryCodes.addAll(Arrays.asList(spliteCodes));

        Intent intent = getIntent();
        int mode = 0;
        if (intent != null) {
            mode = intent.getIntExtra("mode", 0);
            if(mode == 4){
                //绑定绑定手机
                titleView.setText(getString(R.string.qc_title_bind_phone));
                submitButton.setText(getString(R.string.qc_btn_bind));
                accountSpinner.setVisibility(View.GONE);
            }else{
                //手机登录
                titleView.setText(getString(R.string.qc_btn_login_phone));
                submitButton.setText(getString(R.string.qc_login));
                accountSpinner.setVisibility(View.VISIBLE);
                AccountManager accountManager = AccountManager.instance;
                int cacheCount = accountManager.getCachedPhoneCount();
                if (cacheCount > 0) {
                    String lastPhoneKey = accountManager.getCachedPhone(cacheCount -1);
                    String[] keys;
                    if (!TextUtils.isEmpty(lastPhoneKey) &&(keys = lastPhoneKey.split("-")).length >= 2) {
                        phoneCodeText.setText("+"+keys[0]);
                        accountInput.setText(keys[1]);
                    } else {
                        accountInput.setText(lastPhoneKey);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager accountManager = AccountManager.instance;
        if (accountManager.cachedPhones != null) {
            String cacheSize = String.valueOf(accountManager.cachedPhones.size());
            String[] keys = new String[accountManager.cachedPhones.size() + 1];
            String[] values = new String[accountManager.cachedPhones.size() + 1];
            keys[0] = "cache_size";
            values[0] = cacheSize;
            for (int i = 0; i < accountManager.cachedPhones.size(); ++i) {
                keys[i+1] = String.format(Locale.US, "cache_phone_%d", i);
                values[i+1] = accountManager.cachedPhones.get(i).number;
            }
            IapHelper.saveEncryptedPrefs("com.privirix.qcabroadsdk.CachePhoneList", keys, values);
        }
    }
    /**
     * Returns true when less than 500 ms has passed since the last recorded click. The time is
     * updated even when the click is rejected, so a run of rapid taps keeps being ignored. The
     * method is static, so the time is shared by every instance.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isQuick = (curClickTime - lastClickTime) < 500;
        lastClickTime = curClickTime;
        return isQuick;
    }

    /**
     * Lists the cached phones newest first, mapping each list position to an index in
     * AccountManager's cache.
     */
    public class AccountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports at least one row; onClickPopupPhoneList never shows the popup while the
            // cache is empty.
            int count =  AccountManager.instance.getCachedPhoneCount();
            if(count<=0){
                return 1;
            }else{
                return count;
            }
        }

        @Override
        public Object getItem(int position) {
            AccountManager am = AccountManager.instance;
            int itemCount = am.getCachedPhoneCount();
            // Positions past the end of the cache give an empty string. Otherwise position 0 gives
            // the last cached entry.
            return position < itemCount ? am.getCachedPhone(itemCount - 1 - position) : "";
        }

        @Override
        public long getItemId(int position) {
            AccountManager am = AccountManager.instance;
            // list shows the cache in reverse order
            return am.getCachedPhoneCount() - 1 - position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountViewHolder holder = null;
            // Row views are reused through the holder stored in the tag, so only a new view needs
            // inflating.
            if (null==convertView) {
                convertView = inflater.inflate(R.layout.qc_list_item_cache_account, null);
                holder = new AccountViewHolder();
                holder.itemText = convertView.findViewById(R.id.itemAccount);
                holder.deleteButton = convertView.findViewById(R.id.btnDeleteItem);
                convertView.setTag(holder);
            }else {
                holder = (AccountViewHolder)convertView.getTag();
            }

            // The cache index is captured as final so that both click listeners act on the entry
            // this row shows.
            final int index = (int)getItemId(position);
            final String phone = AccountManager.instance.getCachedPhone(index);
            holder.itemText.setText(phone);

            holder.itemText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String[] keys;
                    // Choosing a row splits the entry the same way the prefill does: the part
                    // before "-" becomes the dial code with "+" added back, and the rest becomes
                    // the number.
                    if (!TextUtils.isEmpty(phone) && (keys = phone.split("-")).length >= 2) {
                        phoneCodeText.setText("+"+keys[0]);
                        accountInput.setText(keys[1]);
                    } else {
                        accountInput.setText(phone);
                    }
                    accountPopup.dismiss();
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative index means the row has no matching cache entry, so the popup is
                    // just closed.
                    if(index>=0) {
                        // Removes the entry from AccountManager's live list, which onDestroy later
                        // persists; then the list is refreshed and resized or closed.
                        AccountManager.instance.cachedPhones.remove(index);
                        notifyDataSetChanged();
                        int count = AccountManager.instance.getCachedPhoneCount();
                        if (count==0) {
                            accountPopup.dismiss();
                        } else {
                            // Uses the same height rule as onClickPopupPhoneList, capped at 3.5
                            // rows, applied with update() because the popup is already showing.
                            double displaySize = accountAdapter.getCount();
                            if (displaySize > 3) displaySize = 3.5;
                            accountPopup.update(accountLayout.getWidth(), (int) (displaySize * accountInput.getHeight()));
                        }
                    }else{
                        accountPopup.dismiss();
                    }
                }
            });

            return convertView;
        }

        public class AccountViewHolder {
            public TextView itemText;
            public ImageButton deleteButton;
        }
    }
    /**
     * Maps a region code to the dial code to preselect. CA returns "+1 " with a trailing space so
     * that it matches the Canada entry in the list, and any unmatched region, including null,
     * returns "+44".
     */
    public final String getDialCodeForRegion(String region) {
        String strText = "";
        if("GB".equals(region)){
            strText ="+44";
        }else if("US".equals(region)){
            strText ="+1";
        }else if("CA".equals(region)){
            strText ="+1 ";
        }else if("IE".equals(region)) {
            strText = "+353";
        }else if("DE".equals(region)) {
            strText = "+49";
        }else if("FR".equals(region)) {
            strText = "+33";
        }else if("FI".equals(region)) {
            strText = "+358";
        }else if("NO".equals(region)) {
            strText = "+47";
        }else if("GR".equals(region)) {
            strText = "+30";
        }else if("NL".equals(region)) {
            strText = "+31";
        }else if("BE".equals(region)) {
            strText = "+32";
        }else if("ES".equals(region)) {
            strText = "+34";
        }else if("PT".equals(region)) {
            strText = "+351";
        }else if("LU".equals(region)) {
            strText = "+352";
        }else if("AL".equals(region)) {
            strText = "+355";
        }else if("CY".equals(region)) {
            strText = "+357";
        }else if("BG".equals(region)) {
            strText = "+359";
        }else if("HU".equals(region)) {
            strText = "+36";
        }else if("LT".equals(region)) {
            strText = "+370";
        }else if("LV".equals(region)) {
            strText = "+371";
        }else if("EE".equals(region)) {
            strText = "+372";
        }else if("MD".equals(region)) {
            strText = "+373";
        }else if("BY".equals(region)) {
            strText = "+375";
        }else if("UA".equals(region)) {
            strText = "+380";
        }else if("RS".equals(region)) {
            strText = "+381";
        }else if("HR".equals(region)) {
            strText = "+385";
        }else if("SI".equals(region)) {
            strText = "+386";
        }else if("IT".equals(region)) {
            strText = "+39";
        }else if("RO".equals(region)) {
            strText = "+40";
        }else if("CH".equals(region)) {
            strText = "+41";
        }else if("CZ".equals(region)) {
            strText = "+420";
        }else if("SK".equals(region)) {
            strText = "+421";
        }else if("AT".equals(region)) {
            strText = "+43";
        }else if("DK".equals(region)) {
            strText = "+45";
        }else if("SE".equals(region)) {
            strText = "+46";
        }else if("PL".equals(region)) {
            strText = "+48";
        }else if("GI".equals(region)) {
            strText = "+350";
        }else if("IS".equals(region)) {
            strText = "+354";
        }else if("MT".equals(region)) {
            strText = "+356";
        }else if("AM".equals(region)) {
            strText = "+374";
        }else if("AD".equals(region)) {
            strText = "+376";
        }else if("MC".equals(region)) {
            strText = "+377";
        }else if("SM".equals(region)) {
            strText = "+378";
        }else if("VA".equals(region)) {
            strText = "+379";
        }else if("ME".equals(region)) {
            strText = "+382";
        }else if("RKS".equals(region)) {
            strText = "+383";
        }else if("BA".equals(region)) {
            strText = "+387";
        }else if("MK".equals(region)) {
            strText = "+389";
        }else if("LI".equals(region)) {
            strText = "+423";
        }else{
            strText = "+44";
        }
        return strText;
    }
    /**
     * Shows countryCodes as selectable rows labelled with a region name. Tapping a row copies that
     * code into phoneCodeText.
     */
    public class CountryCodeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return countryCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return countryCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountryViewHolder holder = null;
            if (null==convertView) {
                convertView = inflater.inflate(R.layout.qc_list_item_cache_qh, null);
                holder = new CountryViewHolder();
                holder.itemText = convertView.findViewById(R.id.itemAccount);
                holder.deleteButton = convertView.findViewById(R.id.btnDeleteItem);
                convertView.setTag(holder);
            }else {
                holder = (CountryViewHolder)convertView.getTag();
            }

            final String dialCode = countryCodes.get(position);
            // The labels use full-width parentheses, as in "+852（Hong Kong）".
            if("+852".equals(dialCode)) {
                holder.itemText.setText(dialCode + "（Hong Kong）");
            }else if("+853".equals(dialCode)) {
                holder.itemText.setText(dialCode + "（Macao）");
            }else if("+886".equals(dialCode)) {
                holder.itemText.setText(dialCode + "（Taiwan）");
            } else if ("+81".equals(dialCode) || "+66".equals(dialCode) || "+62".equals(dialCode) || "+86".equals(dialCode)) {
                holder.itemText.setText(dialCode);
            } else {
                // Codes not matched below get an empty region inside the parentheses.
                String region = "";
                if("+44".equals(dialCode)) {
                    region = "United Kingdom";
                }else if("+1".equals(dialCode)) {
                    region = "United States";
                }else if("+1 ".equals(dialCode)) {
                    region = "Canada";
                }else if("+353".equals(dialCode)) {
                    region = "Ireland";
                }else if("+49".equals(dialCode)) {
                    region = "Germany";
                }else if("+33".equals(dialCode)) {
                    region = "France";
                }else if("+358".equals(dialCode)) {
                    region = "Finland";
                }else if("+47".equals(dialCode)) {
                    region = "Norway";
                }else if("+30".equals(dialCode)) {
                    region = "Greece";
                }else if("+31".equals(dialCode)) {
                    region = "Netherlands";
                }else if("+32".equals(dialCode)) {
                    region = "Belgium";
                }else if("+34".equals(dialCode)) {
                    region = "Spain";
                }else if("+351".equals(dialCode)) {
                    region = "Portugal";
                }else if("+352".equals(dialCode)) {
                    region = "Luxembourg";
                }else if("+355".equals(dialCode)) {
                    region = "Albania";
                }else if("+357".equals(dialCode)) {
                    region = "Cyprus";
                }else if("+359".equals(dialCode)) {
                    region = "Bulgaria";
                }else if("+36".equals(dialCode)) {
                    region = "Hungary";
                }else if("+370".equals(dialCode)) {
                    region = "Lithuania";
                }else if("+371".equals(dialCode)) {
                    region = "Latvia";
                }else if("+372".equals(dialCode)) {
                    region = "Estonia";
                }else if("+373".equals(dialCode)) {
                    region = "Moldova";
                }else if("+375".equals(dialCode)) {
                    region = "Belarus";
                }else if("+380".equals(dialCode)) {
                    region = "Ukraine";
                }else if("+381".equals(dialCode)) {
                    region = "Serbia";
                }else if("+385".equals(dialCode)) {
                    region = "Croatia";
                }else if("+386".equals(dialCode)) {
                    region = "Slovenia";
                }else if("+39".equals(dialCode)) {
                    region = "Italy";
                }else if("+40".equals(dialCode)) {
                    region = "Romania";
                }else if("+41".equals(dialCode)) {
                    region = "Switzerland";
                }else if("+420".equals(dialCode)) {
                    region = "Czech Republic";
                }else if("+421".equals(dialCode)) {
                    region = "Slovakia";
                }else if("+43".equals(dialCode)) {
                    region = "Austria";
                }else if("+45".equals(dialCode)) {
                    region = "Denmark";
                }else if("+46".equals(dialCode)) {
                    region = "Sweden";
                }else if("+48".equals(dialCode)) {
                    region = "Poland";
                }else if("+350".equals(dialCode)) {
                    region = "Gibraltar";
                }else if("+354".equals(dialCode)) {
                    region = "Iceland";
                }else if("+356".equals(dialCode)) {
                    region = "Malta";
                }else if("+374".equals(dialCode)) {
                    region = "Armenia";
                }else if("+376".equals(dialCode)) {
                    region = "Andorra";
                }else if("+377".equals(dialCode)) {
                    region = "Monaco";
                }else if("+378".equals(dialCode)) {
                    region = "San Marino";
                }else if("+379".equals(dialCode)) {
                    region = "Holy See";
                }else if("+382".equals(dialCode)) {
                    region = "Montenegro";
                }else if("+383".equals(dialCode)) {
                    region = "Kosovo";
                }else if("+387".equals(dialCode)) {
                    region = "Bosnia and Herzegovina";
                }else if("+389".equals(dialCode)) {
                    region = "Northern Macedonia";
                }else if("+423".equals(dialCode)) {
                    region = "Liechtenstein";
                }else{
                    region = "";
                }

                holder.itemText.setText(dialCode + "（" + region + "）");
           }

            holder.itemText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The code is copied exactly as it is stored, including Canada's trailing
                    // space; both click handlers convert "+1 " back to "+1".
                    phoneCodeText.setText(dialCode);
                    countryPopup.dismiss();
                }
            });
            // The row layout has a delete button, but dial codes can't be removed, so it is hidden
            // on every bind.
            holder.deleteButton.setVisibility(View.GONE);

            return convertView;
        }

        public class CountryViewHolder {
            public TextView itemText;
            public ImageButton deleteButton;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lastClickTime = 0;
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClickBlank(View view) {
        super.onClickBlank(view);
        accountInput.clearFocus();
        codeInput.clearFocus();
    }

    /**
     * Toggles the dial-code dropdown under the dial-code row.
     */
    public void onClickPopupQHList(View view) {
        if(countryCodes.size() == 0){
            countryCodeSpinner.setSelected(!countryCodeSpinner.isSelected());
            return;
        }
        // Built once and reused; the width is fixed at creation from phoneCodeLayout's width.
        if(countryPopup == null) {
            ListView listView = new ListView(this);
            listView.setPadding(0, 4, 0, 0);

            listView.setDivider(this.getDrawable(R.drawable.qc_acct_listview_divider));
            listView.setDividerHeight(1);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(countryAdapter);
            // The width multiplier is 1.5 by default, 2.6 for the three-code list and 3.2 for the
            // long list. The string comparisons must match the dialCodes literals exactly, or the
            // default is used.
            double displaySize = 1.5;
            if("+852,+853,+886".equals(dialCodes)){
                displaySize = 2.6;
            }else if("+1,+1 ,+30,+31,+32,+33,+34,+350,+351,+352,+353,+354,+355,+356,+357,+358,+359,+36,+370,+371,+372,+373,+374,+375,+376,+377,+378,+379,+380,+381,+382,+383,+385,+386,+387,+389,+39,+40,+41,+420,+421,+423,+43,+44,+45,+46,+47,+48,+49".equals(dialCodes)){
                displaySize = 3.2;
            }
            int popWidth =(int) (phoneCodeLayout.getWidth() * displaySize);
            countryPopup = new PopupWindow(listView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            countryPopup.setBackgroundDrawable(ActivityUtil.getDrawable(this, R.drawable.qc_drawable_pop_list_bg));
            countryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    countryCodeSpinner.setScaleY(1f);
                    ActivityUtil.fullScreenMode(PhoneActivity.this);
                }
            });
        }

        if (!countryPopup.isShowing()) {
            if(countryCodes.size()==0){
                countryAdapter.notifyDataSetChanged();
                countryPopup.dismiss();
                return;
            }
            // The height is rows times the dial-code text height, capped at 3.5 rows. A single
            // code such as "+81" gives one row, and the three-code list gives three full rows.
            double displaySize = countryAdapter.getCount();
            if (displaySize > 3) {
                displaySize = 3.5;
            }
            countryPopup.setHeight((int) (displaySize * phoneCodeText.getHeight()));
            countryPopup.showAsDropDown(phoneCodeLayout, 0, 0);
            countryCodeSpinner.setScaleY(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtil.fullScreenMode(this);
        CountdownButton btn = CountdownButton.resendInstance;
        btn.updateButton(captchaButton, getString(R.string.qc_btn_get_code));
    }
}
