// Stand-in for Twitter Kit's SessionManager: holds the active session (none until a login completes).
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    SessionManager() {
    }

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }
}
