// Stand-in for the Tapjoy ad SDK: an ad service, not rebuilt here.
package com.tapjoy;

public class Tapjoy {
}
