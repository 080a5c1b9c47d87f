// Stand-in for the Qiyu public API's factory that gives the handler of an event type.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {

    UnicornEventBase eventOf(int eventType);
}
