package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost Provider: members as its callers in this tree use them.
public interface Provider {
    default Object getClassName() {
        throw new UnsupportedOperationException("Provider.getClassName: not resolvable");
    }
    default void initialize() {
        throw new UnsupportedOperationException("Provider.initialize: not resolvable");
    }
    AdPairs.AdPair createPair();
    ScriptBridge createWrapper();
    String decodeIdentifier();
    String decodeName();
    AdPairs.AdPair getActionPair();
    String getAlias();
    String getClassNameKey();
    Class getClientClass();
    ScriptBridge getConfig();
    AdPairs.AdPair getCredentials();
    ScriptBridge getDescriptor();
    Class getHostClass();
    AdPairs.AdPair getIdPair();
    AdPairs.AdPair getInfoPair();
    String getKey();
    String getLabel();
    String getName();
    AdPairs.AdPair getNamePair();
    AdPairs.AdPair getPair();
    Class getPlacementClass();
    String getPlacementKey();
    ScriptBridge getProvider();
    Class getProviderClass();
    ScriptBridge getRequestKey();
    Class getSdkClass();
    ScriptBridge getSettings();
    String getTag();
    Class getTargetClass();
    AdPairs.AdPair getTokenPair();
    String getVersion();
    ScriptBridge loadConfig();
    Class resolveClass();
}
