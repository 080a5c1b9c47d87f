// Stand-in for AIHelp's OnMessageCountArrivedCallback.
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
