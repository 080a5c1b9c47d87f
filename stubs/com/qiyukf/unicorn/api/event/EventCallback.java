// Stand-in for the Qiyu public API's answer of an event handler: processed, not processed, or intercepted.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {

    void onProcessEventSuccess(T result);

    void onNotPorcessEvent();

    void onInterceptEvent();
}
