// Stand-in for the Qiyu/NIM chat SDK's core: never started here, so no context or user info provider; default options and plain English notification texts.
package com.qiyukf.nimlib;

import android.content.Context;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;

public class SdkCore {

    private static final Options options = new Options();
    private static final Strings strings = new Strings();

    public static Context getContext() {
        return null;
    }

    public static UserInfoProvider getYsfUserInfoProvider() {
        return null;
    }

    public static Options getOptions() {
        return options;
    }

    public static Strings getStrings() {
        return strings;
    }

    public static class Options {

        public StatusBarNotificationConfig statusBarNotificationConfig;
        public UserInfoProvider userInfoProvider;
        public MessageNotifierCustomization messageNotifierCustomization;
    }

    public static class Strings {

        public String status_bar_ticker_text = "%s sent you a message";
        public String status_bar_image_message = "%s sent an image";
        public String status_bar_audio_message = "%s sent a voice message";
        public String status_bar_video_message = "%s sent a video";
        public String status_bar_file_message = "%s sent a file";
        public String status_bar_location_message = "%s sent a location";
        public String status_bar_notification_message = "%s sent a notification";
        public String status_bar_custom_message = "%s sent a message";
        public String status_bar_avchat_message = "%s called you";
        public String status_bar_tip_message = "%s sent a tip";
        public String status_bar_unsupported_message = "%s sent a message";
    }
}
