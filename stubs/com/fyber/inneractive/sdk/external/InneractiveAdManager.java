// Stand-in for the Fyber Marketplace (Inneractive) ad SDK: an ad service, not rebuilt here.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
}
