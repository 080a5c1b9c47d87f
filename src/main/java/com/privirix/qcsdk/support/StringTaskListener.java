/*
 * Receives the String result of a Google Play Services task on behalf of GoogleGamesHelper, which
 * the constructor stores.
 */
package com.privirix.qcsdk.support;

import com.google.android.gms.tasks.OnSuccessListener;

public class StringTaskListener implements OnSuccessListener<String> {
    public final GoogleGamesHelper handler;

    public StringTaskListener(GoogleGamesHelper handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String playerId) {
        // The result is not used.
    }
}
