// Stand-in for the Unity Ads SDK: an ad service, not rebuilt here.
package com.unity3d.ads;

public interface IUnityAdsListener {
}
