// Stand-in for the Five ad SDK's custom-layout ad (no ad is loaded): an ad service, not rebuilt here.
package com.five_corp.ad;

public class FiveAdCustomLayout {

    public String getAdvertiserName() {
        return null;
    }
}
