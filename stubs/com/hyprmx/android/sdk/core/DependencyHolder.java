// Stand-in for the HyprMX SDK's dependency holder (nothing is preloaded, no distributor is set): an ad service, not rebuilt here.
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.model.PreloadedVastData;

public final class DependencyHolder {

    public static final DependencyHolder INSTANCE = new DependencyHolder();

    private DependencyHolder() {
    }

    public PreloadedVastData getPreloadedData() {
        return null;
    }

    public String getDistributorId() {
        return null;
    }
}
