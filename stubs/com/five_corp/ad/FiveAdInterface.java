// Stand-in for the Five ad SDK's ad interface: an ad service, not rebuilt here.
package com.five_corp.ad;

public interface FiveAdInterface {

    String getAdParameter();

    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    FiveAdListener getListener();

    void setListener(FiveAdListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);

    void setLoadListener(FiveAdLoadListener listener);
}
