// Stand-in for the Qiyu/NIM chat SDK's read-receipt info: no members are called.
package com.qiyukf.nimlib.sdk.msg.model;

public class SessionAckInfo {
}
