// Stand-in for the Fyber FairBid ad SDK: an ad service, not rebuilt here.
package com.fyber;

public class FairBid {
}
