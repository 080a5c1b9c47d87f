/*
 * Sets the button's enabled state and stores the starting seconds in the CountdownButton. It then
 * posts the first CountdownTick on a new Handler.
 */
package com.privirix.qcsdk.support;

import android.os.Handler;

public class CountdownStart implements Runnable {

    public final CountdownButton countdown;
    public final int seconds;
    public final String text;

    public CountdownStart(CountdownButton countdown, int seconds, String text) {
        this.countdown = countdown;
        this.seconds = seconds;
        this.text = text;
    }

    @Override
    public void run() {
        if (countdown.button != null) {
            countdown.button.setEnabled(seconds <= 0);
        }
        countdown.remainingSeconds = seconds;
        // A no-argument Handler binds to the current thread's Looper, so run must execute on a
        // Looper thread such as the UI thread.
        final Handler h = new Handler();
        h.post(
                new CountdownTick(this, h)
        );
    }
}
