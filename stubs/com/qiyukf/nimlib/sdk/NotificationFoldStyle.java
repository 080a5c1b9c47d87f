// Stand-in for the Qiyu/NIM chat SDK's notification folding choices.
package com.qiyukf.nimlib.sdk;

public enum NotificationFoldStyle {
    ALL, EXPAND, CONTACT
}
