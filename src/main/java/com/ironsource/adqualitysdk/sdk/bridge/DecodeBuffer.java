package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost state of the byte-mask string decoder (method-cache ids -1058742116, 1325419080, 1325478662): its index and length.
// One class for the state that every copy of that template uses under its own name.
public class DecodeBuffer {
    public int index;
    public int length;
}
