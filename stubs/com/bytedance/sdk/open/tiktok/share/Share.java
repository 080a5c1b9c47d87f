// Stand-in for the TikTok OpenSDK's Share (its Response type).
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public final class Share {
    private Share() {
    }

    public static class Response extends BaseResp {
        public int subErrorCode;
        public String state;
    }
}
