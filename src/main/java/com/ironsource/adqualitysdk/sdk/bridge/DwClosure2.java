/*
 * Wraps a ConfigRequest as a Callback2, handing each list given to invoke on to that request's
 * execute method.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DwClosure2 implements ConfigRequest.Callback2 {
    private ConfigRequest request;

    DwClosure2(ConfigRequest request) {
        this.request = request;
    }

    @Override
    public final Object invoke(List list) {
        return request.execute(list);
    }
}
