// Stand-in for the Qiyu chat SDK's custom template attachment: its template JSON a() is unset (null).
package com.qiyukf.unicorn.b;

import org.json.JSONObject;

public class b_2 extends com.qiyukf.unicorn.h.attachment.b_2 {

    public JSONObject a() {
        return null;
    }
}
