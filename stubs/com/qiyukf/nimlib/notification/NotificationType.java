// Stand-in for the Qiyu/NIM chat SDK's notification kinds; the tag is the constant's name.
package com.qiyukf.nimlib.notification;

enum NotificationType {
    MESSAGE;

    String getTag() {
        return name();
    }
}
