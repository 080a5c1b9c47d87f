/*
 * Redraws the countdown button by passing the tick's button and resend text to
 * CountdownButton.updateButton.
 */
package com.privirix.qcsdk.support;

public class ButtonRefresh implements Runnable {

    public final CountdownTick tick;

    public ButtonRefresh(CountdownTick tick) {
        this.tick = tick;
    }

    @Override
    public void run() {
        tick.start.countdown.updateButton(tick.start.countdown.button, tick.start.text);
    }
}
