// Stand-in for the HyprMX SDK: an ad service, not rebuilt here.
package com.hyprmx.android.sdk.graphics;

public class HyprMXLearnMoreController {
}
