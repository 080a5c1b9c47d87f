// Stand-in for the Fyber ad SDK: an ad service, not rebuilt here.
package com.fyber.ads.ofw;

public class OfferWallActivity {
}
