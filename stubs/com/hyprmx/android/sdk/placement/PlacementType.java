// Stand-in for the HyprMX SDK's placement types: an ad service, not rebuilt here.
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    NOT_INITIALIZED,
    INVALID,
    INTERSTITIAL,
    REWARDED
}
