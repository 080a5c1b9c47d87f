// Stand-in for the Qiyu chat SDK's attachment base (AttachmentParser's b_2): fromJson accepts the JSON and keeps nothing.
package com.qiyukf.unicorn.h.attachment;

import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

import org.json.JSONObject;

public class b_2 extends YsfAttachment {

    public void fromJson(JSONObject json) {
    }
}
