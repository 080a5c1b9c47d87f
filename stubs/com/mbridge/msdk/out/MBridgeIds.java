// Stand-in for the Mintegral (MBridge) ad SDK: an ad service, not rebuilt here.
package com.mbridge.msdk.out;

public class MBridgeIds {
}
