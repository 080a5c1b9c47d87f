package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost Base64Codec: members as its callers in this tree use them.
public class Base64Codec {
    public static Object decode(String p0) {
        throw new UnsupportedOperationException("Base64Codec.decode: not resolvable");
    }
    public static Object encode(byte[] p0) {
        throw new UnsupportedOperationException("Base64Codec.encode: not resolvable");
    }
}
