// Stand-in for Login with Amazon's RequestContext: holds the AuthorizeListener that authorize() answers.
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;
import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public final class RequestContext {
    private AuthorizeListener listener;

    private RequestContext() {
    }

    public static RequestContext create(Activity activity) {
        return new RequestContext();
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public AuthorizeListener getListener() {
        return listener;
    }

    /** The real SDK delivers a pending browser answer here; the stand-in answers in authorize() already. */
    public void onResume() {
    }
}
