// Stand-in for the Vungle ad SDK (6.x package): an ad service, not rebuilt here.
package com.vungle.warren;

public class VungleApiClient {
}
