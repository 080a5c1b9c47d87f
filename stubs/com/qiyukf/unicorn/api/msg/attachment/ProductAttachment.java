// Stand-in for the Qiyu public API's product attachment, registered by AttachmentParser: no custom product is open.
package com.qiyukf.unicorn.api.msg.attachment;

public class ProductAttachment extends com.qiyukf.unicorn.h.attachment.b_2 {

    public boolean isOpenCustomProduct() {
        return false;
    }
}
