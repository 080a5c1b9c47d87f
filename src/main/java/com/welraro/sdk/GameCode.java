/*
 * String codes that name the login success and login cancel outcomes.
 */
package com.welraro.sdk;

public class GameCode {
    public static final String LOGIN_SUCCESS = "sdkloginend";
    public static final String LOGIN_CANCEL = "sdkdonothing";
}
