// Stand-in for the Ogury ad SDK: an ad service, not rebuilt here.
package com.ogury.sdk;

public class Ogury {
}
