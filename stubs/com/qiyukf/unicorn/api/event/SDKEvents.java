// Stand-in for the Qiyu public API's event settings: the factory of event handlers.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {

    public EventProcessFactory eventProcessFactory;
}
