// Stand-in for the Unity Ads SDK's banner view: an ad service, not rebuilt here.
package com.unity3d.services.banners;

public class BannerView {

    public interface IListener {
    }
}
