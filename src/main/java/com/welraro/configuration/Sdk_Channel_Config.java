/*
 * Holds the SDK game identifier and the tracking channel name as constants.
 */
package com.welraro.configuration;

public class Sdk_Channel_Config {
    public static final String Sdk_Game_ID = "100051";
    public static final String Sdk_Track_Channel = "google";
}
