// Stand-in for the Mintegral (MBridge) ad SDK: an ad service, not rebuilt here.
package com.mbridge.msdk;

public class MBridgeSDK {
}
