/*
 * A Callback2 whose accept ignores its argument; the constructor takes a dialog but keeps nothing.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.fragment.WelcomeFragmentDialog;

public class EmptyWelcomeCallback implements Callback2 {
    @Override
    public void accept(Object source) {
    }

    public EmptyWelcomeCallback(WelcomeFragmentDialog dialog) {
    }
}
