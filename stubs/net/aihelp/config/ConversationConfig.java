// Stand-in for AIHelp's ConversationConfig.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {
    public final ConversationIntent conversationIntent;
    public final boolean alwaysShowHumanSupportButtonInBotPage;
    public final String welcomeMessage;

    private ConversationConfig(Builder b) {
        conversationIntent = b.conversationIntent;
        alwaysShowHumanSupportButtonInBotPage = b.alwaysShowHumanSupportButtonInBotPage;
        welcomeMessage = b.welcomeMessage;
    }

    public static class Builder {
        private ConversationIntent conversationIntent = ConversationIntent.BOT_SUPPORT;
        private boolean alwaysShowHumanSupportButtonInBotPage;
        private String welcomeMessage;

        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            this.conversationIntent = conversationIntent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            this.alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(this);
        }
    }
}
