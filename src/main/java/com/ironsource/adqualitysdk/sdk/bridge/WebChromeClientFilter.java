package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;

final class WebChromeClientFilter implements RecordFilter {

    @Override
    public final boolean accept(final FieldWrapper wrapper) {
        return WebChromeClient.class.equals(wrapper.getField().getType());
    }

}
