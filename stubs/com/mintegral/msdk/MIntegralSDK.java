// Stand-in for the Mintegral ad SDK (older package): an ad service, not rebuilt here.
package com.mintegral.msdk;

public class MIntegralSDK {
}
