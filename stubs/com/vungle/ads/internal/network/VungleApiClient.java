// Stand-in for the Vungle ad SDK (7.x package): an ad service, not rebuilt here.
package com.vungle.ads.internal.network;

public class VungleApiClient {
}
