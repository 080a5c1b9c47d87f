// Stand-in for the Smaato ad SDK: an ad service, not rebuilt here.
package com.smaato.sdk.core;

public class SmaatoSdk {
}
