package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost state of the rotating string decoder (method-cache ids -2030108807, 1606734256): index, current char and rotation.
// One class for the state that every copy of that template uses under its own name.
public class StringDecodeState {
    public int current;
    public int index;
    public int rotation;
}
