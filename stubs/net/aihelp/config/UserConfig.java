// Stand-in for AIHelp's UserConfig.
package net.aihelp.config;

import net.aihelp.config.enums.PushPlatform;

public class UserConfig {
    public final String userId;
    public final String userName;
    public final String customData;
    public final String pushToken;
    public final PushPlatform pushPlatform;

    private UserConfig(Builder b) {
        userId = b.userId;
        userName = b.userName;
        customData = b.customData;
        pushToken = b.pushToken;
        pushPlatform = b.pushPlatform;
    }

    @Override
    public String toString() {
        return "UserConfig{userId=" + userId + ", userName=" + userName + ", pushPlatform=" + pushPlatform + "}";
    }

    public static class Builder {
        private String userId;
        private String userName;
        private String customData;
        private String pushToken;
        private PushPlatform pushPlatform;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public Builder setPushPlatform(PushPlatform pushPlatform) {
            this.pushPlatform = pushPlatform;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
