// Stand-in for the HyprMX SDK's web-traffic offer: an ad service, not rebuilt here.
package com.hyprmx.android.sdk.api.data;

import java.util.ArrayList;
import java.util.List;

public class WebTrafficObject {

    public final List<WebTrafficURL> urls = new ArrayList<>();

    public static class WebTrafficURL {
    }
}
