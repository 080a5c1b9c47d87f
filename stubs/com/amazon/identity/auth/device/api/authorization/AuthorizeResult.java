// Stand-in for Login with Amazon's AuthorizeResult: an access token (null when not signed in) and the user.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthorizeResult {
    private final String accessToken;
    private final User user;

    AuthorizeResult(String accessToken, User user) {
        this.accessToken = accessToken;
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
