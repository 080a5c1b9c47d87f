// Stand-in for the Fyber ad SDK: an ad service, not rebuilt here.
package com.fyber.ads.internal;

public class Offer {
}
