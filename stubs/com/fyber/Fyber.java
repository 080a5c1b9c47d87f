// Stand-in for the Fyber ad SDK (version 0.0.0: no real SDK): an ad service, not rebuilt here.
package com.fyber;

public class Fyber {

    public static final String RELEASE_VERSION_STRING = "0.0.0";
}
