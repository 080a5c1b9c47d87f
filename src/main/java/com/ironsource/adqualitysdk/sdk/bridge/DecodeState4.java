package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost state of the byte/short-table string decoder (method-cache ids -731620029, 1179080929, 1325568035): table index, count, current and previous char.
// One class for the state that every copy of that template uses under its own name.
public class DecodeState4 {
    public int count;
    public int current;
    public int index;
    public int previous;
}
