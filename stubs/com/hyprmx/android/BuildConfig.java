// Stand-in for the HyprMX SDK's build settings: an ad service, not rebuilt here.
package com.hyprmx.android;

public class BuildConfig {
}
