// Stand-in for the Qiyu/NIM chat SDK's session types; getValue() is the constant's position.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, SUPER_TEAM, Ysf;

    public int getValue() {
        return ordinal();
    }
}
