package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost JsonKeys: members as its callers in this tree use them.
public class JsonKeys {
    public static String ACTIVE;
    public static String CONFIG;
    public static String LABEL;
    public static String SCALE;
    public static String URL;
    public static String decodedString6;
}
