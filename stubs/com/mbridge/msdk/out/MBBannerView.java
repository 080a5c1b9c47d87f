// Stand-in for the Mintegral (MBridge) ad SDK's banner view: an ad service, not rebuilt here.
package com.mbridge.msdk.out;

public class MBBannerView {
}
