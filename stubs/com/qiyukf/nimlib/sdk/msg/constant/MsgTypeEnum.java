// Stand-in for the Qiyu/NIM chat SDK's message types; getSendMessageTip() names the type in brackets.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, file, location, notification, custom, avchat, tip, nrtc_netcall;

    public String getSendMessageTip() {
        return "[" + name() + "]";
    }
}
