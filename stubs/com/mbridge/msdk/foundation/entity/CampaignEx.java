// Stand-in for the Mintegral (MBridge) ad SDK's campaign: an ad service, not rebuilt here.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
}
