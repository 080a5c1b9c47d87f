// Stand-in for the Qiyu/NIM chat SDK's action on shown notifications: 0 clears them, 2 carries read receipts.
package com.qiyukf.nimlib.notification;

import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

import java.util.List;

class NotificationAction {

    final int type;
    List<SessionAckInfo> ackInfoList;

    NotificationAction(int type) {
        this.type = type;
    }

    void setAckInfoList(List<SessionAckInfo> ackInfoList) {
        this.ackInfoList = ackInfoList;
    }
}
