/*
 * Holds fixed settings for the game: the payment callback endpoint, the channel identifier and the
 * token request endpoint.
 */
package com.welraro.configuration;

public class GameConfiguration {

    public static final String PAY_CALLBACK_Url = "https://sdk-test.example:8443/interface/pay/projectV/qc/internation";

    public static final String INCHANNELID =  "1261003001";
    public static final String FORMAL_URL = "https://sdk-test.example:8443/interface/user/getToken";
}
