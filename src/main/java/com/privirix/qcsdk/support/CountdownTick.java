/*
 * Each tick asks for a button redraw and then, while seconds remain, decrements the count and
 * reposts itself one second later. The chain stops once the count reaches zero.
 */
package com.privirix.qcsdk.support;

import android.os.Handler;

import com.privirix.qcsdk.util.ActivityUtil;

public class CountdownTick implements Runnable {

    public final CountdownStart start;
    public final Handler handler;

    public CountdownTick(CountdownStart start, Handler handler) {
        this.start = start;
        this.handler = handler;
    }

    @Override
    public void run() {
        ActivityUtil.runOnUIThread(new ButtonRefresh(this));

        if (start.countdown.remainingSeconds > 0) {
            -- start.countdown.remainingSeconds;
            handler.postDelayed(this, 1000);
        }
    }
}
