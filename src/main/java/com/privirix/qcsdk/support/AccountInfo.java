/*
 * Holds one player's account and session data as public mutable fields. It offers a no-arg
 * constructor that sets both login types to None, a copy constructor, and a parser that maps
 * server login-type strings to AccountType. Its equality check looks only at the login types and
 * tokens. Callers read and write the fields directly, and nothing here synchronizes that access.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;
import android.util.Log;

public final class AccountInfo {

    /**
     * Login providers an account can use. None means no login, and Others is what parseAccountType
     * returns for any string it does not recognise.
     */
    public enum AccountType {
        None,
        Normal,
        Guest,
        Google,
        Amazon,
        Facebook,
        Twitter,
        PhoneSMS,
        Others
    }

    //general
    public String userId;
    public String email;
    /**
     * Current login provider. The no-arg constructor sets it to None, and equals calls equals on
     * it, so it must be non-null when this object is compared.
     */
    public AccountType loginType;
    /**
     * Provider of the previous login. It also defaults to None and is also dereferenced in equals.
     */
    public AccountType previousLoginType;
    public String phone;
    public String token;
    public String nickName;
    public String gameToken;

    public String fbId;
    public String googleId;
    public String amazonId;
    public String twitterId;
    public String lineId;

    public String sessionKey;

    public boolean registered;
    public boolean bound;

    public boolean verified;
    public boolean hasPassword;
    public boolean emailVerified;

    public long lastLoginTime;

    public boolean guest;

    public boolean realNameVerified;
    public boolean ageChecked;
    public boolean phoneBound;
    public boolean socialBound;
    public String avatarUrl;

    public String realName;
    public String birthday;
    public String country;
    public String language;

    // session and login request
    public String accessToken;
    public long expireTime;
    public String account;
    public String password;
    public String oauthId;
    public String tokenSecret;
    public String typeName;
    public String loginTypeName;
    public String createdAt;
    public String authCode;
    public boolean isNew;
    public boolean tokenReady;
    public boolean bindPending;
    public boolean rememberPassword;
    public boolean autoLogin;
    public boolean isBind;

    // phone login
    public String phoneNumber;
    public String phoneKey;
    public String verifyCode;
    public boolean phoneLogin;

    // bound accounts (from /user/info)
    public boolean privirixBound;
    public boolean googleBound;
    public boolean amazonBound;
    public boolean facebookBound;
    public boolean twitterBound;
    public String googleAccount;
    public String amazonAccount;
    public String facebookAccount;
    public String twitterAccount;

    /**
     * Both login types start as None, so equals does not hit a null type on a fresh object. The
     * other identity and flag fields are set to null or false explicitly, which matches their Java
     * defaults. The session, phone and bound-account fields are left at those defaults.
     */
    public AccountInfo() {
        loginType = AccountType.None;
        previousLoginType = AccountType.None;
        userId = null;
        email = null;
        phone = null;
        token = null;
        nickName = null;
        gameToken = null;

        fbId = null;
        googleId = null;
        amazonId = null;
        twitterId = null;
        lineId = null;

        sessionKey = null;

        registered = false;
        bound = false;

        verified = false;
        hasPassword = false;
        emailVerified = false;

        lastLoginTime = 0;

        guest = false;

        realNameVerified = false;
        ageChecked = false;
        phoneBound = false;
        socialBound = false;
        avatarUrl = null;

        realName = null;
        birthday= null;
        country= null;
        language= null;

    }

    /**
     * Copies values field by field. Strings and enums are immutable, so sharing their references
     * is enough, and a later assignment on either object does not show in the other. Passing null
     * throws NullPointerException on the first read.
     */
    public AccountInfo(AccountInfo info) {
        this.userId = info.userId;
        this.email = info.email;
        this.loginType = info.loginType;
        this.previousLoginType = info.previousLoginType;
        this.phone = info.phone;
        this.token = info.token;
        this.nickName = info.nickName;
        this.gameToken = info.gameToken;

        this.fbId = info.fbId;
        this.googleId = info.googleId;
        this.amazonId = info.amazonId;
        this.twitterId = info.twitterId;

        this.bound = info.bound;

        this.verified = info.verified;
        this.hasPassword = info.hasPassword;
        this.emailVerified = info.emailVerified;

        this.lastLoginTime = info.lastLoginTime;

        this.guest = info.guest;

        this.realNameVerified = info.realNameVerified;
        this.socialBound = info.socialBound;
        this.phoneBound = info.phoneBound;
        this.ageChecked = info.ageChecked;

        this.realName = info.realName;
        this.language = info.language;
        this.birthday = info.birthday;
        this.country = info.country;
        this.avatarUrl = info.avatarUrl;

        this.sessionKey = info.sessionKey;
        this.registered = info.registered;

        this.accessToken = info.accessToken;
        this.expireTime = info.expireTime;
        this.account = info.account;
        this.password = info.password;
        this.oauthId = info.oauthId;
        this.tokenSecret = info.tokenSecret;
        this.typeName = info.typeName;
        this.loginTypeName = info.loginTypeName;
        this.createdAt = info.createdAt;
        this.authCode = info.authCode;
        this.isNew = info.isNew;
        this.tokenReady = info.tokenReady;
        this.bindPending = info.bindPending;
        this.rememberPassword = info.rememberPassword;
        this.autoLogin = info.autoLogin;
        this.isBind = info.isBind;
        this.phoneNumber = info.phoneNumber;
        this.phoneKey = info.phoneKey;
        this.verifyCode = info.verifyCode;
        this.phoneLogin = info.phoneLogin;
        this.privirixBound = info.privirixBound;
        this.googleBound = info.googleBound;
        this.amazonBound = info.amazonBound;
        this.facebookBound = info.facebookBound;
        this.twitterBound = info.twitterBound;
        this.googleAccount = info.googleAccount;
        this.amazonAccount = info.amazonAccount;
        this.facebookAccount = info.facebookAccount;
        this.twitterAccount = info.twitterAccount;
    }

    /**
     * Maps a server login-type string to AccountType by exact, case-sensitive match; only None is
     * also accepted in lower case. Null or empty gives None, and account plus one other fixed
     * string both give Normal. Anything unknown is logged and gives Others. Example: google gives
     * Google, but Google fails every equals check and ends as Others.
     */
    public static AccountType parseAccountType(String loginType) {
        if (TextUtils.isEmpty(loginType) || "None".equals(loginType) || "none".equals(loginType)) {
            return AccountType.None;
        } else if (loginType.equals("guest")) {
            return AccountType.Guest;
        } else if (loginType.equals("account") || loginType.equals("PriviRix")) {
            return AccountType.Normal;
        } else if (loginType.equals("google")) {
            return AccountType.Google;
        } else if (loginType.equals("amazon")) {
            return AccountType.Amazon;
        } else if (loginType.equals("facebook")) {
            return AccountType.Facebook;
        } else if (loginType.equals("twitter")) {
            return AccountType.Twitter;
        } else if (loginType.equals("sms")) {
            return AccountType.PhoneSMS;
        } else {
            Log.i("AcctInfo", "Account type is others");
            return AccountType.Others;
        }
    }

    /**
     * Two objects are equal when both login types and both tokens match, and TextUtils.equals
     * counts two null tokens as equal. The user id and every other field are ignored. A null
     * loginType or previousLoginType on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (!(obj instanceof AccountInfo)) {
            return false;
        }

        AccountInfo other = (AccountInfo) obj;
        return this.loginType.equals(other.loginType)
                && this.previousLoginType.equals(other.previousLoginType)
                && TextUtils.equals(this.token, other.token)
                && TextUtils.equals(this.gameToken, other.gameToken);
    }
}
