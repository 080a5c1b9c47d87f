/*
 * Adapts an Action to Runnable, calling execute on the stored action whenever run is invoked.
 */
package com.privirix.qcsdk.support;

public class RunnableAction implements Runnable {
    public final Action action;

    public RunnableAction(Action action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
