// Stand-in for the Presage (Ogury) ad SDK (version 0.0.0: no real SDK): an ad service, not rebuilt here.
package io.presage.common;

public class PresageSdk {

    public static String getAdsSdkVersion() {
        return "0.0.0";
    }
}
