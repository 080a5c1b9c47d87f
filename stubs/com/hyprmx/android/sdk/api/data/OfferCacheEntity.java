// Stand-in for the HyprMX SDK's cached offer: an ad service, not rebuilt here.
package com.hyprmx.android.sdk.api.data;

public class OfferCacheEntity {

    public String clickThroughUrl;
}
