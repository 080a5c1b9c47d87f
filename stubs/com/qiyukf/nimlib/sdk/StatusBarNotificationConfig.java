// Stand-in for the Qiyu/NIM chat SDK's status-bar notification settings (QiyuDelegate creates one; the notification code reads the fields).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {

    public NotificationFoldStyle notificationFoldStyle;
    public boolean hideContent;
    public boolean titleOnlyShowAppName;
    public int notificationSmallIconId;
    public boolean ring;
    public boolean vibrate;
    public int notificationColor;
    // -1: no LED colour set
    public int ledARGB = -1;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
    public String customTitleWhenTeamNameEmpty;
}
