// Stand-in for the Five ad SDK's settings: an ad service, not rebuilt here.
package com.five_corp.ad;

public class FiveAdConfig {

    public String appId;
}
