package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost state of the char-table string decoder (method-cache ids -168273106, 1325955318, 1464183147, 329198202): its char index.
// One class for the state that every copy of that template uses under its own name.
public class IndexBox {
    public int index;
}
