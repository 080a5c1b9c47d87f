// Stand-in for the TikTok OpenSDK's Authorization (its Response type).
package com.bytedance.sdk.open.tiktok.authorize.model;

import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public final class Authorization {
    private Authorization() {
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;
    }
}
