/*
 * Runnable that calls Action.start with the Action given at construction.
 */
package com.privirix.qcsdk.support;

public class GameStarter implements Runnable {
    public final Action owner;
    public GameStarter(Action action) {
        this.owner = action;
    }

    @Override
    public void run() {
        Action.start(owner);
    }
}
