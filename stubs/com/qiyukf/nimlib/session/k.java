// Stand-in for the Qiyu/NIM chat SDK's message store lookup: no messages are stored here, so b(uuid) finds none.
package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class k {

    public static IMMessage b(String uuid) {
        return null;
    }
}
