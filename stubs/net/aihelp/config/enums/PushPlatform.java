// Stand-in for AIHelp's PushPlatform.
package net.aihelp.config.enums;

public enum PushPlatform {
    APNS, FIREBASE, JPUSH, GETUI
}
