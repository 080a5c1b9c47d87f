// Stand-in for the Qiyu chat SDK's options holder (c_2.g()): no custom product parser is set.
package com.qiyukf.unicorn;

import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

public class c_2 {

    private static final c_2 options = new c_2();

    public ProductParser customProductParser;

    public static c_2 g() {
        return options;
    }

    public interface ProductParser {

        YsfAttachment parseCustomProduct(String json);
    }
}
